/*
 * Gives the app's screens and view models one suspend call per server request, each forwarding its
 * arguments unchanged to the ApiInterface given at construction. Every call except login and
 * device change also passes MainActivity.tokenGenerate, a shared mutable header map that
 * MainActivity.onCreate fills with the saved bearer token and the Accept header. The map is read
 * at call time, so a request made before onCreate fills it carries whatever the map then holds,
 * starting as an empty map. A non-2xx answer comes back as the Response; a failed connection
 * throws from the suspend call instead.
 */
package com.fennovel.agent_pos.repository;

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

import retrofit2.Response;

/**
 * Thin pass-through over ApiInterface. Nothing here caches, retries or changes a result, so each
 * method returns exactly the Response that apiService returns.
 */
class AppRepository_new(private val apiService: ApiInterface) {

    /**
     * The header map is passed by reference, so any later change to tokenGenerate, such as a new
     * token, applies to every later call without rebuilding this repository.
     */
    suspend fun paymentValidation(paymentValidationRequest: PaymentValidationRequest): Response<PaymentValidationResponse> {
        return this.apiService.paymentValidation(MainActivity.tokenGenerate, paymentValidationRequest)
    }

    /**
     * Login and device change are the only two calls here sent without the tokenGenerate
     * value.
     */
    suspend fun loginRequest(loginRequest: LoginRequest): Response<LoginResponse> {
        // The request body alone carries the credentials here; the header map is not sent.
        return this.apiService.getLogin(loginRequest)
    }

    suspend fun getChangeDevice(deviceRequest: DeviceRequest): Response<DeviceResponse> {
        // Forwarded under the ApiInterface name chengeDevice as it stands, and also sent without
        // the header map.
        return this.apiService.chengeDevice(deviceRequest)
    }

    suspend fun getChangePasswordRequest(changePasswordRequest: ChangePasswordRequest): Response<ChangePasswordResponse> {
        // Both password calls answer with ChangePasswordResponse; this one takes
        // ChangePasswordRequest, while the next one takes NewChangePasswordRequest.
        return this.apiService.changePassworx(MainActivity.tokenGenerate, changePasswordRequest)
    }

    suspend fun getNewChangePasswordRequest(newChangePasswordRequest: NewChangePasswordRequest): Response<ChangePasswordResponse> {
        return this.apiService.newChangePassword(MainActivity.tokenGenerate, newChangePasswordRequest)
    }

    suspend fun meterCurrentLocation(meterCurrentLocationNo: String, posStationCurrentLocationRequest: POSStationCurrentLocationRequest): Response<POSCurrentLocationResponse> {
        // The meter location number goes before the headers, matching the argument order of
        // ApiInterface.meterCurrentLocation, unlike most calls here, which put the headers first.
        return this.apiService.meterCurrentLocation(meterCurrentLocationNo, MainActivity.tokenGenerate, posStationCurrentLocationRequest)
    }

    suspend fun logData(logDataRequest: LogDataSend): Response<ChangePasswordResponse> {
        // The answer reuses the ChangePasswordResponse type rather than a log-specific one.
        return this.apiService.logDataSend(MainActivity.tokenGenerate, logDataRequest)
    }

    suspend fun paymentCapture(callBackRequest: PaymentCallBackRequest): Response<PrinterResponse> {
        return this.apiService.paymentCapture(MainActivity.tokenGenerate, callBackRequest)
    }

    suspend fun logOut(): Response<RefundResponse> {
        // Sends only the header map, with no body, so the server learns which session ends only
        // from the token in it.
        return this.apiService.getLogout(MainActivity.tokenGenerate)
    }

    suspend fun paymentCancel(paymentCancelRequest: PaymentCancelRequest): Response<PaymentCancelResponse> {
        return this.apiService.paymentCancel(MainActivity.tokenGenerate, paymentCancelRequest)
    }

    suspend fun getMoneyReceipt(getMoneyId: String): Response<PaymentResponse> {
        // getMoneyReceipt and getMoneyReciptData take an id string each but reach different calls
        // and answer with different types, PaymentResponse and PrinterResponse.
        return this.apiService.getMoneyReceipt(MainActivity.tokenGenerate, getMoneyId)
    }

    suspend fun getMoneyReciptData(getMoneyReciptDataId: String): Response<PrinterResponse> {
        // The receipt id comes before the headers here, in the order ApiInterface.printerResponse
        // takes them.
        return this.apiService.printerResponse(getMoneyReciptDataId, MainActivity.tokenGenerate)
    }

    suspend fun gasRecharge(rechargeRequest: RechargeRequest): Response<RechargeGasResponse> {
        return this.apiService.recharge(MainActivity.tokenGenerate, rechargeRequest)
    }

    suspend fun userManual(): Response<UserManualResponse> {
        return this.apiService.getUserManual(MainActivity.tokenGenerate)
    }

    suspend fun getPrinterStatus(printRequest: PrinterRequest): Response<PrinterStatusResponse> {
        // The printer status request goes out with the session headers like the other receipt
        // calls.
        return this.apiService.printerStatus(MainActivity.tokenGenerate, printRequest)
    }

    suspend fun mfsSelection(mfsSelectionRequest: MfsSelectionRequest): Response<ChannelWiseResponsee> {
        return this.apiService.mfsWiseResponse(MainActivity.tokenGenerate, mfsSelectionRequest)
    }

    suspend fun duePayment(paymentInvoieRequest: PaymentInvoieRequest): Response<PaymentResponse> {
        // duePayment sends a PaymentInvoieRequest and answers with PaymentResponse, while
        // dueInvoice next sends a PendingInvoiceRequest and answers with DuePaymentResponse.
        return this.apiService.duePaymentResponse(MainActivity.tokenGenerate, paymentInvoieRequest)
    }

    suspend fun dueInvoice(pendingInvoiceRequest: PendingInvoiceRequest): Response<DuePaymentResponse> {
        return this.apiService.dueInvoiceResponse(MainActivity.tokenGenerate, pendingInvoiceRequest)
    }

    suspend fun salesHistory(customer_name: String, customer_number: String, start: String, length: String, order: String): Response<SalesHistoryResponse> {
        // The five strings go through in this order, untouched; paging values such as start and
        // length stay strings and are not checked here.
        return this.apiService.salesHistory(MainActivity.tokenGenerate, customer_name, customer_number, start, length, order)
    }

    suspend fun CardWithSalesHistory(cardWithSalesHistoryRequest: CardWithSalesHistoryRequest): Response<SalesHistoryResponse> {
        // Shares SalesHistoryResponse with salesHistory but sends a CardWithSalesHistoryRequest
        // body instead of separate search strings.
        return this.apiService.cardWithSalesHistory(MainActivity.tokenGenerate, cardWithSalesHistoryRequest)
    }

    suspend fun paymentIncompleteHistories(pendingListSendRequest: PendingListSendRequest): Response<PaymentIncompleteResponse> {
        // The ApiInterface call is pendingRecharge; its answer type is PaymentIncompleteResponse.
        return this.apiService.pendingRecharge(MainActivity.tokenGenerate, pendingListSendRequest)
    }

    suspend fun payment(paymentRequest: PaymentRequest): Response<PaymentResponse> {
        return this.apiService.payment(MainActivity.tokenGenerate, paymentRequest)
    }

    suspend fun refund(refundRequest: RefundRequest): Response<RefundResponse> {
        // refund and refundCapture take the same RefundRequest type but call getInitialRefund and
        // getRefundCapture, two different endpoints.
        return this.apiService.getInitialRefund(MainActivity.tokenGenerate, refundRequest)
    }

    suspend fun supportRequest(supportRequest: SupportRequest): Response<PaymentResponse> {
        // Answers with PaymentResponse, the same type the payment and money receipt calls use.
        return this.apiService.support(MainActivity.tokenGenerate, supportRequest)
    }

    suspend fun customerList(start: String, length: String, customer_id: String, location: String, mtr_model: String, iccd: String, customer_key: String): Response<CustomerDetailsResponse> {
        // The seven strings go through in the order given, after the headers, with no defaults
        // filled in.
        return this.apiService.customerDetailsPending(MainActivity.tokenGenerate, start, length, customer_id, location, mtr_model, iccd, customer_key)
    }

    suspend fun customerListResponse(customer_name: String, customer_number: String, customerCriteria: String, iccd: String, customerLocation: String): Response<CustomerListResponse> {
        // The strings "1" and "50" are passed literally in the two slots after the headers, so a
        // caller of this method cannot choose them; the five search strings follow unchanged.
        return this.apiService.customerList(MainActivity.tokenGenerate, "1", "50", customer_name, customer_number, customerCriteria, iccd, customerLocation)
    }

    suspend fun rechargeSupport(rechargeSupportRequest: RechargeSupportRequest): Response<rechargeSupportResponse> {
        // The response type is the lowercase class rechargeSupportResponse, used as it stands.
        return this.apiService.rechargeSupport(MainActivity.tokenGenerate, rechargeSupportRequest)
    }

    suspend fun addCard_initialization(addCardRequest: CardAddDeleteRequest): Response<CardinitializationResponse> {
        // Card initialization and deletion both take a CardAddDeleteRequest; only the endpoint and
        // the response type differ.
        return this.apiService.cardInitilaization(MainActivity.tokenGenerate, addCardRequest)
    }

    suspend fun card_delete(deletCardRequest: CardAddDeleteRequest): Response<CardDeleteResponse> {
        return this.apiService.cardDelete(MainActivity.tokenGenerate, deletCardRequest)
    }

    suspend fun cardList(inspectCardTokenNo: String): Response<CustomerListResponse> {
        // Reaches ApiInterface.customerList with the headers and one token string only, a
        // different parameter list from customerListResponse, but the same CustomerListResponse
        // type.
        return this.apiService.customerList(MainActivity.tokenGenerate, inspectCardTokenNo)
    }

    suspend fun refundCapture(refundRequest: RefundRequest): Response<RefundResponse> {
        // Sends the same RefundRequest type as refund, to getRefundCapture.
        return this.apiService.getRefundCapture(MainActivity.tokenGenerate, refundRequest)
    }

    suspend fun inspectRequest(inspectCardRequest: InspectCardRequest): Response<ChangePasswordResponse> {
        // The inspection answer is read as ChangePasswordResponse, the type logData and both
        // password calls share.
        return this.apiService.inspectCard(MainActivity.tokenGenerate, inspectCardRequest)
    }
}
