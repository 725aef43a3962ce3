// Stand-in part of RxPermissions (com.tbruyelle.rxpermissions2, not served): the headless fragment that gets the
// answer to a permission request, hands it on and removes itself.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

public class PermissionFragment extends Fragment {
    static final int REQUEST_CODE = 42;

    interface Listener {
        void onResult(boolean granted);
    }

    Listener listener;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        // An empty answer means the request was cancelled.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        if (listener != null) listener.onResult(granted);
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
