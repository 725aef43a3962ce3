package vn.com.cyretro.cukcukstartertablet.printer.hub;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import vn.com.cyretro.cukcukstartertablet.customview.CustomProgressDialog;

/**
 * Loading dialog shown by the print hub while its print queue is working.
 */
public class DiagramHostFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Only the hub closes it, once the print queue is idle.
        setCancelable(false);
        return new CustomProgressDialog(getContext());
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, DiagramHostFragment.class.getSimpleName());
    }
}
