package vn.com.cyretro.cukcukstartertablet.customview.invoice.viewbinder.model;

/**
 * Model: dùng làm khung riêng biệt item được bind trong RecyclerView (hai cột nhãn - giá trị)
 */
public class InvoiceInfoTwoColumnItem {

    private String label1;
    private String content1;
    private String label2;
    private String content2;

    public InvoiceInfoTwoColumnItem(String label1, String content1, String label2, String content2) {
        this.label1 = label1;
        this.content1 = content1;
        this.label2 = label2;
        this.content2 = content2;
    }

    public String getLabel1() {
        return label1;
    }

    public String getContent1() {
        return content1;
    }

    public String getLabel2() {
        return label2;
    }

    public String getContent2() {
        return content2;
    }
}
