package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.step3;

import android.text.TextUtils;

import io.reactivex.Observer;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;
import vn.com.cyretro.cukcukstartertablet.enums.AuthError;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Validates the two password entries and sends the reset request only when both pass, then reports
 * the outcome to the view. changePassword runs validateInputs, shows loading and subscribes to the
 * model's Observable. The request runs on a new thread and results arrive on the Android main
 * thread. Each subscription is added to the inherited disposables, and every outcome hides loading
 * before calling the success or failure callback.
 */
public class ForgetPassStep3Presenter extends BasePresenter<ForgetPassStep3Contract.View2> implements
        ForgetPassStep3Contract.Presenter {

    /**
     * Model
     */
    private ForgetPassStep3Contract.Model model;

    /**
     * Class constructor
     *
     * @param view  view
     * @param model model
     */
    public ForgetPassStep3Presenter(ForgetPassStep3Contract.View2 view, ForgetPassStep3Contract.Model model) {
        super(view);
        this.model = model;
    }
    @Override
    public void changePassword(String phoneRecovery, String emailRecovery,String newPassword,
                               String confirmPassword) {
        try {
            boolean isValid = validateInputs(newPassword, confirmPassword);
            // Validation has already shown its errors on the view, so nothing more is reported
            // here.
            if (!isValid) {
                return;
            }
            getView().showLoading();
            // subscribeOn sets where the request runs wherever it sits in the chain. observeOn
            // moves the callbacks below onto the main thread, where views may be touched.
            model.requestChangePassword(phoneRecovery, emailRecovery, newPassword)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<BaseServiceResult>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(BaseServiceResult baseServiceResult) {
                            getView().hideLoading();
                            // A result fails when it is not successful or when its error type maps
                            // to a known AuthError. For example, a successful flag paired with an
                            // error type that AuthError recognises still counts as a failure.
                            if (!baseServiceResult.isSuccess() ||
                                    AuthError.getAuthServiceError(baseServiceResult.getErrorType()) != null) {
                                getView().onChangePasswordFailed();
                                return;
                            }
                            getView().onChangePasswordSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any stream error is shown to the user as the same failure as an
                            // unsuccessful result.
                            getView().hideLoading();
                            getView().onChangePasswordFailed();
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
     * Method validate dữ liệu nhập
     *
     * @param newPassword     mật khẩu mới
     * @param confirmPassword confirm mật khẩu
     * @return true nếu dữ liệu hợp lệ, ngược lại thì là false
     */
    private boolean validateInputs(String newPassword, String confirmPassword) {
        // Both checks always run, so a bad new password and a mismatched confirmation are reported
        // together rather than one at a time.
        boolean valid = true;

        if (TextUtils.isEmpty(newPassword)) {
            getView().showNewPasswordError("Mật khẩu mới không được để trống. Vui lòng kiểm tra lại.");
            valid = false;
        } else if(newPassword.length() < 8){
            getView().showNewPasswordError("Mật khẩu mới phải lớn hơn hoặc bằng 8 ký tự. " +
                    "Vui lòng kiểm tra lại.");
            valid = false;
        }


        // The match is exact and case-sensitive, so new "Abcdefgh" with confirm "abcdefgh" fails
        // here. An empty confirmation always fails this check, even when the new password is also
        // empty.
        if (TextUtils.isEmpty(confirmPassword) || !confirmPassword.equals(newPassword)) {
            getView().showConfirmPasswordError("Mật khẩu không khớp nhau. Vui lòng kiểm tra lại.");
            valid = false;
        }

        return valid;
    }
}
