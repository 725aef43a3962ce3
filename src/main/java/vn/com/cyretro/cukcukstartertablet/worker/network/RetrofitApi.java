package vn.com.cyretro.cukcukstartertablet.worker.network;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import vn.com.cyretro.cukcukstartertablet.entity.reponse.BaseServiceResult;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ChoseSuggestInventoryItemServiceResult;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ForgetPassStep1Response;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.GetListInvoiceResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.InvoiceDetailResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LicenseResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LoginResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ReportOverviewResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ReportRevenueByItemResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.SuggestInventoryItemServiceResult;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ValidateDeviceResponse;
import vn.com.cyretro.cukcukstartertablet.entity.request.ActionRegisterParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ActiveAccountParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ConfirmVerifyCodeParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ConfirmVerifyForgetPasswordParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ForgetPasswordParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.GetInvoiceDetailParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.GetListInvoiceParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.GetNewPassWordParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.LicenseParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ReSendForgetPassVerifyCodeParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ReSendVerifyCodeParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ReportParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ResetDataCustomParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.SyncDownloadParam;
import vn.com.cyretro.cukcukstartertablet.entity.request.ValidateDeviceParam;

/**
 * Retrofit Service
 */
interface RetrofitApi {

    //action register
    @POST("api/Register/ActionRegister")
    Observable<BaseServiceResult> actionRegister(@Body ActionRegisterParam param);

    //action active account
    @POST("api/Register/ActiveAccount")
    Observable<BaseServiceResult> activeAccount(@Body ActiveAccountParam param);

    //confirm verify code register
    @POST("api/Register/ConfirmVerifyCodeRegister")
    Observable<BaseServiceResult> confirmRegisterVerifyCode(@Body ConfirmVerifyCodeParam param);

    //forget password step 1
    @POST("/APIAuthen/ForgetPassword")
    Observable<ForgetPassStep1Response> forgetPassword(@Body ForgetPasswordParam param);

    //resend forget password verify code
    @POST("/APIAuthen/ResentVerifyCodeForgetPassword")
    Observable<BaseServiceResult> resendForgetPasswordCode(@Query(value = "CompanyCode") String companyCode,
                                                    @Query(value = "BranchID") String branchId,
                                                    @Query(value = "Version") String version,
                                                    @Body ReSendForgetPassVerifyCodeParam param);

    //confirm verify code forget password
    @POST("/APIAuthen/ConfirmVerifyCode")
    Observable<BaseServiceResult> confirmForgetPasswordCode(@Query(value = "CompanyCode") String companyCode,
                                                     @Body ConfirmVerifyForgetPasswordParam param);

    //resend verify code register
    @POST("api/Register/ReSendVerifyCodeRegister")
    Observable<BaseServiceResult> resendRegisterVerifyCode(@Query(value = "CompanyCode") String companyCode,
                                                    @Query(value = "BranchID") String branchId,
                                                    @Query(value = "Version") String version,
                                                    @Body ReSendVerifyCodeParam param);

    //get license info from server
    @POST("APICommon/GetLicenseObjectInfo")
    Observable<LicenseResponse> getLicenseInfo(@Query(value = "CompanyCode") String companyCode,
                                        @Query(value = "BranchID") String branchId,
                                        @Query(value = "Version") String version,
                                        @Body LicenseParam param);

    //validate device on server
    @POST("APIAuthen/ValidateDevice")
    Observable<ValidateDeviceResponse> validateDevice(@Body ValidateDeviceParam param);

    //login
    @POST("token")
    Observable<LoginResponse> login(@HeaderMap Map<String, String> headers,
                             @Query(value = "CompanyCode") String companyCode,
                             @Query(value = "BranchID") String branchId,
                             @Query(value = "Version") String version,
                             @Query(value = "IsResetDevice") boolean isResetDevice,
                             @Body RequestBody requestBody);

    // Get Suggest Items
    @GET("menu-suggest/suggest")
    Observable<SuggestInventoryItemServiceResult> getSuggestItems
    (@Query(value = "inputField", encoded = true) String inputField);


    //get sync data from server
    @POST("/APISyncDown/GetSyncData")
    Observable<String> getSyncData(@Query(value = "CompanyCode") String companyCode,
                            @Query(value = "BranchID") String branchId,
                            @Query(value = "Version") String version,
                            @Body SyncDownloadParam param);

    //upload sync data to server
    @POST("/APISyncUp/SyncUploadData")
    Observable<String> uploadSyncData(@Query(value = "CompanyCode") String companyCode,
                            @Query(value = "BranchID") String branchId,
                            @Query(value = "Version") String version,
                               @Body String param);

    //get Invoice list by date, searchText from server
    @POST("/APICommon/GetListSAInvoice")
    Observable<GetListInvoiceResponse> getListInvoice(@Query(value = "CompanyCode") String companyCode, @Body GetListInvoiceParam param);

    //get report overview from server
    @POST("/APICommon/GetRevenueReport")
    Observable<ReportOverviewResponse> getRevenueReport(@Query(value = "CompanyCode") String companyCode, @Body ReportParam param);

    //get invoice detail by invoiceId from server
    @POST("/APICommon/GetSAInvoiceDetail")
    Observable<InvoiceDetailResponse> getInvoiceDetail(@Query(value = "CompanyCode") String companyCode, @Body GetInvoiceDetailParam param);

    //get new password from server
    @POST("/APIAuthen/GetNewPassword")
    Observable<BaseServiceResult> getNewPassword(@Query(value = "CompanyCode") String companyCode, @Body GetNewPassWordParam param);

    //login
    @POST("/token")
    Call<LoginResponse> loginCall(@HeaderMap Map<String, String> headers,
                                  @Query(value = "CompanyCode") String companyCode,
                                  @Query(value = "BranchID") String branchId,
                                  @Query(value = "Version") String version,
                                  @Body RequestBody requestBody);

    //reset data
    @POST("APIAuthen/ResetDataCustom")
    Observable<BaseServiceResult> resetDataCustom(@HeaderMap Map<String, String> headers,
                                           @Query(value = "CompanyCode") String companyCode,
                                           @Query(value = "BranchID") String branchId,
                                           @Query(value = "Version") String version,
                                           @Body ResetDataCustomParam param);

    //get revenue report by item
    @POST("/APICommon/GetRevenueReportByItem")
    Observable<ReportRevenueByItemResponse> getRevenueReportByItem(@Query(value = "CompanyCode") String companyCode, @Body ReportParam param);

    // Chose Item Query
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    @FormUrlEncoded
    @PUT("menu-suggest/suggest")
    Observable<ChoseSuggestInventoryItemServiceResult> choseSuggestItem
    (@Field("clickedItem") String clickedItem,
     @Field("inputField") String inputField,
     @Field("action") int action);
}
