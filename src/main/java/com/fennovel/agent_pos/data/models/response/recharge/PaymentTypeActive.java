/*
 * Payment type record carrying a charge type, ids, an applicable date and a list of fee entries.
 * No argument is null-checked, so the Integer id, the strings or the list itself may be null.
 */
package com.fennovel.agent_pos.data.models.response.recharge;

import java.util.ArrayList;

public final class PaymentTypeActive {

    private final String applicable_date;
    private final String charge_type;
    private final Integer id;
    private final String payment_channel_id;
    /**
     * The list reference is final, but its contents are not, so entries can still be added or
     * removed.
     */
    private final ArrayList<PaymentFeeActive> payment_fee_active;



    public PaymentTypeActive(String charge_type, Integer id, String payment_channel_id, String applicable_date, ArrayList<PaymentFeeActive> payment_fee_active) {
        this.charge_type = charge_type;
        this.id = id;
        this.payment_channel_id = payment_channel_id;
        this.applicable_date = applicable_date;
        this.payment_fee_active = payment_fee_active;
    }

    public final String getApplicable_date() {
        return applicable_date;
    }

    public final String getCharge_type() {
        return charge_type;
    }

    public final Integer getId() {
        return id;
    }

    public final String getPayment_channel_id() {
        return payment_channel_id;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this object.
     */
    public final ArrayList<PaymentFeeActive> getPayment_fee_active() {
        return payment_fee_active;
    }
}
