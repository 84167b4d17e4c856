/*
 * Immutable record of one payment: id, date, amount, status, customer and card identifiers, meter
 * serial, transaction id and full name. Each of the eleven strings is checked for null in the
 * constructor before any field is set, so a null anywhere throws and no partial object is built.
 * The amount and date stay unparsed strings, so their format is left to whoever reads them.
 */
package com.fennovel.agent_pos.data.models.support;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentSupport {

    private final String card_id;
    private final String card_no;
    private final String customer_account_id;
    private final String customer_code;
    private final String full_name;
    /**
     * The id is a primitive long, so it needs no null check and can be zero or negative.
     */
    private final long id;
    private final String meter_serial_no;
    private final String payment_amount;
    private final String payment_date;
    private final String prepaid_code;
    private final String status;
    private final String transaction_id;



    /**
     * Twelve arguments, eleven of them strings, in an order unlike the fields', so a swapped pair
     * such as card_id and card_no compiles and passes every check.
     */
    public PaymentSupport(long id, String payment_date, String payment_amount, String status, String customer_account_id, String prepaid_code, String customer_code, String card_id, String card_no, String meter_serial_no, String transaction_id, String full_name) {
        Intrinsics.checkNotNullParameter(payment_date, "payment_date");
        Intrinsics.checkNotNullParameter(payment_amount, "payment_amount");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(customer_account_id, "customer_account_id");
        Intrinsics.checkNotNullParameter(prepaid_code, "prepaid_code");
        Intrinsics.checkNotNullParameter(customer_code, "customer_code");
        Intrinsics.checkNotNullParameter(card_id, "card_id");
        Intrinsics.checkNotNullParameter(card_no, "card_no");
        Intrinsics.checkNotNullParameter(meter_serial_no, "meter_serial_no");
        Intrinsics.checkNotNullParameter(transaction_id, "transaction_id");
        Intrinsics.checkNotNullParameter(full_name, "full_name");
        // Assignment starts only after all eleven checks pass.
        this.id = id;
        this.payment_date = payment_date;
        this.payment_amount = payment_amount;
        this.status = status;
        this.customer_account_id = customer_account_id;
        this.prepaid_code = prepaid_code;
        this.customer_code = customer_code;
        this.card_id = card_id;
        this.card_no = card_no;
        this.meter_serial_no = meter_serial_no;
        this.transaction_id = transaction_id;
        this.full_name = full_name;
    }

    public final String getCard_id() {
        return card_id;
    }

    public final String getCard_no() {
        return card_no;
    }

    public final String getCustomer_account_id() {
        return customer_account_id;
    }

    public final String getCustomer_code() {
        return customer_code;
    }

    public final String getFull_name() {
        return full_name;
    }

    public final long getId() {
        return id;
    }

    public final String getMeter_serial_no() {
        return meter_serial_no;
    }

    public final String getPayment_amount() {
        return payment_amount;
    }

    public final String getPayment_date() {
        return payment_date;
    }

    public final String getPrepaid_code() {
        return prepaid_code;
    }

    public final String getStatus() {
        return status;
    }

    public final String getTransaction_id() {
        return transaction_id;
    }
}
