package vn.com.cyretro.cukcukstartertablet.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * PresenterActivity Hỗ trợ binding view trong một activiy.
 * Mặc định là abstract , cần phải  abstract và hướng dẫn lại và sử dụng.
 */

public abstract class PresenterActivity<P extends Presenter> extends BaseActivity {

    public P presenter;

    //liên kết nội dung và cập nhật tương ứng.
    private Unbinder unbinder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The presenter is created before initViews so that initViews can use it. Any failure
            // skips the later steps.
            setContentView(getLayoutResId());
            unbinder = ButterKnife.bind(this);
            presenter = createPresenter();
            initViews();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            //hủy ràng buộc khung nhìn khi nằm trong bộ nhớ nhàn rỗi
            if (unbinder != null) {
                // If unbind throws, the presenter dispose below is skipped.
                unbinder.unbind();
            }

            //hủy presenter
            if (presenter != null) {
                presenter.dispose();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    /**
     * Khởi tạo presenter
     */
    protected abstract P createPresenter();

    /**
     * initViews.
     */
    protected abstract void initViews();

    /**
     * get Layout ID.
     */
    @LayoutRes
    protected abstract int getLayoutResId();
}
