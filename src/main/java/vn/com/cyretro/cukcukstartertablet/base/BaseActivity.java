/*
 * Abstract base for the app's activities: each base context is first given the language from
 * AppUtils.applyLanguage and then wrapped by Calligraphy, and on creation the activity fixes its
 * orientation and reports its class name to Firebase Analytics as the current screen.
 */
package vn.com.cyretro.cukcukstartertablet.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Lớp cha của các Màn hình
 */

public abstract class BaseActivity extends AppCompatActivity {
    private FirebaseAnalytics analytics;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The order matters: the language context is built first, so the font wrapper sits
        // outermost around it.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(AppUtils.applyLanguage(newBase)));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Landscape when AppUtils.isSupported() is true, portrait otherwise; any failure in
            // this block is logged and onCreate carries on.
            if (AppUtils.isSupported()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            analytics = FirebaseAnalytics.getInstance(this);
            analytics.setCurrentScreen(this, this.getClass().getSimpleName(), this.getClass().getSimpleName());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
