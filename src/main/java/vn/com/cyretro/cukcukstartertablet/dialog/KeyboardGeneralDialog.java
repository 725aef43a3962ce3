/*
 * Shows a numeric keypad dialog in which the user types a number or a chain of additions and
 * subtractions. The field text is kept formatted with grouping and decimal separators, and on
 * accept it is evaluated and passed to a KeyboardValueListener once minimum and maximum bounds are
 * checked. Key presses arrive in onClick, which sends most edits through appendKey. appendKey
 * rewrites the text around the selection and reformats it through updateExpression and
 * formatDisplay, which hand results back in the shared expressionBuilder. applyInput evaluates the
 * text into the shared currentValue, which the accept, negate, step and equal keys read straight
 * afterwards.
 */
package vn.com.cyretro.cukcukstartertablet.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.enums.ArithmeticSign;
import vn.com.cyretro.cukcukstartertablet.enums.NumberFormatType;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class KeyboardGeneralDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Separators used both to parse typed text and to format it. They are chosen in onCreate and
     * read by nearly every editing method and by initViews, so they must be set before the view is
     * built.
     */
    DecimalFormatSymbols decimalSymbols;
    /**
     * Released in onDestroy. ButterKnife fills only the accept button and the onDoneClick handler;
     * the other views are looked up in initViews.
     */
    Unbinder unbinder;
    /**
     * Hidden by appendKey while the text holds an operator after its first character, with
     * equalLabel shown in its place, so an expression is evaluated before the accept button comes
     * back.
     */
    @BindView(R.id.dialog_key_btnAccept) CCIconButton dialog_key_btnAccept;
    private CCEditText inputField;
    private TextView minusButton;
    private TextView plusButton;
    private TextView minusLabel;
    private TextView plusLabel;
    private TextView equalLabel;
    private TextView commaButton;
    private TextView titleView;
    private TextView key000Button;
    /**
     * Scratch copy of the field text. Each editing method reloads it from the field before use, so
     * it carries nothing from one key press to the next.
     */
    private String currentText = "";

    /**
     * Caret position read by deleteDigit when the selection is collapsed.
     */
    private int selectionPosition;
    private String title;

    private int maxLength;
    /**
     * Characters formatDisplay treats as operand boundaries; the other parsing methods split only
     * on plus and minus.
     */
    private String operatorChars = "+-*/";
    /**
     * Output buffer of updateExpression, also filled directly by appendKey when it keeps a typed
     * trailing zero; appendKey reads it right after each of those steps.
     */
    private StringBuilder expressionBuilder;
    private Context context;
    /**
     * Receives the evaluated value on confirm and the parsed field text on close. It is set only
     * by the parameterised constructor, and the click handlers call it directly.
     */
    private vn.com.cyretro.cukcukstartertablet.dialog.KeyboardGeneralDialog.KeyboardValueListener listener;
    /**
     * Lower bound checked on accept. The parameterised constructor always sets it from a
     * primitive; when it is null, a value must instead be above zero.
     */
    private Double minValue = null;
    /**
     * When not empty, replaces the default minimum message for the QUANTITY type.
     */
    private String quantityMinMessage;
    /**
     * Shown as the minimum message for types outside the four listed in onDoneClick when
     * allowZeroMin is false.
     */
    private String minValueMessage;
    /**
     * Selects the decimal digits, display format, upper limit and messages used throughout the
     * dialog.
     */
    private NumberFormatType amountType;
    /**
     * Accumulator written by applyInput and applyOperation. It holds a meaningful value only right
     * after applyInput runs, which is why each handler that reads it calls applyInput first.
     */
    private double currentValue;
    /**
     * For types outside the four listed in onDoneClick, true picks the generic minimum message and
     * false picks minValueMessage.
     */
    private boolean allowZeroMin = true;
    /**
     * Formatted per type and written into the field by initViews as the starting text.
     */
    private Double initialValue;

    /**
     * Used when the framework re-creates the fragment; context, listener and minValue stay null.
     */
    public KeyboardGeneralDialog() {
        currentValue = 0;
    }

    /**
     * Stores the caller's context, starting value, minimum, title text, listener and type. The
     * context is later used to inflate the layout and read strings, so this constructor is the
     * path that leaves the dialog usable.
     */
    @SuppressLint("ValidFragment")
    public KeyboardGeneralDialog(Context _context, Double _initialValue, double minimum, String titleKey, vn.com.cyretro.cukcukstartertablet.dialog.KeyboardGeneralDialog.KeyboardValueListener listener, NumberFormatType amountType) {
        try {
            context = _context;
            initialValue = _initialValue;
            this.listener = listener;
            minValue = minimum;
            title = titleKey;
            this.amountType = amountType;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system (a rotation), the dialog has lost the context and listener that
        // only its caller's constructor sets, so it closes instead of showing.
        if (context == null) dismiss();
        try {
            // When activation is not complete, the shared symbols are replaced by a fresh set
            // using a dot for grouping and a comma for decimals, so 1234.5 would display as
            // 1.234,5. A failure is only logged.
            decimalSymbols = AppUtils.decimalSymbols;
            if (!AppUtils.dbOptions.isCompleteActivation()) {
                decimalSymbols = new DecimalFormatSymbols();
                decimalSymbols.setGroupingSeparator('.');
                decimalSymbols.setDecimalSeparator(',');
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be removed before the dialog's content is set, which happens
        // after this view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The layout is inflated through the stored context instead of the supplied inflater, with
        // no parent, so the window size is applied separately in onStart.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_keyboard_general, null, false);
        // Bound before any key press can toggle the accept button's visibility inside appendKey.
        unbinder = ButterKnife.bind(this, view);
        try {
            initViews(view);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // unbinder is null when onCreateView never ran.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Selecting the whole text lets the first digit key replace the starting value, since
            // appendKey and the digit limit check both treat a full selection as a replacement.
            // Focus then moves to the title so the field does not start focused.
            inputField.getEditText().setSelection(0, inputField.getEditText().length());

            inputField.clearFocus();
            titleView.setFocusable(true);
            titleView.requestFocus();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The watcher enables the step-down key only while the text is neither empty nor "0",
            // where there is nothing to step down from.
            inputField.setTextWatcher(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                        int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().equalsIgnoreCase("0") || s.toString().equalsIgnoreCase("")) {
                        minusButton.setEnabled(false);
                        minusButton.setClickable(false);
                    } else {
                        minusButton.setEnabled(true);
                        minusButton.setClickable(true);
                    }
                }

            });
            // A length filter is installed only for a positive maxLength. At 0, the field's
            // default, length is bounded only by the value limits.
            if (maxLength > 0) {
                inputField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }


            // Runs on every layout pass of the title and hides the system keyboard each time,
            // because this dialog supplies its own keys.
            titleView.getViewTreeObserver().addOnGlobalLayoutListener(

                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            try {
                                AppUtils.hideKeyboard(getActivity());
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }

                        }

                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Width comes from a dimension resource, height wraps the keypad, and background
            // dimming is removed.
            if (getDialog() != null && getDialog().getWindow() != null) {
                int width = getResources().getDimensionPixelOffset(R.dimen.width_keyboard);
                getDialog().getWindow().setLayout(width, FrameLayout.LayoutParams.WRAP_CONTENT);
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            }
            // Back presses and outside taps no longer close the dialog, so it ends only through
            // the close key or whatever the listener does with it.
            setCancelable(false);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Evaluates the text first, so currentValue is the full expression result. It then rejects
     * empty text, values at or above the type's limit and values below the minimum, each with a
     * toast. For example "5-2" with a minimum of 1 gives 3, which passes and goes to onConfirm.
     * The dialog does not dismiss itself here; the listener receives it.
     */
    @OnClick(R.id.dialog_key_btnAccept)
    void onDoneClick(View view) {
        try {
            AppUtils.disableClickTemporarily(view);
            applyInput(inputField.getText(), ArithmeticSign.PLUS, true);
            // The emptiness check uses the raw text rather than currentValue, so "0" gets past
            // here and is judged by the minimum.
            if (inputField.getText().trim().equals("")) {
                CustomToast.showMessage(getActivity(), context.getString(R.string.common_msg_quantity_must_not_be_null));
            } else {
                // The sign is kept here, so any negative result passes this upper-limit check.
                if (isWithinLimit(currentValue)) {
                    // With a minimum the bound is inclusive, so 0 passes a minimum of 0; without
                    // one the value must be strictly positive.
                    if (((minValue != null && currentValue >= minValue) ||
                            (minValue == null && currentValue > 0))) {
                        listener.onConfirm(this, currentValue);
                    } else {
                        String msg = "";
                        if (minValue == null) {
                            showInputError(InputError.MIN_INPUT);
                        } else {
                            // Each type names its minimum, formatted the way that type displays
                            // values. For types outside the four listed, allowZeroMin chooses
                            // between the generic quantity wording and minValueMessage.
                            switch (amountType) {

                                case MONEY:
                                    msg = getString(R.string.common_msg_keyboard_money_min_value, formatValue(minValue));
                                    break;
                                case UNIT_PRICE:
                                    msg = String.format(getString(R.string.common_msg_denomination_than_zero), formatValue(minValue));
                                    break;
                                case QUANTITY:
                                    if (!TextUtils.isEmpty(quantityMinMessage))
                                        msg = quantityMinMessage;
                                    else
                                        msg = getString(R.string.common_msg_keyboard_quantity_min_value, formatValue(minValue));
                                    break;
                                case PERCENTAGE:
                                    msg = getString(R.string.common_msg_keyboard_percent_min_value, formatValue(minValue));
                                    break;
                                default:
                                    if (allowZeroMin)
                                        msg = getString(R.string.common_msg_keyboard_quantity_min_value, formatValue(minValue));
                                    else
                                        msg = minValueMessage;
                                    break;
                            }
                            CustomToast.showMessage(getActivity(), msg);
                        }
                    }
                } else {
                    showInputError(InputError.MAX_INPUT);
                }
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    /**
     * Dispatches every keypad view registered in initViews; accept is handled separately by
     * onDoneClick. An exception from any key is logged and that key press is dropped.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.imgClose:
                    // The close key reports the field text parsed as it stands, not the evaluated
                    // expression, and then dismisses.
                    listener.onCancel(this, NumberFormatter.parseNumber(inputField.getText()));
                    dismiss();
                    break;
                case R.id.dialog_key_btnKeyBack:
                    deleteDigit();
                    break;
                case R.id.dialog_key_btnKey0:
                case R.id.dialog_key_btnKey000:
                case R.id.dialog_key_btnKey1:
                case R.id.dialog_key_btnKey2:
                case R.id.dialog_key_btnKey3:
                case R.id.dialog_key_btnKey4:
                case R.id.dialog_key_btnKey5:
                case R.id.dialog_key_btnKey6:
                case R.id.dialog_key_btnKey7:
                case R.id.dialog_key_btnKey8:
                case R.id.dialog_key_btnKey9:
                    // A digit is accepted only if the operand around the caret, with the key's
                    // text appended at its end, stays under the type's limit in absolute value. A
                    // full selection skips the check because the key replaces everything. For a
                    // quantity, operand 9999999 with a 9 appended is 99999999, under 10^8, and
                    // accepted; one more 9 is not. The 000 key adds three digits at once.
                    if (isWithinLimit(Math.abs(NumberFormatter.parseNegativeNumber(getCurrentOperand() + ((TextView) v).getText().toString()).doubleValue())) ||
                            (inputField.getEditText().getSelectionStart() == 0 && inputField.getEditText().getSelectionEnd() == inputField.getText().length())) {
                        appendKey(((TextView) v).getText().toString());
                    }
                    break;
                case R.id.dialog_key_btnKeyNegative:
                    // Negation evaluates the expression and flips the sign, then clears the field.
                    // With the field empty, appendKey takes its empty-text branch and writes the
                    // formatted value as given, minus sign included.
                    applyInput(inputField.getText().toString(), ArithmeticSign.PLUS, true);
                    currentValue *= -1;
                    inputField.setText("");
                    appendKey(formatValue(currentValue));
                    // The result is a single number, so accept returns in place of the equal key.
                    dialog_key_btnAccept.setVisibility(View.VISIBLE);
                    equalLabel.setVisibility(View.GONE);
                    break;
                case R.id.dialog_key_btnKeyPlus:
                    // Step up evaluates, adds 1 and shows the result through formatNumber, then
                    // selects all so the next digit replaces it.
                    applyInput(inputField.getText().toString(), ArithmeticSign.PLUS, true);
                    currentValue += 1;
                    inputField.setText(formatNumber(currentValue, decimalSymbols));
                    inputField.getEditText().setSelection(0, inputField.getText().length());
                    break;
                case R.id.dialog_key_btnKeyMinus:
                    applyInput(inputField.getText().toString(), ArithmeticSign.PLUS, true);
                    // Step down never goes below zero: 3 becomes 2, while 0.5, 0 or any negative
                    // value becomes 0.
                    if (currentValue > 1) {
                        currentValue -= 1;
                    } else {
                        currentValue = 0;
                    }
                    inputField.setText(formatNumber(currentValue, decimalSymbols));
                    inputField.getEditText().setSelection(0, inputField.getText().length());
                    break;
                case R.id.dialog_key_btnKeyComma:
                    // A selection starting at the first character is widened to the whole text.
                    // Otherwise an operator just before the caret is trimmed first, so a separator
                    // does not directly follow an operator.
                    if (inputField.getEditText().getSelectionStart() != inputField.getEditText().getSelectionEnd()) {
                        if (inputField.getEditText().getSelectionStart() == 0) {
                            inputField.getEditText().setSelection(0, inputField.getText().length());
                        } else {
                            removeOperatorBeforeCursor();
                        }
                    } else {
                        removeOperatorBeforeCursor();
                    }
                    // One separator per operand: canAddDecimalSeparator inspects only the operand
                    // around the caret.
                    if (canAddDecimalSeparator()) {
                        appendKey(String.valueOf(decimalSymbols.getDecimalSeparator()));
                    }
                    break;
                case R.id.dialog_key_btnKeyClear:
                    clearDisplay();
                    break;
                case R.id.tv_key_equal:
                    // The equal key evaluates the expression, then clears the field so appendKey
                    // writes the formatted result whole. It also swaps the equal key back to
                    // accept.
                    applyInput(inputField.getText().toString(), ArithmeticSign.PLUS, true);

                    inputField.setText("");
                    appendKey(formatValue(currentValue));
                    dialog_key_btnAccept.setVisibility(View.VISIBLE);
                    equalLabel.setVisibility(View.GONE);
                    break;
                case R.id.tv_key_minus:
                    // Same selection handling as the separator key. removeOperatorAtCursor then
                    // drops an operator on either side of the caret so the new one replaces it:
                    // for "5-3" with the caret after the minus, pressing plus gives "5+3".
                    if (inputField.getEditText().getSelectionStart() != inputField.getEditText().getSelectionEnd()) {
                        if (inputField.getEditText().getSelectionStart() == 0) {
                            inputField.getEditText().setSelection(0, inputField.getText().length());
                        } else {
                            removeOperatorBeforeCursor();
                        }
                    } else {
                        removeOperatorBeforeCursor();
                    }
                    removeOperatorAtCursor();
                    appendKey(context.getString(R.string.common_label_minus));
                    break;
                case R.id.tv_key_plus:
                    // Mirrors the minus key, inserting the plus label.
                    if (inputField.getEditText().getSelectionStart() != inputField.getEditText().getSelectionEnd()) {
                        if (inputField.getEditText().getSelectionStart() == 0) {
                            inputField.getEditText().setSelection(0, inputField.getText().length());
                        } else {
                            removeOperatorBeforeCursor();
                        }
                    } else {
                        removeOperatorBeforeCursor();
                    }
                    removeOperatorAtCursor();
                    appendKey(context.getString(R.string.common_label_plus));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Picks a message by type and by which bound failed. MONEY and UNIT_PRICE share the money
     * wording, PERCENTAGE has its own, and every other type uses the quantity wording. Maximum
     * messages show getMaxLimit through the amount formatter, one below the strict limit checked
     * by isWithinLimit.
     */
    private void showInputError(InputError err) {
        try {
            String msg = "";
            switch (amountType) {
                case MONEY:
                case UNIT_PRICE:
                    switch (err) {
                        case MIN_INPUT:
                            msg = context.getString(R.string.common_msg_keyboard_money_than_0);
                            break;
                        case MAX_INPUT:
                            msg = context.getString(R.string.common_msg_keyboard_money_max_value,
                                    NumberFormatter.formatAmountRaw(getMaxLimit()));
                            break;
                    }
                    break;
                case QUANTITY:
                    switch (err) {
                        case MIN_INPUT:
                            msg = context.getString(R.string.common_msg_keyboard_quantity_than_0);
                            break;
                        case MAX_INPUT:
                            msg = context.getString(R.string.common_msg_keyboard_quantity_max_value,
                                    NumberFormatter.formatAmountRaw(getMaxLimit()));
                            break;
                    }
                    break;
                case PERCENTAGE:
                    switch (err) {
                        case MIN_INPUT:
                            msg = context.getString(R.string.common_msg_keyboard_percent_than_0);
                            break;
                        case MAX_INPUT:
                            msg = context.getString(R.string.common_msg_keyboard_value_max_value,
                                    NumberFormatter.formatAmountRaw(getMaxLimit()));
                            break;
                    }
                    break;
                default:
                    switch (err) {
                        case MIN_INPUT:
                            msg = context.getString(R.string.common_msg_keyboard_quantity_than_0);
                            break;
                        case MAX_INPUT:
                            msg = context.getString(R.string.common_msg_keyboard_quantity_max_value,
                                    NumberFormatter.formatAmountRaw(getMaxLimit()));
                            break;
                    }
                    break;
            }

            CustomToast.showMessage(getActivity(), msg);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    /**
     * Returns true when the operand around the caret has no decimal separator yet, and false for
     * "+3,4" for example. A failure returns false, so no separator is added.
     */
    private boolean canAddDecimalSeparator() {

        boolean rs = false;

        try {
            rs = getCurrentOperand().contains(String.valueOf(decimalSymbols.getDecimalSeparator()));
        } catch (Exception ex) {
            AppUtils.logException(ex);
            return false;
        }
        return !rs;
    }

    /**
     * Acts when the character just before a collapsed caret is plus or minus. At the end of the
     * text that operator is removed, so "5+" becomes "5" with the caret at 1. Inside the text the
     * operator stays and an operator or separator right after it is removed, so "5+-3" with the
     * caret after the plus becomes "5+3". The text is written back and the caret placed at the
     * adjusted start.
     */
    private void removeOperatorBeforeCursor() {
        try {
            currentText = inputField.getText().toString();
            int startPos = inputField.getEditText().getSelectionStart();
            int endPos = inputField.getEditText().getSelectionEnd();
            // For a collapsed caret this is the single character before it; a selection yields a
            // longer string that matches neither operator label.
            String inputChar = currentText.substring(startPos - 1, endPos);
            if (inputChar.equals(context.getString(R.string.common_label_minus)) || inputChar.equals(context.getString(R.string.common_label_plus))) {
                // With the caret collapsed at the text end, cutting at startPos - 1 removes just
                // that trailing operator.
                if (endPos == inputField.getLength()) {
                    currentText = currentText.substring(0, startPos - 1);
                    startPos--;
                } else {
                    // In this branch the caret is collapsed and leadingString ends with the
                    // operator, so the checks below remove an operator or separator directly after
                    // the caret, avoiding two symbols in a row.
                    String leadingString = currentText.substring(0, startPos);
                    String followingString = currentText.substring(endPos);
                    if (leadingString.isEmpty()) {
                        if (!followingString.isEmpty()) {
                            if (isOperatorOrSeparator(followingString.substring(0, 1))) {
                                followingString = followingString.substring(1);
                            }
                        }
                    } else {
                        if (isOperatorOrSeparator(leadingString.substring(leadingString.length() - 1))) {
                            if (!followingString.isEmpty()) {
                                if (isOperatorOrSeparator(followingString.substring(0, 1))) {
                                    followingString = followingString.substring(1);
                                }
                            }
                        }
                    }
                    currentText = leadingString + followingString;
                }
            }
            inputField.setText(currentText);
            inputField.setSelection(startPos);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * True for the decimal separator or either operator label; false otherwise or when the check
     * fails.
     */
    private boolean isOperatorOrSeparator(String str) {
        boolean rs = false;
        try {

            if (str.equals(String.valueOf(decimalSymbols.getDecimalSeparator()))
                    || str.equals(context.getString(R.string.common_label_plus))
                    || str.equals(context.getString(R.string.common_label_minus))) {
                return true;
            }

        } catch (Exception ex) {
            AppUtils.logException(ex);
            rs = false;
        }
        return rs;
    }

    /**
     * Returns the operand around the selection, leaving out the selected text. Text before the
     * selection is taken from its last plus or minus onward, sign included, and joined to text
     * after the selection up to its next plus or minus. With "12+34" and the caret between 3 and 4
     * it returns "+34"; text with no operator is returned whole.
     */
    private String getCurrentOperand() {
        String currentOperand = "";
        try {
            String currentVal = inputField.getText().toString();
            int selectionStartPos = inputField.getEditText().getSelectionStart();
            int selectionEndPos = inputField.getEditText().getSelectionEnd();
            int indexOfPlus = currentVal.indexOf("+");
            int indexOfMinus = currentVal.indexOf("-");
            if (indexOfPlus == -1 && indexOfMinus == -1)
                return currentVal;

            String leadingString = currentVal.substring(0, selectionStartPos);
            String trailingString = currentVal.substring(selectionEndPos);

            int leadingIndexOfPlus = leadingString.lastIndexOf("+");
            int leadingIndexOfMinus = leadingString.lastIndexOf("-");
            int trailingIndexOfPlus = trailingString.indexOf("+");
            int trailingIndexOfMinus = trailingString.indexOf("-");

            // The later of the two operators wins, and the operator itself is kept so the result
            // parses with its sign.
            if (leadingIndexOfPlus != -1 && leadingIndexOfPlus > leadingIndexOfMinus) {
                leadingString = leadingString.substring(leadingIndexOfPlus);
            } else if (leadingIndexOfMinus != -1 && leadingIndexOfMinus > leadingIndexOfPlus) {
                leadingString = leadingString.substring(leadingIndexOfMinus);
            }

            // The earlier of the two operators ends the trailing part.
            if (trailingIndexOfPlus != -1 && trailingIndexOfPlus > trailingIndexOfMinus) {
                trailingString = trailingString.substring(0, trailingIndexOfPlus);
            } else if (trailingIndexOfMinus != -1 && trailingIndexOfMinus > trailingIndexOfPlus) {
                trailingString = trailingString.substring(0, trailingIndexOfMinus);
            }
            currentOperand = leadingString + trailingString;

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return currentOperand;
    }

    /**
     * Removes a plus or minus directly before the selection start and one directly after its end,
     * moving the caret back past a removed leading operator. Empty text or a full selection is
     * left alone. A collapsed caret at 0 checks only the first character, so "-5" becomes "5"; at
     * the end it checks only the last character.
     */
    private void removeOperatorAtCursor() {
        try {

            String inputString = inputField.getEditText().getText().toString();
            int selectionStartPos = inputField.getEditText().getSelectionStart();
            int selectionEndPos = inputField.getEditText().getSelectionEnd();

            if (inputString.length() == 0 || (selectionStartPos == 0 && selectionEndPos == inputString.length()))
                return;

            String leadingChar = "";
            String trailingChar = "";
            if (selectionStartPos == selectionEndPos) {
                if (selectionStartPos == 0) {
                    trailingChar = inputString.substring(0, 1);
                } else if (selectionEndPos == inputString.length()) {
                    leadingChar = inputString.substring(inputString.length() - 1);
                    trailingChar = "";
                } else {
                    leadingChar = inputString.substring(selectionStartPos - 1, selectionStartPos);
                    trailingChar = inputString.substring(selectionEndPos, selectionEndPos + 1);
                }
            } else {
                leadingChar = inputString.substring(selectionStartPos - 1, selectionStartPos);
                trailingChar = inputString.substring(selectionEndPos, selectionEndPos + 1);
            }

            String leadingString;
            if (context.getString(R.string.common_label_minus).equals(leadingChar) ||
                    context.getString(R.string.common_label_plus).equals(leadingChar)) {
                // Dropping the preceding operator shifts the insertion point left by one.
                leadingString = inputString.substring(0, selectionStartPos - 1);
                selectionStartPos--;

            } else {
                leadingString = inputString.substring(0, selectionStartPos);
            }

            String strAfterReplace = "";
            if (context.getString(R.string.common_label_minus).equals(trailingChar) ||
                    context.getString(R.string.common_label_plus).equals(trailingChar)) {
                // The following operator is skipped by resuming one past the selection end.
                strAfterReplace = leadingString + inputString.substring(selectionEndPos + 1, inputString.length());
            } else {
                strAfterReplace = leadingString + inputString.substring(selectionEndPos, inputString.length());
            }

            inputField.setText(strAfterReplace);
            inputField.setSelection(selectionStartPos);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    // Evaluates the +/- expression in inputString into currentValue.
    private void applyInput(String inputString, ArithmeticSign operator, boolean first) {
        // Walks the text left to right: the part before the first operator is applied with the
        // incoming sign, and the rest is handled recursively with the operator just found.
        // "10-3+2" gives +10, then -3, then +2, so 9. The first call resets currentValue; an
        // exception is logged and stops the walk with the operands so far already summed.
        try {


            if (first) {
                currentValue = 0;
            }

            int indexOfPlus = inputString.indexOf("+");
            int indexOfMinus = inputString.indexOf("-");

            if (indexOfPlus == -1 && indexOfMinus == -1) {
                applyOperation(operator, NumberFormatter.parseNegativeNumber(inputString).doubleValue());
                return;
            }
            // The minus split is taken when minus comes first or plus is absent; otherwise the
            // text splits at the plus.
            if (indexOfMinus != -1 && (indexOfPlus == -1 || indexOfPlus >= indexOfMinus)) {
                applyOperation(operator, NumberFormatter.parseNegativeNumber(inputString.substring(0, indexOfMinus)).doubleValue());
                applyInput(inputString.substring(indexOfMinus + 1), ArithmeticSign.MINUS, false);
            } else {
                applyOperation(operator, NumberFormatter.parseNegativeNumber(inputString.substring(0, indexOfPlus)).doubleValue());
                applyInput(inputString.substring(indexOfPlus + 1), ArithmeticSign.PLUS, false);
            }

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * MINUS subtracts; PLUS and any other sign add.
     */
    private void applyOperation(ArithmeticSign operator, double value) throws Exception {
        switch (operator) {
            case PLUS:
                currentValue += value;
                break;
            case MINUS:
                currentValue -= value;
                break;
            default:
                currentValue += value;
                break;
        }
    }

    /**
     * Inserts a key's text at the selection, replacing any selected text, then reformats the whole
     * expression and moves the caret. Empty text or "0" is replaced outright: a separator gives
     * "0" followed by it, an operator or the 000 key gives "0", and any other key becomes the
     * text. Otherwise the key is handled as a separator, an operator or a digit, each with its own
     * rules.
     */
    private void appendKey(String keyDigit) {

        try {
            currentText = inputField.getText().toString();
            if (currentText.length() == 0 || currentText.equals("0")) {
                if (keyDigit.equals(String.valueOf(decimalSymbols.getDecimalSeparator())))
                    currentText = "0" + keyDigit;
                else if (!keyDigit.equals(context.getString(R.string.common_label_minus)) &&
                        !keyDigit.equals(context.getString(R.string.common_label_plus)))
                    if (keyDigit.equals(getString(R.string.key000)))
                        currentText = "0";
                    else
                        currentText = keyDigit;
                else
                    currentText = "0";

                inputField.setText(currentText);
                inputField.requestFocus();
                inputField.setSelection(currentText.length());

            } else {
                int startPos = inputField.getEditText().getSelectionStart();
                int endPos = inputField.getEditText().getSelectionEnd();
                int cursorOffset = 0;
                boolean isNegativeNumber = false;
                boolean justAddedDecimalSeparator = false;
                // A leading minus on the first operand is stripped here and put back below,
                // unless the whole text is selected and so replaced,
                // because updateExpression drops an operator with nothing before it. Positions
                // shift down by one and are clamped at 0.
                if (currentText.substring(0, 1).equals(getString(R.string.common_label_minus))
                        && !(startPos == 0 && endPos == currentText.length())) {
                    currentText = currentText.substring(1);
                    isNegativeNumber = true;
                    startPos--;
                    endPos--;
                    if (endPos < 0) {
                        endPos = 0;
                    }
                    if (startPos < 0) {
                        startPos = 0;
                    }
                }

                String newText = "";

                // A separator inside the text replaces the selection, and an operator right before
                // it is removed, so "5+3" with the caret after the plus becomes "5,3".
                if (keyDigit.equals(String.valueOf(decimalSymbols.getDecimalSeparator()))) {
                    if (endPos != currentText.length()) {
                        // When the tail after the selection has no operator and parses to zero,
                        // formatting would drop the new separator, so it is flagged and added back
                        // to the end afterwards.
                        if (!currentText.substring(endPos).contains(getString(R.string.common_label_plus))
                                && !currentText.substring(endPos).contains(getString(R.string.common_label_minus))
                                && NumberFormatter.parseNegativeNumber(currentText.substring(endPos)).doubleValue() == 0
                                && keyDigit.equals(String.valueOf(decimalSymbols.getDecimalSeparator()))) {
                            justAddedDecimalSeparator = true;
                        }

                        currentText = currentText.substring(0, startPos)
                                + keyDigit
                                + currentText.substring(endPos);
                        String inputChar = currentText.substring(startPos - 1, startPos);
                        if (inputChar.equals(context.getString(R.string.common_label_minus))
                                || inputChar.equals(context.getString(R.string.common_label_plus))) {
                            currentText = currentText.substring(0, startPos - 1) +
                                    currentText.substring(startPos);
                            startPos--;
                        }
                        updateExpression(currentText, ArithmeticSign.PLUS, true);
                        newText = expressionBuilder.toString();
                        // cursorOffset counts the grouping separators added or removed by
                        // reformatting, so the caret can be shifted by the same amount.
                        cursorOffset = newText.length() - currentText.length();
                        if (justAddedDecimalSeparator)
                            newText += String.valueOf(decimalSymbols.getDecimalSeparator());
                    } else {
                        // A separator at the end drops the text from the selection start on and
                        // removes a trailing operator. It is then appended to the raw text
                        // unformatted, since formatting would remove a trailing separator;
                        // updateExpression runs here only to measure cursorOffset.
                        currentText = currentText.substring(0, startPos);
                        String inputChar = currentText.substring(currentText.length() - 1);
                        if (inputChar.equals(context.getString(R.string.common_label_minus))
                                || inputChar.equals(context.getString(R.string.common_label_plus))) {
                            currentText = currentText.substring(0, currentText.length() - 1);
                            startPos--;
                        }
                        updateExpression(currentText, ArithmeticSign.PLUS, true);
                        cursorOffset = expressionBuilder.toString().length() - currentText.length();
                        currentText += keyDigit;
                        newText = currentText;
                    }
                } else if (keyDigit.equals(context.getString(R.string.common_label_minus))
                        || keyDigit.equals(context.getString(R.string.common_label_plus))) {
                    // Operator keys mirror the separator rules but remove a separator right before
                    // the insertion point, so "5," followed by plus gives "5+".
                    if (endPos != currentText.length()) {
                        if (NumberFormatter.parseNegativeNumber(currentText.substring(endPos)).doubleValue() == 0
                                && keyDigit.equals(String.valueOf(decimalSymbols.getDecimalSeparator()))) {
                            justAddedDecimalSeparator = true;
                        }
                        currentText = currentText.substring(0, startPos)
                                + keyDigit
                                + currentText.substring(endPos);

                        String inputChar = currentText.substring(startPos - 1, startPos);
                        if (inputChar.equals(String.valueOf(decimalSymbols.getDecimalSeparator()))) {
                            currentText = currentText.substring(0, startPos - 1) + currentText.substring(startPos);
                            startPos--;
                        }
                        updateExpression(currentText, ArithmeticSign.PLUS, true);
                        newText = expressionBuilder.toString();
                        cursorOffset = newText.length() - currentText.length();
                    } else {
                        // At the end the operator is appended to the raw text, and
                        // updateExpression runs only to measure cursorOffset.
                        currentText = currentText.substring(0, startPos);
                        String inputChar = currentText.substring(currentText.length() - 1);
                        if (inputChar.equals(String.valueOf(decimalSymbols.getDecimalSeparator()))) {
                            currentText = currentText.substring(0, currentText.length() - 1);
                            startPos--;
                        }
                        updateExpression(currentText, ArithmeticSign.PLUS, true);
                        cursorOffset = expressionBuilder.toString().length() - currentText.length();
                        currentText += keyDigit;
                        newText = currentText;
                    }
                } else {
                    if ((NumberFormatter.parseNegativeNumber(currentText.substring(endPos)).doubleValue() == 0
                            && keyDigit.equals(String.valueOf(decimalSymbols.getDecimalSeparator())))) {
                        justAddedDecimalSeparator = true;
                    }
                    String decimalSeparator = String.valueOf(decimalSymbols.getDecimalSeparator());
                    String zerodecimal = decimalSeparator + "0";
                    // Typing 0 at the end of an operand that has a separator would be lost when
                    // formatting drops fractional zeros. Instead the text is kept as typed and the
                    // zero is appended while the type's decimal digits allow. For
                    // example "1," becomes "1,0".
                    String leadingText = currentText.substring(0, startPos);
                    String lastOperand = leadingText.substring(Math.max(leadingText.lastIndexOf(getString(R.string.common_label_plus)),
                            leadingText.lastIndexOf(getString(R.string.common_label_minus))) + 1);
                    // With two decimal digits, "1," gives "1,0" (the fraction span counted from
                    // the separator is 1), "1,0" gives "1,00" (2), and "1,00" stays as it is (3
                    // exceeds 2). Any selected tail is dropped, because only the text before the
                    // caret is kept.
                    if (keyDigit.equals("0") && endPos == currentText.length() && lastOperand.contains(decimalSeparator)) {
                        expressionBuilder = new StringBuilder(leadingText);
                        if (lastOperand.length() - lastOperand.indexOf(decimalSeparator) <= getDecimalDigits())
                            expressionBuilder.append(keyDigit);
                        justAddedDecimalSeparator = true;
                    } else {
                        // Other digits replace the selection and the whole expression is
                        // reformatted. For example "999" plus 9 gives "9999", shown as "9.999"
                        // when a dot is the grouping separator.
                        currentText = currentText.substring(0, startPos)
                                + keyDigit
                                + currentText.substring(endPos);

                        updateExpression(currentText, ArithmeticSign.PLUS, true);
                    }
                    newText = expressionBuilder.toString();
                    cursorOffset = newText.length() - currentText.length();
                }

                // Restores the stripped leading minus; the extra character moves the caret one
                // place.
                if (isNegativeNumber) {
                    cursorOffset += 1;
                    newText = String.format("%s%s", getString(R.string.common_label_minus), newText);
                }


                // An operator past index 0 means an unevaluated expression, so the equal key
                // replaces accept; a leading sign alone counts as a plain number.
                if (newText.length() > 0 &&
                        (newText.lastIndexOf(getString(R.string.common_label_minus)) > 0 ||
                                newText.lastIndexOf(getString(R.string.common_label_plus)) > 0)) {
                    dialog_key_btnAccept.setVisibility(View.GONE);
                    equalLabel.setVisibility(View.VISIBLE);

                } else {
                    dialog_key_btnAccept.setVisibility(View.VISIBLE);
                    equalLabel.setVisibility(View.GONE);
                }


                inputField.setText(newText);
                inputField.requestFocus();
                // The caret goes to the end after a re-added separator or kept zero, and just
                // after an inserted separator. Otherwise it goes after the key plus the
                // reformatting offset, clamped to the text length. For "999" with the caret at 3,
                // typing 9 gives "9.999" and 3 + 1 + 1 = 5, the end.
                if (justAddedDecimalSeparator) {
                    inputField.setSelection(newText.length());
                } else {
                    if (keyDigit.equals(String.valueOf(decimalSymbols.getDecimalSeparator())))
                        inputField.setSelection(startPos + keyDigit.length());
                    else {
                        int newCursorPos = (startPos + keyDigit.length()) + cursorOffset;
                        if (newCursorPos > newText.length())
                            newCursorPos = newText.length();
                        inputField.setSelection(newCursorPos);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Formats with the given separators, or the field's when null, with grouping on and at most
     * the type's decimal digits. Trailing fractional zeros are not shown: with two digits and a
     * comma decimal separator, 1.50 gives "1,5" and 1234.567 gives "1.234,57".
     */
    private String formatNumber(double value, DecimalFormatSymbols decimalSymbols) {
        if (decimalSymbols == null) {
            decimalSymbols = this.decimalSymbols;
        }

        DecimalFormat formatter = new DecimalFormat();
        formatter.setDecimalFormatSymbols(decimalSymbols);
        formatter.setMaximumFractionDigits(getDecimalDigits());
        formatter.setGroupingUsed(true);
        String formatString = formatter.format(value);

        return formatString;
    }

    // Rebuilds the displayed expression into expressionBuilder, formatting each operand.
    private void updateExpression(String inputString, ArithmeticSign operator, boolean isFirst) {
        try {
            // Builds text the way applyInput evaluates it: split at the first operator label,
            // format the part before it, then recurse on the rest with that operator.
            if (isFirst) expressionBuilder = new StringBuilder();

            int indexOfPlus = inputString.indexOf(getString(R.string.common_label_plus));
            int indexOfMinus = inputString.indexOf(getString(R.string.common_label_minus));
            // An operator is written only once the buffer holds something. So a leading minus,
            // with an empty operand before it, leaves no trace, while "5+" keeps its plus because
            // the empty operand after it still gets the operator.
            if (!expressionBuilder.toString().isEmpty()) {
                if (operator == ArithmeticSign.PLUS)
                    expressionBuilder.append(getString(R.string.common_label_plus));
                else
                    expressionBuilder.append(getString(R.string.common_label_minus));
            }

            if (indexOfPlus == -1 && indexOfMinus == -1) {
                expressionBuilder.append(formatDisplay(inputString));
                return;
            }

            if (indexOfMinus != -1 && (indexOfPlus == -1 || indexOfPlus >= indexOfMinus)) {
                expressionBuilder.append(formatDisplay(inputString.substring(0, indexOfMinus)));
                updateExpression(inputString.substring(indexOfMinus + 1), ArithmeticSign.MINUS, false);
            } else {
                expressionBuilder.append(formatDisplay(inputString.substring(0, indexOfPlus)));
                updateExpression(inputString.substring(indexOfPlus + 1), ArithmeticSign.PLUS, false);
            }

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    /**
     * Turns one operand, or for deleteDigit a whole expression, into display form. Fraction digits
     * beyond the type's limit are cut, grouping separators stripped and the decimal separator
     * turned into a dot for parsing, then each number is reformatted through formatNumber. Blank
     * input or a failure gives an empty string.
     */
    private String formatDisplay(String inputString) {

        String val = "";
        try {
            if (!AppUtils.isBlank(inputString)) {
                // With two decimal digits "1,2345" is cut to "1,23": the fraction runs to the next
                // operator character or the end, and only its excess is removed.
                if (inputString.length() > getDecimalDigits() + 1 &&
                        inputString.contains(String.valueOf(decimalSymbols.getDecimalSeparator()))) {
                    int index = inputString.indexOf(decimalSymbols.getDecimalSeparator());
                    int fractionEnd = index + 1;
                    while (fractionEnd < inputString.length() && !operatorChars.contains(String.valueOf(inputString.charAt(fractionEnd))))
                        fractionEnd++;
                    if (fractionEnd > (index + getDecimalDigits() + 1)) {
                        inputString = inputString.substring(0, inputString.indexOf(decimalSymbols.getDecimalSeparator()) + getDecimalDigits() + 1) + inputString.substring(fractionEnd);
                    }
                }
                // Both replacements are needed for parseDouble: with dot grouping and comma
                // decimals, "1.234,5" becomes "1234.5".
                String inputPrice = inputString.replace(String.valueOf(decimalSymbols.getGroupingSeparator()), "").replace(String.valueOf(decimalSymbols.getDecimalSeparator()), ".");

                // Text without operators parses as one number; a trailing separator survives
                // parsing, so "5," shows as "5".
                if (inputPrice.indexOf("+") == -1 && inputPrice.indexOf("-") == -1 && inputPrice.indexOf("*") == -1 && inputPrice.indexOf("/") == -1) {
                    val = formatNumber(Double.parseDouble(inputPrice), decimalSymbols);
                } else {
                    String operand = "";
                    String addedVal = "";
                    // Otherwise each run of non-operator characters is formatted and the operator
                    // after it copied, so "1234+5" becomes "1.234+5"; an empty run between two
                    // operators adds nothing.
                    for (int i = 0; i < inputPrice.length(); i++) {
                        if (!operatorChars.contains(String.valueOf(inputPrice.charAt(i)))) {
                            operand += inputPrice.charAt(i);
                        } else {
                            addedVal = AppUtils.isBlank(operand)
                                    ? addedVal : formatNumber(Double.parseDouble(operand), decimalSymbols);
                            val += addedVal + String.valueOf(inputPrice.charAt(i));
                            addedVal = "";
                            operand = "";
                        }
                    }
                    if (!AppUtils.isBlank(operand)) {
                        if (operatorChars.contains(operand)) {
                            val += operand;
                        } else {
                            val += formatNumber(Double.parseDouble(operand), decimalSymbols);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return val;
    }

    /**
     * Resets to "0", which appendKey treats like empty text, so the next digit replaces it.
     */
    private void clearDisplay() {
        inputField.setText("0");
        inputField.requestFocus();
        inputField.setSelection(inputField.getText().toString().length());
    }

    /**
     * Deletes the character before a collapsed caret, or the selected text, then reformats the
     * whole text and shifts the caret by the change in length. "0" is left alone, and a collapsed
     * caret at position 0 deletes nothing. A single remaining character, or text emptied by the
     * deletion, becomes "0".
     */
    private void deleteDigit() {
        try {
            currentText = inputField.getText().toString();

            if (currentText.equals("0"))
                return;

            int subtract = 1;
            // Non-short-circuit OR; the branch is skipped only when both selection ends are 0.
            if (inputField.getEditText().getSelectionStart() > 0 | inputField.getEditText().getSelectionEnd() > 0) {
                if (inputField.getEditText().getSelectionStart() == inputField.getEditText().getSelectionEnd()) {
                    if (currentText.length() == 0) {
                        inputField.setText(currentText);
                    } else if (currentText.length() == 1) {
                        currentText = "0";
                        inputField.setText(currentText);
                        inputField.setSelection(inputField.getLength());
                    } else {
                        selectionPosition = inputField.getEditText().getSelectionStart();
                        // Deleting just after a grouping separator also deletes the digit before
                        // it, since the separator alone would reappear on reformatting; "1.234"
                        // with the caret after the dot becomes "234".
                        if (selectionPosition > 1
                                && currentText.substring(selectionPosition - 1, selectionPosition).equals(String.valueOf(decimalSymbols.getGroupingSeparator()))) {
                            currentText = currentText.substring(0, selectionPosition - 2) + currentText.substring(selectionPosition);
                            subtract = 2;
                        } else {
                            currentText = currentText.substring(0, selectionPosition - 1) + currentText.substring(selectionPosition);
                        }
                        // For "1.234" with the caret at the end, the 4 is dropped and "1.23"
                        // reformats to "123". The offset is -1, so the caret lands at 5 - 1 - 1 =
                        // 3, the end.
                        String newText = formatDisplay(currentText);

                        int cursorOffset = newText.length() - currentText.length();
                        inputField.setText(newText);
                        if (newText.equals("0"))
                            inputField.setSelection(newText.length());
                        else {
                            inputField.setSelection(selectionPosition - subtract + cursorOffset);
                        }
                    }
                    inputField.requestFocus();
                } else {
                    int inputIndexStart = inputField.getEditText().getSelectionStart();
                    int inputIndexEnd = inputField.getEditText().getSelectionEnd();
                    // The selected characters are removed; if nothing is left the text becomes "0"
                    // with the caret at its end.
                    currentText = currentText.substring(0, inputIndexStart) + currentText.substring(inputIndexEnd);

                    if (currentText.isEmpty())
                        currentText = "0";

                    String newText = formatDisplay(currentText);
                    int cursorOffset = newText.length() - currentText.length();

                    inputField.setText(newText);
                    inputField.requestFocus();

                    inputField.setSelection((inputIndexStart + cursorOffset));
                    if (currentText.equals("0"))
                        inputField.setSelection(currentText.length());
                    else {
                        inputField.setSelection(inputIndexStart + cursorOffset);
                    }
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Looks up the keypad views and registers this dialog as their click handler. The separator
     * key is labelled with the current decimal separator and wired only when the type allows
     * decimal digits, so for INTEGER it stays disabled. The title and the starting value,
     * formatted per type, are filled in. Taps and focus on the field hide the system keyboard.
     */
    public void initViews(View view) {

        inputField = (CCEditText) view.findViewById(R.id.dialog_key_txtMoney);
        inputField.getEditText().setTextIsSelectable(true);

        minusLabel = (TextView) view.findViewById(R.id.tv_key_minus);
        plusLabel = (TextView) view.findViewById(R.id.tv_key_plus);
        equalLabel = (TextView) view.findViewById(R.id.tv_key_equal);
        view.findViewById(R.id.imgClose).setOnClickListener(this);
        view.findViewById(R.id.dialog_key_btnKeyNegative).setOnClickListener(this);
        view.findViewById(R.id.dialog_key_btnKeyBack).setOnClickListener(this);
        view.findViewById(R.id.dialog_key_btnKeyClear).setOnClickListener(this);
        view.findViewById(R.id.dialog_key_btnKey0).setOnClickListener(this);
        key000Button = (TextView) view.findViewById(R.id.dialog_key_btnKey000);
        key000Button.setOnClickListener(this);

        view.findViewById(R.id.dialog_key_btnKey1).setOnClickListener(this);
        view.findViewById(R.id.dialog_key_btnKey2).setOnClickListener(this);
        view.findViewById(R.id.dialog_key_btnKey3).setOnClickListener(this);
        view.findViewById(R.id.dialog_key_btnKey4).setOnClickListener(this);
        view.findViewById(R.id.dialog_key_btnKey5).setOnClickListener(this);
        view.findViewById(R.id.dialog_key_btnKey6).setOnClickListener(this);
        view.findViewById(R.id.dialog_key_btnKey7).setOnClickListener(this);
        view.findViewById(R.id.dialog_key_btnKey8).setOnClickListener(this);
        view.findViewById(R.id.dialog_key_btnKey9).setOnClickListener(this);

        minusLabel.setOnClickListener(this);
        plusLabel.setOnClickListener(this);

        equalLabel.setOnClickListener(this);

        minusButton = (TextView) view.findViewById(R.id.dialog_key_btnKeyMinus);
        minusButton.setOnClickListener(this);
        plusButton = (TextView) view.findViewById(R.id.dialog_key_btnKeyPlus);
        plusButton.setOnClickListener(this);
        commaButton = (TextView) view.findViewById(R.id.dialog_key_btnKeyComma);
        commaButton.setText(String.valueOf(decimalSymbols.getDecimalSeparator()));
        if (getDecimalDigits() > 0) {
            commaButton.setEnabled(true);
            commaButton.setOnClickListener(this);
        } else {
            commaButton.setEnabled(false);
        }

        titleView = (TextView) view.findViewById(R.id.tvTitle);
        titleView.setText(title);
        inputField.setText(formatValue(initialValue));

        inputField.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener()

                                                          {
                                                              @Override
                                                              public void onFocusChange(View v, boolean hasFocus) {
                                                                  AppUtils.hideSoftKeyboard(v, getActivity());
                                                                  Log.e("TAG", "focus");
                                                              }
                                                          }

        );

        inputField.getEditText().setOnClickListener(new View.OnClickListener()

                                                    {
                                                        @Override
                                                        public void onClick(View v) {
                                                            AppUtils.hideSoftKeyboard(v, getActivity());
                                                        }
                                                    }

        );

        // Returning true consumes long presses, so the field's own long-press handling does not
        // run.
        inputField.getEditText().setOnLongClickListener(new View.OnLongClickListener()

                                                        {
                                                            @Override
                                                            public boolean onLongClick(View view) {

                                                                return true;
                                                            }
                                                        }

        );

        inputField.getEditText().selectAll();
    }

    /**
     * Formats with the NumberFormatter helper matching the type; INTEGER and any other unlisted
     * type use the quantity format. Used for the starting value, minimums in messages and the
     * results written by the negate and equal keys.
     */
    private String formatValue(Double value) {
        switch (amountType) {
            case MONEY:
                return NumberFormatter.formatAmountRaw(value);
            case UNIT_PRICE:
                return NumberFormatter.formatUnitPriceRaw(value);
            case QUANTITY:
                return NumberFormatter.formatQuantityRaw(value);
            case PERCENTAGE:
                return NumberFormatter.formatTwoDecimals(value);
            default:
                return NumberFormatter.formatQuantityRaw(value);
        }
    }

    /**
     * Decimal digits per type, read from the stored options; INTEGER allows none and unlisted
     * types use the quantity digits. This drives formatNumber, the fraction cut in formatDisplay,
     * the zero-append rule and whether the separator key is active.
     */
    private int getDecimalDigits() {

        switch (amountType) {
            case MONEY:
                return AppUtils.dbOptions.getAmountDecimalDigits();
            case UNIT_PRICE:
                return AppUtils.dbOptions.getUnitPriceDecimalDigits();
            case QUANTITY:
                return AppUtils.dbOptions.getQuantityDecimalDigits();
            case PERCENTAGE:
                return AppUtils.dbOptions.getCoefficientDecimalDigits();
            case INTEGER:
                return 0;
            default:
                return AppUtils.dbOptions.getQuantityDecimalDigits();
        }
    }

    /**
     * Strict upper bound: MONEY and UNIT_PRICE must be below 10^15 (10^9 times 10^6), every other
     * type below 10^8, so a quantity of 99,999,999 passes and 100,000,000 fails. compareTo
     * returning 1 means the limit is the greater value, and negative values always pass. A
     * non-finite value makes BigDecimal.valueOf throw, and the method then returns false.
     */
    private boolean isWithinLimit(double inputValue) {
        try {

            boolean val = true;

            switch (amountType) {
                case MONEY:
                case UNIT_PRICE:
                    BigDecimal maxSum = BigDecimal.valueOf(1000000000).multiply(BigDecimal.valueOf(1000000));
                    val = maxSum.compareTo(BigDecimal.valueOf(inputValue)) == 1 ? true : false;
                    break;
                default:
                    val = BigDecimal.valueOf(100000000).compareTo(BigDecimal.valueOf(inputValue)) == 1 ? true : false;
                    break;
            }
            return val;

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return false;
    }

    /**
     * Largest accepted value, shown in the maximum messages and one less than isWithinLimit's
     * bound: 999,999,999,999,999 for MONEY and UNIT_PRICE, 99,999,999 otherwise. Both are below
     * 2^53, so the conversion to double is exact. A failure falls back to 10^8.
     */
    private double getMaxLimit() {
        try {
            double val = 0;

            switch (amountType) {
                case MONEY:
                case UNIT_PRICE:
                    val = BigDecimal.valueOf(1000000000)
                            .multiply(BigDecimal.valueOf(1000000))
                            .subtract(BigDecimal.ONE).doubleValue();
                    break;
                default:
                    val = BigDecimal.valueOf(100000000)
                            .subtract(BigDecimal.ONE).doubleValue();
                    break;
            }
            return val;

        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return 100000000;
    }

    /**
     * Which bound failed, used by showInputError to pick the message.
     */
    public enum InputError {
        MIN_INPUT,
        MAX_INPUT;
    }

    /**
     * Callback for the dialog's result: onConfirm gets the evaluated value once the bound checks
     * pass, and onCancel gets the field text parsed as shown.
     */
    public interface KeyboardValueListener {
        void onConfirm(KeyboardGeneralDialog d, Double value);

        void onCancel(KeyboardGeneralDialog d, Double value);
    }
}
