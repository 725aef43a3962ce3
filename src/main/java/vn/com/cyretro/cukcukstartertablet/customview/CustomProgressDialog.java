/*
 * Progress dialog themed with the app's dialogStyle whose body is swapped for a custom layout once
 * it is created.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class CustomProgressDialog extends ProgressDialog {
    public CustomProgressDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Failures from the base onCreate or from setting the layout are logged and swallowed
        // instead of propagating out of the dialog's creation.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.view_custom_progress_dialog);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
