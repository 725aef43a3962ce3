package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model;

/**
 * Model: dùng làm khung riêng biệt item được bind trong RecyclerView
 */
public class InvoiceTextItem {

    /** text (plain) */
    private String text;


    /**
     * Initializes a newly created {@link InvoiceTextItem} object.
     *
     * @param text text (plain)
     */
    public InvoiceTextItem(String text) {
        // Stored as given; no null or empty check is made here.
        this.text = text;
    }

    /** Returns the value of the <code>text (plain)</code> property. */
    public String getText() {
        return text;
    }



}
