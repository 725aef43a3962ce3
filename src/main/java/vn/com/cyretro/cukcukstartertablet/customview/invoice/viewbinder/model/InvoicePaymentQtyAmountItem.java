package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model;

/**
 * Model: dùng làm khung riêng biệt item được bind trong RecyclerView
 */
public class InvoicePaymentQtyAmountItem {

    /** total quantity */
    private String quantity;
    /** total amount */
    private String amount;

    public InvoicePaymentQtyAmountItem(String quantity, String amount) {
        this.quantity = quantity;
        this.amount = amount;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAmount() {
        return amount;
    }
}
