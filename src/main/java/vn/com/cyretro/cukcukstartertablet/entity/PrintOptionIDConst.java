package vn.com.cyretro.cukcukstartertablet.entity;

/**
 * Option keys stored as plain strings. Each spelling equals a field name in PrintOptionValues, for
 * example "PaperType_Kitchen", so a rename on one side must be made on the other too.
 */
public class PrintOptionIDConst {
    public static final String PRINTER_NAME = "PrinterName";//Tên máy in
    public static final String PAPER_TYPE = "PaperType";//Kiểu giấy
    public static final String NUMBER_OF_COPIES = "NumberOfCopies";//Số liên in
    public static final String MARGIN_LEFT = "MarginLeft";//Căn lề trái
    public static final String MARGIN_RIGHT = "MarginRight";//Căn lề phải
    public static final String IS_DISPLAY_ROW = "IsDisplayRow";// Hiển thị ký tự kẻ hàng trong chi tiết
    public static final String IS_DISPLAY_COLUMN = "IsDisplayColumn";// Hiển thị ký tự Định dạng cột
    public static final String INVOICE_FOOTER = "InvoiceFooter";// Lời kết trên hóa đơn

    /**
     * Kitchen and stamp keys are the receipt key plus a _Kitchen or _Stamp suffix. IsPrintKitchen
     * is the exception.
     */
    public static final String PRINTER_NAME_KITCHEN = "PrinterName_Kitchen";// Tên máy in đơn bếp
    public static final String PAPER_TYPE_KITCHEN = "PaperType_Kitchen";// Kích cỡ giấy in
    public static final String IS_PRINT_KITCHEN = "IsPrintKitchen";// In đơn bếp
    public static final String MARGIN_LEFT_KITCHEN = "MarginLeft_Kitchen";//Căn lề trái
    public static final String MARGIN_RIGHT_KITCHEN = "MarginRight_Kitchen";//Căn lề phải

    public static final String PRINTER_NAME_STAMP = "PrinterName_Stamp"; //Tên máy in tem
    public static final String PAPER_TYPE_STAMP = "PaperType_Stamp"; // kích cỡ giấy in tem

}
