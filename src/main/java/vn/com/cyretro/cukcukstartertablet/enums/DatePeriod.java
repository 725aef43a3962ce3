/*
 * Named date ranges, such as months, quarters and relative periods, each pairing an integer code
 * with an Android string resource for its label. Lookup works either from the code or from the
 * localized label. The label lookup needs a Context to resolve the resource. Both scans return
 * null when nothing matches.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

import android.content.Context;

import vn.com.cyretro.cukcukstartertablet.R;

public enum DatePeriod
{
    /**
     * Codes are not contiguous: Custom is 0, months use 1 to 12, quarters 100 to 400, relative
     * periods 20 to 85, and ThisYear 500.
     */
    Custom(0, R.string.common_label_other), January(1, R.string.common_label_january), February(2, R.string.common_label_february), March(3,
            R.string.common_label_march), April(4, R.string.common_label_april), May(5, R.string.common_label_may),
    June6(6, R.string.common_label_june), July(7, R.string.common_label_july), August(8, R.string.common_label_august), September(9,
            R.string.common_label_september), October(10, R.string.common_label_october), November(11, R.string.common_label_november),
    December(12, R.string.common_label_december), FiscalI(100, R.string.common_label_quarter_1), FiscalII(200, R.string.common_label_quarter_2), FiscalIII(300,
            R.string.common_label_quarter_3), FiscalIV(400, R.string.common_label_quarter_4),
    ThisDay(20, R.string.common_label_today), Yesterday(21, R.string.common_label_yesterday), Tomorrow(25, R.string.common_label_tomorrow), ThisWeek(30,
            R.string.common_label_this_week), LastWeek(35, R.string.common_label_last_week), NextWeek(40,
            R.string.common_label_next_week), FourLastWeek(41, R.string.common_label_last_four_week),
    ThisMonth(45, R.string.common_label_this_month), LastMonth(50, R.string.common_label_last_month), NextMonth(55, R.string.common_label_next_month),
    ThisQuarter(60, R.string.common_label_this_quarter), LastQuarter(65, R.string.common_label_last_quarter), SixLastMonth(70,
            R.string.common_label_last_six_month),
    ThisYear(500, R.string.common_label_this_years), LastYear(80, R.string.common_label_last_years), ThreeLastYear(85, R.string.common_label_last_three_year);

    /**
     * Linear scan over all constants comparing getPosition(): for example, 200 yields FiscalII and
     * 90 yields null.
     */
    public static DatePeriod getEPeriod(int type)
    {
        for (DatePeriod f : DatePeriod.values())
        {
            if (f.getPosition() == type)
            {
                return f;
            }
        }
        return null;
    }

    /**
     * Compares each label as resolved in the current locale, so the same text may match in one
     * language and not in another. A null type never matches and yields null, because equals is
     * called on the resolved label.
     */
    public static DatePeriod getEPeriod(Context context, String type)
    {
        for (DatePeriod f : DatePeriod.values())
        {
            if (f.getValue(context).equals(type))
            {
                return f;
            }
        }
        return null;
    }

    /**
     * Numeric code returned by getPosition.
     */
    private int type;
    /**
     * String resource id for the label, resolved through the Context in getValue.
     */
    private int val;

    private DatePeriod(int type, int val)
    {
        this.type = type;
        this.val = val;
    }

    public int getPosition()
    {
        return this.type;
    }

    public String getValue(Context context)
    {
        return context.getString(this.val);
    }
}
