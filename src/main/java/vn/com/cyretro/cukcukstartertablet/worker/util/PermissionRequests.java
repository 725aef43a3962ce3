package vn.com.cyretro.cukcukstartertablet.worker.util;

import android.Manifest;
import android.app.Activity;

import io.reactivex.g_2;

public class PermissionRequests {

    public static g_2<Boolean> requestStoragePermission(Activity activity) {
        // Read and write storage are passed together in a single request.
        return new com.d.a.b_2(activity).b(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static g_2<Boolean> requestCameraPermission(Activity activity) {
        return new com.d.a.b_2(activity).b(Manifest.permission.CAMERA);
    }
}
