/*
 * Wraps RxPermissions so screens get an Observable<Boolean> for either the storage read/write pair
 * or the camera, emitting true only when every requested permission is granted.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import android.Manifest;
import android.app.Activity;

import io.reactivex.Observable;

public class PermissionRequests {

    public static Observable<Boolean> requestStoragePermission(Activity activity) {
        return new com.tbruyelle.rxpermissions2.RxPermissions(activity).request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static Observable<Boolean> requestCameraPermission(Activity activity) {
        return new com.tbruyelle.rxpermissions2.RxPermissions(activity).request(Manifest.permission.CAMERA);
    }
}
