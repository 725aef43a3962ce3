/*
 * Chooses storage locations and moves data between the app assets and the file system.
 * createImageFile picks a camera folder in shared storage and otherwise falls back to
 * getStorageDirectory. That method prefers the external app cache from getAppCacheDirectory and
 * then the internal cache folders. getAppLogDirectory builds a sibling log folder in the same way.
 * The asset helpers read an asset into a string or copy it byte for byte to a file, logging
 * failures through AppUtils rather than throwing.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import vn.com.cyretro.cukcukstartertablet.base.MyApplication;

public class FileUtils {

    /**
     * Tries DCIM/Camera, then DCIM, then the cache from getStorageDirectory; when external storage
     * is unmounted it goes straight to the cache. createTempFile adds a generated number between
     * the IMG_ prefix and the .jpg suffix, so each call creates a new empty file.
     */
    public static File createImageFile(Context context) throws IOException {
        // Create an image file name
        File storageDir;
        boolean canUsePublicStorage = TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED);
        if (canUsePublicStorage) {
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera");
            if (!storageDir.exists()) {
                storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                if (!storageDir.exists()) {
                    storageDir = getStorageDirectory(context, true);
                }
            }
        } else {
            storageDir = getStorageDirectory(context, true);
        }
        String imageFileName = "IMG_";
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    public static File getStorageDirectory(Context context, boolean preferExternal) {
        String externalStorageState;
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
            externalStorageState = "";
        }
        File appCacheDir = null;
        // The external cache is used only when it is asked for, storage is mounted and
        // WRITE_EXTERNAL_STORAGE is granted. getAppCacheDirectory returns null when it cannot
        // create the folder, and the code then drops through to the internal cache.
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState) && hasWriteStoragePermission(context)) {
            appCacheDir = getAppCacheDirectory(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            // This last resort is built from the package name when getCacheDir returns null, and
            // the folder is not created here.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * Builds the path external storage/Android/data/package/cache. The .nomedia file, which tells
     * the media scanner to skip the folder, is written only when the folder is newly created; a
     * failure to write it is ignored.
     */
    public static File getAppCacheDirectory(Context context) {
        File dataDirPath = new File(Environment.getExternalStorageDirectory(), "Android");
        File dataDir = new File(dataDirPath, "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");

        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                return null;
            }
            try {
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
            }
        }
        return appCacheDir;
    }

    private static boolean hasWriteStoragePermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses the same layout as getAppCacheDirectory but with a Log folder. It returns null when the
     * folder cannot be created, so callers must check the result.
     */
    public static File getAppLogDirectory(Context context) {
        File dataDirPath = new File(Environment.getExternalStorageDirectory(), "Android");
        File dataDir = new File(dataDirPath, "data");
        File appLogDir = new File(new File(dataDir, context.getPackageName()), "Log");

        if (!appLogDir.exists()) {
            if (!appLogDir.mkdirs()) {
                return null;
            }
            try {
                new File(appLogDir, ".nomedia").createNewFile();
            } catch (IOException e) {
            }
        }
        return appLogDir;
    }

    /**
     * Returns the initial empty result after logging the exception when the asset cannot be opened
     * or read.
     */
    public static String readAssetAsString(Context context, String path) {
        String result = "";
        try {
            InputStream myInput = context.getAssets().open(path);
            result = AppUtils.readStreamAsString(myInput);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return result;
    }

    public static int getScreenMaxSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The longer screen side is capped at 2048: 1920 by 1200 gives 1920, and 2560 by 1600
        // gives 2048.
        int screenSize = Math.min(Math.max(metrics.widthPixels, metrics.heightPixels), 2048);
        return screenSize;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Uses the application context from MyApplication rather than a caller's context, and
     * overwrites any file already at destinationPath/fileName.
     */
    public static File copyAssetToDirectory(String assetFile, String fileName, String destinationPath) {
        try {
            String outFileName = destinationPath + "/" + fileName;
            try (InputStream in = MyApplication.getInstance().getApplicationContext().getAssets().open(assetFile);
                 OutputStream out = new FileOutputStream(outFileName)) {
                byte[] buffer = new byte[1024];
                int read;
                // Copies in 1 KB chunks until read returns -1 at the end of the asset.
                // Try-with-resources closes both streams before the File is returned.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            }
            return new File(outFileName);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }
}
