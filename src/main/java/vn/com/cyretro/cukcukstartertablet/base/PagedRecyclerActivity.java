/*
 * Base activity for a RecyclerView screen. onCreate inflates and binds the layout and runs
 * initViews. It then finds the list, swipe and empty views by fixed ids, creates the presenter,
 * sets up a MultiTypeAdapter over dataSet, installs the swipe listener and calls loadData. A swipe
 * refresh calls loadData again. The presenter is disposed on every pause, and bindings are
 * released in onDestroy. dataList is a DiffList built from the subclass diff callback.
 */
package vn.com.cyretro.cukcukstartertablet.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * PagedRecyclerActivity Hỗ trợ binding view trong một Activity.
 */

public abstract class PagedRecyclerActivity<P extends Presenter,O> extends BaseActivity {
    /**
     Bộ chuyển đổi cho RecyclerView.
     */
    public MultiTypeAdapter adapter;

    public P presenter;

    public RecyclerView recyclerView;

    public SwipeRefreshLayout swipeRefresh;

    /*
    view rỗng.
     */
    public RelativeLayout emptyView;

    /**
     * liên kết nội dung và cập nhật tương ứng.
     */
    private Unbinder unbinder;

    /**
     * Initialized during construction, so createDiffCallback runs before the subclass's own fields
     * are set and must not rely on them.
     */
    public final DiffList<O> dataList = new DiffList<>(createDiffCallback());

    /**
     * This, not dataList, is what the adapter receives in onCreate.
     */
    public ChainedList dataSet = new ChainedList<>();


    /**
     * Dữ liệu cũ trước khi bị loại.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(getLayoutResId());
            unbinder = ButterKnife.bind(this);
            // Runs before the list views and presenter are assigned, so those fields are still
            // null here.
            initViews();
            recyclerView = findViewById(R.id.rvData);
            swipeRefresh = findViewById(R.id.mSwipe);
            emptyView = findViewById(R.id.viewNoData);
            presenter = createPresenter();
            // A layout without an rvData view throws here; the error is logged and the rest of
            // onCreate, including loadData, is skipped.
            recyclerView.setLayoutManager(createLayoutManager());

            //load adapter
            adapter = new MultiTypeAdapter();
            initAdapter(adapter);

            adapter.setItems(dataSet);

            recyclerView.setAdapter(adapter);
            // Only installs the swipe listener; loading happens in the next call.
            refresh();
            loadData();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * lấy tạo mới lại
     */
    private void refresh() {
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
        if (presenter != null) {
            // Runs on every pause, not only at finish, and loadData is not called again on resume,
            // so reloading after a pause relies on swipe refresh or subclass code.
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
     * create diffCallback.
     */
    public abstract DiffList.DiffCallback<O> createDiffCallback();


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
     * init view.
     */
    protected abstract void initViews();

    /**
     *get layout ID.
     */
    @LayoutRes
    protected abstract int getLayoutResId();


}
