package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.completed;

import io.reactivex.Observable;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.AllDataMemory;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;

public interface SetupCompletedContract {
    /**
     * The fragment stores success under HAS_FIRST_SETTING and IS_LOGIN, then either launches the
     * main screen or shows an error.
     */
    interface CompletedView extends MvpView {
        /**
         * Xử lý kết quả sau khi khởi tạo dữ liệu
         */
        void onSetupResult(boolean success);
    }

    /**
     * completeSetup may receive a null type when the fragment had no host activity at binding.
     */
    interface CompletedPresenter extends Presenter {
        /**
         * Hoàn tất thiết lập
         *
         * @param type RestaurantType2
         */
        void completeSetup(RestaurantType2 type);

    }

    interface CompletedDataInitializer {
        /**
         * Lấy dữ liệu trong bộ nhớ
         *
         * @return AllDataMemory
         */
        AllDataMemory getAllData();

        /**
         * Khởi tạo dữ liệu
         *
         * @param trashData Dữ liệu cần khởi tạo
         * @return Kết quả khởi tạo dữ liệu
         */
        Observable<Boolean> saveData(AllDataMemory trashData);

        void initDatabase();
    }
}
