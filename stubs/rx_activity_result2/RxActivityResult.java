// Stand-in for RxActivityResult (rx_activity_result2, not served): starts an Intent for a result through a headless
// fragment added to the screen given, and emits the result code and data it gets back.
package rx_activity_result2;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxActivityResult {

    /** Nothing to keep: each start adds its own fragment to the screen given. */
    public static void register(Application application) {
    }

    public static <T extends FragmentActivity> Builder<T> on(T activity) {
        return new Builder<>(activity.getSupportFragmentManager());
    }

    public static <T extends Fragment> Builder<T> on(T fragment) {
        return new Builder<>(fragment.getChildFragmentManager());
    }

    public static class Builder<T> {
        private final FragmentManager fragmentManager;

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /** Starts the Intent on subscribe; emits one Result and completes when it returns. */
        public Observable<Result<T>> startIntent(final Intent intent) {
            return Observable.create(new ObservableOnSubscribe<Result<T>>() {
                @Override
                public void subscribe(final ObservableEmitter<Result<T>> emitter) {
                    ResultFragment fragment = new ResultFragment();
                    fragment.listener = new ResultFragment.Listener() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            emitter.onNext(new Result<T>(resultCode, data));
                            emitter.onComplete();
                        }
                    };
                    fragmentManager.beginTransaction().add(fragment, null).commitNow();
                    fragment.startActivityForResult(intent, ResultFragment.REQUEST_CODE);
                }
            });
        }
    }
}
