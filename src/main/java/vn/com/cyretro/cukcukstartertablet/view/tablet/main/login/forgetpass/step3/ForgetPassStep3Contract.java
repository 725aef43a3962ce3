package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.step3;

import io.reactivex.Observable;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;

/**
 * Contract for step 3: the view shows errors and loading, the presenter validates and submits, and
 * the model calls the API.
 */
public interface ForgetPassStep3Contract {
    /**
     * For the error methods, null or empty text clears the error and non-empty text shows it.
     */
    interface View2 extends MvpView {
        /**
         * Method hiển thị lỗi ở new password
         *
         * @param error error message
         */
        void showNewPasswordError(String error);

        /**
         * Method hiển thị lỗi ở confirm password
         *
         * @param error error message
         */
        void showConfirmPasswordError(String error);

        /**
         * Method hiển thị loading
         */
        void showLoading();

        /**
         * Method ẩn loading
         */
        void hideLoading();

        /**
         * Method đổi mật khẩu thành công
         */
        void onChangePasswordSuccess();

        /**
         * Method đổi mật khẩu thất bại
         */
        void onChangePasswordFailed();
    }

    /**
     * When input is invalid, changePassword only reports errors and sends nothing.
     */
    interface Presenter extends vn.com.cyretro.cukcukstartertablet.base.Presenter {
        /**
         * Method thực hiện đổi mật khẩu
         *
         * @param phoneRecovery     sdt khôi phục
         * @param emailRecovery     emailKhôi phục
         * @param newPassword     mật khẩu mới
         * @param confirmPassword confirm mật khẩu
         */
        void changePassword( String phoneRecovery, String emailRecovery,
                            String newPassword, String confirmPassword);
    }

    /**
     * Takes only the new password. The confirmation never leaves the presenter.
     */
    interface Model {

        /**
         * Method request api đổi mật khẩu
         *
         * @param phoneRecovery     sdt khor phục
         * @param emailRecovery     emailKhôi phục
         * @param newPassword   mật khẩu mới
         * @return kết quả trả về từ api
         */
        Observable<BaseServiceResult> requestChangePassword( String phoneRecovery, String emailRecovery,
                                                      String newPassword);
    }
}
