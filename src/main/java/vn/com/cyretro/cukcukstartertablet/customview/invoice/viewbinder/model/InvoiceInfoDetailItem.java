package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model;

/**
 * Model: dùng làm khung riêng biệt item được bind trong RecyclerView
 */
public class InvoiceInfoDetailItem {

    /** label */
    private String label;
    /** value */
    private String content;

    public InvoiceInfoDetailItem(String label, String content) {
        this.label = label;
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }
}
