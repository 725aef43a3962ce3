/*
 * Dialog for picking a from/to date range with one DatePicker shared by two tabs. Tapping the from
 * or to tab sets fromSelected and reloads the picker with that end's date; each picker change
 * writes the chosen day into fromDate or toDate and its label. On OK the range is checked by day
 * and handed to the listener as the start of the from day and the end of the to day. setFromDate
 * and setToDate preset the range only if called before show, and dismiss needs show to have run.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.cukcukstartertablet.worker.util.DateRanges;

public class DateTimePickerDialog {

    public interface DateRangeListener {
        void onRangeSelected(Date from, Date to);
    }

    View dialogView;
    private String datePattern;
    private Date fromDate;
    private Date toDate;
    /**
     * Decides which end the shared picker edits; true means the from date.
     */
    private boolean fromSelected = true;
    private DatePicker datePicker;
    private TextView fromTimeView;
    private TextView toTimeView;
    private TextView fromDateView;
    private TextView toDateView;
    private LinearLayout fromTimeLayout;
    private LinearLayout toTimeLayout;
    private LinearLayout containerLayout;

    private AlertDialog dialog;

    {
        datePattern = "dd/MM/yyyy";
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public void show(Context context, DateRangeListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated without a parent because the builder attaches it later through setView.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_misa_date_time_picker, null, true);
        fromTimeView = dialogView.findViewById(R.id.tvFromTime);
        toTimeView = dialogView.findViewById(R.id.tvToTime);
        fromDateView = dialogView.findViewById(R.id.tvFromTimeDate);
        toDateView = dialogView.findViewById(R.id.tvToTimeDate);
        datePicker = dialogView.findViewById(R.id.dpkDate);
        fromTimeLayout = dialogView.findViewById(R.id.lnFromTime);
        containerLayout = dialogView.findViewById(R.id.container);
        toTimeLayout = dialogView.findViewById(R.id.lnToTime);
        TextView btnOk = dialogView.findViewById(R.id.btnOk);
        TextView btnCancel = dialogView.findViewById(R.id.btnCancel);
        // Below Lollipop the container gets side padding of margin_big_6; newer versions keep the
        // layout's own padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_big_6);
            containerLayout.setPadding(padding, 0, padding, 0);
        }
        // Missing dates default to the current moment, so the dialog opens on today when nothing
        // was preset.
        if (fromDate == null) fromDate = Calendar.getInstance().getTime();
        if (toDate == null) toDate = Calendar.getInstance().getTime();

        // The dialog opens with the from tab marked selected and the picker on fromDate.
        fromTimeLayout.setSelected(true);
        datePattern = "dd/MM/yyyy";
        fromDateView.setText(AppUtils.formatDate(fromDate, datePattern));
        toDateView.setText(AppUtils.formatDate(toDate, datePattern));
        selectToTab(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fromDate);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        initDatePicker(year, month, day);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toDate == null)
                    CustomToast.showMessage(context, context.getResources().getString(R.string.date_picker_must_choose_to_date));
                if (fromDate == null || toDate == null) return;
                // With a null listener OK does nothing and the dialog stays open.
                if (listener != null) {
                    // Compared by day, so two dates on the same day pass even when their
                    // times differ.
                    if (DateRanges.startOfDay(fromDate).getTime() > DateRanges.startOfDay(toDate).getTime()) {
                        CustomToast.showMessage(context, context.getResources().getString(R.string.date_picker_from_date_must_small_than_to_date));
                        return;
                    }
                    // The listener gets widened bounds, e.g. picking 3 and 5 March yields the
                    // start of 3 March and the end of 5 March as DateRanges computes them, then
                    // the dialog closes.
                    listener.onRangeSelected(DateRanges.startOfDay(fromDate), DateRanges.endOfDay(toDate));
                    dismiss();
                }

            }
        });
        fromTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectToTab(context);
                fromSelected = true;
                fromTimeLayout.setSelected(true);
                toTimeLayout.setSelected(false);
                Calendar cal = Calendar.getInstance();
                // fromSelected was just set to true, so only a null fromDate reaches this branch,
                // which sets toDate to now and shows today.
                if (!fromSelected || fromDate == null) {
                    cal = Calendar.getInstance();
                    toDate = cal.getTime();
                } else {
                    cal.setTime(fromDate);
                }
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH);
                int year = cal.get(Calendar.YEAR);
                initDatePicker(year, month, day);
            }

        });
        toTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFromTab(context);
                fromSelected = false;
                toTimeLayout.setSelected(true);
                fromTimeLayout.setSelected(false);
                Calendar cal = Calendar.getInstance();
                // fromSelected was just set to false, so only a null toDate reaches this branch,
                // which sets toDate to now before showing it.
                if (fromSelected || toDate == null) {
                    cal = Calendar.getInstance();
                    toDate = cal.getTime();
                } else {
                    cal.setTime(toDate);
                }
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH);
                int year = cal.get(Calendar.YEAR);
                initDatePicker(year, month, day);
            }
        });
        builder.setView(dialogView);
        dialog = builder.create();
        // An empty BitmapDrawable draws nothing, so the window's default dialog background is
        // replaced and only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
    }

    private void selectToTab(Context context) {
    }

    private void selectFromTab(Context context) {
    }

    /**
     * Re-finds the picker and re-initialises it each time a tab is chosen; init moves the picker
     * to the given date and replaces the earlier change listener.
     */
    private void initDatePicker(int year, int month, int day) {
        datePicker = null;
        datePicker = dialogView.findViewById(R.id.dpkDate);
        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int selectedYear, int monthOfYear, int dayOfMonth) {
                try {
                    int day = view.getDayOfMonth();
                    int month = view.getMonth();
                    int year = view.getYear();
                    // The Calendar starts at the current moment, so a stored date keeps the
                    // current time of day; this is why OK compares dates by start of day.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(TimeZone.getDefault());
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.YEAR, year);

                    // fromSelected routes the pick to the active tab's date and label.
                    if (fromSelected) {
                        fromDate = calendar.getTime();
                        fromDateView.setText(AppUtils.formatDate(fromDate, datePattern));
                    } else {
                        toDate = calendar.getTime();
                        toDateView.setText(AppUtils.formatDate(toDate, datePattern));
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });
    }

    /**
     * Only usable after show, which creates the dialog; before that dialog is null.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
