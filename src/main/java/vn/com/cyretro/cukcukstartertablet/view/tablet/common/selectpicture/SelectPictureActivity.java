/*
 * Lets the user pick one or more images from the device's external image store, or take a new
 * photo with the camera, and returns the chosen file paths to the caller. loadData reads the
 * earlier selection and the multi-select flag from the intent. It requests storage permission and,
 * only once that is granted, has the presenter query images, which come back through showPictures
 * to fill a grid behind a leading take-picture cell. Cell taps reach onPictureClick or
 * onTakePictureClick, which update selectedPaths. confirmSelection returns that list, and in
 * single-select mode a tap or a capture confirms at once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.RecyclerActivity;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.cukcukstartertablet.worker.util.FileUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PermissionRequests;

public class SelectPictureActivity extends RecyclerActivity implements OnPictureClickListener, TakePictureListener,
        SelectPictureContract.SelectPictureViewContract {
    /**
     * One extra key serves both to receive the paths already chosen and to return the final list,
     * so callers read and write the same key.
     */
    private static final String SELECT_PICTURE_RESULT = "SELECT_PICTURE_RESULT";
    /**
     * Boolean extra; when it is absent, getBoolean yields false, which means single-select.
     */
    private static final String SELECT_MULTI_PICTURE = "SELECT_MULTI_PICTURE";
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvDone)
    TextView tvDone;
    /**
     * Paths the caller receives on confirm; showPictures marks a grid item selected when its path
     * equals, as a string, an entry here.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * File the camera app writes into: it is set before the capture launches, read when the result
     * arrives, and nulled once it is deleted after a capture that did not succeed.
     */
    private File cameraFile;
    /**
     * When false, one picture tap or one successful capture ends the activity with just that path.
     */
    private boolean allowMultiple;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        try {
            ArrayList<String> currentPaths = new ArrayList<>();
            if (getIntent().getExtras() != null) {
                currentPaths = getIntent().getExtras().getStringArrayList(SELECT_PICTURE_RESULT);
                allowMultiple = getIntent().getExtras().getBoolean(SELECT_MULTI_PICTURE);
                // Copies the caller's earlier choices so showPictures can pre-check them and
                // confirm returns them unless they are deselected.
                selectedPaths.addAll(currentPaths);
            }
            // Glide loading pauses when a drag starts and resumes only at idle; SETTLING changes
            // nothing, so after a fling images stay paused until scrolling stops.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    try {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            com.bumptech.glide.Glide.with(recyclerView.getContext()).resumeRequests();
                        }
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            com.bumptech.glide.Glide.with(recyclerView.getContext()).pauseRequests();
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            imgBack.setOnClickListener(backClickListener);
            tvDone.setOnClickListener(doneClickListener);
            // Pictures load only after storage permission is granted. A refusal shows a message
            // and finishes without setResult, so the caller gets the default RESULT_CANCELED.
            PermissionRequests.requestStoragePermission(this).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        ((SelectPicturePresenter) presenter).loadPictures(SelectPictureActivity.this);
                    } else {
                        CustomToast.showMessage(SelectPictureActivity.this, "Bạn phải cấp quyền cho ứng dụng để xem ảnh");
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                cancelSelection();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    };

    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                confirmSelection();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_picture;
    }

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        try {
            // Both binders share one list and get this activity as their listener, so cell taps
            // come back to onTakePictureClick and onPictureClick.
            adapter.register(TakePictureItem.class, new TakePictureAdapter(this));
            adapter.register(PictureItem.class, new PictureAdapter(this));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Six cells per row, and the first cell of the first row is the take-picture cell.
        return new GridLayoutManager(this, 6);
    }

    /**
     * createPresenter calls this, so a subclass can supply a different SelectPicturePresenter.
     */
    protected SelectPicturePresenter newPresenter() {
        return new SelectPicturePresenter(this);
    }


    @Override
    public void showPictures(List<String> result) {
        try {
            // A load has finished, so the pull-to-refresh spinner is stopped.
            swipeRefresh.setRefreshing(false);
            dataList.clear();
            // The take-picture cell is always at index 0, even when no images are found, so
            // picture cells start at index 1.
            dataList.add(new TakePictureItem());
            if (result != null && result.size() > 0) {
                // Each path gets a linear scan of selectedPaths to decide its check state; 500
                // pictures and 3 selections cost up to 1500 comparisons.
                for (int i = 0; i < result.size(); i++) {
                    boolean isSelected = false;
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        for (int j = 0; j < selectedPaths.size(); j++) {
                            if (TextUtils.equals(result.get(i), selectedPaths.get(j))) {
                                isSelected = true;
                                break;
                            }
                        }
                    }
                    dataList.add(new PictureItem(result.get(i), isSelected));
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * hàm xử lý khi click nút huỷ chọn ảnh
     */
    public void cancelSelection() {
        try {
            // The empty intent carries no paths back to the caller.
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * xử lý khi click vào nút xác nhận lựa chọn ảnh
     */
    public void confirmSelection() {
        try {
            Intent result = new Intent();
            // The whole accumulated list is returned, including paths passed in by the caller that
            // the grid never showed.
            result.putStringArrayListExtra(SELECT_PICTURE_RESULT, selectedPaths);
            setResult(RESULT_OK, result);
            finish();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onTakePictureClick() {
        try {
            // Camera permission is requested on every tap; a refusal only shows a message, and the
            // picker stays open.
            PermissionRequests.requestCameraPermission(this).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        dispatchTakePictureIntent();
                    } else {
                        CustomToast.showMessage(SelectPictureActivity.this, "Bạn phải cấp quyền truy cập máy ảnh");
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void dispatchTakePictureIntent() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A null result means no app can handle the capture intent, so the user is told and
            // nothing is launched.
            if (intent.resolveActivity(getPackageManager()) != null) {
                try {
                    cameraFile = FileUtils.createImageFile((Context) this);
                } catch (IOException e) {
                    // Error occurred while creating the File
                    e.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (cameraFile != null && cameraFile.exists()) {
                    // The authority is the package name plus ".provider", and getUriForFile throws
                    // unless a FileProvider with that authority is declared. The content URI lets
                    // the camera app write the file.
                    Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", cameraFile);
                    // Every activity that can handle the capture gets read and write grants on the
                    // URI, since any of them may end up taking the photo.
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // The capture result arrives through this Rx observer instead of
                    // onActivityResult.
                    rx_activity_result2.RxActivityResult.on(this).startIntent(intent)
                            .subscribe(new io.reactivex.observers.DisposableObserver<rx_activity_result2.Result<SelectPictureActivity>>() {
                                @Override
                                public void onNext(rx_activity_result2.Result<SelectPictureActivity> activityActivityResult) {
                                    try {
                                        // -1 is Activity.RESULT_OK, so any other code, such as a
                                        // cancel, takes the else branch.
                                        if (activityActivityResult.resultCode() == -1) {
                                            if (cameraFile != null) {
                                                // The media scan broadcast adds the new photo to the
                                                // image store so that later queries list it.
                                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraFile)));
                                                onPictureTaken(cameraFile);
                                            }
                                            // This still runs in single-select mode after
                                            // onPictureTaken has called finish, because finish
                                            // does not stop the current method.
                                            deleteCapturedDuplicate();
                                        } else {
                                            // After a capture that did not succeed, the prepared
                                            // target file is removed; the loop retries until
                                            // delete returns true or the file no longer exists.
                                            while (cameraFile != null && cameraFile.exists()) {
                                                if (cameraFile.delete()) {
                                                    cameraFile = null;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    throwable.printStackTrace();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            } else {
                CustomToast.showMessage(this, "Thiết bị không hỗ trợ chụp ảnh");
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    public void onPictureTaken(File savedFile) {
        try {
            String savedPath = savedFile.getAbsolutePath();
            if (!AppUtils.isBlank(savedPath)) {
                // Single-select replaces the whole selection with the new photo and confirms at
                // once, closing the picker.
                if (!allowMultiple) {
                    selectedPaths.clear();
                    selectedPaths.add(savedPath);
                    confirmSelection();
                } else {
                    selectedPaths.add(savedPath);
                    // Multi-select inserts the new photo already checked at index 1, right after
                    // the take-picture cell, and reports only that one insertion to the adapter.
                    dataList.add(1, new PictureItem(savedPath, true));
                    adapter.notifyItemInserted(1);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    public void deleteCapturedDuplicate() {
        Cursor c = null;
        try {
            // DATA gives each row's file path for comparison, and _ID identifies the row to
            // delete.
            String[] items = {MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.SIZE, BaseColumns._ID};

            // Newest first by DATE_TAKEN, so the scan reaches recent images first and stops at the
            // first match.
            c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, items, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
            while (c.moveToNext()) {
                File file = new File(c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
                Log.e("FileCount", String.valueOf(file.getName()));
                // A match is a readable, existing file whose name differs from cameraFile's,
                // compared ignoring case, and whose byte length is the same; for example, another
                // image of exactly 2,345,678 bytes when the capture is also 2,345,678 bytes.
                if (file.canRead() && file.exists() && !file.getName().equalsIgnoreCase(cameraFile.getName())
                        && file.length() == cameraFile.length()) { // a different file of the same size is a duplicate of the captured photo
                    // The store row is deleted by its _ID, taken from the same cursor row as the
                    // matched file.
                    String selection = BaseColumns._ID + "=" + c.getString(c.getColumnIndex(BaseColumns._ID));
                    int deletedRows = getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, null);
                    Log.e("FileCount", "Delete: " + file.getName() + ":" + String.valueOf(deletedRows));
                    // At most one row is deleted per call.
                    break;
                }

            }
        } catch (Exception e) {
            AppUtils.logException(e);
        } finally {
            // The cursor is closed in finally, so it is released also when the query loop throws.
            if (c != null)
                c.close();
        }
    }

    @Override
    public void onPictureClick(PictureItem item) {
        try {
            if (item != null) {
                // PictureAdapter has already flipped the flag, so true means the user has just
                // checked this picture.
                if (item.isSelected()) {
                    // Single-select replaces the selection with this one path and confirms
                    // immediately.
                    if (!allowMultiple) {
                        selectedPaths.clear();
                        selectedPaths.add(item.getPath());
                        confirmSelection();
                    } else {
                        // Multi-select appends the path; this line does not check whether it is
                        // already in the list.
                        selectedPaths.add(item.getPath());
                    }
                } else {
                    // List.remove(Object) drops only the first string equal to this path.
                    selectedPaths.remove(item.getPath());
                }
            }
            // A full refresh redraws the check marks, because the tap only changed the model.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }
}
