/*
 * Shows a message with a masked password field and hands the typed password to a
 * PasswordConfirmListener, either from the keyboard's Done action or from the confirm button,
 * while both close controls call onClose instead. The message travels through the fragment
 * arguments from newInstance to initViews. setCallback must be called before the user acts, since
 * every action does nothing when no listener is set. A global layout listener keeps the scroll
 * view pinned to its bottom whenever the soft keyboard is judged closed. None of the handlers here
 * dismiss the dialog; that is left to the listener.
 */
package vn.com.cyretro.cukcukstartertablet.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.BindingDialogFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ConfirmClearAllDataDialog extends BindingDialogFragment {

    TextView messageView;
    CCEditText passwordField;
    ScrollView scrollView;
    private String message;
    private PasswordConfirmListener callback;

    /**
     * Stores the message under the key that initViews reads back; the text is shown only once the
     * views are built.
     */
    public static ConfirmClearAllDataDialog newInstance(final String message) {
        ConfirmClearAllDataDialog fragment = new ConfirmClearAllDataDialog();
        Bundle args = new Bundle();
        args.putString("KEY_BUNDLE_MESSAGE", message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public ConfirmClearAllDataDialog setCallback(final PasswordConfirmListener callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void initViews(View view) {
        // The generated binding wires only the click handlers, so the three view fields below are
        // looked up by id.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            message = getArguments().getString("KEY_BUNDLE_MESSAGE");
        }
        passwordField = view.findViewById(R.id.etPassword);
        scrollView = view.findViewById(R.id.scrollView);
        messageView = view.findViewById(R.id.tvMessage);
        passwordField.requestFocus();
        AppUtils.showSoftKeyboard(passwordField, getActivity());
        passwordField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done is consumed even with no listener, so nothing else runs and the keyboard
                // stays open; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (callback != null) {
                        AppUtils.hideSoftKeyboard(passwordField, getActivity());
                        callback.onConfirm(passwordField.getText());
                    }
                    return true;
                }
                return false;
            }
        });
        messageView.setText(message);
        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Runs after every layout pass, including the ones caused by the keyboard showing or
        // hiding.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getActivity() returns null when the fragment is not attached while this listener
                // is still registered, which would throw here; the exception is only logged.
                try {
                    Rect rectangle = new Rect();
                    Window window = getActivity().getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                    int screenHeight = scrollView.getRootView().getHeight();
                    // The keyboard height is the part of the root view below the visible frame: a
                    // root 800 px tall with the visible frame ending at 500 gives 300, which
                    // counts as open whenever 100 dp converts to fewer than 300 px.
                    int keypadHeight = screenHeight - rectangle.bottom;
                    if (keypadHeight < AppUtils.dpToPx(100)) {
                        // keyboard is closed
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                } catch (final Exception e) {
                    AppUtils.logException(e);
                }
            }
        });
    }

    @OnClick(R.id.tvConfirm)
    void tvConfirmClicked(View view) {
        try {
            if (callback != null) {
                AppUtils.hideSoftKeyboard(passwordField, getActivity());
                callback.onConfirm(passwordField.getText());
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick({R.id.imgClose, R.id.ccClose})
    void tvCloseClicked(View view) {
        try {
            if (callback != null) {
                AppUtils.hideSoftKeyboard(passwordField, getActivity());
                callback.onClose();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected int getDialogWidth() {
        // The dialog takes 40% of the screen width, so 1280 px gives 512; with no activity the
        // metrics stay zero and the width is 0.
        double width = 0.4;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        int screenWidth = displayMetrics.widthPixels;
        return (int) (screenWidth * width);
    }

    @Override
    public String getDialogTag() {
        return "CCConfirmDialog";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_confirm_clear_all_data;
    }

    public interface PasswordConfirmListener {
        void onConfirm(String password);

        void onClose();
    }
}
