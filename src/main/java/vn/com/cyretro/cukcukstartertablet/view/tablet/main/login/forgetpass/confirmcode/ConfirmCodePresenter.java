/*
 * Handles the forgot-password code step. Each request goes through AccountApiService, is
 * subscribed on a new thread, and delivers its result on the Android main thread, where it is
 * turned into calls on the view. Each subscription is added to the inherited disposables
 * collection when that collection exists. Only the three-argument verifyCode and resendCode do
 * work; the single-code verifyCode and verifyCodeWithAccount from the shared contract are empty.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.confirmcode;

import io.reactivex.Observer;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.enterconfirmcode.EnterConfirmCodeContract;
import vn.com.cyretro.cukcukstartertablet.worker.network.AccountApiService;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ConfirmCodePresenter extends BasePresenter<EnterConfirmCodeContract.ConfirmCodeView>
        implements ConfirmCodeContract.Presenter {

    public ConfirmCodePresenter(EnterConfirmCodeContract.ConfirmCodeView view) {
        super(view);
    }

    @Override
    public void verifyCode(String code) {

    }

    @Override
    public void verifyCodeWithAccount(String accountInfo, String code) {

    }

    /**
     * Shows loading, then sends the phone, username and code. A success result calls
     * showEnterCode, which ConfirmCodeFragment turns into a move to step 3; a failed result calls
     * showCodeError.
     */
    @Override
    public void verifyCode(String phone, String userName, String code) {
        try {
            getView().showLoading();
            AccountApiService.getInstance().verifyForgotPasswordCode(phone, userName, code)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<BaseServiceResult>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            // With no collection, the subscription is simply not tracked.
                            if (disposables != null) {
                                disposables.add(disposable);
                            }
                        }

                        @Override
                        public void onNext(BaseServiceResult result) {
                            try {
                                getView().hideLoading();
                                if (result.isSuccess()) {
                                    getView().showEnterCode();
                                } else {
                                    getView().showCodeError();
                                }
                            } catch (Exception ex) {
                                // A failure inside the view calls is logged rather than passed on.
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A stream error hides loading, shows the generic error toast that
                            // showResendError gives, and clears the code so it can be typed again.
                            getView().hideLoading();
                            getView().showResendError();
                            getView().clearCode();
                        }

                        @Override
                        public void onComplete() {
                            //do nothing
                        }
                    });
        } catch (Exception ex) {
            // Exceptions raised while building or subscribing to the request are logged.
            AppUtils.logException(ex);
        }
    }

    /**
     * No loading indicator is shown here. A successful result calls resetCodeInput. A failed
     * result or an error calls showResendError, which ConfirmCodeFragment shows as an error.
     */
    @Override
    public void resendCode(String phone, String userName, String email) {
        try {
            // Arguments go in the order phone, username, email, matching what ConfirmCodeFragment
            // reads from the callback.
            AccountApiService.getInstance().resendForgotPasswordCode(phone, userName, email)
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
                        public void onNext(BaseServiceResult result) {
                            try {
                                if (result.isSuccess()) {
                                    getView().resetCodeInput();
                                } else {
                                    getView().showResendError();
                                }
                            } catch (Exception ex) {
                                // As in verifyCode, a failure inside the view calls is logged.
                                AppUtils.logException(ex);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().showResendError();
                        }

                        @Override
                        public void onComplete() {
                            //do nothing
                        }
                    });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }
}
