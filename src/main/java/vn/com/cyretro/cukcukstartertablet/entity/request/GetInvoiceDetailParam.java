/*
 * Carries the token and the invoice RefID for a detail lookup, fixed at construction with no
 * setters.
 */
package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Body of APICommon/GetSAInvoiceDetail.
 */
public class GetInvoiceDetailParam {
    private String Token;
    private String RefID;

    public GetInvoiceDetailParam(String token, String refID) {
        Token = token;
        RefID = refID;
    }
}
