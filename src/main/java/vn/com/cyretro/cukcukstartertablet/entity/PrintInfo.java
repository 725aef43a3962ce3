/*
 * Holds the settings for one printer. These are: template, printer type, address or vendor and
 * product IDs, port, connection type, selection and connection flags, paper type, text scale,
 * footer, copy count, side margins and three display flags. Every member is a plain getter or
 * setter, so no value is validated or derived from another. Several fields start from non-zero
 * defaults, while the rest start as 0, false or null.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

public class PrintInfo {
    /**
     * Some declarations set a starting value: port 9100, pageType 1, ratioPercent 100, pageNumber
     * 1, and paddingLeft and paddingRight 1 each. Everything else, printTemplate included, starts
     * at the Java default.
     */
    private int printTemplate;
    /**
     * Loại máy in
     */
    private int printType;
    /**
     * địa chỉ ip
     */
    private String ipMac;
    /**
     * ID vendor
     */
    private int VendorID;
    /**
     * ID sản phẩm
     */
    private int ProductID;
    /**
     * Port máy in<br>
     * (Default=9100)
     */
    private int port = 9100;
    /**
     * Kiểu kết nối
     */
    private int connectType;
    /**
     * Máy in đã được chọn hay chưa ?
     */
    private boolean isSelected;
    /**
     * Kiểm tra kết nối máy in
     */
    private boolean isConnected;
    /**
     * Kiểu khổ giấy
     */
    private int pageType = 1;
    /**
     * Tỷ lệ phóng chữ
     */
    private int ratioPercent = 100;
    /**
     * Footer hóa đơn
     */
    private String footer;
    /**
     * Số lần in
     */
    private int pageNumber = 1;
    /**
     * Has no default and stays null until setPrinterName is called.
     */
    private String printerName;
    /**
     * Padding left: khoảng cách in lề trái so với lề giấy thực tế
     */
    private int paddingLeft = 1;
    /**
     * Padding rights: khoảng cách in lề phải so với lề giấy thực tế
     */
    private int paddingRight = 1;

    /**
     * These three flags start false and change only through their setters.
     */
    private boolean isShowInforRestaurant;
    private boolean isShowPriceInventoryItem;
    private boolean isShowServiceType;

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public int getPrintTemplate() {
        return printTemplate;
    }

    public void setPrintTemplate(int printTemplate) {
        this.printTemplate = printTemplate;
    }

    public int getPrintType() {
        return printType;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }

    public String getIpMac() {
        return ipMac;
    }

    public void setIpMac(String ipMac) {
        this.ipMac = ipMac;
    }

    public int getVendorID() {
        return VendorID;
    }

    public void setVendorID(int vendorID) {
        VendorID = vendorID;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    public int getPort() {
        return port;
    }

    /**
     * Accepts any int, including 0 or a negative value. The 9100 default is lost once this is
     * called.
     */
    public void setPort(int port) {
        this.port = port;
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The boolean setters drop the is prefix: setSelected and setConnected write isSelected and
     * isConnected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getRatioPercent() {
        return ratioPercent;
    }

    /**
     * Stored as given. 100 is only the starting value, and nothing here clamps it.
     */
    public void setRatioPercent(int ratioPercent) {
        this.ratioPercent = ratioPercent;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * No lower bound: 0 or a negative pageNumber is stored as is.
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    /**
     * The padding setters store any int unchecked.
     */
    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public boolean isShowInforRestaurant() {
        return isShowInforRestaurant;
    }

    public void setShowInforRestaurant(boolean showInforRestaurant) {
        isShowInforRestaurant = showInforRestaurant;
    }

    public boolean isShowPriceInventoryItem() {
        return isShowPriceInventoryItem;
    }

    public void setShowPriceInventoryItem(boolean showPriceInventoryItem) {
        isShowPriceInventoryItem = showPriceInventoryItem;
    }

    public boolean isShowServiceType() {
        return isShowServiceType;
    }

    public void setShowServiceType(boolean showServiceType) {
        isShowServiceType = showServiceType;
    }
}
