/*
 * Keeps the view passed at construction plus one RxJava CompositeDisposable; dispose() calls
 * clear(), which ends the current subscriptions but still lets new ones be added afterwards.
 */
package vn.com.cyretro.cukcukstartertablet.base;

/**
 * BasePresenter cung cấp việc triển khai  Presenter.
 */
public class BasePresenter<V extends MvpView> implements  Presenter {

  private V view;
  public io.reactivex.disposables.CompositeDisposable disposables;

  public BasePresenter(V view) {
    this.view = view;
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
  }

  public V getView() { return this.view; }
  @Override public void dispose() {
    if(disposables!=null) {
      disposables.clear();
    }
  }
}
