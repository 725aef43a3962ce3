package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model;

import android.support.annotation.ColorRes;

/**
 * Model: dùng làm khung riêng biệt item được bind trong RecyclerView
 *
 *         <p/> display system invoice info center: prefix and ref no
 */
public class InvoiceInfoCenterItem {

    /** color text */
    @ColorRes
    private int color;
    /** prefix ref no */
    private String prefix;
    /** suffix ref no text */
    private String suffix;


    /** Returns the value of the <code>color text</code> property. */
    public int getColor() {
        // Nothing in this class assigns the fields, so a plain instance returns 0 here and null
        // from both text getters.
        return color;
    }

    /** Returns the value of the <code>prefix text</code> property. */
    public String getPrefix() {
        // A null or empty prefix makes the K58 binder fall back to the generic ref-no format.
        return prefix;
    }

    /** Returns the value of the <code>suffix text</code> property. */
    public String getSuffix() {
        return suffix;
    }

}
