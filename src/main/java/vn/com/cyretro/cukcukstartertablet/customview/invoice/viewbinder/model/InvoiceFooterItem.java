package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model;

/**
 * Model: dùng làm khung riêng biệt item được bind trong RecyclerView
 *
 *         <p/> display line footer
 */
public class InvoiceFooterItem {

    /** text (plain) */
    private String text;


    /**
     * Initializes a newly created {@link InvoiceFooterItem} object.
     *
     * @param text text (plain)
     */
    public InvoiceFooterItem(String text) {
        // Stored as given; null or empty text is not rejected here and is passed on to whatever
        // binds it.
        this.text = text;
    }

    /** Returns the value of the <code>text (plain)</code> property. */
    public String getText() {
        return text;
    }



}
