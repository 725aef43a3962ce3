/*
 * Implements an on-screen keypad for entering a discount either as a percentage or as an amount of
 * money, and keeps the typed value as formatted text in an edit field. Every key tap goes through
 * onClick. Digits and the separator pass through appendKey, which enforces the digit and fraction
 * limits, and then through showAmount, which reparses and reformats the text. The OK key reports
 * the parsed value and the current mode to the ValueConfirmListener. The separators and fraction
 * digits come from app options at construction, and setup supplies the digit limit, the value used
 * for an empty field and the listener.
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

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ViewKeyboardDiscount extends ConstraintLayout implements View.OnClickListener {
    EditText edtValue;
    TextView tvTypePercent;
    TextView tvTypeMoney;

    TextView tvSgPercent1;
    TextView tvSgPercent2;
    TextView tvSgPercent3;
    TextView tvSgPercent4;

    TextView tvNum1;
    TextView tvNum2;
    TextView tvNum3;
    TextView tvNum4;
    TextView tvNum5;
    TextView tvNum6;
    TextView tvNum7;
    TextView tvNum8;
    TextView tvNum9;
    TextView tvNum0;
    TextView tvNum000;
    TextView tvDot;

    TextView tvOK;
    TextView tvClear;
    TextView tvSuggestTitle;

    View vSeparator;

    /**
     * Starts false so that the percent-tab click during init counts as a change and applies the
     * percent-mode enabling, dimming and clearing.
     */
    private boolean percentMode = false;
    private ValueConfirmListener confirmListener;

    /**
     * Limit on characters typed in money mode, counting the separator and fraction digits but not
     * group separators; percent mode uses 3 instead.
     */
    private int maxDigits = 10;
    /**
     * Returned by OK when the field is blank; it stays 0 unless setup is called.
     */
    private double amountLimit = 0;
    /**
     * These are defaults until ConfigKeyboard replaces them from the options; decimalDigits caps
     * fraction digits both while typing and when formatting.
     */
    private char decimalSeparator = '.';
    private char groupSeparator = ',';
    private int decimalDigits = 2;

    public ViewKeyboardDiscount(Context context) {
        super(context);
        init(context);
    }

    public ViewKeyboardDiscount(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewKeyboardDiscount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * maxAmountDigights sets the money-mode limit and maxAmountAdmin sets the value reported for
     * an empty field; neither changes the text already shown or the mode.
     */
    public void setup(int maxAmountDigights, double maxAmountAdmin, ValueConfirmListener confirmListener) {
        this.maxDigits = maxAmountDigights;
        amountLimit = maxAmountAdmin;
        this.confirmListener = confirmListener;
    }

    private void init(Context context) {
        inflate(context, R.layout.view_discount_key_board, this);
        bindViews(this);
        bindClickListeners();
        // Needs the listeners bound on the line before, or the click does nothing. The click goes
        // through onClick into setPercentMode(true), which disables 000 and the dot, enables the
        // suggestions and clears the field.
        tvTypePercent.performClick();
        // With an empty field the black hint shows 0, although OK on an empty field reports
        // amountLimit.
        edtValue.setHintTextColor((getResources().getColor(R.color.black)));
        edtValue.setHint("0");
        // Runs after the mode click, so the separators and the dot key label are set from the
        // options last.
        ConfigKeyboard();

    }

    private void bindViews(View v) {
        edtValue = v.findViewById(R.id.etValue);
        tvTypePercent = v.findViewById(R.id.tvTypePercent);
        tvTypeMoney = v.findViewById(R.id.tvTypeMoney);
        tvSuggestTitle = v.findViewById(R.id.tvSuggestTitle);
        tvSgPercent1 = v.findViewById(R.id.tvSgPercent1);
        tvSgPercent2 = v.findViewById(R.id.tvSgPercent2);
        tvSgPercent3 = v.findViewById(R.id.tvSgPercent3);
        tvSgPercent4 = v.findViewById(R.id.tvSgPercent4);

        tvNum1 = v.findViewById(R.id.tvNum1);
        tvNum2 = v.findViewById(R.id.tvNum2);
        tvNum3 = v.findViewById(R.id.tvNum3);
        tvNum4 = v.findViewById(R.id.tvNum4);
        tvNum5 = v.findViewById(R.id.tvNum5);
        tvNum6 = v.findViewById(R.id.tvNum6);
        tvNum7 = v.findViewById(R.id.tvNum7);
        tvNum8 = v.findViewById(R.id.tvNum8);
        tvNum9 = v.findViewById(R.id.tvNum9);
        tvNum0 = v.findViewById(R.id.tvNum0);
        tvNum000 = v.findViewById(R.id.tvNum000);
        tvDot = v.findViewById(R.id.tvDot);
        tvOK = v.findViewById(R.id.tvOK);
        tvClear = v.findViewById(R.id.tvClear);
        vSeparator = v.findViewById(R.id.vSeparator);
    }

    private void bindClickListeners() {
        tvTypePercent.setOnClickListener(this);
        tvTypeMoney.setOnClickListener(this);
        tvSgPercent1.setOnClickListener(this);
        tvSgPercent2.setOnClickListener(this);
        tvSgPercent3.setOnClickListener(this);
        tvSgPercent4.setOnClickListener(this);

        tvNum1.setOnClickListener(this);
        tvNum2.setOnClickListener(this);
        tvNum3.setOnClickListener(this);
        tvNum4.setOnClickListener(this);
        tvNum5.setOnClickListener(this);
        tvNum6.setOnClickListener(this);
        tvNum7.setOnClickListener(this);
        tvNum8.setOnClickListener(this);
        tvNum9.setOnClickListener(this);
        tvNum0.setOnClickListener(this);
        tvNum000.setOnClickListener(this);

        tvDot.setOnClickListener(this);
        tvOK.setOnClickListener(this);
        tvClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTypeMoney:
                setPercentMode(false);
                break;
            case R.id.tvTypePercent:
                setPercentMode(true);
                break;
            // A suggestion replaces the value with its percentage, marks that button selected and
            // confirms at once through the OK path. For example, tapping this key shows 10 and
            // reports 10 with percent mode true.
            case R.id.tvSgPercent1:
                appendKey("10", true);
                selectSuggestion(view);
                tvOK.performClick();
                break;
            case R.id.tvSgPercent2:
                appendKey("20", true);
                selectSuggestion(view);
                tvOK.performClick();
                break;
            case R.id.tvSgPercent3:
                appendKey("30", true);
                selectSuggestion(view);
                tvOK.performClick();
                break;
            case R.id.tvSgPercent4:
                appendKey("50", true);
                selectSuggestion(view);
                tvOK.performClick();
                break;

            case R.id.tvNum1:
                appendKey("1", false);
                break;
            case R.id.tvNum2:
                appendKey("2", false);
                break;
            case R.id.tvNum3:
                appendKey("3", false);
                break;
            case R.id.tvNum4:
                appendKey("4", false);
                break;
            case R.id.tvNum5:
                appendKey("5", false);
                break;
            case R.id.tvNum6:
                appendKey("6", false);
                break;
            case R.id.tvNum7:
                appendKey("7", false);
                break;
            case R.id.tvNum8:
                appendKey("8", false);
                break;
            case R.id.tvNum9:
                appendKey("9", false);
                break;
            case R.id.tvNum0:
                appendKey("0", false);
                break;
            // 000 is all or nothing. With limit 10 and eight digits typed, 8 + 3 > 10, so the key
            // is ignored rather than adding one or two zeros. It is also ignored once a separator
            // is present.
            case R.id.tvNum000:
                appendKey("000", false);
                break;
            case R.id.tvDot:
                appendKey(String.valueOf(decimalSeparator), false);
                break;
            // Without a listener set through setup, OK does nothing.
            case R.id.tvOK:
                if (confirmListener != null) {
                    confirmListener.onValueConfirmed(getValue(), percentMode);
                }
                break;
            // Clearing also deselects the suggestions, so the next digit goes through the limited
            // append path again.
            case R.id.tvClear:
                edtValue.setText("");
                selectSuggestion(null);
                break;
        }
    }

    /**
     * Goes through the tab buttons' clicks. Choosing the mode that is already active changes
     * nothing and keeps the current value.
     */
    public void setPercent(boolean isPercent) {
        if (isPercent) {
            tvTypePercent.performClick();
        } else {
            tvTypeMoney.performClick();
        }
    }

    /**
     * Blank text returns amountLimit rather than 0; otherwise the text is converted through the
     * configured separators, and text that cannot be parsed yields 0.
     */
    private double getValue() {
        String text = edtValue.getText().toString();
        if (AppUtils.isBlank(text)) {
            return amountLimit;
        } else {
            return parseAmount(text);
        }
    }

    /**
     * The formatted value is selected, so the next key press replaces it, because appendKey clears
     * the field when a selection starts at position 0.
     */
    public void setValue(double value) {
        edtValue.setText(formatAmount(value));
        edtValue.setSelectAllOnFocus(true);
        edtValue.selectAll();
        edtValue.requestFocus();
    }

    private void selectSuggestion(View v) {
        tvSgPercent1.setSelected(false);
        tvSgPercent2.setSelected(false);
        tvSgPercent3.setSelected(false);
        tvSgPercent4.setSelected(false);
        if (v != null) {
            v.setSelected(true);
        }
    }

    /**
     * True from a suggestion tap until Clear, a mode switch or the next key. While it is true, a
     * typed key replaces the value instead of being appended.
     */
    private boolean hasSuggestionSelected() {
        return tvSgPercent1.isSelected()
                || tvSgPercent2.isSelected()
                || tvSgPercent3.isSelected()
                || tvSgPercent4.isSelected();
    }

    /**
     * Does nothing when the mode is unchanged. Percent mode disables 000 and the separator key and
     * enables the suggestions; disabled keys are dimmed to half alpha. Either switch clears the
     * value through the Clear key.
     */
    private void setPercentMode(boolean isPercent) {
        if (percentMode != isPercent) {
            this.percentMode = isPercent;
            tvNum000.setEnabled(!isPercent);
            tvDot.setEnabled(!isPercent);
            tvSgPercent1.setEnabled(isPercent);
            tvSgPercent2.setEnabled(isPercent);
            tvSgPercent3.setEnabled(isPercent);
            tvSgPercent4.setEnabled(isPercent);

            tvNum000.setAlpha(isPercent ? 0.5f : 1f);
            tvDot.setAlpha(isPercent ? 0.5f : 1f);
            tvSgPercent1.setAlpha(isPercent ? 1f : 0.5f);
            tvSgPercent2.setAlpha(isPercent ? 1f : 0.5f);
            tvSgPercent3.setAlpha(isPercent ? 1f : 0.5f);
            tvSgPercent4.setAlpha(isPercent ? 1f : 0.5f);

            tvClear.performClick();
            tvTypePercent.setSelected(isPercent);
            tvTypeMoney.setSelected(!isPercent);
        }
    }

    private void appendKey(String key, boolean isFromShortcut) {
        try {
            // A selection that starts at 0, such as the select-all from setValue, means the typed
            // key replaces the whole text.
            if (edtValue.getSelectionStart() != edtValue.getSelectionEnd() && edtValue.getSelectionStart() == 0) {
                edtValue.setText("");
            }
            String current = edtValue.getText().toString();
            // Shortcut keys, and keys typed while a suggestion is selected, bypass the length
            // checks and show only the key. So after choosing 20, pressing 5 shows 5, though
            // percent values above 100 are still clamped by showAmount.
            if (!isFromShortcut && !hasSuggestionSelected()) {
                // A percentage has at most 3 integer digits
                if (percentMode) {
                    appendWithinLimit(key, current, 3);
                } else {
                    appendWithinLimit(key, current, maxDigits);
                }
            } else {
                selectSuggestion(null);
                showAmount(key);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Checks run in this order. Once the text has a separator, a second separator, 000, or a digit
     * past the fraction limit is dropped. Otherwise a key that fits the digit limit is appended,
     * and one that would pass the limit is accepted only by canAppend. A separator typed into an
     * empty field becomes 0 followed by the separator.
     */
    private void appendWithinLimit(String key, String current, int limitDigits) {
        if (current.contains(String.valueOf(decimalSeparator)) &&
                (key.trim().equalsIgnoreCase(String.valueOf(decimalSeparator)) ||
                        key.trim().equalsIgnoreCase("000") ||
                        !isWithinDecimalLimit(current, limitDigits))) {
            return;
        } else {
            if (exceedsLimit(key, current, limitDigits)) {
                if (canAppend(key, current, limitDigits)) {
                    showAmount(current + key);
                }
            } else {
                showAmount(current.isEmpty() && key.trim().equalsIgnoreCase(String.valueOf(decimalSeparator)) ? "0" + decimalSeparator : current + key);
            }
        }
    }

    /**
     * Measures the text with group separators removed. Length minus the separator index equals
     * fraction digits plus one. With decimalDigits 2, the text 1.2 (3 - 1 = 2) may take one more
     * digit and 1.23 (4 - 1 = 3) may not. The separator must also sit within limitDigits.
     */
    private boolean isWithinDecimalLimit(String current, int limitDigits) {
        int indexOfDecSep = current.trim().replace(String.valueOf(groupSeparator), "").indexOf(String.valueOf(decimalSeparator));
        return indexOfDecSep >= 0 &&
                indexOfDecSep <= limitDigits &&
                current.trim().replace(String.valueOf(groupSeparator), "").length() - indexOfDecSep <= decimalDigits;
    }

    /**
     * Kiểm tra xem còn có thể append giá trị mới hay không
     */
    private boolean canAppend(String key, String current, int limitDigits) {
        // Past the digit limit, a key is allowed when the fraction still has room, or when it is
        // the separator and the unseparated text is exactly at the limit. For example, with limit
        // 10 and ten digits typed, the separator is accepted.
        int indexOfDecSep = current.trim().replace(String.valueOf(groupSeparator), "").indexOf(String.valueOf(decimalSeparator));
        int totalLength = current.trim().replace(String.valueOf(groupSeparator), "").length();
        return isWithinDecimalLimit(current, limitDigits) ||
                (indexOfDecSep < 0 && totalLength == limitDigits && key.equalsIgnoreCase(String.valueOf(decimalSeparator)));
    }

    /**
     * Kiểm tra xem có vượt quá giới hạn chữ số hay không
     */
    private boolean exceedsLimit(String key, String current, int limitDigits) {
        // Counts the separator and fraction digits along with the integer digits, but not group
        // separators: 1,234 plus 5 gives 4 + 1 = 5.
        return (current.trim().replace(String.valueOf(groupSeparator), "").length() + key.trim().length() > limitDigits);
    }

    private void ConfigKeyboard() {
        String decimalSeparatorTmp = AppUtils.dbOptions.getGeneralDecimalSeparator();
        String groupSeparatorTmp = AppUtils.dbOptions.getGeneralGroupSeparator();
        // Both separators must be non-empty before anything is changed; only the first character
        // of each is used, and decimalDigits is updated only in that case.
        if (AppUtils.dbOptions != null && !TextUtils.isEmpty(decimalSeparatorTmp) && !TextUtils.isEmpty(groupSeparatorTmp)) {
            decimalSeparator = decimalSeparatorTmp.charAt(0);
            groupSeparator = groupSeparatorTmp.charAt(0);
            decimalDigits = AppUtils.dbOptions.getAmountDecimalDigits();
        }
        // The dot key shows and types the configured decimal separator.
        tvDot.setText(String.valueOf(decimalSeparator));

    }

    /**
     * Groups digits by three and allows up to decimalDigits fraction digits, overriding the two in
     * the pattern. CEILING rounds up, so 1.234 with 2 digits becomes 1.24. Any error yields an
     * empty string.
     */
    private String formatAmount(double amount) {
        try {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator(decimalSeparator);
            symbols.setGroupingSeparator(groupSeparator);
            DecimalFormat formatter = new DecimalFormat("###,###,###.##", symbols);
            formatter.setMaximumFractionDigits(decimalDigits);
            formatter.setRoundingMode(RoundingMode.CEILING);
            return formatter.format(amount);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return "";
    }


    private double parseAmount(String amount) {
        try {
            if (TextUtils.isEmpty(amount)) {
                return 0;
            }
            // Group separators are removed before the decimal separator becomes a dot. In the
            // other order, a dot group separator would erase the converted decimal point. For
            // example, 1.234,5 with dot grouping and comma decimal gives 1234.5.
            amount = amount.replace(String.valueOf(groupSeparator), "");
            amount = amount.replace(String.valueOf(decimalSeparator), ".");
            return Double.parseDouble(amount);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return 0;
    }

    /**
     * Hiển thị số tiền vào edtValue
     */
    private void showAmount(String price) {
        try {
            if (edtValue != null) {
                // A trailing separator, or a trailing zero in the fraction, is shown as typed,
                // because reformatting would drop it.
                if (!price.endsWith(String.valueOf(decimalSeparator))
                        && !(price.contains(String.valueOf(decimalSeparator)) && price.endsWith("0"))) {
                    // Reparsing and reformatting regroups the digits, so 1,234 plus 5 becomes
                    // 12,345.
                    Double doubleValue = parseAmount(price);
                    // Percent values above 100 are clamped: typing 99 and then 9 gives 999, which
                    // is shown as 100.
                    if (doubleValue > 100 && percentMode) {
                        doubleValue = Double.valueOf(100);
                    }
                    edtValue.setText(formatAmount(doubleValue));
                } else {
                    edtValue.setText(price);
                }
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Receives the value, and whether it is a percentage, each time OK is pressed or a suggestion
     * is tapped.
     */
    public interface ValueConfirmListener {
        void onValueConfirmed(double value, boolean isPercent);
    }
}
