package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Body of APICommon/GetListSAInvoice: one page of the invoices between two dates. FilterType is an
 * OrderStatusFilter value, PageIndex starts at 1.
 */
public class GetListInvoiceParam {
    private String FromDate;
    private String ToDate;
    private String Token;
    private int FilterType;
    private String SearchText;
    private int PageIndex;
    private int PageSize;

    public GetListInvoiceParam(String fromDate, String toDate, String token, int filterType, String searchText,
                               int pageIndex, int pageSize) {
        FromDate = fromDate;
        ToDate = toDate;
        Token = token;
        FilterType = filterType;
        SearchText = searchText;
        PageIndex = pageIndex;
        PageSize = pageSize;
    }
}
