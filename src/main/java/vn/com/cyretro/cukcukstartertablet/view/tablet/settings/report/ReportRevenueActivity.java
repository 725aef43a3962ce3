/*
 * Hosts the revenue report screen: a time-range spinner, and a report fragment in the right
 * container chosen by the tabs. The activity itself is the ReportDateRange each report fragment
 * receives, answering from selectedOption, the time option in force. Picking a preset option or
 * confirming a custom range updates selectedOption and the time label, then asks the current right
 * fragment to reload. Tab clicks swap that fragment through addFragment, which skips the swap when
 * the same report class is already shown; replaceFragment instead stacks a fragment over
 * containerPut with a back-stack entry.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.BindingActivity;
import vn.com.cyretro.cukcukstartertablet.base.FragmentNavigator;
import vn.com.cyretro.cukcukstartertablet.customview.DateTimePickerDialog;
import vn.com.cyretro.cukcukstartertablet.customview.MISASpinner;
import vn.com.cyretro.cukcukstartertablet.enums.DatePeriod;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.item.RevenueByItemReportFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.overview.OverViewReportFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.ReportFilter;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.DateRanges;

public class ReportRevenueActivity extends BindingActivity implements FragmentNavigator, ReportDateRange {
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ccswReportTime)
    MISASpinner<ReportFilter> spnReportTime;

    /**
     * The option whose dates the reports use; buildTimeOptions first sets it to today, and only a
     * preset pick or a confirmed custom range changes it.
     */
    private ReportFilter selectedOption;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_revenue;
    }

    @Override
    protected void initData() {
        try {
            addFragment(OverViewReportFragment.newInstance(ReportRevenueActivity.this));
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    protected void initViews() {
        try {
            // The overview tab starts selected to match the fragment that initData adds.
            findViewById(R.id.lnReportOverview).setSelected(true);
            spnReportTime.setItems(buildTimeOptions(), new MISASpinner.ItemListener<ReportFilter>() {
                @Override
                public String getItemText(ReportFilter item) {
                    return item.getReportName();
                }

                @Override
                public void onItemSelected(ReportFilter item, int position) {
                    // Custom skips the same-position check below, so picking it again reopens the
                    // date picker.
                    if (item.getType() == DatePeriod.Custom) {
                        // showCustomDatePicker reads the Custom item from selectedOption, so it is
                        // made current only for that call and then restored; the previous option
                        // stays in force until onRangeSelected reinstates the captured Custom
                        // item.
                        ReportFilter previousOption = selectedOption;
                        selectedOption = item;
                        showCustomDatePicker();
                        selectedOption = previousOption;
                    } else {
                        // Picking the option already shown returns early, so the report is not
                        // reloaded for an unchanged range.
                        if (position == spnReportTime.getPositionSelected())
                            return;
                        tvTime.setText(item.getReportCode());
                        spnReportTime.setText(item.getReportName());
                        selectedOption = item;
                        refreshRightFragment();
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    private void refreshRightFragment() {
        try {
            // Only the two known report fragments can reload; any other fragment, or none, is left
            // as is.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.containerRight);
            if (fragment instanceof OverViewReportFragment) {
                ((OverViewReportFragment) fragment).reloadData();
            } else if (fragment instanceof RevenueByItemReportFragment) {
                ((RevenueByItemReportFragment) fragment).loadData2();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @OnClick({R.id.ivBack, R.id.lnReportOverview, R.id.lnReportItem, R.id.lnReportEmployee})
    void onClick(View v) {
        try {
            // Clears all three tabs first, then marks the clicked view, so only one tab shows as
            // selected.
            findViewById(R.id.lnReportOverview).setSelected(false);
            findViewById(R.id.lnReportItem).setSelected(false);
            findViewById(R.id.lnReportEmployee).setSelected(false);
            findViewById(v.getId()).setSelected(true);
            switch (v.getId()) {
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.lnReportOverview:
                    addFragment(OverViewReportFragment.newInstance(ReportRevenueActivity.this));
                    break;
                case R.id.lnReportItem:
                    addFragment(RevenueByItemReportFragment.newInstance(ReportRevenueActivity.this));
                    break;
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void addFragment(Fragment fragment) {
        try {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.containerRight);
            // Comparing class names keeps a second tap on the current tab from replacing its
            // fragment with a new one.
            if (currentFragment == null
                    || !TextUtils.equals(currentFragment.getClass().getSimpleName(), fragment.getClass().getSimpleName())) {
                // replace without addToBackStack, so Back does not return to the previously shown
                // report.
                this.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.containerRight, fragment).commit();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        try {
            // The fragment is added over containerPut rather than replacing it, and its back-stack
            // entry, named after its class, lets Back pop it; the last two animations play on that
            // pop.
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.animation_right_to_left, R.anim.animation_left_to_right,
                            R.anim.animation_right_to_left, R.anim.animation_left_to_right)
                    .add(R.id.containerPut, fragment)
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private String formatDate(Date date) {
        return AppUtils.formatDate(date, "dd/MM/yyyy");
    }

    private void showCustomDatePicker() {
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog();
        // Captured because onItemSelected restores selectedOption to the previous option right
        // after this call.
        final ReportFilter customOption = selectedOption;
        dateTimePickerDialog.setFromDate(selectedOption.getFromDate());
        dateTimePickerDialog.setToDate(selectedOption.getToDate());
        dateTimePickerDialog.show(ReportRevenueActivity.this, new DateTimePickerDialog.DateRangeListener() {
            @Override
            public void onRangeSelected(Date fromDate, Date toDate) {
                try {
                    selectedOption = customOption;
                    selectedOption.setFromDate(fromDate);
                    selectedOption.setToDate(toDate);
                    selectedOption.setReportCode(DateRanges.formatDateRange(ReportRevenueActivity.this, fromDate, toDate));
                    tvTime.setText(selectedOption.getReportCode());
                    // isSameDay answers from this flag: a range whose ends format to the same
                    // dd/MM/yyyy string, such as morning to evening of one day, counts as one day,
                    // while one ending the next day does not.
                    selectedOption.setEnabled(formatDate(fromDate).equalsIgnoreCase(formatDate(toDate)));
                    refreshRightFragment();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }
        });
    }

    private List<ReportFilter> buildTimeOptions() {
        List<ReportFilter> options = new ArrayList<>();
        // Each preset gets its own range computed from the current GMT date; the last argument is
        // the same-day flag, true only for the two single-day options.
        Date[] dateRanges = DateRanges.getRangeForPeriod(AppUtils.getGmtDate(), DatePeriod.ThisDay);
        options.add(new ReportFilter(DatePeriod.ThisDay.getValue(this),
                DateRanges.formatDayOfWeek(this, dateRanges[0]),
                dateRanges[0], dateRanges[1], DatePeriod.ThisDay, true));
        dateRanges = DateRanges.getRangeForPeriod(AppUtils.getGmtDate(), DatePeriod.Yesterday);
        options.add(new ReportFilter(DatePeriod.Yesterday.getValue(this),
                DateRanges.formatDayOfWeek(this, dateRanges[0]),
                dateRanges[0], dateRanges[1], DatePeriod.Yesterday, true));
        dateRanges = DateRanges.getRangeForPeriod(AppUtils.getGmtDate(), DatePeriod.ThisWeek);
        // Multi-day options use the formatted range as their time label, while the two single-day
        // options above use the weekday of their start date.
        options.add(new ReportFilter(DatePeriod.ThisWeek.getValue(this),
                DateRanges.formatDateRange(this, dateRanges[0], dateRanges[1]),
                dateRanges[0], dateRanges[1], DatePeriod.ThisWeek, false));
        dateRanges = DateRanges.getRangeForPeriod(AppUtils.getGmtDate(), DatePeriod.LastWeek);
        options.add(new ReportFilter(DatePeriod.LastWeek.getValue(this),
                DateRanges.formatDateRange(this, dateRanges[0], dateRanges[1]),
                dateRanges[0], dateRanges[1], DatePeriod.LastWeek, false));
        dateRanges = DateRanges.getRangeForPeriod(AppUtils.getGmtDate(), DatePeriod.ThisMonth);
        options.add(new ReportFilter(DatePeriod.ThisMonth.getValue(this),
                DateRanges.formatDateRange(this, dateRanges[0], dateRanges[1]),
                dateRanges[0], dateRanges[1], DatePeriod.ThisMonth, false));
        // The Custom option starts with today's range, so the picker first opens on today.
        dateRanges = DateRanges.getRangeForPeriod(AppUtils.getGmtDate(), DatePeriod.ThisDay);
        options.add(new ReportFilter(DatePeriod.Custom.getValue(this),
                DateRanges.formatDateRange(this, dateRanges[0], dateRanges[1]),
                dateRanges[0], dateRanges[1], DatePeriod.Custom, false));
        // Today is the initial option, and tvTime must already be bound because its label is set
        // here.
        selectedOption = options.get(0);
        tvTime.setText(selectedOption.getReportCode());
        return options;
    }

    /**
     * These three read selectedOption, so they are valid only once buildTimeOptions has run.
     */
    @Override
    public Date getFromDate() {
        return selectedOption.getFromDate();
    }

    @Override
    public Date getToDate() {
        return selectedOption.getToDate();
    }

    @Override
    public boolean isSameDay() {
        return selectedOption.isEnabled();
    }
}
