/*
 * Declares the HTTP endpoints the app calls, for Retrofit to turn into a client that builds each
 * request and parses the reply. Each method ends with a Continuation and returns Object, which is
 * how a Kotlin suspend function looks from Java, so Kotlin callers await it inside a coroutine and
 * receive a Response. Paths are relative and are resolved against the base URL the Retrofit
 * builder is given. Most calls take a header map from the caller, and bodies and replies pass
 * through whatever converter that builder registers.
 */
package com.fennovel.agent_pos.data.remote;

import com.fennovel.agent_pos.data.models.CardWithSalesHistoryRequest;
import com.fennovel.agent_pos.data.models.DuePaymentResponse;
import com.fennovel.agent_pos.data.models.InspectCardRequest;
import com.fennovel.agent_pos.data.models.LogDataSend;
import com.fennovel.agent_pos.data.models.PaymentIncompleteResponse;
import com.fennovel.agent_pos.data.models.PendingListSendRequest;
import com.fennovel.agent_pos.data.models.cardDelet.CardDeleteResponse;
import com.fennovel.agent_pos.data.models.cardInitilizeResponse.CardinitializationResponse;
import com.fennovel.agent_pos.data.models.customer_details.CustomerDetailsResponse;
import com.fennovel.agent_pos.data.models.geoLocation.posCurrentLocation.POSCurrentLocationResponse;
import com.fennovel.agent_pos.data.models.paymentCancel.PaymentCancelResponse;
import com.fennovel.agent_pos.data.models.printerResponse.PrinterResponse;
import com.fennovel.agent_pos.data.models.rechargeSupportResponse;
import com.fennovel.agent_pos.data.models.request.CardAddDeleteRequest;
import com.fennovel.agent_pos.data.models.request.ChangePasswordRequest;
import com.fennovel.agent_pos.data.models.request.DeviceRequest;
import com.fennovel.agent_pos.data.models.request.LoginRequest;
import com.fennovel.agent_pos.data.models.request.MfsSelectionRequest;
import com.fennovel.agent_pos.data.models.request.POSStationCurrentLocationRequest;
import com.fennovel.agent_pos.data.models.request.PaymentCallBackRequest;
import com.fennovel.agent_pos.data.models.request.PaymentCancelRequest;
import com.fennovel.agent_pos.data.models.request.PaymentInvoieRequest;
import com.fennovel.agent_pos.data.models.request.PaymentRequest;
import com.fennovel.agent_pos.data.models.request.PaymentValidationRequest;
import com.fennovel.agent_pos.data.models.request.PendingInvoiceRequest;
import com.fennovel.agent_pos.data.models.request.PrinterRequest;
import com.fennovel.agent_pos.data.models.request.RechargeRequest;
import com.fennovel.agent_pos.data.models.request.RechargeSupportRequest;
import com.fennovel.agent_pos.data.models.request.RefundRequest;
import com.fennovel.agent_pos.data.models.request.SupportRequest;
import com.fennovel.agent_pos.data.models.response.ChannelWiseResponsee;
import com.fennovel.agent_pos.data.models.response.changePassword.ChangePasswordResponse;
import com.fennovel.agent_pos.data.models.response.customerList.CustomerListResponse;
import com.fennovel.agent_pos.data.models.response.login.DeviceResponse;
import com.fennovel.agent_pos.data.models.response.login.LoginResponse;
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse;
import com.fennovel.agent_pos.data.models.response.paymentValidation.PaymentValidationResponse;
import com.fennovel.agent_pos.data.models.response.printer.PrinterStatusResponse;
import com.fennovel.agent_pos.data.models.response.recharge.RechargeGasResponse;
import com.fennovel.agent_pos.data.models.response.refund.RefundResponse;
import com.fennovel.agent_pos.data.models.salesHistory.SalesHistoryResponse;
import com.fennovel.agent_pos.data.models.user_manual.UserManualResponse;
import com.fennovel.agent_pos.ui.changePassword.NewChangePasswordRequest;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit only treats the last parameter as the suspend Continuation, so it must stay last in
 * every method. Because results are wrapped in Response, non-2xx replies come back as values with
 * isSuccessful false and a null body, while network failures are thrown to the awaiting coroutine.
 */
public interface ApiInterface {




    /**
     * Unlike most calls, login takes no header map, so this declaration adds no per-call headers;
     * the caller supplies only the LoginRequest body.
     */
    @POST("app-login")
    Object getLogin(
            @Body LoginRequest param,
            Continuation<? super Response<LoginResponse>> cont
    );


    /**
     * Retrofit adds each map entry as a request header and throws IllegalArgumentException for a
     * null map, key or value before anything is sent.
     */
    @POST("due-invoice")
    Object dueInvoiceResponse(
            @HeaderMap Map<String, String> headers,
            @Body PendingInvoiceRequest param,
            Continuation<? super Response<DuePaymentResponse>> cont
    );


    /**
     * The reply is parsed into the same PaymentResponse type that payment, getMoneyReceipt and
     * support also read.
     */
    @POST("due-payment")
    Object duePaymentResponse(
            @HeaderMap Map<String, String> headers,
            @Body PaymentInvoieRequest param,
            Continuation<? super Response<PaymentResponse>> cont
    );

    /**
     * Paged customer search: page and page size fill the two path segments and must not be null.
     * Each filter is a query parameter that Retrofit leaves out when its value is null. For
     * example, page "1", size "20" and only card_no set produce customers/1/20?card_no=... with
     * every other filter absent.
     */
    @GET("customers/{page}/{customerListInOnePage}")
    Object customerList(
            @HeaderMap Map<String, String> headers,
            @Path("page") String page,
            @Path("customerListInOnePage") String customerListInOnePage,
            @Query("prepaid_code") String prepaid_code,
            @Query("customer_code") String customer_code,
            @Query("card_no") String card_no,
            @Query("mobile_number") String mobile_number,
            @Query("meter_serial_no") String electrical_meter_serial_no,
            Continuation<? super Response<CustomerListResponse>> cont
    );

    /**
     * Overload of customerList told apart only by its parameters: one userId path segment, no
     * filters, and the customer-card-list endpoint instead of customers.
     */
    @GET("customer-card-list/{userId}")
    Object customerList(
            @HeaderMap Map<String, String> headers,
            @Path("userId") String userId,
            Continuation<? super Response<CustomerListResponse>> cont
    );



    /**
     * Shares the customers/ prefix with the paged search but has a single path segment. The six
     * date bounds are optional query parameters, each dropped when null.
     */
    @GET("customers/{customerId}")
    Object customerDetailsPending(
            @HeaderMap Map<String, String> headers,
            @Path("customerId") String customerId,
            @Query("daily_start_date") String daily_start_date,
            @Query("daily_end_date") String daily_end_date,
            @Query("hourly_start_date") String hourly_start_date,
            @Query("hourly_end_date") String hourly_end_date,
            @Query("transaction_start_date") String transaction_start_date,
            @Query("transaction_end_date") String transaction_end_date,
            Continuation<? super Response<CustomerDetailsResponse>> cont
    );

    @POST("payment")
    Object payment(
            @HeaderMap Map<String, String> headers,
            @Body PaymentRequest param,
            Continuation<? super Response<PaymentResponse>> cont
    );


    @POST("mfs")
    Object mfsWiseResponse(
            @HeaderMap Map<String, String> headers,
            @Body MfsSelectionRequest param,
            Continuation<? super Response<ChannelWiseResponsee>> cont
    );


    @POST("payment-validation")
    Object paymentValidation(
            @HeaderMap Map<String, String> headers,
            @Body PaymentValidationRequest param,
            Continuation<? super Response<PaymentValidationResponse>> cont
    );

    @POST("recharge")
    Object recharge(
            @HeaderMap Map<String, String> headers,
            @Body RechargeRequest param,
            Continuation<? super Response<RechargeGasResponse>> cont
    );

    /**
     * The path parameter comes before the header map here; Retrofit binds by annotation, not
     * position, so this order does not change the request.
     */
    @GET("customers/payments/{payment_id}")
    Object printerResponse(
            @Path("payment_id") String payment_id,
            @HeaderMap Map<String, String> headers,
            Continuation<? super Response<PrinterResponse>> cont
    );

    @POST("print-invoice")
    Object printerStatus(
            @HeaderMap Map<String, String> headers,
            @Body PrinterRequest param,
            Continuation<? super Response<PrinterStatusResponse>> cont
    );

    /**
     * The capture reply is parsed into PrinterResponse, the same type printerResponse reads from
     * customers/payments/{payment_id}.
     */
    @POST("payment-capture")
    Object paymentCapture(
            @HeaderMap Map<String, String> headers,
            @Body PaymentCallBackRequest param,
            Continuation<? super Response<PrinterResponse>> cont
    );

    @POST("payment-cancel")
    Object paymentCancel(
            @HeaderMap Map<String, String> headers,
            @Body PaymentCancelRequest param,
            Continuation<? super Response<PaymentCancelResponse>> cont
    );

    /**
     * Logout sends only the caller's headers with no body, and its reply is read as
     * RefundResponse.
     */
    @POST("logout")
    Object getLogout(
            @HeaderMap Map<String, String> headers,
            Continuation<? super Response<RefundResponse>> cont
    );


    @GET("payment-receipt/{paymentId}")
    Object getMoneyReceipt(
            @HeaderMap Map<String, String> headers,
            @Path("paymentId") String paymentId,
            Continuation<? super Response<PaymentResponse>> cont
    );

    @POST("support-history-update-one")
    Object rechargeSupport(
            @HeaderMap Map<String, String> headers,
            @Body RechargeSupportRequest param,
            Continuation<? super Response<rechargeSupportResponse>> cont
    );


    @Headers("Content-Type:application/json")
    @POST("pos-station-location/{page}")
    Object meterCurrentLocation(
            @Path("page") String page,
            @HeaderMap Map<String, String> headers,
            @Body POSStationCurrentLocationRequest param,
            Continuation<? super Response<POSCurrentLocationResponse>> cont
    );


    /**
     * Support requests read their reply as PaymentResponse, so a change to that type also affects
     * the payment calls.
     */
    @POST("support")
    Object support(
            @HeaderMap Map<String, String> headers,
            @Body SupportRequest param,
            Continuation<? super Response<PaymentResponse>> cont
    );

    @POST("refund")
    Object getRefund(
            @HeaderMap Map<String, String> headers,
            @Body RefundRequest param,
            Continuation<? super Response<RefundResponse>> cont
    );

    /**
     * Like login, device reset takes no header map, so only the DeviceRequest body comes from this
     * declaration.
     */
    @POST("reset-device")
    Object chengeDevice(
            @Body DeviceRequest param,
            Continuation<? super Response<DeviceResponse>> cont
    );

    /**
     * Paged like the customer search: next_page and per_page are required path segments. The date
     * range and payment_channel_id are optional query filters, omitted when null.
     */
    @GET("sales-history/{next_page}/{per_page}")
    Object salesHistory(
            @HeaderMap Map<String, String> headers,
            @Path("next_page") String next_page,
            @Path("per_page") String per_page,
            @Query("history_start_date") String history_start_date,
            @Query("history_end_date") String history_end_date,
            @Query("payment_channel_id") String payment_channel_id,
            Continuation<? super Response<SalesHistoryResponse>> cont
    );

    /**
     * Card-based history posts its criteria in a body instead of query parameters, yet reads the
     * same SalesHistoryResponse as salesHistory.
     */
    @POST("sales-history-card")
    Object cardWithSalesHistory(
            @HeaderMap Map<String, String> headers,
            @Body CardWithSalesHistoryRequest param,
            Continuation<? super Response<SalesHistoryResponse>> cont
    );

    @POST("payment-incomplete-histories")
    Object pendingRecharge(
            @HeaderMap Map<String, String> headers,
            @Body PendingListSendRequest param,
            Continuation<? super Response<PaymentIncompleteResponse>> cont
    );

    /**
     * inspectCard, logDataSend, changePassworx and newChangePassword all read their reply as
     * ChangePasswordResponse, so a change to that type affects all four calls.
     */
    @POST("inspect-card")
    Object inspectCard (
            @HeaderMap Map<String, String> headers,
            @Body InspectCardRequest param,
            Continuation<? super Response<ChangePasswordResponse>> cont
    );

    @POST("card-logs-list-upload")
    Object logDataSend (
            @HeaderMap Map<String, String> headers,
            @Body LogDataSend param,
            Continuation<? super Response<ChangePasswordResponse>> cont
    );

    /**
     * cardInitilaization and cardDelete both post a CardAddDeleteRequest body and differ only in
     * endpoint and reply type.
     */
    @POST("card-initialize")
    Object cardInitilaization (
            @HeaderMap Map<String, String> headers,
            @Body CardAddDeleteRequest param,
            Continuation<? super Response<CardinitializationResponse>> cont
    );

    @POST("card-remove")
    Object cardDelete (
            @HeaderMap Map<String, String> headers,
            @Body CardAddDeleteRequest param,
            Continuation<? super Response<CardDeleteResponse>> cont
    );

    /**
     * Plain GET with headers only and no query parameters; the reply is parsed into
     * UserManualResponse.
     */
    @GET("user-manual")
    Object getUserManual (
            @HeaderMap Map<String, String> headers,
            Continuation<? super Response<UserManualResponse>> cont
    );

    @POST("change-password")
    Object changePassworx (
            @HeaderMap Map<String, String> headers,
            @Body ChangePasswordRequest param,
            Continuation<? super Response<ChangePasswordResponse>> cont
    );

    /**
     * getRefund, getRefundCapture and getInitialRefund post the same RefundRequest type and parse
     * RefundResponse. Which server step runs depends only on the method, and so on the endpoint,
     * the caller picks.
     */
    @POST("refund-capture")
    Object getRefundCapture(
            @HeaderMap Map<String, String> headers,
            @Body RefundRequest param,
            Continuation<? super Response<RefundResponse>> cont
            );

    @POST("initial-refund")
    Object getInitialRefund(
            @HeaderMap Map<String, String> headers,
            @Body RefundRequest param,
            Continuation<? super Response<RefundResponse>> cont
    );

    /**
     * Posts NewChangePasswordRequest from the ui.changePassword package, unlike changePassworx,
     * which posts ChangePasswordRequest to change-password.
     */
    @POST("new-password-change")
    Object newChangePassword(
            @HeaderMap Map<String, String> headers,
            @Body NewChangePasswordRequest param,
            Continuation<? super Response<ChangePasswordResponse>> cont
    );
}
