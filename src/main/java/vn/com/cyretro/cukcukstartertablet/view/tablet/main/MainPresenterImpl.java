package vn.com.cyretro.cukcukstartertablet.view.tablet.main;

import android.util.Log;

import io.reactivex.b.b_2;
import io.reactivex.c.d_2;
import io.reactivex.c.e;
import io.reactivex.k;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.Branch;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;
import vn.com.cyretro.cukcukstartertablet.entity.InitConfigData;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ValidateDeviceResponse;
import vn.com.cyretro.cukcukstartertablet.entity.request.ValidateDeviceParam;
import vn.com.cyretro.cukcukstartertablet.enums.AuthError;
import vn.com.cyretro.cukcukstartertablet.worker.network.AccountApiService;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/**
 * Loads local config and options for the main screen, validates the device with the server, and
 * makes sure a branch row exists.
 */
public class MainPresenterImpl extends BasePresenter<MainContract.View2> implements MainContract.Presenter {
    MainContract.Model model;

    public MainPresenterImpl(MainContract.View2 mView, MainContract.Model model) {
        super(mView);
        this.model = model;
    }

    @Override
    public void loadDBOptions(){
        model.loadDBOptions()
                .b(io.reactivex.a.b.a_2.a())
                .a(io.reactivex.a.b.a_2.a())
                .d(new k<DBOptionValues>() {
                    @Override
                    public void a(b_2 d) {
                        // Subscriptions go into the presenter's disposables so they end together
                        // with it. When that container is null, the subscription is not tracked.
                        if (disposables != null) {
                            disposables.a(d);
                        }
                    }

                    @Override
                    public void a(DBOptionValues values) {
                        // Unlike loadInitConfig, an exception thrown by the view is not caught
                        // inside this callback.
                        getView().showDBOptions(values);
                    }

                    @Override
                    public void a(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void b() {

                    }
                });
    }

    @Override
    public void loadInitConfig() {
        model.loadInitConfig()
                .b(io.reactivex.a.b.a_2.a())
                .a(io.reactivex.a.b.a_2.a())
                .d(new k<InitConfigData>() {
                    @Override
                    public void a(b_2 d) {
                        if (disposables != null) {
                            disposables.a(d);
                        }
                    }

                    @Override
                    public void a(InitConfigData initConfigData) {
                        // A failure in the view, such as one no longer attached, is logged rather
                        // than passed on.
                        try {
                            getView().showInitConfig(initConfigData);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        Log.d("InitConfigData", "InitConfigData error!");
                        e.printStackTrace();
                    }

                    @Override
                    public void b() {

                    }
                });
    }

    @Override
    public void validateDevice() {
        try {
            // The request pairs the stored COMPANY_CODE with this device's hardware ID.
            ValidateDeviceParam param = new ValidateDeviceParam();
            param.setCompanyCode(PrefsManager.getInstance().getString("COMPANY_CODE"));
            param.setDeviceID(AppUtils.getHardwareId() );
            AccountApiService.getInstance()
                    .validateDevice(param)
                    .a(io.reactivex.a.b.a_2.a())
                    .b(io.reactivex.g.a_2.c())
                    .d(new k<ValidateDeviceResponse>() {
                        @Override
                        public void a(b_2 d) {
                            if (disposables != null) {
                                disposables.a(d);
                            }
                        }

                        @Override
                        public void a(ValidateDeviceResponse validateDeviceResponse) {
                            try {
                                //noinspection ConstantConditions
                                if ( validateDeviceResponse != null && !validateDeviceResponse.isSuccess() ) {
                                    getView().addDisposable(AuthError.getAuthServiceError(validateDeviceResponse.getErrorType()));
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }

                        @Override
                        public void a(Throwable e) {

                        }

                        @Override
                        public void b() {

                        }
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void checkBranchExist(String useOn) {
        // When no branch is stored for useOn, a placeholder with a fixed ID and an empty name and
        // address is written.
        b_2 bs = model.loadBranches(useOn)
                .b(io.reactivex.g.a_2.c())
                .a(io.reactivex.g.a_2.c())
                .f(new e<List<Branch>, Branch>() {
                    @Override
                    public Branch apply(List<Branch> branches) throws Exception {
                        if (branches == null || branches.isEmpty()) {
                            Branch defaultBranch = new Branch();
                            defaultBranch.setBranchID("994c6fe5-da83-441b-a0e8-57a6fed98fb2");
                            defaultBranch.setBranchName("");
                            defaultBranch.setAddress("");
                            return defaultBranch;
                        }
                        // A non-empty list yields null, and the consumer below writes only a
                        // non-null branch.
                        return null;
                    }
                })
                .a(new d_2<Branch>() {
                    @Override
                    public void a(Branch branch) throws Exception {
                        if (branch != null) {
                            model.updateBranch(branch);
                            Log.d("checkBranchExist", "Update branch success!");
                        }
                    }

                }, new d_2<Throwable>() {
                    @Override
                    public void a(Throwable throwable) throws Exception {
                        Log.d("checkBranchExist", "getBranchByID error!");
                    }
                });
        // Unlike the other methods, this adds to disposables without a null check, so disposables
        // must exist by the time this runs.
        disposables.a(bs);
    }
}
