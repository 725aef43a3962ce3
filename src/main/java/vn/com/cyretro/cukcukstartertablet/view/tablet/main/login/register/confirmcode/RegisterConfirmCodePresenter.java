/*
 * Sends the user's confirm code, or a resend request, through RegisterClient and reports each
 * outcome to the registration confirm-code view. Each call shows loading, runs the request on a
 * new thread and delivers results on the Android main thread. Every result or error hides loading
 * before anything else is reported. Each subscription is added to the inherited disposables
 * collection when that collection exists.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.confirmcode;

import io.reactivex.Observer;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.enums.RegisterError;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.enterconfirmcode.EnterConfirmCodeContract;
import vn.com.cyretro.cukcukstartertablet.worker.network.RegisterClient;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class RegisterConfirmCodePresenter extends BasePresenter<RegisterConfirmCodeContract.RegisterConfirmCodeView> implements EnterConfirmCodeContract.ConfirmCodePresenter {

    public RegisterConfirmCodePresenter(RegisterConfirmCodeContract.RegisterConfirmCodeView view) {
        super(view);
    }

    @Override
    public void verifyCodeWithAccount(String account, String code) {
        try {
            getView().showLoading();
            RegisterClient.getInstance().
                    confirmVerifyCode(account, code)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<BaseServiceResult>() {

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            // Adding the subscription lets the base presenter dispose of it later;
                            // when disposables is null the subscription is simply not tracked.
                            if (disposables != null) {
                                disposables.add(disposable);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(BaseServiceResult serviceResult) {
                            try {
                                // Loading is hidden before branching, so every server reply
                                // dismisses the dialog, whether or not the code was accepted.
                                getView().hideLoading();
                                // call api success
                                if (serviceResult.isSuccess() && RegisterError.getRegisterServiceError(serviceResult.getErrorType()) == null) {
                                    // Reached only when isSuccess holds and the error type maps to
                                    // no RegisterError. A data value of "true", compared ignoring
                                    // case, means the code matched and the view moves on; any
                                    // other value, such as "false", marks the code as wrong
                                    // without clearing it.
                                    if (serviceResult.getData().equalsIgnoreCase("true")) {
                                        getView().showEnterCode();
                                    } else {
                                        getView().showCodeError();
                                    }
                                } else {
                                    // On a service-level failure the typed code is cleared and the
                                    // mapped error, which may be null, is passed on; the view
                                    // treats null as a generic failure.
                                    getView().clearCode();
                                    getView().showRegisterError(RegisterError.getRegisterServiceError(serviceResult.getErrorType()));
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport or stream errors reuse the resend error message and clear
                            // the code, as a service failure does.
                            getView().hideLoading();
                            getView().showResendError();
                            getView().clearCode();
                        }
                    });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void verifyCode(String account) {
        try {
            getView().showLoading();
            // The same account value is passed as both arguments of resendVerifyCode.
            RegisterClient.getInstance().
                    resendVerifyCode(account, account)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<BaseServiceResult>() {

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            if (disposables != null) {
                                disposables.add(disposable);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(BaseServiceResult serviceResult) {
                            try {
                                // On success only a confirmation is shown. Any service error,
                                // whatever its type, becomes the resend error message, and the
                                // typed code is not cleared on either path.
                                getView().hideLoading();
                                // call api success
                                if (serviceResult.isSuccess() && RegisterError.getRegisterServiceError(serviceResult.getErrorType()) == null)
                                    getView().resetCodeInput();
                                else {
                                    getView().showResendError();
                                }
                            } catch (Exception ex) {
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network failure ends like a service error: loading is hidden and
                            // the resend error is shown.
                            getView().hideLoading();
                            getView().showResendError();
                        }
                    });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }
}
