/*
 * Handles the phone submission of the first recovery step. forgetPassword checks the phone
 * locally, shows the loading dialog and subscribes to the repository's Observable. The request
 * runs on a new thread, and results arrive on the Android main thread. Each outcome first hides
 * the loading dialog, then reports either a service error or success to the view. Each
 * subscription is added to the inherited disposables collection.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.step1;

import io.reactivex.Observer;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ForgetPassStep1Response;
import vn.com.cyretro.cukcukstartertablet.enums.AuthError;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ForgetPassStep1Presenter
        extends BasePresenter<ForgetPassStep1Contract.View2>
        implements ForgetPassStep1Contract.Presenter {
    private ForgetPassStep1Contract.Repository repository;

    public ForgetPassStep1Presenter(
            ForgetPassStep1Contract.View2 view,
            ForgetPassStep1Contract.Repository repository) {
        super(view);
        this.repository = repository;
    }

    private boolean isPhoneValid(String phone) {
        // Blank is judged by AppUtils.isBlank. A failing phone shows the message that the phone
        // number must not be empty, and no loading or request follows.
        if (phone == null || AppUtils.isBlank(phone)) {
            getView().showPhoneError("Số điện thoại không được để trống.");
            return false;
        }

        return true;
    }

    @Override
    public void forgetPassword(String username, String phone) {
        try {

            if (!isPhoneValid(phone)) return;

            getView().showLoading();
            // If the repository returns null, this chain throws and the outer catch logs the
            // exception.
            repository.forgetPassword(username, phone)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<ForgetPassStep1Response>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            disposables.add(disposable);
                        }

                        @Override
                        public void onNext(ForgetPassStep1Response response) {
                            try {

                                getView().hideLoading();

                                // A response fails when isSuccess is false or its error type maps
                                // to an AuthError. For example, isSuccess true with a mapped error
                                // still shows that error, while isSuccess false with a type that
                                // maps to null shows AuthError.Exception.
                                if (!response.isSuccess()
                                        || AuthError.getAuthServiceError(response.getErrorType()) != null) {
                                    AuthError error = AuthError.getAuthServiceError(
                                            response.getErrorType());
                                    getView().showServiceError(
                                            error != null ? error : AuthError.Exception);
                                    return;
                                }

                                getView().onForgetPassSuccess(
                                        response.getCompanyCode(),
                                        response.getData());

                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                getView().hideLoading();
                                getView().showServiceError(AuthError.Exception);
                            } catch (Exception e1) {
                                AppUtils.logException(e1);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
