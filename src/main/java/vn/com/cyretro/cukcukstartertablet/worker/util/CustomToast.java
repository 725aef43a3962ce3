/*
 * Shows one styled toast at a time. showMessage posts its work to the main looper, cancels the
 * toast kept in the static currentToast and builds a new one from the custom_toast_info layout,
 * placed at the top with the toast_margin_top offset.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import vn.com.cyretro.cukcukstartertablet.R;

public class CustomToast extends Toast {
    /**
     * Holds the last shown toast so the next message can cancel it. It is read and written only
     * inside runnables posted to the main looper.
     */
    private static CustomToast currentToast;

    /**
     * Safe to call from any thread, because the actual work is posted to the context's main
     * looper.
     */
    public static void showMessage(Context context, String message) {
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (currentToast != null) {
                        currentToast.cancel();
                    }
                    // Uses the application context, so the toast does not hold on to an activity.
                    currentToast = new CustomToast(context.getApplicationContext(), message);
                    currentToast.show();
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
        });
    }

    private CustomToast(Context context, String message) {
        super(context);
        bindView(context, message);
    }

    private void bindView(Context context, String message) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int marginTop = (int) context.getResources().getDimension(R.dimen.toast_margin_top);
        View view = inflater.inflate(R.layout.custom_toast_info, null);
        TextView txtMessage = (TextView) view.findViewById(R.id.cus_toast_info_txtMessage);
        txtMessage.setText(message);
        setView(view);
        setGravity(Gravity.TOP, 0, marginTop);
        setDuration(Toast.LENGTH_SHORT);
    }
}
