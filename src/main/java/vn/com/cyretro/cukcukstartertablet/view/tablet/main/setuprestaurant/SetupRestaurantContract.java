package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;

public interface SetupRestaurantContract {
    interface SetupRestaurantView extends MvpView {
    }

    /**
     * SetupRestaurantActivity calls startClearing when back leaves the completed step.
     */
    interface SetupRestaurantPresenter extends Presenter {
        /**
         * Xóa hết dữ liệu về khu vực và sơ đồ bàn
         */
        void startClearing();
    }

    /**
     * TableCleaner returns false instead of throwing when a delete fails.
     */
    interface DataCleaner {
        /**
         * Xóa data trong bảng Area, MapObject (SQLite)
         *
         * @return True if delete success and vice versa
         */
        Boolean clearData();
    }
}
