package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Body of the revenue report calls: the period to report on.
 */
public class ReportParam {
    private String FromDate;
    private String ToDate;
    private String Token;

    public ReportParam(String fromDate, String toDate, String token) {
        FromDate = fromDate;
        ToDate = toDate;
        Token = token;
    }
}
