/*
 * Inflates the subclass layout, binds ButterKnife fields, calls bindViews and then creates the
 * presenter. initData runs in onViewCreated once both exist, and onDestroy disposes the presenter
 * and unbinds.
 */
package vn.com.cyretro.cukcukstartertablet.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Hỗ trợ binding view trong 1 Fragment.
 */
public abstract class PresenterFragment<P extends Presenter> extends BaseFragment {
  private Unbinder unbinder;
  public P presenter;
  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(getLayoutResId(), container, false);
    try {
      unbinder= ButterKnife.bind(this,rootView);
      // Runs before createPresenter, so presenter is still null here on first creation.
      bindViews();
      presenter = createPresenter();
    }catch (Exception ex){
      AppUtils.logException(ex);
    }
    return rootView;
  }
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    try {
      // If binding or createPresenter threw, the error was only logged, and presenter may be null
      // here.
      initData();
    }catch (Exception ex){
      AppUtils.logException(ex);
    }
  }
  @Override
  public void onPause() {
    super.onPause();
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    try {
      // Disposal happens when the fragment is destroyed, not when its view is.
      if(presenter!=null) {
        presenter.dispose();
      }
      if (unbinder != null) {
        unbinder.unbind();
      }
    } catch (Exception ex) {
      AppUtils.logException(ex);
    }
  }
  protected abstract P createPresenter();
  @LayoutRes
  protected abstract int getLayoutResId();
  protected abstract void initData();
  protected abstract void bindViews();
}
