/*
 * Base for untitled, non-cancellable dialog fragments whose layout, width and tag come from
 * subclasses. onCreateView sets up the window, inflates and binds the layout and passes the root
 * to initViews; onStart sizes the window; onDestroy unbinds. showDialog shows it under
 * getDialogTag(), the same value onCreate keeps in dialogTag.
 */
package vn.com.cyretro.cukcukstartertablet.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Hỗ trợ binding view trong 1 DialogFragment.
 */
public abstract class BindingDialogFragment extends DialogFragment {
  private Unbinder unbinder;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.dialogTag= getDialogTag();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    // Window features must be requested before the dialog gets its content, which DialogFragment
    // sets only after onCreateView returns.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    getDialog().setCanceledOnTouchOutside(false);


    View rootView = getActivity().getLayoutInflater().inflate(getLayoutResId(), container, false);
    // Binding is outside the try, so a binding error reaches the caller, while errors from
    // initViews are only printed.
    unbinder = ButterKnife.bind(this, rootView);
    try {
      initViews(rootView);
    }catch (Exception ex){
      ex.printStackTrace();
    }
    return rootView;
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
  protected abstract void initViews(View view);
  protected abstract int getLayoutResId();
  protected String dialogTag;
  @Override
  public void onStart() {
    super.onStart();
    try {
      if (getDialog() != null && getDialog().getWindow() != null) {
        getDialog().getWindow().setLayout(getDialogWidth(), LayoutParams.WRAP_CONTENT);
      }
    } catch (Exception ignored) {
    }
    // Together with setCanceledOnTouchOutside(false), neither back nor an outside tap closes the
    // dialog, so code must dismiss it.
    setCancelable(false);
  }

  protected abstract int getDialogWidth();

  public void showDialog(FragmentManager fragmentManager) {
    super.show(fragmentManager, getDialogTag());
  }
  public abstract String getDialogTag();
}
