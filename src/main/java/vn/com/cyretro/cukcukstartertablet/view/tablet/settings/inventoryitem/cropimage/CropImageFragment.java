/*
 * Crop screen that loads the Uri given by a CropImageUriProvider into a CropImageView, then crops,
 * saves to the app cache and reports through CropResultListener. The provider must be set before
 * bindViews runs, since the Uri is read there once and nothing is loaded if it is null. Pressing
 * OK shows a progress dialog before startCrop; the library then calls cropCallback with the bitmap
 * and saveCallback with the saved Uri. A successful save hides the dialog, notifies the listener
 * and pops the back stack, while either error callback only hides the dialog.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.cropimage;

import android.graphics.Bitmap;
import android.net.Uri;

import butterknife.BindView;
import butterknife.OnClick;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.customview.CustomProgressDialog;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class CropImageFragment extends PresenterFragment implements CropImageContract.CropImageViewContract {

    @BindView(R.id.civCropView)
    CropImageView mCropView;
    @BindView(R.id.ccibClose)
    CCIconButton ccibClose;
    @BindView(R.id.ccibOK)
    CCIconButton ccibOK;

    Uri imageUri;
    private CustomProgressDialog progressDialog;

    private CropImageUriProvider uriProvider;

    public interface CropImageUriProvider {
        Uri getImageUri();
    }

    public interface CropResultListener {
        void onCropped(Bitmap bitmap);

        void onCropSaved(Uri uri);
    }

    /**
     * Optional; each callback checks it for null.
     */
    private CropResultListener resultListener;

    public static CropImageFragment newInstance() {
        return new CropImageFragment();
    }

    public void setUriProvider(CropImageUriProvider provider) {
        this.uriProvider = provider;
    }

    public void setResultListener(CropResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Builds the presenter with this fragment as its view.
     */
    protected CropImageContract.CropImagePresenterContract createPresenter() {
        return new CropImagePresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_crop_image;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindViews() {
        if (uriProvider != null) {
            imageUri = uriProvider.getImageUri();
        }
        // Created here, so showProgress and hideProgress should run only after bindViews.
        progressDialog = new CustomProgressDialog(getActivity());
        setupCropView();
    }

    private void setupCropView() {
        try {
            // The crop frame starts at 75% of the image.
            mCropView.setInitialFrameScale(0.75F);
            mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
            // 280:160 reduces to 7:4, a ratio of 1.75, close to 16:9 at about 1.78.
            mCropView.setCustomRatio(280, 160);
            if (imageUri != null)
                mCropView.startLoad(imageUri, loadCallback);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.ccibClose)
    void onBackClick() {
        try {
            // The fragment manager is null once the fragment is detached, so popping is skipped
            // then.
            if (getFragmentManager() != null)
                getFragmentManager().popBackStack();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.ccibOK)
    void onCropClick() {
        try {
            // prepareOutputUri also shows the progress dialog, which stays up until a callback
            // hides it.
            mCropView.startCrop(prepareOutputUri(), cropCallback, saveCallback);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void showProgress() {
        try {
            if (!progressDialog.isShowing() && progressDialog != null) {
                // Indeterminate and not closable by an outside touch, so only the callbacks
                // dismiss it.
                progressDialog.setMessage("Đang xử lý...");
                progressDialog.setIndeterminate(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void hideProgress() {
        try {
            if (progressDialog.isShowing() && progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private Uri prepareOutputUri() {
        showProgress();
        // Every crop uses the same fixed file named ImageCropped in the app cache directory.
        File outputDir = new File(getContext().getCacheDir(), "ImageCropped");
        return Uri.fromFile(outputDir);
    }

    private final CropCallback cropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
            // Only forwards the bitmap; the dialog stays open until saveCallback runs.
            if (resultListener != null)
                resultListener.onCropped(cropped);
        }

        @Override
        public void onError() {
            try {
                hideProgress();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    };

    private final SaveCallback saveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
            try {
                hideProgress();
                if (resultListener != null)
                    resultListener.onCropSaved(outputUri);
                // Closes the screen once the listener has the saved Uri.
                onBackClick();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        @Override
        public void onError() {
            try {
                hideProgress();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    };

    private final LoadCallback loadCallback = new LoadCallback() {
        // Both branches are empty, so a failed load gives no message and leaves the view empty.
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError() {
        }
    };
}
