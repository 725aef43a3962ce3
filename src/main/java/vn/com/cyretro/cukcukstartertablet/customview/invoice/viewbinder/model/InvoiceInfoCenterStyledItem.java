package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model;

import android.graphics.Color;
import android.support.annotation.ColorRes;

/**
 * Model: dùng làm khung riêng biệt item được bind trong RecyclerView
 */
public class InvoiceInfoCenterStyledItem {

    /** text color, black by default */
    @ColorRes
    private int color = Color.BLACK;
    /** prefix text */
    private String prefix;
    /** suffix text */
    private String suffix;


    /**
     * Initializes a newly created {@link InvoiceInfoCenterStyledItem} object.
     *
     * @param suffix suffix text
     */
    public InvoiceInfoCenterStyledItem(String suffix) {
        // Only suffix is set here. Prefix stays null and color keeps its Color.BLACK default,
        // since nothing in this class assigns them.
        this.suffix = suffix;
    }

    /** Returns the value of the <code>color</code> property. */
    public int getColor() {
        // Returns Color.BLACK unless the field is changed from outside this class.
        return color;
    }

    /** Returns the value of the <code>prefix</code> property. */
    public String getPrefix() {
        return prefix;
    }

    /** Returns the value of the <code>suffix</code> property. */
    public String getSuffix() {
        return suffix;
    }

}
