package com.fennovel.agent_pos.repository;

import kotlin.jvm.internal.Intrinsics;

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
import com.fennovel.agent_pos.data.remote.ApiInterface;
import com.fennovel.agent_pos.ui.MainActivity;
import com.fennovel.agent_pos.ui.changePassword.NewChangePasswordRequest;

import i8.t_2;

/**
 * Thin pass-through over ApiInterface. Nothing here caches, retries or changes a result, so each
 * method returns exactly the Object that apiService returns.
 */
public final class AppRepository_new {
    private final ApiInterface apiService;

    public AppRepository_new(ApiInterface apiService) {
        // The label string matches the parameter name; keep the two in step if the parameter is
        // renamed.
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    /**
     * The token is fetched from MainActivity.Companion on every call rather than stored. Requests
     * therefore always carry its current value, and this class holds no token state of its own.
     */
    public final Object paymentValidation(PaymentValidationRequest paymentValidationRequest, n6.c_2<? super t_2<PaymentValidationResponse>> paymentValidationResponse) {
        return this.apiService.paymentValidation(MainActivity.Companion.getTokenGenerate(), paymentValidationRequest, paymentValidationResponse);
    }

    /**
     * Login and device change are the only two calls here sent without the getTokenGenerate()
     * value.
     */
    public final Object loginRequest(LoginRequest loginRequest, n6.c_2<? super t_2<LoginResponse>> loginResponse) {
        return this.apiService.getLogin(loginRequest, loginResponse);
    }

    public final Object getChangeDevice(DeviceRequest deviceRequest, n6.c_2<? super t_2<DeviceResponse>> deviceResponse) {
        return this.apiService.chengeDevice(deviceRequest, deviceResponse);
    }

    public final Object getChangePasswordRequest(ChangePasswordRequest changePasswordRequest, n6.c_2<? super t_2<ChangePasswordResponse>> changePasswordResponse) {
        return this.apiService.changePassworx(MainActivity.Companion.getTokenGenerate(), changePasswordRequest, changePasswordResponse);
    }

    public final Object getNewChangePasswordRequest(NewChangePasswordRequest newChangePasswordRequest, n6.c_2<? super t_2<ChangePasswordResponse>> newChangePasswordResponse) {
        return this.apiService.newChangePassword(MainActivity.Companion.getTokenGenerate(), newChangePasswordRequest, newChangePasswordResponse);
    }

    /**
     * Unlike most calls, the meter number goes before the token. The order must match
     * ApiInterface.meterCurrentLocation, because both are Strings and a swap would still compile.
     */
    public final Object meterCurrentLocation(String meterCurrentLocationNo, POSStationCurrentLocationRequest posStationCurrentLocationRequest, n6.c_2<? super t_2<POSCurrentLocationResponse>> posCurrentLocationResponse) {
        return this.apiService.meterCurrentLocation(meterCurrentLocationNo, MainActivity.Companion.getTokenGenerate(), posStationCurrentLocationRequest, posCurrentLocationResponse);
    }

    /**
     * The reply is typed as ChangePasswordResponse, the same type used by password change and card
     * inspection.
     */
    public final Object logData(LogDataSend logDataRequest, n6.c_2<? super t_2<ChangePasswordResponse>> logDataResponse) {
        return this.apiService.logDataSend(MainActivity.Companion.getTokenGenerate(), logDataRequest, logDataResponse);
    }

    public final Object paymentCapture(PaymentCallBackRequest callBackRequest, n6.c_2<? super t_2<PrinterResponse>> callBackResponse) {
        return this.apiService.paymentCapture(MainActivity.Companion.getTokenGenerate(), callBackRequest, callBackResponse);
    }

    /**
     * Logout sends only the token, and its reply is typed as RefundResponse.
     */
    public final Object logOut(n6.c_2<? super t_2<RefundResponse>> logOutResponse) {
        return this.apiService.getLogout(MainActivity.Companion.getTokenGenerate(), logOutResponse);
    }

    public final Object paymentCancel(PaymentCancelRequest paymentCancelRequest, n6.c_2<? super t_2<PaymentCancelResponse>> paymentCancelResponse) {
        return this.apiService.paymentCancel(MainActivity.Companion.getTokenGenerate(), paymentCancelRequest, paymentCancelResponse);
    }

    /**
     * Here the token comes first and the id second. getMoneyReciptData below uses the opposite
     * order for printerResponse.
     */
    public final Object getMoneyReceipt(String getMoneyId, n6.c_2<? super t_2<PaymentResponse>> moneyReciptResponse) {
        return this.apiService.getMoneyReceipt(MainActivity.Companion.getTokenGenerate(), getMoneyId, moneyReciptResponse);
    }

    /**
     * The id comes before the token here. Both are Strings, so reordering would compile and send
     * the wrong values.
     */
    public final Object getMoneyReciptData(String getMoneyReciptDataId, n6.c_2<? super t_2<PrinterResponse>> printerResponse) {
        return this.apiService.printerResponse(getMoneyReciptDataId, MainActivity.Companion.getTokenGenerate(), printerResponse);
    }

    public final Object gasRecharge(RechargeRequest rechargeRequest, n6.c_2<? super t_2<RechargeGasResponse>> RechargeGasResponse) {
        return this.apiService.recharge(MainActivity.Companion.getTokenGenerate(), rechargeRequest, RechargeGasResponse);
    }

    public final Object userManual(n6.c_2<? super t_2<UserManualResponse>> UserManualResponse) {
        return this.apiService.getUserManual(MainActivity.Companion.getTokenGenerate(), UserManualResponse);
    }

    public final Object getPrinterStatus(PrinterRequest printRequest, n6.c_2<? super t_2<PrinterStatusResponse>> printerStatusResponse) {
        return this.apiService.printerStatus(MainActivity.Companion.getTokenGenerate(), printRequest, printerStatusResponse);
    }

    public final Object mfsSelection(MfsSelectionRequest mfsSelectionRequest, n6.c_2<? super t_2<ChannelWiseResponsee>> channelWiseResponseResponse) {
        return this.apiService.mfsWiseResponse(MainActivity.Companion.getTokenGenerate(), mfsSelectionRequest, channelWiseResponseResponse);
    }

    public final Object duePayment(PaymentInvoieRequest paymentInvoieRequest, n6.c_2<? super t_2<PaymentResponse>> dueInvoiceResponse) {
        return this.apiService.duePaymentResponse(MainActivity.Companion.getTokenGenerate(), paymentInvoieRequest, dueInvoiceResponse);
    }

    public final Object dueInvoice(PendingInvoiceRequest pendingInvoiceRequest, n6.c_2<? super t_2<DuePaymentResponse>> invoiceResponse) {
        return this.apiService.dueInvoiceResponse(MainActivity.Companion.getTokenGenerate(), pendingInvoiceRequest, invoiceResponse);
    }

    /**
     * All paging and ordering values are passed through as Strings unchanged. Nothing here checks
     * that start or length are numeric or non-null.
     */
    public final Object salesHistory(String customer_name, String customer_number, String start, String length, String order, n6.c_2<? super t_2<SalesHistoryResponse>> salesHistoryResponse) {
        return this.apiService.salesHistory(MainActivity.Companion.getTokenGenerate(), customer_name, customer_number, start, length, order, salesHistoryResponse);
    }

    public final Object CardWithSalesHistory(CardWithSalesHistoryRequest cardWithSalesHistoryRequest, n6.c_2<? super t_2<SalesHistoryResponse>> salesHistoryResponse) {
        return this.apiService.cardWithSalesHistory(MainActivity.Companion.getTokenGenerate(), cardWithSalesHistoryRequest, salesHistoryResponse);
    }

    public final Object paymentIncompleteHistories(PendingListSendRequest pendingListSendRequest, n6.c_2<? super t_2<PaymentIncompleteResponse>> paymentIncompleteResponse) {
        return this.apiService.pendingRecharge(MainActivity.Companion.getTokenGenerate(), pendingListSendRequest, paymentIncompleteResponse);
    }

    public final Object payment(PaymentRequest paymentRequest, n6.c_2<? super t_2<PaymentResponse>> paymentResponse) {
        return this.apiService.payment(MainActivity.Companion.getTokenGenerate(), paymentRequest, paymentResponse);
    }

    /**
     * refund and refundCapture take the same RefundRequest type but reach different endpoints:
     * getInitialRefund here, getRefundCapture below.
     */
    public final Object refund(RefundRequest refundRequest, n6.c_2<? super t_2<RefundResponse>> refundResponse) {
        return this.apiService.getInitialRefund(MainActivity.Companion.getTokenGenerate(), refundRequest, refundResponse);
    }

    public final Object supportRequest(SupportRequest supportRequest, n6.c_2<? super t_2<PaymentResponse>> supportResponse) {
        return this.apiService.support(MainActivity.Companion.getTokenGenerate(), supportRequest, supportResponse);
    }

    /**
     * Seven String filters follow the token in this exact order. Swapping any two still compiles
     * but sends each value under the wrong field.
     */
    public final Object customerList(String start, String length, String customer_id, String location, String mtr_model, String iccd, String customer_key, n6.c_2<? super t_2<CustomerDetailsResponse>> customerDetailsResponse) {
        return this.apiService.customerDetailsPending(MainActivity.Companion.getTokenGenerate(), start, length, customer_id, location, mtr_model, iccd, customer_key, customerDetailsResponse);
    }

    public final Object customerListResponse(String customer_name, String customer_number, String customerCriteria, String iccd, String customerLocation, n6.c_2<? super t_2<CustomerListResponse>> customerListResponse) {
        // Start and length are fixed at "1" and "50". Every call through this method asks for the
        // same window, and callers cannot change it.
        return this.apiService.customerList(MainActivity.Companion.getTokenGenerate(), "1", "50", customer_name, customer_number, customerCriteria, iccd, customerLocation, customerListResponse);
    }

    public final Object rechargeSupport(RechargeSupportRequest rechargeSupportRequest, n6.c_2<? super t_2<rechargeSupportResponse>> supportResponse) {
        return this.apiService.rechargeSupport(MainActivity.Companion.getTokenGenerate(), rechargeSupportRequest, supportResponse);
    }

    /**
     * Adding and deleting a card share one request type, CardAddDeleteRequest.
     */
    public final Object addCard_initialization(CardAddDeleteRequest addCardRequest, n6.c_2<? super t_2<CardinitializationResponse>> addCardNoResponse) {
        return this.apiService.cardInitilaization(MainActivity.Companion.getTokenGenerate(), addCardRequest, addCardNoResponse);
    }

    public final Object card_delete(CardAddDeleteRequest deletCardRequest, n6.c_2<? super t_2<CardDeleteResponse>> deletCardNoResponse) {
        return this.apiService.cardDelete(MainActivity.Companion.getTokenGenerate(), deletCardRequest, deletCardNoResponse);
    }

    /**
     * This uses a different customerList overload from customerListResponse: only the token and
     * the card token number, with no paging or filters.
     */
    public final Object cardList(String inspectCardTokenNo, n6.c_2<? super t_2<CustomerListResponse>> inspectCardResponse) {
        return this.apiService.customerList(MainActivity.Companion.getTokenGenerate(), inspectCardTokenNo, inspectCardResponse);
    }

    public final Object refundCapture(RefundRequest refundRequest, n6.c_2<? super t_2<RefundResponse>> refundCaptureResponse) {
        return this.apiService.getRefundCapture(MainActivity.Companion.getTokenGenerate(), refundRequest, refundCaptureResponse);
    }

    /**
     * The reply is typed as ChangePasswordResponse, not as a card-specific type.
     */
    public final Object inspectRequest(InspectCardRequest inspectCardRequest, n6.c_2<? super t_2<ChangePasswordResponse>> inspectCardResponse) {
        return this.apiService.inspectCard(MainActivity.Companion.getTokenGenerate(), inspectCardRequest, inspectCardResponse);
    }
}
