/*
 * Loads the branches for a key on a new thread and delivers them on the Android main thread,
 * handing the first branch and the app's option values to the view. It keeps that branch in a
 * field so saveBranchInfo can edit and store it later. saveSetting writes an option to storage and
 * then to the in-memory options.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.restaurantinformation;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.Branch;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class RestaurantInfoPresenterImpl extends BasePresenter<RestaurantInfoContract.RestaurantInfoView>
        implements RestaurantInfoContract.RestaurantInfoPresenter {
    private final RestaurantInfoContract.RestaurantInfoModel model;

    /**
     * Set only by onNext: the first loaded branch, or null when the list is null or empty.
     */
    private Branch branch;

    RestaurantInfoPresenterImpl(RestaurantInfoContract.RestaurantInfoView view, RestaurantInfoContract.RestaurantInfoModel model) {
        super(view);
        this.model = model;
    }

    @Override
    public void loadBranch(String key) {
        try {
            model.queryBranches(key)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<List<Branch>>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            // Adding the subscription to the inherited disposables, when present,
                            // lets it be disposed with the presenter's other subscriptions.
                            if (disposables != null) disposables.add(d);
                        }

                        @Override
                        public void onNext(List<Branch> branches) {
                            try {
                                // For example, a list of two branches keeps only the one at index
                                // 0.
                                branch = branches != null && !branches.isEmpty() ? branches.get(0) : null;
                                getView().showRestaurantInfo(AppUtils.dbOptions, branch);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                // On error the view still gets the option values, so the separator
                                // is shown and can be saved, but no branch is filled in.
                                getView().showRestaurantInfo(AppUtils.dbOptions, null);
                            } catch (Exception e1) {
                                AppUtils.logException(e1);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void saveSetting(String key, String value) {
        try {
            // Storage is written before the in-memory field. If updateOptionField throws, for an
            // unknown key or a bad number, the stored value stays written and the error is only
            // logged.
            model.saveSetting(key, value);
            model.updateOptionField(key, value);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void saveBranchInfo(String restaurantName, String phoneNumber, String address) {
        try {
            // Edits made before a branch has loaded are dropped. saveBranch's result is ignored,
            // and the branch becomes AppUtils' current branch even when the save returns false.
            if (branch != null) {
                branch.setRestaurantName(restaurantName);
                branch.setTel(phoneNumber);
                branch.setAddress(address);
                model.saveBranch(branch);
                model.setCurrentBranch(branch);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public List<String> getSeparatorOptions() {
        // Builds a new list on each call, with "." at index 0 and "," at index 1. The fragment
        // relies on exactly these two entries to pick the decimal separator as the other index.
        List<String> list = new ArrayList<>();
        list.add(".");
        list.add(",");
        return list;
    }
}
