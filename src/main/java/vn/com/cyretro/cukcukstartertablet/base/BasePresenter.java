package vn.com.cyretro.cukcukstartertablet.base;

/**
 * BasePresenter cung cấp việc triển khai  Presenter.
 */
public class BasePresenter<V extends MvpView> implements  Presenter {

  private V view;
  public io.reactivex.b.a_2 disposables;

  public BasePresenter(V view) {
    this.view = view;
    this.disposables = new io.reactivex.b.a_2();
  }

  public V getView() { return this.view; }
  @Override public void dispose() {
    // The public disposables field could have been set to null elsewhere.
    if(disposables!=null) {
      disposables.b();
    }
  }
}
