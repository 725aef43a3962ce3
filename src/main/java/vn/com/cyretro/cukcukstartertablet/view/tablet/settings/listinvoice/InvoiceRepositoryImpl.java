/*
 * Reads invoice details for the detail screen and, in isInvoiceDeletable, writes a new copy of an
 * invoice. That path loads the invoice, its detail rows and its payments. It builds a copy with
 * createCancelInvoice and a new reference number, takes detail rows from negateDetails and clones
 * the payments onto the copy. All of them are then inserted together with sync data inside one
 * database transaction, and the emitted boolean reports whether that write went through.
 * getInvoiceDetailResponse instead fetches from the report client.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.helper.InvoiceDetailUtils;
import vn.com.cyretro.cukcukstartertablet.helper.InvoicePaymentUtils;
import vn.com.cyretro.cukcukstartertablet.helper.InvoiceSyncBuilder;
import vn.com.cyretro.cukcukstartertablet.enums.DocumentType;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoice;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoiceDetail;
import vn.com.cyretro.cukcukstartertablet.entity.SAInvoicePayment;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoiceBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoiceDetailBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.SAInvoicePaymentBase;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.InvoiceDetailResponse;
import vn.com.cyretro.cukcukstartertablet.worker.network.InvoiceReportClient;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;
import vn.com.cyretro.cukcukstartertablet.worker.database.AutoIDDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SAInvoiceDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SAInvoiceDetailDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.SAInvoicePaymentDL;
import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;

public class InvoiceRepositoryImpl implements InvoiceDetailContract.InvoiceDetailRepository {


    @Override
    public Observable<List<SAInvoiceDetail>> getInvoiceDetails(String invoiceRefId) {
        try {
            return SAInvoiceDetailDL.getInstance().getByMasterId(invoiceRefId);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // If the lookup throws, the caller gets null instead of an Observable.
        return null;
    }

    @Override
    public Observable<Boolean> isInvoiceDeletable(String invoiceRefId) throws Exception {
        Observable<List<SAInvoice>> invoiceSource = SAInvoiceDL.getInstance().getByRefId(invoiceRefId);
        Observable<List<SAInvoiceDetail>> invoiceDetailSource = SAInvoiceDetailDL.getInstance().getByMasterId(invoiceRefId);
        Observable<List<SAInvoicePayment>> invoicePaymentSource = SAInvoicePaymentDL.getInstance().getByRefId(invoiceRefId);
        // zip calls apply only after each of the three sources has emitted, pairing their
        // emissions in order.
        return Observable.zip(invoiceSource, invoiceDetailSource, invoicePaymentSource,
                new io.reactivex.functions.Function3<List<SAInvoice>, List<SAInvoiceDetail>, List<SAInvoicePayment>, Boolean>() {
                    @Override
                    public Boolean apply(List<SAInvoice> invoiceList,
                                     List<SAInvoiceDetail> invoiceDetailList, List<SAInvoicePayment> invoicePayment) throws Exception {
                        boolean result = false;
                        // No matching invoice gives false and writes nothing; only the first
                        // invoice in the list is used.
                        if (!invoiceList.isEmpty()) {
                            // The number is taken here, but the counter is advanced later inside
                            // insertCancelInvoice.
                            String newInvoiceRefNo = AutoIDDL.getInstance().getNewInvoiceRefNo();
                            // The reason text embeds the original invoice's RefNo.
                            String strReason = String.format("Hủy từ HĐ: %s", invoiceList.get(0).getRefNo());
                            SAInvoice sAInvoiceCopy = InvoiceSyncBuilder.createCancelInvoice(invoiceList.get(0),
                                    newInvoiceRefNo,
                                    strReason);
                            // Details and payments are pointed at the copy's RefID, so they belong
                            // to the new invoice rather than the original.
                            List<SAInvoiceDetail> invoiceDetailCopy = InvoiceDetailUtils.negateDetails(
                                    invoiceDetailList,
                                    sAInvoiceCopy.getRefID());
                            List<SAInvoicePayment> invoicePaymentCopy = InvoicePaymentUtils
                                    .clonePayments(invoicePayment, sAInvoiceCopy.getRefID());
                            // The emitted value is the result of the write, which is false if it
                            // threw.
                            result = insertCancelInvoice(sAInvoiceCopy, invoiceDetailCopy, invoicePaymentCopy);
                        }
                        return result;
                    }
                });
    }

    @Override
    public Observable<InvoiceDetailResponse> getInvoiceDetailResponse(String invoiceRefId) {

        return InvoiceReportClient.getInstance().getInvoiceDetail(invoiceRefId);
    }


    private boolean insertCancelInvoice(SAInvoice sAInvoice,
                                        List<SAInvoiceDetail> invoiceDetailList,
                                        List<SAInvoicePayment> invoicePaymentList) {
        boolean result = false;
        // Opened before the try so that finally can always end it; ending without markSuccessful
        // rolls the transaction back.
        final com.squareup.sqlbrite3.BriteDatabase.Transaction unitWork = DatabaseManager.getInstance().newTransaction();
        try {
            // With a null invoice or no detail rows nothing is written, yet the transaction is
            // still marked successful and true is returned.
            if (sAInvoice != null && invoiceDetailList != null && !invoiceDetailList.isEmpty()) {
                SAInvoiceBase sAInvoiceBase = new SAInvoiceBase();
                ObjectFieldCopier.copyFields(sAInvoiceBase, sAInvoice);
                // Marked as an added row, as are the detail and payment copies below.
                sAInvoiceBase.setEditMode(EditMode.ADD.getValue());
                SAInvoiceDL.getInstance().insertEntity(sAInvoiceBase);
                List<SAInvoiceDetailBase> invoiceDetailBases = toDetailBases(invoiceDetailList);
                List<SAInvoicePaymentBase> invoicePaymentBases = toPaymentBases(invoicePaymentList);
                // Advanced only after the invoice, detail and payment inserts have run, so a
                // failure in any of them skips it.
                AutoIDDL.getInstance().incrementAutoId(DocumentType.INVOICE);
                InvoiceSyncBuilder.saveSyncData(InvoiceSyncBuilder.createInvoiceSyncData(sAInvoiceBase,
                        invoiceDetailBases,
                        invoicePaymentBases));
            }
            unitWork.markSuccessful();
            result = true;
        } catch (Exception ex) {
            AppUtils.logException(ex);
        } finally {
            // Runs on success and failure alike, so syncDataIfMissing is called after every
            // attempt.
            unitWork.end();
            DatabaseManager.getInstance().syncDataIfMissing();
        }
        return result;
    }

    private List<SAInvoiceDetailBase> toDetailBases(
            List<SAInvoiceDetail> saInvoiceDetails) throws Exception {
        List<SAInvoiceDetailBase> saInvoiceDetailBases = new ArrayList<>();
        for (SAInvoiceDetail saInvoiceDetail : saInvoiceDetails) {
            SAInvoiceDetailBase invoiceDetailBase = new SAInvoiceDetailBase();
            ObjectFieldCopier.copyFields(invoiceDetailBase, saInvoiceDetail);
            invoiceDetailBase.setEditMode(EditMode.ADD.getValue());
            saInvoiceDetailBases.add(invoiceDetailBase);
        }
        // Besides converting, this inserts all detail copies in one call, right after the invoice
        // row and before the payments.
        SAInvoiceDetailDL.getInstance().insertEntities(saInvoiceDetailBases);
        return saInvoiceDetailBases;
    }

    private List<SAInvoicePaymentBase> toPaymentBases(
            List<SAInvoicePayment> saInvoicePayments) throws Exception {
        List<SAInvoicePaymentBase> invoicePaymentBases = new ArrayList<>();
        // Null or empty payments give an empty list and no insert, so an invoice without payments
        // can still be copied.
        if (saInvoicePayments != null && !saInvoicePayments.isEmpty()) {
            for (SAInvoicePayment saInvoicePayment : saInvoicePayments) {
                SAInvoicePaymentBase invoicePaymentBase = new SAInvoicePaymentBase();
                ObjectFieldCopier.copyFields(invoicePaymentBase, saInvoicePayment);
                invoicePaymentBase.setEditMode(EditMode.ADD.getValue());
                invoicePaymentBases.add(invoicePaymentBase);
            }
            SAInvoicePaymentDL.getInstance().insertEntities(invoicePaymentBases);
        }
        return invoicePaymentBases;
    }


}
