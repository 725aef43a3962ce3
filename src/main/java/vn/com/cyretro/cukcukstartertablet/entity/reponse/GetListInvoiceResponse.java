/*
 * Holds only the Invoice rows of one list call in Data, with no paging or total count of its own.
 */
package vn.com.cyretro.cukcukstartertablet.entity.reponse;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.request.Invoice;

/**
 * Reply of APICommon/GetListSAInvoice.
 */
public class GetListInvoiceResponse {
    private List<Invoice> Data;

    public List<Invoice> getData() {
        return Data;
    }
}
