/*
 * Pairs an invoice header (Master) with its line items (ListDetail). The two are separate fields,
 * so nothing here links the lines to the header or checks them against it.
 */
package vn.com.cyretro.cukcukstartertablet.entity.reponse;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;

/**
 * Reply of APICommon/GetSAInvoiceDetail.
 */
public class InvoiceDetailResponse {
    private SAInvoice Master;
    private List<SAInvoiceDetail> ListDetail;

    public SAInvoice getMaster() {
        return Master;
    }

    public List<SAInvoiceDetail> getListDetail() {
        return ListDetail;
    }
}
