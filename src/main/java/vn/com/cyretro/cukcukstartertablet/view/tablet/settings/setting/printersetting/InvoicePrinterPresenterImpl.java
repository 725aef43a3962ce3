/*
 * Drives the invoice printer settings screen. It checks a typed IP, test-connects to it through
 * the injected WifiPrintDriver, and records IPs that connect in PrinterSettings for the IP list.
 * Option changes go through the PrintOptionModel, which stores each option and then applies it in
 * memory. A test print is built from a fixed invoice with two detail lines, cached in static
 * fields shared by every instance, and handed to the view for printing. Each public method logs
 * exceptions through AppUtils instead of throwing.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.enums.PageType;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfo;
import vn.com.cyretro.cukcukstartertablet.entity.PrintInfoWrapper;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.printerlib.WifiPrintDriver;
import vn.com.cyretro.printerlib.interfaces.IConnectCallback;

public class InvoicePrinterPresenterImpl extends BasePresenter<InvoicePrinterContract.InvoicePrinterView> implements InvoicePrinterContract.InvoicePrinterPresenter {
    /**
     * model cho option máy in
     */
    private InvoicePrinterContract.PrintOptionModel optionModel;
    /**
     * đối tượng máy in
     */
    private WifiPrintDriver printDriver;
    /**
     * pattern địa chỉ ip
     */
    private Pattern ipPattern = Pattern.compile("(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])");

    // Demo
    private static SAInvoice invoice;
    private static List<SAInvoiceDetail> invoiceDetails;

    /**
     * Package-private, so only code in this package creates it, passing in the view, option model
     * and print driver.
     */
    InvoicePrinterPresenterImpl(InvoicePrinterContract.InvoicePrinterView view, InvoicePrinterContract.PrintOptionModel model, WifiPrintDriver printDriver) {
        super(view);
        this.printDriver = printDriver;
        optionModel = model;
    }

    @Override
    public List<String> getPrinterIpList() {
        return PrinterSettings.getPrinterIpList();
    }

    @Override
    public List<PageType> getPageSizes() {
        // Builds a new list on each call, in the order K58 then K80.
        List<PageType> pageTypes = new ArrayList<>();
        pageTypes.add(PageType.K58);
        pageTypes.add(PageType.K80);
        return pageTypes;
    }

    @Override
    public void connectPrinter(String ip, int port) {
        try {
            // An empty or malformed IP stops here, after validateIp has already shown the matching
            // error, so no connection is tried.
            if (!validateIp(ip)) return;
            printDriver.connect(ip, port, new IConnectCallback() {
                @Override
                public void onStartConnecting(String ip) {
                    // không xử lý
                }

                @Override
                public void onConnectionSuccess(String ip) {
                    try {
                        getView().showConnectSuccess();
                        // The connection only tests the IP: it is closed right after success is
                        // shown, and only then is the IP stored in PrinterSettings, where
                        // getPrinterIpList reads it back. An exception in either earlier step
                        // skips storing it.
                        printDriver.disconnect();
                        PrinterSettings.addPrinterIp(ip);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }

                @Override
                public void onConnectionFailed(String ip, String message) {
                    try {
                        getView().showConnectFailed();
                        // disconnect is still called on failure, and the failed IP is not added to
                        // the list.
                        printDriver.disconnect();
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }

                @Override
                public void onConnectionCancelled(String ip) {

                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void printInvoice(PrintInfo printInfo) {
        try {
            // map dữ liệu lên wrapper
            PrintInfoWrapper printInfoWrapper = new PrintInfoWrapper();
            // getInvoice and getInvoiceDetails return the same cached objects on every call, so
            // each test print has identical content.
            printInfoWrapper.setInvoice(getInvoice());
            printInfoWrapper.setListDetail(getInvoiceDetails());
            printInfoWrapper.setPrintInfo(printInfo);
            printInfoWrapper.setBranch(AppUtils.branch);
            getView().printInvoice(printInfoWrapper);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void updatePrintOption(String name, String value) {
        try {
            // Stores the option first, then sets it in memory. With InvoicePrinterModel,
            // updateOption logs its own errors, so a storage failure does not stop the in-memory
            // update. A bad field name or an unparsable value from setOptionValue is caught and
            // logged here.
            optionModel.updateOption(name, value);
            optionModel.setOptionValue(name, value);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * validate địa chỉ ip
     *
     * @param ip ip truyền vào
     * @return true nếu ip hợp lệ
     */
    private boolean validateIp(String ip) {
        try {
            // Checked in this order, so a blank IP reports showIpEmpty and never reaches the
            // pattern.
            if (AppUtils.isBlank(ip)) {
                getView().showIpEmpty();
                return false;
            }
            if (!ipPattern.matcher(ip).matches()) {
                getView().showIpInvalid();
                return false;
            }
            return true;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return true;
    }

    private SAInvoice getInvoice() {
        try {
            // Built only once and kept in a static field, so every presenter shares it. The totals
            // line up: an amount of 85000 minus a discount of 10000 gives 75000, and 100000
            // received minus 75000 gives 25000 returned.
            if (invoice == null) {
                invoice = new SAInvoice();
                invoice.setAmount(85000.0);
                invoice.setRefNo("0000001");
                invoice.setOrderNo("1.1");
                invoice.setDiscountAmount(10000.0);
                invoice.setTotalAmount(75000.0);
                invoice.setReceiveAmount(100000.0);
                invoice.setReturnAmount(25000.0);
                invoice.setBranchID("00000000-0000-0000-0000-000000000000");
                // Stamped with the time of first creation only; later prints reuse that date.
                invoice.setRefDate(AppUtils.getGmtCalendar().getTime());
            }
            return invoice;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    private List<SAInvoiceDetail> getInvoiceDetails() {
        try {
            // Built once into a shared static list. The two lines sum to 70000 + 15000 = 85000,
            // which matches the invoice amount.
            if (invoiceDetails == null) {
                invoiceDetails = new ArrayList<>();
                // Demo here
                {
                    SAInvoiceDetail detail = new SAInvoiceDetail();
                    detail.setItemID(AppUtils.generateUuid());
                    detail.setItemName("Phở bò tái, nạm");
                    detail.setQuantity(2.0);
                    detail.setDescription("Không hành, không bột ngọt");
                    detail.setAmount(70000.0);
                    invoiceDetails.add(detail);
                }
                {
                    SAInvoiceDetail detail = new SAInvoiceDetail();
                    detail.setItemID(AppUtils.generateUuid());
                    detail.setItemName("Nước khoáng thiên nhiên Lavie 350ml");
                    detail.setQuantity(1.0);
                    detail.setAmount(15000.0);
                    invoiceDetails.add(detail);
                }
            }
            return invoiceDetails;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }
}
