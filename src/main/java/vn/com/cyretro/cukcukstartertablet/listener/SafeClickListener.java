/*
 * Guards a view against rapid repeat taps: it disables the view, schedules re-enabling after 700
 * ms on a handler for the calling thread's looper, and only then runs onSafeClick. Because the
 * re-enable is posted first, it still happens if onSafeClick throws.
 */
package vn.com.cyretro.cukcukstartertablet.listener;

import android.os.Handler;
import android.view.View;

import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public abstract class SafeClickListener implements View.OnClickListener {

    @Override
    public void onClick(final View view) {
        try {
            view.setEnabled(false);
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                }
            }, 700);
            onSafeClick(view);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    public abstract void onSafeClick(View successView);
}
