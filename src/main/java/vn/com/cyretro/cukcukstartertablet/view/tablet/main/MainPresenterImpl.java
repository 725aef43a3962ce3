/*
 * Presenter for the main screen that subscribes to the model's observables and to the account
 * service, then hands the results to the attached view. Each subscription is added to the
 * inherited disposables when that collection exists. loadDBOptions and loadInitConfig deliver on
 * the main thread, and validateDevice calls the network on a new thread and reports only failures.
 * checkBranchExist runs off the main thread and writes to the model instead of the view. Errors
 * are logged or printed and never passed to the view.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main;

import android.util.Log;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observer;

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

public class MainPresenterImpl extends BasePresenter<MainContract.View2> implements MainContract.Presenter {
    /**
     * Supplies all the data; the presenter never queries storage directly.
     */
    MainContract.Model model;

    public MainPresenterImpl(MainContract.View2 mView, MainContract.Model model) {
        super(mView);
        this.model = model;
    }

    @Override
    public void loadDBOptions(){
        // The repository already subscribes the query on the io scheduler, and the subscribeOn
        // nearest the source decides where it runs. These two calls therefore only make sure that
        // onNext reaches the view on the main thread.
        model.loadDBOptions()
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<DBOptionValues>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // disposables is inherited and may be null; in that case the subscription
                        // is not tracked.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(DBOptionValues values) {
                        getView().showDBOptions(values);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load is only printed, and the view is not notified.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadInitConfig() {
        model.loadInitConfig()
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<InitConfigData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(InitConfigData initConfigData) {
                        try {
                            // An exception thrown while the view shows the config is caught and
                            // logged here, so it does not escape the observer callback.
                            getView().showInitConfig(initConfigData);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("InitConfigData", "InitConfigData error!");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void validateDevice() {
        try {
            ValidateDeviceParam param = new ValidateDeviceParam();
            // The request pairs the company code saved in preferences with this device's hardware
            // ID.
            param.setCompanyCode(PrefsManager.getInstance().getString("COMPANY_CODE"));
            param.setDeviceID(AppUtils.getHardwareId() );
            // The call is subscribed on a new thread and observed on the main thread. The order of
            // the two operators does not matter, because subscribeOn applies to the upstream
            // wherever it sits.
            AccountApiService.getInstance()
                    .validateDevice(param)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<ValidateDeviceResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (disposables != null) {
                                disposables.add(d);
                            }
                        }

                        @Override
                        public void onNext(ValidateDeviceResponse validateDeviceResponse) {
                            try {
                                //noinspection ConstantConditions
                                if ( validateDeviceResponse != null && !validateDeviceResponse.isSuccess() ) {
                                    // Reached only for a non-null response whose isSuccess() is
                                    // false. Its error type is mapped to an AuthError for the
                                    // view, and a successful response causes no call.
                                    getView().addDisposable(AuthError.getAuthServiceError(validateDeviceResponse.getErrorType()));
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }

                        // Request failures, such as a lost connection, end here with no log and no
                        // view call.
                        @Override
                        public void onError(Throwable e) {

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
     * Both the query and the follow-up write run on new threads, so the insert done by
     * updateBranch happens off the main thread.
     */
    @Override
    public void checkBranchExist(String useOn) {
        // When no branch is stored for useOn, a placeholder with that ID and an empty name and
        // address is written.
        Disposable bs = model.loadBranches(useOn)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .filter(new Predicate<List<Branch>>() {
                    @Override
                    public boolean test(List<Branch> branches) throws Exception {
                        // Lets only a missing or empty list through. For example, if
                        // loadBranches("B1") returns an empty list, the chain goes on to map. A
                        // list with any entry ends the chain with no write.
                        return branches == null || branches.isEmpty();
                    }
                })
                .map(new Function<List<Branch>, Branch>() {
                    @Override
                    public Branch apply(List<Branch> branches) throws Exception {
                        if (branches == null || branches.isEmpty()) {
                            Branch defaultBranch = new Branch();
                            defaultBranch.setBranchID(useOn);
                            defaultBranch.setBranchName("");
                            defaultBranch.setAddress("");
                            return defaultBranch;
                        }
                        // A non-empty list is filtered out above, and the consumer below writes
                        // only a non-null branch.
                        return null;
                    }
                })
                .subscribe(new Consumer<Branch>() {
                    @Override
                    public void accept(Branch branch) throws Exception {
                        if (branch != null) {
                            // The boolean result of updateBranch is not used here.
                            model.updateBranch(branch);
                            Log.d("checkBranchExist", "Update branch success!");
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Query errors are logged and swallowed, so a failure leaves the stored
                        // branches unchanged.
                        Log.d("checkBranchExist", "getBranchByID error!");
                    }
                });
        // Registered like the other subscriptions so that the query can be disposed together with
        // them.
        disposables.add(bs);
    }
}
