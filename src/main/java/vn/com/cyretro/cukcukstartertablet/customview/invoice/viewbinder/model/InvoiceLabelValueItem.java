package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model;

/**
 * Model: dùng làm khung riêng biệt item được bind trong RecyclerView
 */
public class InvoiceLabelValueItem {

    /** label */
    private String first;
    /** value */
    private String second;

    /** Returns the value of the <code>label</code> property. */
    public String getFirst() {
        // Nothing in this class assigns first or second, so on a plain instance both getters
        // return null.
        return first;
    }

    /** Returns the value of the <code>value text</code> property. */
    public String getSecond() {
        return second;
    }

}
