/*
 * Fee entry with amount bounds, a charge and a payment type id. None of its values is
 * null-checked: the Integer id and every string may be null, and the amounts are unparsed text.
 */
package com.fennovel.agent_pos.data.models.response.recharge;

public final class PaymentFeeActive {

    private final Integer id;
    private final String amount_from;
    private final String amount_to;
    /**
     * The charge is the only field that is not final, so it is the one value that can change after
     * construction.
     */
    private String payment_charge;
    private final String payment_type_id;



    public PaymentFeeActive(String payment_type_id, Integer id, String amount_from, String amount_to, String payment_charge) {
        this.payment_type_id = payment_type_id;
        this.id = id;
        this.amount_from = amount_from;
        this.amount_to = amount_to;
        this.payment_charge = payment_charge;
    }

    public final String getAmount_from() {
        return amount_from;
    }

    public final String getAmount_to() {
        return amount_to;
    }

    public final Integer getId() {
        return id;
    }

    public final String getPayment_charge() {
        return payment_charge;
    }

    public final String getPayment_type_id() {
        return payment_type_id;
    }

    /**
     * Null is accepted here as well.
     */
    public final void setPayment_charge(String payment_charge) {
        this.payment_charge = payment_charge;
    }
}
