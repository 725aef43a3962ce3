package vn.com.cyretro.cukcukstartertablet.view.tablet.main;

import android.text.TextUtils;

import io.reactivex.c.e;
import io.reactivex.g_2;
import io.reactivex.i;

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
    public g_2<InitConfigData> loadInitConfig() {
        // Builds the config from print options and the branch list. Only the first branch is kept;
        // a null or empty list gives a null branch.
        return g_2.a(loadPrintOptionValues(), loadBranchList(), new io.reactivex.c.b_2<PrintOptionValues, List<Branch>, InitConfigData>() {
            @Override
            public InitConfigData a(PrintOptionValues printOptionValues, List<Branch> branches) throws Exception {
                Branch branch = null;
                if(branches != null && !branches.isEmpty()){
                    branch = branches.get(0);
                }
                return new InitConfigData(printOptionValues, branch);
            }
        });
    }

    @Override
    public g_2<DBOptionValues> loadDBOptions() {
        return loadDBOptionList()
                .b(io.reactivex.g.a_2.b())
                .a(io.reactivex.a.b.a_2.a())
                .e(new e<List<DBOption>, i<DBOptionValues>>() {

                    @Override
                    public i<DBOptionValues> apply(List<DBOption> dbOptions) {
                        return g_2.b(AppUtils.parseDbOptions(dbOptions));
                    }
                });
    }

    public g_2<List<DBOption>> loadDBOptionList() {
        return DBOptionDL.getInstance().getDbOptions();
    }

    public g_2<List<Branch>> loadBranchList() {
        // Looks branches up by the app key, whereas loadBranches takes a company code.
        return BranchDL.getInstance().getBranchesById(AppUtils.getAppKey());
    }

    public g_2<PrintOptionValues> loadPrintOptionValues() {
        return loadPrintOptionList()
                .b(io.reactivex.a.b.a_2.a())
                .a(io.reactivex.a.b.a_2.a())
                .e(new e<List<PrintOption>, i<PrintOptionValues>>() {

                    @Override
                    public i<PrintOptionValues> apply(List<PrintOption> printOptions) {
                        return g_2.b(buildPrintOptionValues(printOptions));
                    }
                });
    }

    public g_2<List<PrintOption>> loadPrintOptionList() {
        return PrintOptionDL.getInstance().getOptions();
    }

    /**
     * Copies each option onto the PrintOptionValues field whose name equals its option ID,
     * ignoring case. Renaming a field breaks the match without any error. A null or empty list
     * returns all defaults.
     */
    public PrintOptionValues buildPrintOptionValues(List<PrintOption> options) {
        PrintOptionValues printOptionValues = new PrintOptionValues();
        try {
            if (options != null && !options.isEmpty()) {
                Field[] fields = PrintOptionValues.class.getDeclaredFields();
                for (Field field : fields) {
                    for (PrintOption opt : options) {
                        // The first option with a matching ID wins; later duplicates are skipped
                        // by the break.
                        String value = opt.getOptionValue();
                        if (field.getName().equalsIgnoreCase(opt.getOptionID())) {
                            field.setAccessible(true);
                            Class<?> fieldType = field.getType();
                            // A value that fails to parse, including null, is logged and the field
                            // keeps its default. The remaining fields are still filled.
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
                                    // Only the exact text "1" gives true; "2", "true" or null give
                                    // false.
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
                                field.set(printOptionValues, value);
                            }

                            // Fields of other types still count as matched but stay unchanged.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure stops the copy part-way, and the partly filled object is still
            // returned.
            AppUtils.logException(e);
        }

        return printOptionValues;
    }

    @Override
    public g_2<List<Branch>> loadBranches(String company_code) {
        return BranchDL.getInstance().getBranchesById(company_code);
    }

    @Override
    public boolean updateBranch(Branch branch) {
        return BranchDL.getInstance().insertBranch(branch);
    }
}
