package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model;

/**
 * Model: dùng làm khung riêng biệt item được bind trong RecyclerView
 */
public class InvoiceHeaderItem {

    /** text (plain) */
    private String text;


    /**
     * Initializes a newly created {@link InvoiceHeaderItem} object.
     *
     * @param text text (plain)
     */
    public InvoiceHeaderItem(String text) {
        // Stored as given; null or empty header text is accepted without any check.
        this.text = text;
    }

    /** Returns the value of the <code>text (plain)</code> property. */
    public String getText() {
        return text;
    }



}
