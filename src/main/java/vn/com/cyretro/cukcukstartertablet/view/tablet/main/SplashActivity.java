/*
 * Shows the splash layout, then chooses between the main screen and the login screen and opens it
 * no sooner than 500 ms after the background work began. initData records the screen size, applies
 * the language and starts LoadDataTask. The task's background step prepares image data and, for a
 * logged-in user, reads the database options synchronously. onPostExecute then goes through
 * scheduleNavigation to navigateToNextScreen, with the static fields carrying the chosen activity
 * and the start time from the background thread to the main thread.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.BindingActivity;
import vn.com.cyretro.cukcukstartertablet.entity.DBOption;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginActivity;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.DataIniter;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;
import vn.com.cyretro.cukcukstartertablet.worker.database.DBOptionDL;

public class SplashActivity extends BindingActivity {

    /**
     * Written by the background task and read on the main thread by scheduleNavigation and
     * navigateToNextScreen.
     */
    private static Class<?> targetActivity;
    private static long startTime;
    private static long remainingDelay;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        try {
            // Screen width and height are stored in preferences before any other setup runs.
            PrefsManager.getInstance().putInt("SCREEN_WIDTH", AppUtils.getScreenWidth(this));
            PrefsManager.getInstance().putInt("SCREEN_HEIGHT", AppUtils.getScreenHeight(this));
            //Apply language
            AppUtils.applyLanguage(this);
            new LoadDataTask(SplashActivity.this).execute();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void initViews() {

    }

    class LoadDataTask extends AsyncTask<Void, Void, Void> {
        Context context;

        LoadDataTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Taken at the start of the background work; scheduleNavigation measures the 500
                // ms minimum from here.
                startTime = System.currentTimeMillis();

                ( new DataIniter(getApplicationContext()) ).initImageData();
                if ( PrefsManager.getInstance().getBoolean("IS_LOGIN") ) {
                    targetActivity = MainActivity.class;
                    // take(1) completes after the first options value, which lets
                    // blockingSubscribe return and the task finish. The values are stored in
                    // AppUtils.dbOptions before navigation reads them.
                    loadDBOptions().subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).take(1).blockingSubscribe(new Observer<DBOptionValues>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(DBOptionValues values) {
                            try {
                                AppUtils.dbOptions = values;
                                // If activation is not complete, the login flag is cleared in
                                // preferences and the user is sent to login instead of the main
                                // screen.
                                if(!AppUtils.dbOptions.isCompleteActivation()){
                                    PrefsManager.getInstance().putBoolean("IS_LOGIN", false);
                                    targetActivity = LoginActivity.class;
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }else{
                    targetActivity = LoginActivity.class;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // If onPostLoad throws, navigation is scheduled once more from here.
            try {
                onPostLoad(result);
            } catch (Exception ex) {
                scheduleNavigation();
            }
        }

        protected void onPostLoad(Void result) {
            scheduleNavigation();
        }
    }

    public Observable<DBOptionValues> loadDBOptions(){
       return DBOptionDL.getInstance().getDbOptions()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Function<List<DBOption>, ObservableSource<DBOptionValues>>() {

                    @Override
                    public ObservableSource<DBOptionValues> apply(List<DBOption> dbOptions) {
                        return Observable.just(AppUtils.parseDbOptions(dbOptions));
                    }
                });
    }

    private void scheduleNavigation() {
        try {
            // For example, background work that took 320 ms leaves 180 ms, so navigation is posted
            // with that delay. Work that took 700 ms gives -200 and navigates at once.
            remainingDelay = 500 - (System.currentTimeMillis() - startTime);
            if ( remainingDelay > 0 ) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigateToNextScreen();
                    }
                }, remainingDelay);
            } else {
                navigateToNextScreen();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void navigateToNextScreen() {
        try {
            // Null only when the background task stopped before choosing a target. The choice is
            // then made again from the login flag and the stored activation state.
            if(targetActivity == null) {
                if (PrefsManager.getInstance().getBoolean("IS_LOGIN") && AppUtils.dbOptions.isCompleteActivation()) {
                    targetActivity = MainActivity.class;
                } else {
                    targetActivity = LoginActivity.class;
                }
            }

            // The launching intent is reused with a new class, so its extras and data pass on to
            // the next screen.
            Intent intent = getIntent();
            intent.setClass(getApplicationContext(), targetActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            overridePendingTransition(0, 0);
            // finish removes the splash, so Back from the next screen does not return to it.
            finish();

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }
}
