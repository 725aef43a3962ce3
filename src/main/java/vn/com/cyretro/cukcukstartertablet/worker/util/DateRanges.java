/*
 * Turns a reference date and a named period into a two-element array of start and end instants,
 * using the device's default time zone and calendar. getRangeForPeriod shifts a Calendar copy of
 * the date and hands it to one of the range builders. Those builders share no state and are built
 * from smaller ones: week ranges from weekRange, month and quarter ranges from monthRange, year
 * ranges from yearRange. Each built start goes through startOfDay and each end through endOfDay,
 * so ranges run from 00:00:00.000 to 23:59:59.999 inclusive. The last two helpers render dates as
 * localized text through string resources.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.DatePeriod;

public final class DateRanges {

    /**
     * Works on a Calendar copy, so the caller's Date is not mutated. The relative day cases first
     * move one day forwards or backwards, then clamp to that whole day. A period value matched by
     * no case below returns the initial array with both slots null.
     */
    public static Date[] getRangeForPeriod(Date fromToDate, DatePeriod datePeriod) {
        Date[] selectedDateRange = new Date[2];
        Calendar calFromDate = Calendar.getInstance();
        calFromDate.setTime(fromToDate);
        switch (datePeriod) {
            case ThisDay:
                selectedDateRange[0] = startOfDay(calFromDate.getTime());
                selectedDateRange[1] = endOfDay(calFromDate.getTime());
                break;
            case Yesterday:
                calFromDate.add(Calendar.DAY_OF_MONTH, -1);
                selectedDateRange[0] = startOfDay(calFromDate.getTime());
                selectedDateRange[1] = endOfDay(calFromDate.getTime());
                break;
            case Tomorrow:
                calFromDate.add(Calendar.DAY_OF_MONTH, 1);
                selectedDateRange[0] = startOfDay(calFromDate.getTime());
                selectedDateRange[1] = endOfDay(calFromDate.getTime());
                break;
            case ThisWeek:
                selectedDateRange = weekRange(calFromDate.getTime());
                break;
            case LastWeek:
                selectedDateRange = lastWeekRange(calFromDate.getTime());
                break;
            case NextWeek:
                selectedDateRange = nextWeekRange(calFromDate.getTime());
                break;
            case FourLastWeek:
                selectedDateRange = fourLastWeeksRange(calFromDate.getTime());
                break;
            case ThisMonth:
                selectedDateRange = monthRange(calFromDate.getTime());
                break;
            case LastMonth:
                selectedDateRange = lastMonthRange(calFromDate.getTime());
                break;
            case SixLastMonth:
                selectedDateRange = sixLastMonthsRange(calFromDate.getTime());
                break;
            case NextMonth:
                selectedDateRange = nextMonthRange(calFromDate.getTime());
                break;
            case ThisYear:
                selectedDateRange = yearRange(calFromDate.getTime());
                break;
            case LastYear:
                selectedDateRange = lastYearRange(calFromDate.getTime());
                break;
            case ThreeLastYear:
                selectedDateRange = threeLastYearsRange(calFromDate.getTime());
                break;
            case ThisQuarter:
                selectedDateRange = quarterRange(calFromDate.getTime());
                break;
            case LastQuarter:
                selectedDateRange = lastQuarterRange(calFromDate.getTime());
                break;
            // Month cases keep the reference year and day and change only the month, then let
            // monthRange expand it. A 31-day target month can hold any day, so no day reset is
            // needed here.
            case January:
                calFromDate.set(Calendar.MONTH, 0);
                selectedDateRange = monthRange(calFromDate.getTime());
                break;
            case February:
                // Day is forced to 1 for months with fewer than 31 days. Otherwise a reference on
                // the 31st would make the lenient Calendar roll over: day 31 in February resolves
                // into early March, and monthRange would return March.
                calFromDate.set(Calendar.DAY_OF_MONTH, 1);
                calFromDate.set(Calendar.MONTH, 1);
                selectedDateRange = monthRange(calFromDate.getTime());
                break;
            case March:
                calFromDate.set(Calendar.MONTH, 2);
                selectedDateRange = monthRange(calFromDate.getTime());
                break;
            case April:
                // Reset to day 1 for the same roll-over reason: 31 April would resolve to 1 May.
                calFromDate.set(Calendar.DAY_OF_MONTH, 1);
                calFromDate.set(Calendar.MONTH, 3);
                selectedDateRange = monthRange(calFromDate.getTime());
                break;
            case May:
                calFromDate.set(Calendar.MONTH, 4);
                selectedDateRange = monthRange(calFromDate.getTime());
                break;
            case June6:
                // Reset to day 1, since June has 30 days.
                calFromDate.set(Calendar.DAY_OF_MONTH, 1);
                calFromDate.set(Calendar.MONTH, 5);
                selectedDateRange = monthRange(calFromDate.getTime());
                break;
            case July:
                calFromDate.set(Calendar.MONTH, 6);
                selectedDateRange = monthRange(calFromDate.getTime());
                break;
            case August:
                calFromDate.set(Calendar.MONTH, 7);
                selectedDateRange = monthRange(calFromDate.getTime());
                break;
            case September:
                // Reset to day 1, since September has 30 days.
                calFromDate.set(Calendar.DAY_OF_MONTH, 1);
                calFromDate.set(Calendar.MONTH, 8);
                selectedDateRange = monthRange(calFromDate.getTime());
                break;
            case October:
                calFromDate.set(Calendar.MONTH, 9);
                selectedDateRange = monthRange(calFromDate.getTime());
                break;
            case November:
                // Reset to day 1, since November has 30 days.
                calFromDate.set(Calendar.DAY_OF_MONTH, 1);
                calFromDate.set(Calendar.MONTH, 10);
                selectedDateRange = monthRange(calFromDate.getTime());
                break;
            case December:
                calFromDate.set(Calendar.MONTH, 11);
                selectedDateRange = monthRange(calFromDate.getTime());
                break;
            // Fiscal cases pick the middle month of each calendar quarter and let quarterRange
            // widen it. A day overflow from the middle month stays in the same quarter. For
            // example, day 30 in February resolves to early March, which is still within months 0
            // to 2.
            case FiscalI:
                calFromDate.set(Calendar.MONTH, 1);
                selectedDateRange = quarterRange(calFromDate.getTime());
                break;
            case FiscalII:
                calFromDate.set(Calendar.MONTH, 4);
                selectedDateRange = quarterRange(calFromDate.getTime());
                break;
            case FiscalIII:
                calFromDate.set(Calendar.MONTH, 7);
                selectedDateRange = quarterRange(calFromDate.getTime());
                break;
            case FiscalIV:
                calFromDate.set(Calendar.MONTH, 10);
                selectedDateRange = quarterRange(calFromDate.getTime());
                break;
        }
        return selectedDateRange;
    }

    /**
     * Moves to the locale's first day of week inside the same week, then spans six more days. With
     * Monday first, a Wednesday goes back two days and the range ends on Sunday at 23:59:59.999.
     * With Sunday first, a Sunday maps to itself.
     */
    public static Date[] weekRange(Date startDate) {
        Date[] range = new Date[2];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        range[0] = DateRanges.startOfDay(calendar.getTime());
        // Adding six days, not seven, keeps the end inside the same week before endOfDay stretches
        // it to the last millisecond.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        range[1] = DateRanges.endOfDay(calendar.getTime());
        return range;
    }

    /**
     * Steps one day back from the start of the current week, which lands on the previous week's
     * last day. weekRange then expands that day into its whole week.
     */
    public static Date[] lastWeekRange(Date anyDateInWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateRanges.weekRange(anyDateInWeek)[0]);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return DateRanges.weekRange(calendar.getTime());
    }

    /**
     * The week end is the last day at 23:59:59.999. One more day falls on the following week's
     * first day, and weekRange rebuilds that week with proper bounds.
     */
    public static Date[] nextWeekRange(Date anyDateInWeek) {
        Calendar calendar = Calendar.getInstance();
        Date endDateTime = DateRanges.weekRange(anyDateInWeek)[1];
        calendar.setTime(endDateTime);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return DateRanges.weekRange(calendar.getTime());
    }

    /**
     * Covers four weeks including the current one. The end comes from this week and the start from
     * the week three weeks back, so a reference in week 10 gives weeks 7 through 10.
     */
    public static Date[] fourLastWeeksRange(Date anyDateInWeek) {
        Date[] range = new Date[2];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(anyDateInWeek);
        range[1] = DateRanges.weekRange(calendar.getTime())[1];
        // Calendar.add carries across year boundaries, so a reference in the first week of a year
        // reaches back into the previous year.
        calendar.add(Calendar.WEEK_OF_YEAR, -3);
        range[0] = DateRanges.weekRange(calendar.getTime())[0];
        return range;
    }

    /**
     * Subtracts (day-of-month − 1) days to reach the 1st; for example, the 17th goes back 16 days.
     * It then adds a month and removes a day to reach the last day, which handles 28-, 29-, 30-
     * and 31-day months alike.
     */
    public static Date[] monthRange(Date anyDateInMonth) {
        Date[] range = new Date[2];
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(anyDateInMonth);
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_MONTH) - 1));
        range[0] = startOfDay(calendar.getTime());
        // Starting from the 1st matters: adding a month to the 1st always lands on the next 1st,
        // so stepping back one day gives this month's last day with no clamping.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        range[1] = endOfDay(calendar.getTime());
        return range;
    }

    /**
     * The 1st of the current month minus one day is the last day of the previous month, even
     * across a year boundary (1 January goes back to 31 December). The same first-day and last-day
     * steps as in monthRange then bound that month.
     */
    public static Date[] lastMonthRange(Date anyDateInMonth) {
        Date[] range = new Date[2];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(monthRange(anyDateInMonth)[0]);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_MONTH) - 1));
        range[0] = startOfDay(calendar.getTime());
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        range[1] = endOfDay(calendar.getTime());
        return range;
    }

    /**
     * Covers six months including the current one: from the start of the month five months back to
     * the end of this month. A date in August gives March through August.
     */
    public static Date[] sixLastMonthsRange(Date anyDateInMonth) {
        Date[] range = new Date[2];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(anyDateInMonth);
        range[1] = DateRanges.monthRange(calendar.getTime())[1];
        // Calendar.add pins an out-of-range day to the month's last day. So the 31st moving into a
        // 30-day month stays inside that month, and monthRange gets the right month.
        calendar.add(Calendar.MONTH, -5);
        range[0] = DateRanges.monthRange(calendar.getTime())[0];
        return range;
    }

    /**
     * Starts from the month's last day at 23:59:59.999. One more day is the next month's 1st, so
     * the day subtraction below removes zero days, and startOfDay clears the leftover late time.
     */
    public static Date[] nextMonthRange(Date anyDateInMonth) {
        Date[] range = new Date[2];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(monthRange(anyDateInMonth)[1]);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_MONTH) - 1));
        range[0] = startOfDay(calendar.getTime());
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        range[1] = endOfDay(calendar.getTime());
        return range;
    }

    /**
     * Uses day-of-year the way monthRange uses day-of-month: day 45 goes back 44 days to 1
     * January. One year forward and one day back then gives 31 December, leap years included.
     */
    public static Date[] yearRange(Date anyDateInYear) {
        Date[] range = new Date[2];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(anyDateInYear);
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_YEAR) - 1));
        range[0] = startOfDay(calendar.getTime());
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        range[1] = endOfDay(calendar.getTime());
        return range;
    }

    /**
     * The start of the current year minus one day is 31 December of the previous year. Rewinding
     * by its day-of-year reaches that year's 1 January, and the year is then bounded as in
     * yearRange.
     */
    public static Date[] lastYearRange(Date anyDateInYear) {
        Date[] range = new Date[2];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(yearRange(anyDateInYear)[0]);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_YEAR) - 1));
        range[0] = startOfDay(calendar.getTime());
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        range[1] = endOfDay(calendar.getTime());
        return range;
    }

    /**
     * Three calendar years ending with the reference year: from the start of the year two before
     * it to the end of the reference year.
     */
    public static Date[] threeLastYearsRange(Date anyDateInYear) {
        Date[] range = new Date[2];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(anyDateInYear);
        range[1] = DateRanges.yearRange(calendar.getTime())[1];
        calendar.add(Calendar.YEAR, -2);
        range[0] = DateRanges.yearRange(calendar.getTime())[0];
        return range;
    }

    /**
     * Picks the calendar quarter from the zero-based month (0–2, 3–5, 6–8, 9–11). It then takes
     * the start of the quarter's first month and the end of its last month through monthRange.
     * Separate Calendars keep the two month edits apart. MONTH and DAY_OF_MONTH are both set
     * before getTime, so from the 31st the lenient Calendar resolves straight to day 1 of the
     * chosen month. Example: a date in May gives 1 April 00:00 to 30 June 23:59:59.999.
     */
    public static Date[] quarterRange(Date anyDateInQuarter) {
        Date[] range = new Date[2];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(anyDateInQuarter);
        Calendar calendar3 = Calendar.getInstance();
        calendar3.setTime(anyDateInQuarter);
        Calendar calendar4 = Calendar.getInstance();
        calendar4.setTime(anyDateInQuarter);
        if (calendar.get(Calendar.MONTH) <= 2) {
            calendar3.set(Calendar.MONTH, 0);
            calendar3.set(Calendar.DAY_OF_MONTH, 1);
            calendar4.set(Calendar.MONTH, 2);
            calendar4.set(Calendar.DAY_OF_MONTH, 1);
            range[0] = DateRanges.monthRange(calendar3.getTime())[0];
            range[1] = DateRanges.monthRange(calendar4.getTime())[1];
        } else if (calendar.get(Calendar.MONTH) <= 5) {
            calendar3.set(Calendar.MONTH, 3);
            calendar3.set(Calendar.DAY_OF_MONTH, 1);
            calendar4.set(Calendar.MONTH, 5);
            calendar4.set(Calendar.DAY_OF_MONTH, 1);
            range[0] = DateRanges.monthRange(calendar3.getTime())[0];
            range[1] = DateRanges.monthRange(calendar4.getTime())[1];
        } else if (calendar.get(Calendar.MONTH) <= 8) {
            calendar3.set(Calendar.MONTH, 6);
            calendar3.set(Calendar.DAY_OF_MONTH, 1);
            calendar4.set(Calendar.MONTH, 8);
            calendar4.set(Calendar.DAY_OF_MONTH, 1);
            range[0] = DateRanges.monthRange(calendar3.getTime())[0];
            range[1] = DateRanges.monthRange(calendar4.getTime())[1];
        } else {
            calendar3.set(Calendar.MONTH, 9);
            calendar3.set(Calendar.DAY_OF_MONTH, 1);
            calendar4.set(Calendar.MONTH, 11);
            calendar4.set(Calendar.DAY_OF_MONTH, 1);
            range[0] = DateRanges.monthRange(calendar3.getTime())[0];
            range[1] = DateRanges.monthRange(calendar4.getTime())[1];
        }
        return range;
    }

    /**
     * Steps one day before the current quarter's start, which is the last day of the previous
     * quarter, and classifies that day's month. A date in the first quarter therefore yields 31
     * December of the prior year and so that year's fourth quarter.
     */
    public static Date[] lastQuarterRange(Date anyDateInQuarter) {
        Date[] range = new Date[2];
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(quarterRange(anyDateInQuarter)[0]);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Calendar calendar3 = Calendar.getInstance();
        calendar3.setTime(calendar.getTime());
        Calendar calendar4 = Calendar.getInstance();
        calendar4.setTime(calendar.getTime());
        if (calendar.get(Calendar.MONTH) <= 2) {
            calendar3.set(Calendar.MONTH, 0);
            calendar3.set(Calendar.DAY_OF_MONTH, 1);
            calendar4.set(Calendar.MONTH, 2);
            calendar4.set(Calendar.DAY_OF_MONTH, 1);
            range[0] = monthRange(calendar3.getTime())[0];
            range[1] = monthRange(calendar4.getTime())[1];
        } else if (calendar.get(Calendar.MONTH) <= 5) {
            calendar3.set(Calendar.MONTH, 3);
            calendar3.set(Calendar.DAY_OF_MONTH, 1);
            calendar4.set(Calendar.MONTH, 5);
            calendar4.set(Calendar.DAY_OF_MONTH, 1);
            range[0] = monthRange(calendar3.getTime())[0];
            range[1] = monthRange(calendar4.getTime())[1];
        } else if (calendar.get(Calendar.MONTH) <= 8) {
            calendar3.set(Calendar.MONTH, 6);
            calendar3.set(Calendar.DAY_OF_MONTH, 1);
            calendar4.set(Calendar.MONTH, 8);
            calendar4.set(Calendar.DAY_OF_MONTH, 1);
            range[0] = monthRange(calendar3.getTime())[0];
            range[1] = monthRange(calendar4.getTime())[1];
        } else {
            calendar3.set(Calendar.MONTH, 9);
            calendar3.set(Calendar.DAY_OF_MONTH, 1);
            calendar4.set(Calendar.MONTH, 11);
            calendar4.set(Calendar.DAY_OF_MONTH, 1);
            range[0] = monthRange(calendar3.getTime())[0];
            range[1] = monthRange(calendar4.getTime())[1];
        }
        return range;
    }

    /// <summary>
    /// Return specific time of day from date
    /// </summary>
    /// <param name="date">Target date</param>
    /// <returns>Date (but time is setted to 00:00:00)</returns>
    public static Date startOfDay(Date date) {
        // Null input returns null rather than throwing.
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(date);
        // Only the time fields are zeroed; the date fields from setTime stay. The result is local
        // midnight of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.setTimeZone(TimeZone.getDefault());
        return calendar.getTime();
    }

    /// <summary>
    /// Return specific time of day from date
    /// </summary>
    /// <param name="date">Target date</param>
    /// <returns>Date (but time is setted to 23:59:59.999)</returns>
    public static Date endOfDay(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The end is computed as next midnight minus one millisecond. After adding a day, setting
        // MILLISECOND to -1 is resolved leniently as one millisecond before that midnight, which
        // is 23:59:59.999 of the original day.
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.MILLISECOND, -1);
        calendar.setTimeZone(TimeZone.getDefault());
        return calendar.getTime();
    }

    /**
     * Both dates are rendered as day/month/year and substituted into the date-to-date string
     * resource. Any exception, including one from a null context, is logged and an empty string
     * returned.
     */
    public static String formatDateRange(Context context, Date startDate, Date endDate) {
        try {
            return context.getString(R.string.common_format_date_to_date,
                    AppUtils.formatDate(startDate, "dd/MM/yyyy"),
                    AppUtils.formatDate(endDate, "dd/MM/yyyy"));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return "";
    }

    /**
     * A null context or date short-circuits to an empty string before any Calendar work.
     */
    public static String formatDayOfWeek(Context context, Date date) {
        if (date == null || context == null)
            return "";
        try {
            // DAY_OF_WEEK is read in the default time zone, the same zone the range helpers above
            // use.
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            calendar.setTime(date);
            String dayOfWeekString = "";
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    dayOfWeekString = context.getString(R.string.common_label_str_sunday);
                    break;
                case Calendar.MONDAY:
                    dayOfWeekString = context.getString(R.string.common_label_str_monday);
                    break;
                case Calendar.TUESDAY:
                    dayOfWeekString = context.getString(R.string.common_label_str_tuesday);
                    break;
                case Calendar.WEDNESDAY:
                    dayOfWeekString = context.getString(R.string.common_label_str_wednesday);
                    break;
                case Calendar.THURSDAY:
                    dayOfWeekString = context.getString(R.string.common_label_str_thursday);
                    break;
                case Calendar.FRIDAY:
                    dayOfWeekString = context.getString(R.string.common_label_str_friday);
                    break;
                case Calendar.SATURDAY:
                    dayOfWeekString = context.getString(R.string.common_label_str_saturday);
                    break;
            }
            // The localized weekday label and the day/month/year date fill the day-of-week format
            // resource. If no case matched, the label stays empty.
            return context.getString(R.string.common_format_day_of_week, dayOfWeekString,
                    AppUtils.formatDate(date, "dd/MM/yyyy"));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return "";
    }
}
