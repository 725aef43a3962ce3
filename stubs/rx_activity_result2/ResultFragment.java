// Stand-in part of RxActivityResult (rx_activity_result2, not served): the headless fragment that starts the
// Intent for a result, hands the result on and removes itself.
package rx_activity_result2;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class ResultFragment extends Fragment {
    static final int REQUEST_CODE = 1;

    interface Listener {
        void onResult(int resultCode, Intent data);
    }

    Listener listener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) return;
        if (listener != null) listener.onResult(resultCode, data);
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
