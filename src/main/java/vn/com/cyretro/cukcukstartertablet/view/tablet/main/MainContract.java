/*
 * Declares the three roles of the main screen. The presenter loads configuration and validates the
 * device, the model supplies branches, print options and database options as observables, and the
 * view receives the results.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main;

import io.reactivex.Observable;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.entity.Branch;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;
import vn.com.cyretro.cukcukstartertablet.entity.InitConfigData;
import vn.com.cyretro.cukcukstartertablet.enums.AuthError;

public interface MainContract {
    interface View2 extends MvpView {
        void showInitConfig(InitConfigData initConfigData);
        void showDBOptions(DBOptionValues values);
        /**
         * Receives the authentication error type when device validation reports a failure.
         */
        void addDisposable(AuthError authServiceError);
    }

    interface Presenter extends vn.com.cyretro.cukcukstartertablet.base.Presenter {
        void loadInitConfig();
        void validateDevice();
        void checkBranchExist(String useOn);
        void loadDBOptions();
    }

    interface Model {

        boolean updateBranch(Branch branch);
        Observable<InitConfigData> loadInitConfig();
        Observable<List<Branch>> loadBranches(String company_code);
        Observable<DBOptionValues> loadDBOptions();
    }
}
