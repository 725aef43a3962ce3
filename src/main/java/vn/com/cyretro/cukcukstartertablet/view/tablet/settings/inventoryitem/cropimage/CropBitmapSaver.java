/*
 * Decodes an image from a Uri at a capped size, writes it as a JPEG into a foods folder under
 * DataIniter.imagePath, then returns the file and bitmap on the UI thread. run does the decoding
 * and file writing on the thread that calls it, and posts only the image view update and the
 * listener call through activity.runOnUiThread. saveBitmapToFile calls getFoodDir on every save,
 * so the folder exists before the file is created. When decoding or saving fails, the error is
 * caught and the listener is not called.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.cropimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.DataIniter;

public class CropBitmapSaver implements Runnable {

    AppCompatImageView imageView;
    Activity activity;
    Uri sourceUri;
    /**
     * Written by run before the UI runnable is posted, and read inside that runnable.
     */
    File outputFile;
    int maxSize;

    /**
     * May be null; checked before each call.
     */
    OnImageSavedListener listener;

    public CropBitmapSaver(Activity activity, Uri sourceUri, AppCompatImageView imageView, int maxSize, OnImageSavedListener listener) {
        this.activity = activity;
        this.sourceUri = sourceUri;
        this.imageView = imageView;
        this.maxSize = maxSize;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Read before decoding and kept final so the posted runnable can turn it into the image
        // view's matrix.
        final int orientation = com.isseiaoki.simplecropview.util.Utils.getExifOrientation(activity, sourceUri);
        int texLimitedSize = com.isseiaoki.simplecropview.util.Utils.getMaxSize();
        // The cap is the smaller of maxSize and Utils.getMaxSize(). For example, 1024 and 4096 give 1024.
        int tmp = Math.min(maxSize, texLimitedSize);
        try {
            final Bitmap cropped = com.isseiaoki.simplecropview.util.Utils.decodeSampledBitmapFromUri(activity, sourceUri, tmp);
            // Saving finishes before the post, so the UI side always receives a complete file.
            outputFile = saveBitmapToFile(cropped);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        imageView.setImageMatrix(com.isseiaoki.simplecropview.util.Utils.getMatrixFromExifOrientation(orientation));
                        if (listener != null)
                            listener.onImageSaved(outputFile, cropped);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });
        } catch (IOException e) {
            AppUtils.logException(e);
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to keep it
            // from escaping run.
            e.printStackTrace();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    public static File getFoodDir() {
        String newPath = DataIniter.imagePath + "/foods";
        File path = new File(newPath);
        // mkdirs returns false when the folder already exists; that result is ignored, so repeated
        // calls are harmless.
        path.mkdirs();

        File file = new File(path, "cukcuk.nomedia");
        try {
            // Returns false without an error if the file already exists; an IOException is only
            // logged, and the folder is still returned.
            file.createNewFile();
        } catch (IOException e) {
            AppUtils.logException(e);
        }
        return path;
    }

    public static File saveBitmapToFile(Bitmap bitmap) throws IOException {
        File path = getFoodDir();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "FOOD_" + timeStamp;
        // createTempFile adds a random number between the prefix and the .JPG suffix, so two saves
        // within the same second still get distinct names.
        File imageFile = File.createTempFile(imageFileName,
                ".JPG",
                path
        );
        OutputStream out = null;
        try {
            out = new FileOutputStream(imageFile);
            // 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            // Any failure is wrapped, so callers handle a single checked type.
            throw new IOException(e);
        } finally {
            // out stays null when the FileOutputStream constructor throws.
            if (out != null)
                out.close();
        }
        return imageFile;
    }

    public interface OnImageSavedListener {
        void onImageSaved(File file, Bitmap bitmap);
    }
}
