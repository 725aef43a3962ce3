/*
 * Carries out the first registration step for the fragment's View: it checks the phone number
 * locally, then calls RegisterClient and maps the result onto View callbacks. Only the phone
 * number is checked before sending. The request runs on a new thread, and its result is delivered
 * on the Android main thread, where the View callbacks update the UI.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.step1;

import io.reactivex.Observer;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.enums.ErrorType;
import vn.com.cyretro.cukcukstartertablet.enums.RegisterError;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;
import vn.com.cyretro.cukcukstartertablet.worker.network.RegisterClient;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class RegisterStep1Presenter extends BasePresenter<RegisterStep1Contract.View> implements RegisterStep1Contract.Presenter {
    public RegisterStep1Presenter(RegisterStep1Contract.View view) {
        super(view);
    }

    @Override
    public void register(String phoneNo, String email) {
        try {
            // On invalid input, validateInput has already shown the error, so nothing else
            // happens: no loading dialog appears and no request is sent.
            if (!validateInput(phoneNo, email)) {
                return;
            }
            // Clears any error labels left over from an earlier attempt before the request starts.
            getView().showPhoneNoError(ErrorType.HIDE_ERROR);
            getView().showEmailError(ErrorType.HIDE_ERROR);
            getView().showLoading();

            // The phone number is passed as both of the first two arguments. The service call runs
            // on a new thread, and its result is delivered on the main thread.
            RegisterClient.getInstance().actionRegister(phoneNo, phoneNo, email)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new Observer<BaseServiceResult>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // The subscription is added to the presenter's disposables when that
                        // collection exists, so it can be disposed together with the presenter.
                        if (disposables != null) {
                            disposables.add(disposable);
                        }
                    }

                    @Override
                    public void onNext(BaseServiceResult baseServiceResult) {
                        try {
                            getView().hideLoading();
                            // A result counts as a failure when isSuccess is false or when its
                            // error type maps to a RegisterError. The mapped value may be null in
                            // the first case, and the fragment then shows its generic message.
                            if (!baseServiceResult.isSuccess() || RegisterError.getRegisterServiceError(baseServiceResult.getErrorType()) != null) {
                                getView().showRegisterError(RegisterError.getRegisterServiceError(baseServiceResult.getErrorType()));
                            } else {
                                getView().onRegisterSuccess();
                            }
                        } catch (Exception ex) {
                            AppUtils.logException(ex);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any transport or parsing error becomes RegisterError.Exception, which
                        // the fragment shows through its default branch as the generic message.
                        getView().hideLoading();
                        getView().showRegisterError(RegisterError.Exception);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Kiem tra dinh dang so dien thoai
     *
     * @param phone so dien thoai
     * @param email email
     * @return true neu dung dinh dang, nguoc lai false
     */
    private boolean validateInput(String phone, String email) {
        // A blank phone number is reported as empty before any format check.
        if (AppUtils.isBlank(phone)) {
            getView().showPhoneNoError(ErrorType.PARAM_EMPTY);
            return false;
        }
        // Bo dau cach va dau + truoc khi kiem tra do dai
        String plainPhone = phone.replace(" ", "").replace("+", "");
        // Only the length is checked, after removing spaces and plus signs. For example, "+84 912
        // 345 678" becomes "84912345678", which has 11 characters and passes, while "0912 345 67"
        // becomes 9 characters and is reported as wrong.
        if (plainPhone.length() < 10 || plainPhone.length() > 11) {
            getView().showPhoneNoError(ErrorType.PARAM_WRONG);
            return false;
        }
        return true;
    }
}
