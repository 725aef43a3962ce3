/*
 * Connects the InputNoteFragment fields to views found in the inflated layout, and routes clicks
 * on the OK and back-to-menu views to the fragment's handler methods. The two clickable views are
 * kept in fields so that unbind can later detach their listeners and release every reference.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.inputnote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;

public class InputNoteFragment_ViewBinding implements Unbinder {
    private InputNoteFragment target;

    private View viewOk;

    private View viewBackToMenu;

    @UiThread
    public InputNoteFragment_ViewBinding(final InputNoteFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ccibOK, "field 'ccibOK' and method 'onOKClick'");
        target.ccibOK = Utils.castView(view, R.id.ccibOK, "field 'ccibOK'", CCIconButton.class);
        viewOk = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so
        // onOKClick does not fire twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOKClick();
            }
        });
        target.ccetNote = Utils.findRequiredViewAsType(source, R.id.ccetNote, "field 'ccetNote'", CCEditText.class);
        // The back button binds only a method and no field, so the only reference kept is
        // viewBackToMenu, which unbind needs.
        view = Utils.findRequiredView(source, R.id.btnBackToMenu, "method 'btnBackToMenuClicked'");
        viewBackToMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBackToMenuClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputNoteFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ccibOK = null;
        target.ccetNote = null;

        // Listeners are removed so the views no longer hold the click handlers that reference the
        // fragment.
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewBackToMenu.setOnClickListener(null);
        viewBackToMenu = null;
    }
}
