/*
 * Base for list fragments that build a RecyclerView with a MultiTypeAdapter and call loadData.
 * Without lazy loading, the call comes as soon as the view exists. With it, the call comes only
 * the first time the fragment is visible with a presenter ready. onCreateView binds views, creates
 * the presenter and looks up the list, swipe and empty views by fixed ids; onViewCreated sets up
 * the adapter over dataList and the swipe listener. A swipe refresh always reloads, and onDestroy
 * disposes the presenter and unbinds.
 */
package vn.com.cyretro.cukcukstartertablet.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * LazyRecyclerFragment LazyRecyclerFragment cho phép tải view truy vấn lười biếng
 */
public abstract class LazyRecyclerFragment<P extends Presenter> extends BaseFragment {
  public  MultiTypeAdapter adapter;
  public RecyclerView recyclerView;
  public SwipeRefreshLayout swipeRefresh;
  public RelativeLayout emptyView;
  /**
   * Set once the lazy first load has run and never reset, so the lazy path loads only once per
   * instance.
   */
  private boolean dataLoaded;
  /**
   * Last visibility hint, remembered because the hint can arrive before the view and presenter
   * exist.
   */
  private boolean userVisible;
  private Unbinder unbinder;
  public P presenter;
  public List<Object> dataList=new ArrayList<>();


  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    try {
      if(isLazyLoadEnabled()) {
        userVisible = isVisibleToUser;
        // Example: a true hint arrives before onCreateView, presenter is null, so nothing loads;
        // userVisible stays true and onResume then performs the first load.
        if (isVisibleToUser && !dataLoaded && presenter != null) {
          loadData();
          dataLoaded = true;
        }
      }
    }catch (Exception ex){
      AppUtils.logException(ex);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    try {
      if(isLazyLoadEnabled()) {
        if (isAdded() && !dataLoaded && userVisible && presenter != null) {
          loadData();
          dataLoaded = true;
        }
      }
    }catch (Exception ex){
      AppUtils.logException(ex);
    }
  }
  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(getLayoutResId(), container, false);
    try {
      unbinder= ButterKnife.bind(this,rootView);
      presenter = createPresenter();
      // These ids must exist in the subclass layout; swipeRefresh and emptyView may be null if
      // absent, but without rvData, setupRecyclerView throws and the error is only logged.
      recyclerView=(RecyclerView)rootView.findViewById(R.id.rvData);
      swipeRefresh=(SwipeRefreshLayout)rootView.findViewById(R.id.mSwipe);;
      emptyView=(RelativeLayout) rootView.findViewById(R.id.viewNoData);
      // Runs after the presenter and list views are assigned, so it may use them; the adapter is
      // created later, in onViewCreated.
      initViews(rootView);
    }catch (Exception ex){
      AppUtils.logException(ex);
    }
    return rootView;
  }
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    //listeners
    try {
      setupRecyclerView();
      setupSwipeRefresh();
      // In non-lazy mode dataLoaded is never set, and each view creation loads again.
      if(!isLazyLoadEnabled()) { loadData(); }
    }catch (Exception ex){
      AppUtils.logException(ex);
    }

  }

  protected void setupRecyclerView() {
    recyclerView.setLayoutManager(createLayoutManager());
    adapter=new MultiTypeAdapter();
    // Subclasses configure the fresh adapter before it is given dataList and attached.
    initAdapter(adapter);
    adapter.setItems(dataList);

    recyclerView.setAdapter(adapter);
  }

  private void setupSwipeRefresh() {
    try {
      if(swipeRefresh!=null) {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            try {
              loadData();
            }catch (Exception ex){
              AppUtils.logException(ex);
            }
          }
        });
      }
    }catch (Exception ex){
      AppUtils.logException(ex);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }
  public void setRefreshing(boolean enabled)
  {
    try
    {
      if(swipeRefresh!=null) { swipeRefresh.setRefreshing(enabled); }
    }
    catch (Exception ex) { AppUtils.logException(ex);}
  }
  @Override
  public void onDestroy() {
    super.onDestroy();

    try {
      if(presenter!=null) {
        // Presenter work is released only when the fragment is destroyed, not when its view is.
        presenter.dispose();
      }
      if (unbinder != null) { unbinder.unbind(); }
    } catch (Exception ex) {
      AppUtils.logException(ex);
    }
  }
  protected abstract void loadData();
  protected abstract void initViews(final View view);
  protected abstract void initAdapter(MultiTypeAdapter adapter);
  protected abstract RecyclerView.LayoutManager createLayoutManager();
  protected abstract P createPresenter();
  @LayoutRes
  protected abstract int getLayoutResId();
  protected abstract boolean isLazyLoadEnabled();
}
