/*
 * Gathers printer settings for three kinds of output into one typed object: the unsuffixed fields,
 * the _Kitchen fields and the _Stamp fields. The field names match the key strings in
 * PrintOptionIDConst, so each PrintOption's OptionID and string value can be mapped onto the
 * setter of the same name. Each paper type is kept twice: as an int code, and as a PageType enum
 * that is derived lazily from that code the first time it is read.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import vn.com.cyretro.cukcukstartertablet.enums.PageType;

public class PrintOptionValues {
    private String PrinterName;
    /**
     * Starts at 1, so an object built without a stored paper type still has a code for
     * getEPaperType to resolve. PaperType_Kitchen also starts at 1, while PaperType_Stamp has no
     * initializer and starts at 0.
     */
    private int PaperType = 1;
    /**
     * Cache for the enum form of PaperType. Null means it has not been resolved yet.
     */
    private PageType EPaperType;
    /**
     * Defaults to one copy when no stored value is applied.
     */
    private int NumberOfCopies = 1;
    private int MarginLeft;
    private int MarginRight;
    private boolean IsDisplayRow;
    private boolean IsDisplayColumn;
    private String InvoiceFooter;
    private String PrinterName_Kitchen;
    private int PaperType_Kitchen = 1;
    private PageType EPaperType_Kitchen;
    private int MarginLeft_Kitchen;
    private int MarginRight_Kitchen;
    /**
     * Kitchen printing is on by default and is turned off only by an explicit
     * setPrintKitchen(false).
     */
    private boolean IsPrintKitchen = true;
    private String PrinterName_Stamp;
    private int PaperType_Stamp;
    private PageType EPaperType_Stamp;

    public String getPrinterName() {
        return PrinterName;
    }

    public void setPrinterName(String printerName) {
        PrinterName = printerName;
    }

    public int getPaperType() {
        return PaperType;
    }

    public void setPaperType(int paperType) {
        PaperType = paperType;
    }

    /**
     * Resolves the enum from PaperType on the first call and keeps it. A later setPaperType does
     * not refresh it, so set the int before the first read, or call setEPaperType(null) to force a
     * new lookup. Example: with no setters called, PaperType is 1 and the first call caches
     * PageType.getPageType(1).
     */
    public PageType getEPaperType() {
        if (EPaperType == null)
            EPaperType = PageType.getPageType(PaperType);
        return EPaperType;
    }

    /**
     * Replaces the cached enum directly. It is not checked against PaperType, so the int and the
     * enum can disagree.
     */
    public void setEPaperType(PageType EPaperType) {
        this.EPaperType = EPaperType;
    }

    public int getNumberOfCopies() {
        return NumberOfCopies;
    }

    public void setNumberOfCopies(int numberOfCopies) {
        NumberOfCopies = numberOfCopies;
    }

    public int getMarginLeft() {
        return MarginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        MarginLeft = marginLeft;
    }

    public int getMarginRight() {
        return MarginRight;
    }

    public void setMarginRight(int marginRight) {
        MarginRight = marginRight;
    }

    public boolean isDisplayRow() {
        return IsDisplayRow;
    }

    public void setDisplayRow(boolean displayRow) {
        IsDisplayRow = displayRow;
    }

    public boolean isDisplayColumn() {
        return IsDisplayColumn;
    }

    public void setDisplayColumn(boolean displayColumn) {
        IsDisplayColumn = displayColumn;
    }

    public String getInvoiceFooter() {
        return InvoiceFooter;
    }

    public void setInvoiceFooter(String invoiceFooter) {
        InvoiceFooter = invoiceFooter;
    }

    public String getPrinterName_Kitchen() {
        return PrinterName_Kitchen;
    }

    public void setPrinterName_Kitchen(String printerName_Kitchen) {
        PrinterName_Kitchen = printerName_Kitchen;
    }

    public int getPaperType_Kitchen() {
        return PaperType_Kitchen;
    }

    public void setPaperType_Kitchen(int paperType_Kitchen) {
        PaperType_Kitchen = paperType_Kitchen;
    }

    /**
     * Same lazy pattern as getEPaperType, driven by PaperType_Kitchen and cached in
     * EPaperType_Kitchen.
     */
    public PageType getEPaperType_Kitchen() {
        if (EPaperType_Kitchen == null)
            EPaperType_Kitchen = PageType.getPageType(PaperType_Kitchen);
        return EPaperType_Kitchen;
    }

    public void setEPaperType_Kitchen(PageType EPaperType_Kitchen) {
        this.EPaperType_Kitchen = EPaperType_Kitchen;
    }

    public int getMarginLeft_Kitchen() {
        return MarginLeft_Kitchen;
    }

    public void setMarginLeft_Kitchen(int marginLeft_Kitchen) {
        MarginLeft_Kitchen = marginLeft_Kitchen;
    }

    public int getMarginRight_Kitchen() {
        return MarginRight_Kitchen;
    }

    public void setMarginRight_Kitchen(int marginRight_Kitchen) {
        MarginRight_Kitchen = marginRight_Kitchen;
    }

    public String getPrinterName_Stamp() {
        return PrinterName_Stamp;
    }

    public void setPrinterName_Stamp(String printerName_Stamp) {
        PrinterName_Stamp = printerName_Stamp;
    }

    public int getPaperType_Stamp() {
        return PaperType_Stamp;
    }

    public void setPaperType_Stamp(int paperType_Stamp) {
        PaperType_Stamp = paperType_Stamp;
    }

    /**
     * Same lazy pattern, driven by PaperType_Stamp. That field is 0 unless it is set, so an
     * untouched object resolves PageType.getPageType(0).
     */
    public PageType getEPaperType_Stamp() {
        if (EPaperType_Stamp == null)
            EPaperType_Stamp = PageType.getPageType(PaperType_Stamp);
        return EPaperType_Stamp;
    }

    public void setEPaperType_Stamp(PageType EPaperType_Stamp) {
        this.EPaperType_Stamp = EPaperType_Stamp;
    }

    public boolean isPrintKitchen() {
        return IsPrintKitchen;
    }

    public void setPrintKitchen(boolean printKitchen) {
        IsPrintKitchen = printKitchen;
    }
}
