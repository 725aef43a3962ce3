/*
 * Presenter for the printer settings screen. It validates an IP address and test-connects to it
 * through WifiPrintDriver, saving the IP to PrinterSettings only when the connection succeeds. It
 * also lists saved printer IPs and the two page sizes, and sends a kitchen/bar test print built
 * from a fixed sample order. Connection outcomes reach the view asynchronously through
 * IConnectCallback. Chosen invoice and kitchen IPs are passed on to the PrintOptionModel.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import vn.com.cyretro.cukcukstartertablet.base.BasePresenter;
import vn.com.cyretro.cukcukstartertablet.enums.PageType;
import vn.com.cyretro.cukcukstartertablet.enums.SendStatus;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.PrintKitchenBarInfoWrapper;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.printerlib.WifiPrintDriver;
import vn.com.cyretro.printerlib.interfaces.IConnectCallback;

public class PrinterSettingPresenter extends BasePresenter<KitchenBarPrinterContract.PrinterView>
       implements KitchenBarPrinterContract.PrinterPresenter {

    private Pattern ipPattern;
    private InvoicePrinterContract.PrintOptionModel settingView;
    private WifiPrintDriver wifiPrintDriver;
    /**
     * Static, so the sample order and its details are built once and shared by every presenter
     * instance. Their generated IDs and creation time therefore stay fixed after the first test
     * print.
     */
    private static Order sampleOrder;
    private static List<OrderDetail> sampleOrderDetails;

    PrinterSettingPresenter(KitchenBarPrinterContract.PrinterView view,
                            InvoicePrinterContract.PrintOptionModel settingView,
                            Context context) {
        super(view);
        ipPattern = Pattern.compile("(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])");
        wifiPrintDriver = new WifiPrintDriver(context);
        this.settingView = settingView;
    }

    @Override
    public List<String> getPrinterNames() {
        return PrinterSettings.getPrinterIpList();
    }

    @Override
    public void connectPrinter(String ip, int port) {
        try {
            // When validation fails, validateIp has already shown the error on the view and no
            // connection is attempted.
            if (validateIp(ip)) {
                wifiPrintDriver.connect(ip, port, new IConnectCallback() {
                    @Override
                    public void onStartConnecting(String ip) {

                    }

                    @Override
                    public void onConnectionSuccess(String ip) {
                        try {
                            // A successful connect serves only as a reachability check: the view
                            // is told, the socket is closed straight away, and the IP is then
                            // saved.
                            getView().showConnected();
                            wifiPrintDriver.disconnect();
                            PrinterSettings.addPrinterIp(ip);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error, String ip) {
                        try {
                            // On failure the driver is still disconnected and the IP is not saved.
                            getView().showDisconnected();
                            wifiPrintDriver.disconnect();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }

                    @Override
                    public void onConnectionCancelled(String ip) {

                    }
                });
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public List<PageType> getPrinterTypes() {
        // A new list with K58 first and K80 second is built on every call.
        List<PageType> results = new ArrayList<>();
        results.add(PageType.K58);
        results.add(PageType.K80);
        return results;
    }

    @Override
    public void printKitchenBarTest() {
        try {
            // The current kitchen/bar print settings are combined with the cached sample order,
            // and the view does the printing through printWithRetry.
            PrintKitchenBarInfoWrapper kitchenBarInfoWrapper = new PrintKitchenBarInfoWrapper();
            kitchenBarInfoWrapper.setPrintInfo(PrinterSettings.getKitchenBarInfo());
            kitchenBarInfoWrapper.setOrder(buildSampleOrder());
            kitchenBarInfoWrapper.setOrderDetailList(buildSampleOrderDetails());
            getView().printWithRetry(kitchenBarInfoWrapper);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void savePrinterInfo(String invoiceIp, String kitchenIp) {
        try {
            // The same invoice and kitchen IPs go to updateOption first and then to
            // setOptionValue.
            settingView.updateOption(invoiceIp, kitchenIp);
            settingView.setOptionValue(invoiceIp, kitchenIp);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Returns false after showing an empty or invalid IP error. If the checks themselves throw,
     * the exception is logged and the method falls through to true.
     */
    private boolean validateIp(String ip) {
        try {
            if (AppUtils.isBlank(ip)) {
                getView().showIpEmptyError();
                return false;
            }

            if (!ipPattern.matcher(ip).matches()) {
                getView().showIpInvalidError();
                return false;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return true;
    }

    private Order buildSampleOrder() {
        // Built only on the first call and then cached in the static field.
        if (sampleOrder == null) {
            sampleOrder = new Order();
            sampleOrder.setOrderID(AppUtils.generateUuid());
            sampleOrder.setOrderNo("1.1");
            // The creation time is taken when the sample is first built, not at each print.
            sampleOrder.setCreatedDate(AppUtils.getGmtCalendar().getTime());
            sampleOrder.setTableName("101");
            sampleOrder.setTableSymbol("A");
        }

        return sampleOrder;
    }

    private List<OrderDetail> buildSampleOrderDetails() {
        if (sampleOrderDetails == null) {
            // Details are stored as a flat list in which each child follows its parent and points
            // to it through ParentID. The four top-level items have two, one, one and zero
            // children. The first item is marked take-away with CANCELED status.
            sampleOrderDetails = new ArrayList<>();
            // OrderDetail 1
            OrderDetail orderDetail1 = new OrderDetail();
            orderDetail1.setOrderDetailID(AppUtils.generateUuid());
            orderDetail1.setItemName("Hồng trà");
            orderDetail1.setItemSizeName("M");
            orderDetail1.setTakeAwayItem(true); // Mang đi
            orderDetail1.setQuantity(1d);
            orderDetail1.setDetailStatus(SendStatus.CANCELED.getValue());
            sampleOrderDetails.add(orderDetail1);

            // OrderDetail 1 - 1
            OrderDetail orderDetail11 = new OrderDetail();
            orderDetail11.setOrderDetailID(AppUtils.generateUuid());
            orderDetail11.setParentID(orderDetail1.getOrderDetailID());
            orderDetail11.setItemName("Trân châu đen");
            orderDetail11.setQuantity(2d);
            sampleOrderDetails.add(orderDetail11);

            // OrderDetail 1 - 2
            OrderDetail orderDetail12 = new OrderDetail();
            orderDetail12.setOrderDetailID(AppUtils.generateUuid());
            orderDetail12.setParentID(orderDetail1.getOrderDetailID());
            orderDetail12.setItemName("30 % Đường");
            // This child has no quantity set, unlike the other children.
            sampleOrderDetails.add(orderDetail12);

            // OrderDetail 2
            OrderDetail orderDetail2 = new OrderDetail();
            orderDetail2.setOrderDetailID(AppUtils.generateUuid());
            orderDetail2.setItemName("Trà sữa Kem cheese ");
            orderDetail2.setItemSizeName("L");
            orderDetail2.setDescription("Cốc nhựa");
            orderDetail2.setQuantity(1d);
            sampleOrderDetails.add(orderDetail2);

            // OrderDetail 2 - 1
            OrderDetail orderDetail21 = new OrderDetail();
            orderDetail21.setOrderDetailID(AppUtils.generateUuid());
            orderDetail21.setParentID(orderDetail2.getOrderDetailID());
            orderDetail21.setItemName("1 Thạch pudding");
            sampleOrderDetails.add(orderDetail21);

            // OrderDetail 3
            OrderDetail orderDetail3 = new OrderDetail();
            orderDetail3.setOrderDetailID(AppUtils.generateUuid());
            orderDetail3.setItemName("Việt quất đá xay");
            orderDetail3.setQuantity(1d);
            sampleOrderDetails.add(orderDetail3);

            // OrderDetail 3 - 1
            OrderDetail orderDetail31 = new OrderDetail();
            orderDetail31.setOrderDetailID(AppUtils.generateUuid());
            orderDetail31.setParentID(orderDetail3.getOrderDetailID());
            orderDetail31.setItemName("50% Đá");
            sampleOrderDetails.add(orderDetail31);

            // OrderDetail 4
            OrderDetail orderDetail4 = new OrderDetail();
            orderDetail4.setOrderDetailID(AppUtils.generateUuid());
            orderDetail4.setItemName("Trà sữa truyền thống ");
            orderDetail4.setItemSizeName("M");
            orderDetail4.setQuantity(1d);
            sampleOrderDetails.add(orderDetail4);
        }

        return sampleOrderDetails;
    }
}
