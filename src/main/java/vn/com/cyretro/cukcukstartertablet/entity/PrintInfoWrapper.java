/*
 * Groups an invoice, its detail and payment lists, the branch, the printer settings and an Android
 * Bitmap. The setters store the references they receive, so the lists and bitmap are shared with
 * the caller rather than copied. Every field is null until set.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import android.graphics.Bitmap;

import java.util.List;

public class PrintInfoWrapper {
    private SAInvoice mInvoice;
    private List<SAInvoiceDetail> mListDetail;
    private List<SAInvoicePayment> mListPayment;
    private Branch branch;
    private PrintInfo mPrintInfo;
    /**
     * The Bitmap is held by reference, and nothing in this class recycles it.
     */
    private Bitmap mBitmap;

    public PrintInfo getPrintInfo() {
        return mPrintInfo;
    }

    public void setPrintInfo(PrintInfo mPrintInfo) {
        this.mPrintInfo = mPrintInfo;
    }

    public SAInvoice getInvoice() {
        return mInvoice;
    }

    public void setInvoice(SAInvoice mInvoice) {
        this.mInvoice = mInvoice;
    }

    public List<SAInvoiceDetail> getListDetail() {
        return mListDetail;
    }

    public void setListDetail(List<SAInvoiceDetail> mListDetail) {
        this.mListDetail = mListDetail;
    }

    public List<SAInvoicePayment> getListPayment() {
        return mListPayment;
    }

    public void setListPayment(List<SAInvoicePayment> mListPayment) {
        this.mListPayment = mListPayment;
    }

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }
}
