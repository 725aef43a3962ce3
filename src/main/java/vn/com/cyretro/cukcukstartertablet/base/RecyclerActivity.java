package vn.com.cyretro.cukcukstartertablet.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * RecyclerActivity Hỗ trợ binding view trong một Activity.
 */

public abstract class RecyclerActivity<P extends Presenter> extends BaseActivity {
    /**
     Bộ chuyển đổi cho RecyclerView.
     */
    public MultiTypeAdapter adapter;
    /**
     * presenter.
     */
    public P presenter;
    /**
     * recycler view.
     */
    public RecyclerView recyclerView;
    /**
     * Make activity list view have swipe effect.
     */
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Thay thế một phần tử hình ảnh với một bố trí trong khi nội dung của bộ sưu tập là rỗng.
     */
    public RelativeLayout emptyView;
    /**
     * liên kết nội dung và cập nhật tương ứng.
     */
    private Unbinder unbinder;
    /**
     * list.
     */
    public List<Object> dataList = new ArrayList<>();


    /**
     * Dữ liệu cũ trước khi bị loại.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(getLayoutResId());

            unbinder = ButterKnife.bind(this);

            // Created before the views are looked up, so createPresenter cannot use recyclerView,
            // swipeRefresh or emptyView.
            presenter = createPresenter();

            recyclerView = findViewById(R.id.rvData);
            swipeRefresh = findViewById(R.id.mSwipe);
            // The layout must contain rvData; without it the setup below throws and is only
            // logged. mSwipe and viewNoData may be absent.
            emptyView = findViewById(R.id.viewNoData);

            recyclerView.setLayoutManager(createLayoutManager());

            //load adapter
            adapter = new MultiTypeAdapter();
            initAdapter(adapter);
            // The adapter receives this list once here. Assigning a new list to dataList later
            // does not reach the adapter, so change the contents instead.
            adapter.setItems(dataList);

            recyclerView.setAdapter(adapter);

            // Despite its name, this only wires pull-to-refresh to loadData.
            onTakePictureClick();

            loadData();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }


    }
    /**
     * lấy tạo mới lại
     */
    private void onTakePictureClick() {
        try {
            if (swipeRefresh != null) {
                swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        try {
                            loadData();
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // The presenter is disposed on every pause; onDestroy does not dispose it.
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * tạo presenter.s
     */
    protected abstract P createPresenter();

    /**
     * layout manager
     */
    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * load data
     */
    protected abstract void loadData();

    /**
     * init adapter.
     */
    protected abstract void initAdapter(MultiTypeAdapter adapter);

    /**
     *get layout ID.
     */
    @LayoutRes
    protected abstract int getLayoutResId();


}
