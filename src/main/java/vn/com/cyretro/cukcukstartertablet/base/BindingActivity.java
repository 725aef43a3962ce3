package vn.com.cyretro.cukcukstartertablet.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * BindingActivity Hỗ trợ binding view trong 1 activty.
 * mặc định là abstract , e phải abstract và hướng dodng5 lại.
 */
public abstract class BindingActivity extends BaseActivity {

    private Unbinder unbinder;

    /**
     * dữ liệu cũ trước khi bị loại bỏ
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the content view must be set before ButterKnife can find views in it.
        // initViews runs before initData so the data can fill the bound views. An exception skips
        // the remaining steps and is only logged.
        try {
            //đặt nội dung cho view từ 1 layou id
            setContentView(getLayoutResId());

            /**
             * binding view
             */
            unbinder = ButterKnife.bind(this);
            // gọi lại để init data trong 1 activity
            initViews();
            initData();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hủy binding view
        try {
            // Null when onCreate failed before the binding step.
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * init It.
     */
    protected abstract void initData();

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
