/*
 * Defines the three roles of the general settings screen: the View shows option values, a loading
 * state and the outcome of a data reset; the Presenter takes user actions and drives the Model;
 * the Model reads and writes stored options, asks the server for a reset and wipes local data.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.generalsetting;

import io.reactivex.Observable;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;

public interface GeneralSettingContract {

    interface Model {

        int getOptionValueAsInt();

        /**
         * The presenter passes the integer from getOptionValueAsInt as option, along with the
         * user's three reset choices.
         */
        Observable<BaseServiceResult> requestUpdateSettings(int option, boolean removeData, boolean keepItem, boolean keepMap);

        Boolean clearAllData(boolean removeAll, boolean keepInventory, boolean keepMapObject);

        void saveOption(String key, String value);

        void applyOptionValue(String key, String value) throws NoSuchFieldException, IllegalAccessException;

        /**
         * Answers whether any order is still unpaid.
         */
        boolean hasOrders();

    }

    interface Presenter extends vn.com.cyretro.cukcukstartertablet.base.Presenter {

        void saveAndApplyOption(String key, String value);

        void removeData(boolean removeData, boolean keepInventoryData, boolean keepTable);

        void loadOptions();

        boolean hasOrders();

    }

    interface View extends MvpView {

        void showOptionValues(DBOptionValues dbOptions);

        void showRemoveDataSuccess();

        void showRemoveDataError();

        void showLoading();

        void hideLoading();
    }

}
