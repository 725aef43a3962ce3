/*
 * Supplies main-screen data by wrapping the singleton data-access objects for print options,
 * branches and database options in observables. loadInitConfig zips the print options with the
 * branch list stored under the app key; the print options are first converted by reflection into a
 * PrintOptionValues. loadDBOptions parses raw option rows through AppUtils, and the branch methods
 * pass straight through to the branch store.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main;

import android.text.TextUtils;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.reflect.Field;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Branch;
import vn.com.cyretro.cukcukstartertablet.entity.DBOption;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;
import vn.com.cyretro.cukcukstartertablet.entity.InitConfigData;
import vn.com.cyretro.cukcukstartertablet.entity.PrintOption;
import vn.com.cyretro.cukcukstartertablet.entity.PrintOptionValues;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.database.BranchDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.DBOptionDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.PrintOptionDL;

public class MainRepository implements MainContract.Model {

    @Override
    public Observable<InitConfigData> loadInitConfig() {
        // zip emits once for each pair of items from its two sources. A null or empty branch list
        // produces a config whose branch is null; otherwise only the first branch is used.
        return Observable.zip(loadPrintOptionValues(), loadBranchList(), new io.reactivex.functions.BiFunction<PrintOptionValues, List<Branch>, InitConfigData>() {
            @Override
            public InitConfigData apply(PrintOptionValues printOptionValues, List<Branch> branches) throws Exception {
                Branch branch = null;
                if(branches != null && !branches.isEmpty()){
                    branch = branches.get(0);
                }
                return new InitConfigData(printOptionValues, branch);
            }
        });
    }

    @Override
    public Observable<DBOptionValues> loadDBOptions() {
        // The query runs on the io scheduler and the parsed values are emitted on the main thread.
        // The flatMap over just behaves like a plain map.
        return loadDBOptionList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Function<List<DBOption>, ObservableSource<DBOptionValues>>() {

                    @Override
                    public ObservableSource<DBOptionValues> apply(List<DBOption> dbOptions) {
                        return Observable.just(AppUtils.parseDbOptions(dbOptions));
                    }
                });
    }

    public Observable<List<DBOption>> loadDBOptionList() {
        return DBOptionDL.getInstance().getDbOptions();
    }

    public Observable<List<Branch>> loadBranchList() {
        // Looks up branches by the app key, not by an ID passed in by the caller.
        return BranchDL.getInstance().getBranchesById(AppUtils.getAppKey());
    }

    public Observable<PrintOptionValues> loadPrintOptionValues() {
        // Subscription and delivery both use the main thread here, unlike loadDBOptions, which
        // subscribes on io.
        return loadPrintOptionList()
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Function<List<PrintOption>, ObservableSource<PrintOptionValues>>() {

                    @Override
                    public ObservableSource<PrintOptionValues> apply(List<PrintOption> printOptions) {
                        return Observable.just(buildPrintOptionValues(printOptions));
                    }
                });
    }

    public Observable<List<PrintOption>> loadPrintOptionList() {
        return PrintOptionDL.getInstance().getOptions();
    }

    /**
     * Fills a new PrintOptionValues by matching each declared field to the first option whose ID
     * equals the field name, ignoring case. The option's string value is then converted to the
     * field's type. For example, an int field whose name matches an option ID with value "80" is
     * set to 80.
     */
    public PrintOptionValues buildPrintOptionValues(List<PrintOption> options) {
        PrintOptionValues printOptionValues = new PrintOptionValues();
        try {
            // A null or empty list returns the object with every field at its default. An
            // exception anywhere else in the loop stops the filling and returns what has been set
            // so far.
            if (options != null && !options.isEmpty()) {
                Field[] fields = PrintOptionValues.class.getDeclaredFields();
                for (Field field : fields) {
                    for (PrintOption opt : options) {
                        String value = opt.getOptionValue();
                        if (field.getName().equalsIgnoreCase(opt.getOptionID())) {
                            field.setAccessible(true);
                            Class<?> fieldType = field.getType();
                            // A value that fails to parse as a number is logged and leaves that
                            // field at its default.
                            if (fieldType.isAssignableFrom(double.class) || fieldType.isAssignableFrom(Double.class)) {
                                try {
                                    field.set(printOptionValues, Double.parseDouble(value));
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            } else if (fieldType.isAssignableFrom(int.class) || fieldType.isAssignableFrom(Integer.class)) {
                                try {
                                    field.set(printOptionValues, Integer.parseInt(value));
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            } else if (fieldType.isAssignableFrom(boolean.class) || fieldType.isAssignableFrom(Boolean.class)) {
                                try {
                                    // A boolean is true only for the exact string "1". The integer
                                    // test below, where any value above 0 counts as true, is
                                    // reached only if this set throws.
                                    field.set(printOptionValues, TextUtils.equals(value, "1"));
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                    try {
                                        field.set(printOptionValues, Integer.parseInt(value) > 0);
                                    } catch (Exception e2) {
                                        AppUtils.logException(e2);
                                    }
                                }
                            } else if (fieldType.isAssignableFrom(String.class)) {
                                // Strings are copied as they are. Fields of any other type are
                                // left unset, though the loop still stops at the matching option.
                                field.set(printOptionValues, value);
                            }

                            // Stops at the first matching option, so when two options share an ID
                            // the earlier one wins.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return printOptionValues;
    }

    @Override
    public Observable<List<Branch>> loadBranches(String company_code) {
        return BranchDL.getInstance().getBranchesById(company_code);
    }

    @Override
    public boolean updateBranch(Branch branch) {
        // Returns the insert result from the branch store unchanged.
        return BranchDL.getInstance().insertBranch(branch);
    }
}
