/*
 * Adds invoice views in a chainable call, then marks them ready to be printed.
 */
package vn.com.cyretro.cukcukstartertablet.printer.hub;

import vn.com.cyretro.cukcukstartertablet.entity.PrintInvoiceData;

public interface InvoicePrintView {
    InvoicePrintView addInvoice(PrintInvoiceData printInvoiceData);
    void markInvoiceDirty();
}
