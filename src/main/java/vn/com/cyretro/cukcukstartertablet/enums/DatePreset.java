/*
 * Preset time ranges, each encoded as an integer from 1 to 12 by getValue and decoded by
 * getTimeOption.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum DatePreset {

    TODAY,
    YESTERDAY,
    DAY_BEFORE_YESTERDAY,
    THISWEEK,
    LASTWEEK,
    THISMONTH,
    LASTMONTH,
    THISQUATER,
    LASTQUATER,
    THISYEAR,
    LASTYEAR,
    OTHER
    ;

    /**
     * Each code is one above the ordinal, so TODAY gives 1 and OTHER gives 12. No current constant
     * returns the initial 0.
     */
    public int getValue(){
        int value =0;
        switch (this) {
            case TODAY: value = 1;break;
            case YESTERDAY: value = 2;break;
            case DAY_BEFORE_YESTERDAY: value = 3;break;
            case THISWEEK: value = 4;break;
            case LASTWEEK: value = 5;break;
            case THISMONTH: value = 6;break;
            case LASTMONTH: value = 7;break;
            case THISQUATER: value = 8;break;
            case LASTQUATER: value = 9;break;
            case THISYEAR: value = 10;break;
            case LASTYEAR: value = 11;break;
            case OTHER: value = 12;break;
        }
        return value;
    }

    /**
     * Inverse of getValue. Any code outside 1 to 12, including 0, returns null, so callers must
     * handle that case.
     */
    public static DatePreset getTimeOption(int type) {
        switch (type) {
            case  1: return TODAY;
            case  2: return YESTERDAY;
            case  3: return DAY_BEFORE_YESTERDAY;
            case  4: return THISWEEK;
            case  5: return LASTWEEK;
            case  6: return THISMONTH;
            case  7: return LASTMONTH;
            case  8: return THISQUATER;
            case  9: return LASTQUATER;
            case  10: return THISYEAR;
            case  11: return LASTYEAR;
            case 12: return OTHER;
        }
        return null;
    }
}
