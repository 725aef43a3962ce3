/*
 * Shows an editable note prefilled from the "KEY_BUNDLE_DESCRIPTION" argument, puts the cursor at
 * its end and opens the soft keyboard. The user confirms either with the OK button or the
 * keyboard's Done action, and both paths hide the keyboard and then pass the editor text to
 * NoteCallback.onNoteConfirmed. The back button hides the keyboard and calls onCancel. The
 * callback is held in an instance field rather than in the arguments, so every call to it is
 * guarded by a null check.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.inputnote;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class InputNoteFragment extends PresenterFragment {

    @BindView(R.id.ccibOK)
    CCIconButton ccibOK;
    @BindView(R.id.ccetNote)
    CCEditText ccetNote;

    /**
     * Set only by newInstance; it stays null when the fragment is created any other way.
     */
    private NoteCallback listener;

    /**
     * Filled from the arguments in initData, and null when that argument is absent.
     */
    String description;

    /*
     * Tạo mới InputNoteFragment
     */
    public static InputNoteFragment newInstance(String description, NoteCallback listener) {
        InputNoteFragment fragment = new InputNoteFragment();
        // Only the description goes into the Bundle; the callback object is attached directly to
        // this instance.
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putString("KEY_BUNDLE_DESCRIPTION", description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter is used, so all note handling happens in this fragment.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_input_note;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void initData() {
        try {
            // Without arguments the description stays null, and showDescription turns that into an
            // empty note.
            if (getArguments() != null) {
                description = getArguments().getString("KEY_BUNDLE_DESCRIPTION");
            }

            ccetNote.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the Done action is consumed by returning true; any other action returns
                    // false so the editor's default handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        AppUtils.hideKeyboard(getActivity());
                        if (listener != null) {
                            listener.onNoteConfirmed(ccetNote.getText());
                        }
                        return true;
                    }
                    return false;
                }
            });
            // Runs after the Done listener is attached, so the keyboard it opens already confirms
            // through the callback.
            showDescription(description);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /*
     * InterFace note
     */
    public interface NoteCallback {
        /**
         * Receives the editor's current text, from either the OK button or the Done action.
         */
        void onNoteConfirmed(String note);

        /**
         * Called only from the back-to-menu button.
         */
        void onCancel();
    }

    /*
     * load
     */
    public void showDescription(String description) {
        // Replacing a null or blank value with "" keeps the length() call below from failing; for
        // example, null becomes "" and the cursor goes to 0.
        if (AppUtils.isBlank(description)) {
            description = "";
        }
        ccetNote.setText(description);
        // Places the cursor after the last character; for "abc" the selection is 3.
        ccetNote.setSelection(description.length());
        ccetNote.requestEditFocus();
        // Focus is requested first so the keyboard opens attached to the note field.
        AppUtils.showSoftKeyboard(ccetNote.getEditText(), getActivity());
    }

    @OnClick(R.id.ccibOK)
    void onOKClick() {
        try {
            // The keyboard is hidden before the callback runs, in the same order as the Done
            // action; exceptions are logged, not rethrown.
            AppUtils.hideKeyboard(getActivity());

            if (listener != null) {
                listener.onNoteConfirmed(ccetNote.getText());
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.btnBackToMenu)
    void btnBackToMenuClicked() {
        try {
            AppUtils.hideKeyboard(getActivity());
            if (listener != null) {
                listener.onCancel();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


}
