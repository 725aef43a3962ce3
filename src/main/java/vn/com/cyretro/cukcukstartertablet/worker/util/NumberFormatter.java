/*
 * Formats and parses the app's numbers using separator symbols and decimal-digit settings held in
 * two static fields copied from AppUtils. Each formatter builds a fresh DecimalFormat with the
 * same grouping pattern, sets its fraction digits from the options (unit price, quantity or
 * amount) or to a fixed 2, and rounds HALF_UP. formatUnitPrice, formatUnitPriceOptional,
 * formatQuantity, formatQuantityValue and formatAmount then pass the text through
 * applyNegativePattern. The parse methods undo the same symbols and negative pattern to recover a
 * Double. Because these fields are read on every call, resetFormatSettings must run after AppUtils
 * changes its symbols or options.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import vn.com.cyretro.cukcukstartertablet.enums.NegativeFormat;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;

public final class NumberFormatter {

    /**
     * Separators used by every formatter and parser here except roundTwoDecimals; replaced by
     * resetFormatSettings.
     */
    private static DecimalFormatSymbols symbols;
    private static DBOptionValues options;

    static {
        symbols = AppUtils.decimalSymbols;
        options = AppUtils.dbOptions;
        // Before activation completes, a fallback with '.' grouping and ',' decimal replaces the
        // AppUtils symbols, so 1234.5 renders as 1.234,5. resetFormatSettings does not repeat this
        // check and always takes the AppUtils symbols.
        if (!AppUtils.dbOptions.isCompleteActivation()) {
            symbols = new DecimalFormatSymbols();
            symbols.setGroupingSeparator('.');
            symbols.setDecimalSeparator(',');
        }
    }

    public static void resetFormatSettings() {
        symbols = AppUtils.decimalSymbols;
        options = AppUtils.dbOptions;
    }

    /**
     * Minimum and maximum fraction digits both use the unit-price setting, so trailing zeros stay.
     * With 2 digits and the fallback symbols, 1234.5 becomes 1.234,50. A null value makes
     * DecimalFormat throw, which ends in an empty string.
     */
    public static String formatUnitPrice(Double value) {
        try {
            DecimalFormat df = new DecimalFormat("###,###,###.##", symbols);
            df.setMaximumFractionDigits(options.getUnitPriceDecimalDigits());
            df.setMinimumFractionDigits(options.getUnitPriceDecimalDigits());
            df.setRoundingMode(RoundingMode.HALF_UP);
            return applyNegativePattern(df.format(value));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return "";
    }

    /**
     * Same as formatUnitPrice but with no minimum, so trailing zeros are dropped: 1234.5 gives
     * 1.234,5 and 7.0 gives 7.
     */
    public static String formatUnitPriceOptional(Double value) {
        try {
            DecimalFormat df = new DecimalFormat("###,###,###.##", symbols);
            df.setMaximumFractionDigits(options.getUnitPriceDecimalDigits());
            df.setRoundingMode(RoundingMode.HALF_UP);
            return applyNegativePattern(df.format(value));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return "";
    }

    /**
     * Rewrites only a leading minus into the configured pattern: PARENTHESES turns -1.234 into
     * (1.234), and MINUS_AFTER turns it into 1.234-. Any other status returns the text unchanged,
     * and a failure is logged and returns the input as given.
     */
    public static String applyNegativePattern(String formatted) {
        try {
            if (formatted.startsWith("-")) {
                switch (NegativeFormat.getNegativePatternStatus(options.getNumberNegativePattern())) {
                    case PARENTHESES:
                        return String.format("(%s)", formatted.substring(1));
                    case MINUS_AFTER:
                        return String.format("%s-", formatted.substring(1));
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return formatted;
    }

    public static Double parseNumber(String number) {
        return parseNumber(number, true);
    }

    /**
     * When inSymbols is true, grouping separators are removed before the decimal separator becomes
     * '.'. With '.' grouping, the reverse order would delete the new point; in the right order,
     * 1.234,5 becomes 1234.5. Empty text parses as 0, and unparseable text also yields 0.0, so
     * zero and an error look alike.
     */
    public static Double parseNumber(String number, boolean inSymbols) {
        try {
            if (inSymbols) {
                String groupSeparator = String.valueOf(symbols.getGroupingSeparator());
                String decimalSeparator = String.valueOf(symbols.getDecimalSeparator());
                number = number.replace(groupSeparator, "")
                        .replace(decimalSeparator, ".");
            }
            if (number.equalsIgnoreCase("")) {
                number = "0";
            }
            return Double.parseDouble(number);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return 0.0;
    }

    /**
     * An int carries no fraction, so the output is just grouped digits with the negative pattern
     * applied.
     */
    public static String formatQuantity(int value) {
        try {
            DecimalFormat df = new DecimalFormat("###,###,###.##", symbols);
            df.setMaximumFractionDigits(options.getQuantityDecimalDigits());
            df.setRoundingMode(RoundingMode.HALF_UP);
            return applyNegativePattern(df.format(value));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return "";
    }

    /**
     * Raw variants skip applyNegativePattern and keep a leading minus, which parseNumber can read
     * back.
     */
    public static String formatQuantityRaw(Double value) {
        try {
            DecimalFormat df = new DecimalFormat("###,###,###.##", symbols);
            df.setMaximumFractionDigits(options.getQuantityDecimalDigits());
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format(value);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return "";
    }

    public static String formatUnitPriceRaw(Double value) {
        try {
            DecimalFormat df = new DecimalFormat("###,###,###.##", symbols);
            df.setMaximumFractionDigits(options.getUnitPriceDecimalDigits());
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format(value);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return "";
    }

    /**
     * Allows at most two fraction digits regardless of options, still using the app separators,
     * with no negative pattern.
     */
    public static String formatTwoDecimals(Double value) {
        try {
            DecimalFormat df = new DecimalFormat("###,###,###.##", symbols);
            df.setMaximumFractionDigits(2);
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format(value);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return "";
    }

    /**
     * Uses its own '.'-decimal symbols instead of the app symbols because Double.parseDouble reads
     * only a '.' point. For example, 3.14159 formats to 3.14 and parses back as 3.14.
     */
    public static Double roundTwoDecimals(Double value) {
        try {
            DecimalFormatSymbols mSymbols = new DecimalFormatSymbols();
            mSymbols.setDecimalSeparator('.');
            mSymbols.setGroupingSeparator(',');
            DecimalFormat df = new DecimalFormat("###,###,###.##", mSymbols);
            df.setMaximumFractionDigits(2);
            df.setRoundingMode(RoundingMode.HALF_UP);
            // Grouping separators would make the formatted text unparseable
            df.setGroupingUsed(false);
            return Double.parseDouble(df.format(value));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return 0.0;
    }

    /**
     * Double counterpart of formatQuantity: up to the quantity digit setting, trailing zeros
     * dropped, negative pattern applied.
     */
    public static String formatQuantityValue(Double value) {
        try {
            DecimalFormat df = new DecimalFormat("###,###,###.##", symbols);
            df.setMaximumFractionDigits(options.getQuantityDecimalDigits());
            df.setRoundingMode(RoundingMode.HALF_UP);
            return applyNegativePattern(df.format(value));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return "";
    }

    public static String formatAmountRaw(Double value) {
        try {
            DecimalFormat df = new DecimalFormat("###,###,###.##", symbols);
            df.setMaximumFractionDigits(options.getAmountDecimalDigits());
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format(value);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return "";
    }

    /**
     * Uses the amount digit setting, drops trailing zeros and applies the negative pattern;
     * formatAmountRaw is the same without the pattern.
     */
    public static String formatAmount(Double value) {
        try {
            DecimalFormat df = new DecimalFormat("###,###,###.##", symbols);
            df.setMaximumFractionDigits(options.getAmountDecimalDigits());
            df.setRoundingMode(RoundingMode.HALF_UP);
            return applyNegativePattern(df.format(value));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return "";
    }

    /**
     * Rounds to the amount digit setting by formatting, then stripping the app separators back to
     * parseable text. For example, 1234.567 with 2 digits and fallback symbols gives 1.234,57,
     * then 1234.57. If anything fails, the unrounded input is returned.
     */
    public static double roundAmount(Double value) {
        try {
            DecimalFormat df = new DecimalFormat("###,###,###.##", symbols);
            df.setMaximumFractionDigits(options.getAmountDecimalDigits());
            df.setRoundingMode(RoundingMode.HALF_UP);
            String formatted = df.format(value);
            formatted = formatted.replace(String.valueOf(symbols.getGroupingSeparator()), "")
                    .replace(String.valueOf(symbols.getDecimalSeparator()), ".");
            return Double.parseDouble(formatted);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return value;
    }

    /**
     * Thousand step for the K suffix; squared, it gives the one-million cut-off for full
     * unit-price formatting.
     */
    private static final double DENOMINATION_UNIT = 1000;

    /**
     * Values below one million are shown in thousands with a "K" suffix.
     */
    public static String formatShortDenomination(double value) {
        if (!options.isShowShortDenomination()) {
            return formatUnitPrice(value);
        }
        StringBuilder result = new StringBuilder();
        try {
            DecimalFormat df = new DecimalFormat("###,###,###.##");
            df.setDecimalFormatSymbols(symbols);
            df.setMaximumFractionDigits(options.getUnitPriceDecimalDigits());
            df.setRoundingMode(RoundingMode.HALF_UP);

            // One million or more falls back to the full unit-price format with no suffix.
            if (value >= DENOMINATION_UNIT * DENOMINATION_UNIT) {
                return formatUnitPrice(value);
            }
            double thousands = value / DENOMINATION_UNIT;
            // The rounded thousands count picks the branch. Values from 500 up round to at least 1
            // and get K; smaller positive values and all negative values do not.
            long roundValue = Math.round(thousands);
            if ((int) roundValue > 0) {
                // With decimals the exact thousands are shown, so 1500 with 2 digits gives 1,5K
                // under the fallback symbols. With no decimals the rounded count is used, so 1500
                // gives 2K.
                if (options.getUnitPriceDecimalDigits() > 0) {
                    df.setRoundingMode(RoundingMode.HALF_UP);
                    result.append(df.format(thousands));
                } else {
                    double ceilValue = Math.ceil(roundValue);
                    result.append(df.format(ceilValue));
                }
                result.append("K");
            } else {
                // Zero is shown as 0K. Other values under 500, and negatives, keep their plain
                // figure with no K and no negative pattern, so 300 stays 300.
                if (value == 0) {
                    result.append(df.format(value));
                    result.append("K");
                } else {
                    result.append(df.format(value));
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // If formatting throws, whatever was appended so far is returned, possibly an empty
        // string.
        return result.toString();
    }

    /**
     * Zero fraction digits, so the value only gains grouping; a failure returns "0" instead of an
     * empty string.
     */
    public static String formatWholeNumber(int value) {
        try {
            DecimalFormat df = new DecimalFormat("###,###,###.##", symbols);
            df.setMaximumFractionDigits(0);
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format(value);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return "0";
    }

    /**
     * Reverses applyNegativePattern, then applies the same separator cleanup as parseNumber. With
     * PARENTHESES, (1.234,5) becomes -1.234,5 and then -1234.5. With MINUS_AFTER, 1.234- becomes
     * -1.234 and then -1234. Text not in the configured form is left as is, so a leading minus
     * still parses.
     */
    public static Double parseNegativeNumber(String number) {
        try {
            switch (NegativeFormat.getNegativePatternStatus(options.getNumberNegativePattern())) {
                case PARENTHESES:
                    if (number.startsWith("(")) {
                        number = "-" + number.replace("(", "").replace(")", "");
                    }
                    break;
                case MINUS_AFTER:
                    if (number.endsWith("-")) {
                        number = "-" + number.replace("-", "");
                    }
                    break;
            }
            String groupSeparator2 = String.valueOf(symbols.getGroupingSeparator());
            String decimalSeparator2 = String.valueOf(symbols.getDecimalSeparator());
            number = number.replace(groupSeparator2, "")
                    .replace(decimalSeparator2, ".");
            if (number.equalsIgnoreCase("")) {
                number = "0";
            }
            return Double.parseDouble(number);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return 0.0;
    }
}
