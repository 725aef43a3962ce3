/*
 * Queries the device's external image store for image file paths, newest first by date taken, and
 * passes the list to the view's showPictures. Rows with empty or null paths are skipped. The
 * cursor is closed in a finally block. Any failure is logged and the view is then not called, so
 * the grid keeps what it showed before.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class SelectPicturePresenter extends BasePresenter<SelectPictureContract.SelectPictureViewContract>
        implements SelectPictureContract.SelectPicturePresenterContract {
    public SelectPicturePresenter(SelectPictureContract.SelectPictureViewContract view) {
        super(view);
    }

    public void loadPictures(AppCompatActivity activity) {
        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // DATA holds each image's file path, which is the value collected below.
            String[] projection = {MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            };

            @SuppressWarnings("deprecation")
            final Cursor cursor = activity.getContentResolver().query(uri, projection, null,
                    null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            try {

            // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, and
            // the outer catch logs it.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            List<String> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                String path = cursor.getString(columnIndex);
                if(!TextUtils.isEmpty(path)) {
                    result.add(path);
                }
            }
            // The view is called before the cursor closes, but the list it receives no longer
            // depends on the cursor.
            getView().showPictures(result);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }
}
