/*
 * Prepares the bundled item images on local storage and publishes their location through the
 * static imagePath. initImageData gets the app data directory from AppUtils. Unless the image_item
 * directory and its completion marker both exist, FileUtils copies a zip from the assets into that
 * directory and ZipExtractor unpacks it there. The extraction callback then points imagePath at
 * the directory, writes the marker only on success and deletes the zip. Exceptions at any step are
 * logged through AppUtils rather than thrown.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class DataIniter {
    /**
     * Keeps this initial value until initImageData finds or extracts the image_item directory, for
     * example when the app data directory is null or missing, or when the asset copy fails.
     */
    public static String imagePath = "/DATA/image_item";
    Context context;

    public DataIniter(Context context) {
        this.context = context;
    }

    public void initImageData() {
        try {
            Log.d("DataCukCukIniter", "Starting check to init data CukCuk.");
            final File appDataDirectory = AppUtils.getAppDataDirectory();
            if (appDataDirectory == null || !appDataDirectory.exists()) {
                return;
            }
            final File imageDirectory = new File(appDataDirectory.getAbsolutePath() + "/image_item");
            final File completeMarker = new File(appDataDirectory.getAbsolutePath() + "/image_item.complete");
            if (imageDirectory.exists()) {
                // Points imagePath at a directory left by an earlier, possibly incomplete
                // extraction, so it is already set while the zip is extracted again below.
                imagePath = imageDirectory.getAbsolutePath();
            }
            // The image_item directory and a marker file written after a successful extraction
            // are the marker: the zip is copied and extracted while either is absent.
            if (!imageDirectory.exists() || !completeMarker.exists()) {
                String path = appDataDirectory.getAbsolutePath();
                Log.d("DataCukCukIniter", "Starting copy resource assest to Internal Storage: " + path);
                final File zipFile = FileUtils.copyAssetToDirectory(
                        "data/image_item_packages.zip",
                        "image_item_packages.zip",
                        path);
                // copyAssetToDirectory returns null after logging a failure; the marker then stays
                // absent, so the next call tries the copy again.
                if (zipFile != null && zipFile.exists()) {
                    Log.d("DataCukCukIniter", "Starting unzip to path: " + path);
                    ZipExtractor zipExtractor = new ZipExtractor(context);
                    zipExtractor.extract(zipFile.getAbsolutePath(), path, new ZipExtractor.ExtractCallback() {
                        @Override
                        public void onFinished(boolean success) {
                            try {
                                // Set whether or not extraction succeeded. Only the marker depends
                                // on success, so a failed run is repeated on the next call while
                                // imagePath still names the directory.
                                imagePath = imageDirectory.getAbsolutePath();
                                if (success) {
                                    Log.d("DataCukCukIniter", "Created " + completeMarker.getAbsolutePath() + " with Result: " + completeMarker.createNewFile());
                                }
                                // The zip is removed after both outcomes and is copied from the
                                // assets again on a retry.
                                if (zipFile.exists()) {
                                    Log.d("DataCukCukIniter", "Deleted " + zipFile.getAbsolutePath() + " with Result: " + zipFile.delete());
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });
                }
            } else {
                imagePath = imageDirectory.getAbsolutePath();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
