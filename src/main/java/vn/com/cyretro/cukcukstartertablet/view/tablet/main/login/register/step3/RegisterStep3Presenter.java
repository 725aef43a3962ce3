/*
 * Validates the two password entries and, when they pass, sends the username and password to the
 * registration client, then reports the outcome to the view. Validation errors go straight to the
 * view's field-error methods; the network call runs off the main thread and its result comes back
 * on the main thread. The loading dialog is shown only after validation passes and is hidden on
 * both the result path and the error path.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.step3;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.reactivex.Observer;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;
import vn.com.cyretro.cukcukstartertablet.enums.ErrorType;
import vn.com.cyretro.cukcukstartertablet.enums.RegisterError;
import vn.com.cyretro.cukcukstartertablet.worker.network.RegisterClient;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class RegisterStep3Presenter extends BasePresenter<RegisterStep3Contract.View> implements RegisterStep3Contract.Presenter {

    public RegisterStep3Presenter(RegisterStep3Contract.View view) {
        super(view);
    }

    @Override
    public void register(@NonNull final String username, String password, String passwordReEnter) {
        try {
            // Requests are never sent while either field has an error.
            if (!validate(password, passwordReEnter))
                return;
            getView().showLoading();
            // subscribeOn runs the call on a new thread; observeOn delivers onNext and onError on
            // the Android main thread, where the view can be touched.
            RegisterClient.getInstance().activeAccount(username, password).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new Observer<BaseServiceResult>() {
                @Override
                public void onSubscribe(final io.reactivex.disposables.Disposable disposable) {
                    // Adds the subscription to the inherited disposables collection when it
                    // exists, so the base presenter can keep track of it.
                    if (disposables != null)
                        disposables.add(disposable);
                }

                @Override
                public void onNext(BaseServiceResult result) {
                    getView().hideLoading();
                    // Success needs both the result's success flag and no RegisterError mapped
                    // from its error type; anything else gets the generic error.
                    if (result.isSuccess() && RegisterError.getRegisterServiceError(result.getErrorType()) == null)
                        getView().proceedToNextStep();
                    else
                        getView().showRegisterError();
                }

                @Override
                public void onError(Throwable e) {
                    getView().hideLoading();
                    getView().showRegisterError();
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Both fields are checked independently, so both messages can appear at once; for example
     * "abc1234" and "abc1234" fail only on length (7 < 8), while "abcd1234" and "abcd1235" fail
     * only on the mismatch.
     */
    private boolean validate(String password, String passwordReEnter) {
        boolean isValid = true;
        try {
            if (TextUtils.isEmpty(password)) {
                getView().showPasswordError(ErrorType.PARAM_EMPTY);
                isValid = false;
            } else if (password.length() < 8) {
                getView().showPasswordError(ErrorType.PARAM_WRONG);
                isValid = false;
            }

            if (TextUtils.isEmpty(passwordReEnter)) {
                getView().showConfirmPasswordError(ErrorType.PARAM_EMPTY);
                isValid = false;
            } else if (!passwordReEnter.equals(password)) {
                getView().showConfirmPasswordError(ErrorType.PARAM_WRONG);
                isValid = false;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            // Any exception counts as invalid, so no request is sent.
            return false;
        }
        return isValid;
    }

}
