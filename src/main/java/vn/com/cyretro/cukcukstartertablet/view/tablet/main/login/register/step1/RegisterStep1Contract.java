package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.step1;

import android.support.annotation.NonNull;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.enums.ErrorType;
import vn.com.cyretro.cukcukstartertablet.enums.RegisterError;

/**
 * Contract for registration step one. The view only renders state, and the presenter validates
 * input and calls the register service.
 */
public interface RegisterStep1Contract {
    /**
     * The presenter calls these methods both before the request and from the service result
     * handlers.
     */
    interface View extends MvpView {

        /**
         * Hien thi loading
         */
        void showLoading();

        /**
         * An loading
         */
        void hideLoading();

        /**
         * Xu ly thay doi trang thai giao dien neu co loi validate du lieu
         *
         * @param errorType kieu loi
         */
        void showPhoneNoError(@NonNull ErrorType errorType);

        /**
         * Xu ly thay doi trang thai giao dien neu co loi validate du lieu
         *
         * @param errorType kieu loi
         */
        void showEmailError(@NonNull ErrorType errorType);

        /**
         * Hien thi loi tra loi tu service
         * @param error loi
         */
        void showRegisterError(RegisterError error);
        /**
         * Sự kiện đăng ký thành công
         */
        void onRegisterSuccess();
    }

    /**
     * register validates first. On failure it shows a field error and sends nothing.
     */
    interface Presenter extends vn.com.cyretro.cukcukstartertablet.base.Presenter {
        /**
         * Su kien khi nhan button dang ky
         */
        void register(String phone, String email);
    }
}
