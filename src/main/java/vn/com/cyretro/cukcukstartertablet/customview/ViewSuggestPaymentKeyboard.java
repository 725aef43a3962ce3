/*
 * Drives a payment keypad that shows the total due, the amount the customer hands over and the
 * change. setTotalAmount fills these fields and asks CoinChange for suggested cash amounts from a
 * fixed set of bases. Digit and suggestion clicks pass through appendInput: a suggestion replaces
 * the amount, while digits are appended only after length and decimal checks. setAmountText then
 * reformats the given amount and recomputes the change. Separators and the decimal digit count are
 * taken from AppUtils.dbOptions when set, and the payment button parses the shown text back into
 * numbers.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.PaymentType;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.DecimalValue;
import vn.com.cyretro.cukcukstartertablet.worker.util.math.CoinChange;

public class ViewSuggestPaymentKeyboard extends ConstraintLayout implements View.OnClickListener {

    TextView moneyPayment;
    TextView otherPayment;
    TextView customerPay;
    EditText customerGive;
    TextView returnMoney;
    TextView suggest1, suggest2, suggest3, suggest4;
    TextView num1, num2, num3, num4, num5, num6, num7, num8, num9, num0, num000;
    TextView clearButton;
    CCIconButton paymentButton;

    private PaymentListener paymentListener;

    /**
     * Limit on the given amount's length with group separators removed; a decimal separator counts
     * as one character.
     */
    private int maxLength = 10;
    /**
     * The amount that calculateChange subtracts from the given amount; it stays 0 until
     * setTotalAmount is called.
     */
    private double totalAmount = 0;
    /**
     * Each constructor fills this list in ascending order before initView, so it is ready whenever
     * setTotalAmount asks for suggestions.
     */
    private final List<Double> suggestionBases = new ArrayList<>();
    /**
     * These three defaults stay in use unless the options provide both separators as non-empty
     * strings.
     */
    private char decimalSeparator = '.';
    private char groupSeparator = ',';
    private int decimalDigits = 2;

    public ViewSuggestPaymentKeyboard(Context context) {
        super(context);
        suggestionBases.add(5000d);
        suggestionBases.add(10000d);
        suggestionBases.add(20000d);
        suggestionBases.add(50000d);
        suggestionBases.add(100000d);
        suggestionBases.add(200000d);
        suggestionBases.add(500000d);
        initView(context);
    }

    public ViewSuggestPaymentKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        suggestionBases.add(5000d);
        suggestionBases.add(10000d);
        suggestionBases.add(20000d);
        suggestionBases.add(50000d);
        suggestionBases.add(100000d);
        suggestionBases.add(200000d);
        suggestionBases.add(500000d);
        initView(context);
    }

    public ViewSuggestPaymentKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        suggestionBases.add(5000d);
        suggestionBases.add(10000d);
        suggestionBases.add(20000d);
        suggestionBases.add(50000d);
        suggestionBases.add(100000d);
        suggestionBases.add(200000d);
        suggestionBases.add(500000d);
        initView(context);
    }


    /**
     * Any failure during inflation or binding is logged, which can leave later fields unbound.
     */
    private void initView(Context context) {
        try {
            inflate(context, R.layout.view_payment_keyboard, this);
            findViews(this);
            setClickListeners();
            // Runs through onClick, so cash is selected by default.
            moneyPayment.performClick();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    public void setCallback(PaymentListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    /***
     * find views by ids
     *
     * @param root
     */
    private void findViews(View root) {
        moneyPayment = root.findViewById(R.id.tvMoneyPayment);
        otherPayment = root.findViewById(R.id.tvOtherPayment);
        customerPay = root.findViewById(R.id.tvCustomerPay);
        customerGive = root.findViewById(R.id.tvCustomerGive);
        returnMoney = root.findViewById(R.id.tvReturn);
        suggest1 = root.findViewById(R.id.tvSuggest1);
        suggest2 = root.findViewById(R.id.tvSuggest2);
        suggest3 = root.findViewById(R.id.tvSuggest3);
        suggest4 = root.findViewById(R.id.tvSuggest4);
        num1 = root.findViewById(R.id.tvNum1);
        num2 = root.findViewById(R.id.tvNum2);
        num3 = root.findViewById(R.id.tvNum3);
        num4 = root.findViewById(R.id.tvNum4);
        num5 = root.findViewById(R.id.tvNum5);
        num6 = root.findViewById(R.id.tvNum6);
        num7 = root.findViewById(R.id.tvNum7);
        num8 = root.findViewById(R.id.tvNum8);
        num9 = root.findViewById(R.id.tvNum9);
        num0 = root.findViewById(R.id.tvNum0);
        num000 = root.findViewById(R.id.tvNum000);
        clearButton = root.findViewById(R.id.tvClear);
        paymentButton = root.findViewById(R.id.tvPayment);
        customerGive.setHintTextColor(getResources().getColor(R.color.black));
        customerGive.setHint("0");

        String decimal = AppUtils.dbOptions.getGeneralDecimalSeparator();
        String group = AppUtils.dbOptions.getGeneralGroupSeparator();

        // Only the first character of each separator string is used, and the decimal digit count
        // is taken from the options only in this case.
        if (AppUtils.dbOptions != null
                && !TextUtils.isEmpty(decimal)
                && !TextUtils.isEmpty(group)) {

            decimalSeparator = decimal.charAt(0);
            groupSeparator = group.charAt(0);
            decimalDigits = AppUtils.dbOptions.getAmountDecimalDigits();
        }
    }

    /***
     * set buttons' click listeners
     */
    private void setClickListeners() {
        moneyPayment.setOnClickListener(this);
        otherPayment.setOnClickListener(this);
        suggest1.setOnClickListener(this);
        suggest2.setOnClickListener(this);
        suggest3.setOnClickListener(this);
        suggest4.setOnClickListener(this);
        num1.setOnClickListener(this);
        num2.setOnClickListener(this);
        num3.setOnClickListener(this);
        num4.setOnClickListener(this);
        num5.setOnClickListener(this);
        num6.setOnClickListener(this);
        num7.setOnClickListener(this);
        num8.setOnClickListener(this);
        num9.setOnClickListener(this);
        num0.setOnClickListener(this);
        num000.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        paymentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (paymentListener != null) {
                        // Card is reported whenever the cash view is not selected.
                        PaymentType paymentType = moneyPayment.isSelected() ? PaymentType.CASH : PaymentType.CARD;
                        // Both amounts are parsed from the text on screen, so they carry the
                        // CEILING rounding applied by formatAmount.
                        paymentListener.onPayment(getGiveMoney(), getReturnMoney(), paymentType);
                    }
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        });
    }

    /***
     * set maximum length of input number
     *
     * @param maxLength
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /***
     * set total payable amount
     *
     * @param totalAmount
     */
    public void setTotalAmount(double totalAmount) {
        // Fills the given amount with the total, so the change starts at 0. Selecting all of that
        // text makes the next key press replace it, because appendInput clears text whose
        // selection starts at 0.
        this.totalAmount = totalAmount;
        updateSuggestions(totalAmount);
        customerPay.setText(formatAmount(totalAmount));
        customerGive.setText(formatAmount(totalAmount));
        returnMoney.setText(formatAmount(calculateChange(totalAmount)));
        customerGive.setSelectAllOnFocus(true);
        customerGive.selectAll();
        customerGive.requestFocus();
    }

    /***
     * get up to four suggestions by total amount and set them to the suggestion buttons
     *
     * @param totalAmount total payable amount
     */
    private void updateSuggestions(double totalAmount) {
        try {
            // Only the first four results are shown. If fewer come back, the remaining buttons
            // keep their earlier text.
            List<Double> suggestions = CoinChange.suggest(suggestionBases, totalAmount);

            for (int i = 0; i < suggestions.size(); i++) {
                switch (i) {
                    case 0:
                        suggest1.setText(formatAmount(suggestions.get(i)));
                        break;
                    case 1:
                        suggest2.setText(formatAmount(suggestions.get(i)));
                        break;
                    case 2:
                        suggest3.setText(formatAmount(suggestions.get(i)));
                        break;
                    case 3:
                        suggest4.setText(formatAmount(suggestions.get(i)));
                        break;
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    /***
     * click to button such as suggest and num button to start update the customer give amount
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Digit keys append text. Suggestion keys pass their formatted text on to be parsed. Clear
        // writes "0" into both fields directly, without going through setAmountText.
        switch (v.getId()) {
            case R.id.tvNum1:
                appendInput("1", false);
                break;
            case R.id.tvNum2:
                appendInput("2", false);
                break;
            case R.id.tvNum3:
                appendInput("3", false);
                break;
            case R.id.tvNum4:
                appendInput("4", false);
                break;
            case R.id.tvNum5:
                appendInput("5", false);
                break;
            case R.id.tvNum6:
                appendInput("6", false);
                break;
            case R.id.tvNum7:
                appendInput("7", false);
                break;
            case R.id.tvNum8:
                appendInput("8", false);
                break;
            case R.id.tvNum9:
                appendInput("9", false);
                break;
            case R.id.tvSuggest1:
                appendInput(suggest1.getText().toString().trim(), true);
                break;
            case R.id.tvSuggest2:
                appendInput(suggest2.getText().toString().trim(), true);
                break;
            case R.id.tvSuggest3:
                appendInput(suggest3.getText().toString().trim(), true);
                break;
            case R.id.tvSuggest4:
                appendInput(suggest4.getText().toString().trim(), true);
                break;
            case R.id.tvClear:
                customerGive.setText("0");
                returnMoney.setText("0");
                break;
            case R.id.tvNum0:
                appendInput("0", false);
                break;
            case R.id.tvNum000:
                appendInput("000", false);
                break;
            case R.id.tvMoneyPayment:
                setPaymentMethodSelected(true);
                break;
            case R.id.tvOtherPayment:
                setPaymentMethodSelected(false);
                break;

        }
    }

    private void setPaymentMethodSelected(boolean isPayByCash) {
        //cash
        moneyPayment.setSelected(isPayByCash);
        //card
        otherPayment.setSelected(!isPayByCash);
    }

    /***
     * get money that customer gives
     *
     * @return
     */
    public double getGiveMoney() {
        // Blank text counts as 0; other text is parsed with the configured separators.
        String raw = customerGive.getText().toString();

        if (AppUtils.isBlank(raw)) return 0;

        return parseAmount(raw);
    }

    /***
     * get return money
     *
     * @return
     */
    public double getReturnMoney() {
        String raw = returnMoney.getText().toString();

        if (AppUtils.isBlank(raw)) return 0;

        return parseAmount(raw);
    }

    /***
     * main flow to update amount in label
     *
     * @param input
     * @param isSuggest
     */
    private void appendInput(String input, boolean isSuggest) {
        try {
            //Check add tat ca text len 1 lan
            if (customerGive.getSelectionStart() != customerGive.getSelectionEnd()) {
                if (customerGive.getSelectionStart() == 0) {
                    customerGive.setText("");
                }
            }

            String customerGiveStr = customerGive.getText().toString();

            // A suggestion replaces the amount instead of being appended. setAmountText strips its
            // group separators when parsing it.
            if (isSuggest) {
                //if click on suggestion
                setAmountText(input);
            } else {
                validateAndAppend(input, customerGiveStr, maxLength);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /***
     * check condition to update amount
     * - max number of decimal digits
     * - max number of length
     *
     * @param input
     * @param customerGiveValue current amount
     * @param maxLength      max acceptable number of digits (without group separators)
     */
    private void validateAndAppend(String input, String customerGiveValue, int maxLength) {
        // Once the amount has a decimal separator, a second separator, "000" or any digit beyond
        // the decimal limit is rejected. With 2 decimal digits, "12.5" passes the limit check (4 -
        // 2 = 2), so "12.53" is accepted, while "12.53" fails (5 - 2 = 3).
        if (customerGiveValue.contains(String.valueOf(decimalSeparator))
                && (input.trim().equalsIgnoreCase(String.valueOf(decimalSeparator))
                || input.trim().equalsIgnoreCase("000")
                || !isWithinDecimalLimit(customerGiveValue, maxLength))) {

            //cannot add
        } else {
            // Input that would go over the limit is dropped as a whole, never cut. With maxLength
            // 10, "000" on "12,345,678" gives 8 + 3 = 11 > 10, and canAppend is false, so nothing
            // is added.
            if (exceedsMaxLength(input, customerGiveValue, maxLength)) {
                if (canAppend(input, customerGiveValue, maxLength))
                    setAmountText(customerGiveValue + input);
            } else {
                // Appending to grouped text works because setAmountText strips separators: "1,234"
                // + "5" becomes "1,2345", which is parsed to 12345 and shown as "12,345". A
                // separator typed into an empty field becomes the literal "0.".
                customerGiveValue = (customerGiveValue.isEmpty()
                        && input.trim().equalsIgnoreCase(String.valueOf(decimalSeparator)))
                        ? "0."
                        : customerGiveValue + input;
                setAmountText(customerGiveValue);
            }
        }
    }

    /***
     * check if current amount is within the acceptable range of number of digit decimals
     *
     * @param customerGiveValue
     * @param maxLength
     * @return
     */
    private boolean isWithinDecimalLimit(String customerGiveValue, int maxLength) {
        // The index is taken after group separators are removed. The check passes only if a
        // separator exists, at most maxLength characters come before it, and the separator plus
        // the fraction digits number no more than decimalDigits.
        int indexOfDecimalSeparator = customerGiveValue.trim()
                .replace(String.valueOf(groupSeparator), "")
                .indexOf(String.valueOf(decimalSeparator));

        return indexOfDecimalSeparator >= 0
                && indexOfDecimalSeparator <= maxLength
                && customerGiveValue.trim()
                .replace(String.valueOf(groupSeparator), "")
                .length() - indexOfDecimalSeparator <= decimalDigits;
    }


    /***
     * check if an amount can be appended if it is decimal series (implicated)
     *
     * @param stringInput
     * @param customerGiveValue
     * @param maxLength
     * @return
     */
    private boolean canAppend(String stringInput, String customerGiveValue, int maxLength) {
        // Allows the one case where a full integer part, with no separator and a stripped length
        // equal to maxLength, may still take a decimal separator; otherwise it falls back to the
        // decimal limit check.
        int indexOfDecimalSeparator = customerGiveValue.trim()
                .replace(String.valueOf(groupSeparator), "")
                .indexOf(String.valueOf(decimalSeparator));

        int lengthNoGroupSeparator = customerGiveValue.trim()
                .replace(String.valueOf(groupSeparator), "")
                .length();

        return isWithinDecimalLimit(customerGiveValue, maxLength)
                || indexOfDecimalSeparator < 0
                && lengthNoGroupSeparator == maxLength
                && stringInput.equalsIgnoreCase(String.valueOf(decimalSeparator));
    }


    /***
     * check if adding value can make amount exceed the length limit
     *
     * @param stringInput
     * @param customerGiveValue
     * @param maxLength
     * @return
     */
    private boolean exceedsMaxLength(String stringInput, String customerGiveValue, int maxLength) {
        // Compares the stripped current length plus the trimmed input length against maxLength, so
        // "000" counts as 3.
        int lengthNoGroupSeparator = customerGiveValue.trim()
                .replace(String.valueOf(groupSeparator), "")
                .length();

        return lengthNoGroupSeparator + stringInput.trim().length() > maxLength;
    }

    /***
     * format string amount by seperators and decimal digits
     *
     * @param value
     * @return
     */
    private String formatAmount(double value) {
        // The pattern groups by three, and setMaximumFractionDigits replaces its two-place limit.
        // CEILING rounds up, so with 2 digits 10.001 shows as "10.01", and 5000 shows as "5,000"
        // with no fraction. Returns an empty string if formatting fails.
        try {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator(decimalSeparator);
            symbols.setGroupingSeparator(groupSeparator);

            DecimalFormat formatter = new DecimalFormat("###,###,###.##", symbols);
            formatter.setMaximumFractionDigits(decimalDigits);
            formatter.setRoundingMode(RoundingMode.CEILING);

            return formatter.format(value);
        } catch (Exception ex) {
            AppUtils.logException(ex);
            return "";
        }
    }

    /***
     * parse seperated number to double
     *
     * @param s
     * @return
     */
    private double parseAmount(String s) {
        // Group separators are removed before the decimal separator is mapped to '.'. With group
        // '.' and decimal ',', "1.234,5" becomes "1234,5" and then 1234.5. Text that cannot be
        // parsed is logged and yields 0.
        try {
            if (TextUtils.isEmpty(s)) return 0;

            return Double.parseDouble(s.replace(String.valueOf(groupSeparator), "")
                    .replace(String.valueOf(decimalSeparator), "."));
        } catch (Exception ex) {
            AppUtils.logException(ex);
            return 0;
        }
    }

    /**
     * set text amount for customer give and return label,
     * set and maintain decimal values if having
     *
     * @param strValue
     */
    private void setAmountText(String strValue) {
        // Text ending in the decimal separator is shown as typed, because formatting would drop it
        // ("12." would print as "12") and block the fraction digits that follow. The change is
        // always computed from the parsed value.
        try {
            if (customerGive != null) {
                if (strValue.endsWith(String.valueOf(decimalSeparator))) {
                    customerGive.setText(strValue);
                } else {
                    customerGive.setText(formatAmount(parseAmount(strValue)));
                }
            }

            if (returnMoney != null) {
                returnMoney.setText(formatAmount(calculateChange(parseAmount(strValue))));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /***
     * calculate return money value (deducted by total)
     *
     * @param customerGiveValue customer's input amount
     * @return
     */
    private double calculateChange(double customerGiveValue) {
        //tinh tien thua
        if (customerGiveValue > totalAmount) {
            // The subtraction goes through DecimalValue. Amounts equal to or below the total give
            // 0, so the change is never negative.
            double changeMoney = DecimalValue.subtractValues(customerGiveValue, totalAmount).getValue();
            return changeMoney;
        }

        return 0;
    }


    /**
     * Receives the parsed given amount, the change and CASH or CARD, depending on which payment
     * view is selected.
     */
    public interface PaymentListener {
        void onPayment(double customerGive, double returnMoney, PaymentType paymentType);
    }
}
