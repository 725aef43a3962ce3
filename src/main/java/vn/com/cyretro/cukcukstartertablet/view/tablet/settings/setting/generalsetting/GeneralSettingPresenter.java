/*
 * Handles the general settings screen's actions: it shows the cached option values, saves and then
 * applies a single option, answers whether unpaid orders exist, and runs the data reset. The reset
 * reads the reset-version number and sends it, with the user's choices, to the server on a new
 * thread. It wipes local data only when the server reports success, and the resulting Boolean is
 * delivered on the main thread. There the view hides its loading state and shows success or error.
 * The subscription goes into disposables, held by BasePresenter.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.generalsetting;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class GeneralSettingPresenter extends BasePresenter<GeneralSettingContract.View> implements GeneralSettingContract.Presenter {

    private GeneralSettingContract.Model model;

    GeneralSettingPresenter(GeneralSettingContract.View view, GeneralSettingContract.Model model) {
        super(view);

        this.model = model;
    }

    @Override
    public void loadOptions() {

        try {
            getView().showOptionValues(AppUtils.dbOptions);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

    }

    @Override
    public void saveAndApplyOption(String key, String value) {

        try {

            // saveOption logs its own failures, so applyOptionValue still runs even when the
            // database write was rolled back; an unknown key or bad value thrown by
            // applyOptionValue is logged here.
            model.saveOption(key, value);

            model.applyOptionValue(key, value);

        } catch (Exception e) {

            AppUtils.logException(e);

        }
    }

    @Override
    public boolean hasOrders() {
        return model.hasOrders();
    }

    @Override
    public void removeData(boolean removeAll, boolean keepInventory, boolean keepMapObject) {

        try {

            getView().showLoading();

            // Read on the calling thread before the request starts; for example, 0 when no
            // reset-version option is stored.
            int optionValues = model.getOptionValueAsInt();

            // Local data is cleared only after the server accepted the reset
            model.requestUpdateSettings(optionValues, removeAll, keepInventory, keepMapObject)
                    .flatMap(new Function<BaseServiceResult, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(BaseServiceResult result) throws Exception {

                            // A refused reset maps to false rather than an error, so onNext shows
                            // the error without touching local data.
                            if (result.isSuccess()) {

                                // clearAllData turns its own exceptions into false, so a failed
                                // wipe also reaches onNext rather than onError.
                                return Observable.just(model.clearAllData(removeAll, keepInventory, keepMapObject));

                            } else {

                                return Observable.just(false);

                            }

                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Added to the presenter's disposables so this request can be disposed
                            // along with the others.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Boolean isSuccess) {

                            getView().hideLoading();

                            if (isSuccess) {
                                getView().showRemoveDataSuccess();
                            } else {
                                getView().showRemoveDataError();
                                getView().hideLoading();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                            getView().hideLoading();
                            getView().showRemoveDataError();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } catch (Exception ex) {

            AppUtils.logException(ex);

        }
    }

}
