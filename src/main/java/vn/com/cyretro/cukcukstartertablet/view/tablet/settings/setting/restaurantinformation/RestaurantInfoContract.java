/*
 * Declares the three roles of the restaurant-information settings screen. The view shows option
 * values and a branch. The presenter loads the branch and saves edits. The model reads and writes
 * branches and options, and updates app-wide state.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.restaurantinformation;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.entity.Branch;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;

public interface RestaurantInfoContract {
    interface RestaurantInfoView extends MvpView {
        void showRestaurantInfo(DBOptionValues dbOptionValues, Branch branch);
    }

    interface RestaurantInfoPresenter extends Presenter {
        void loadBranch(String key);

        void saveSetting(String key, String value);

        void saveBranchInfo(String restaurantName, String phoneNumber, String address);

        List<String> getSeparatorOptions();
    }

    interface RestaurantInfoModel {
        Observable<List<Branch>> queryBranches(String key);

        void saveSetting(String key, String value);

        /**
         * Declares reflection exceptions, so the caller has to handle a key that names no field
         * and a field that cannot be set.
         */
        void updateOptionField(String key, String value) throws NoSuchFieldException, IllegalAccessException;

        boolean saveBranch(Branch branch);

        void setCurrentBranch(Branch branch);
    }
}
