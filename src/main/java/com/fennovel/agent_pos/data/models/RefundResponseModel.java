/*
 * Mutable record of one refund's values: prepaid code, card number, two refund amounts, an
 * existing gas volume and a total gas volume. The constructor and setters reject null for the two
 * strings; the four doubles are taken as given. The class does not derive totalGasVolume from the
 * other values or check that they agree, so keeping them consistent is up to whoever builds it.
 */
package com.fennovel.agent_pos.data.models;

import kotlin.jvm.internal.Intrinsics;

public final class RefundResponseModel {
    private String cardNumber;
    private double existingGasVolume;
    private String prepaidCode;
    private double refundOne;
    private double refundTwo;
    private double totalGasVolume;

    /**
     * The four trailing parameters are all double, so mixing up refundOne, refundTwo,
     * existingGasVolume and totalGasVolume in a call compiles without warning; match the order
     * shown here.
     */
    public RefundResponseModel(String prepaidCode, String cardNumber, double refundOne, double refundTwo, double existingGasVolume, double totalGasVolume) {
        Intrinsics.checkNotNullParameter(prepaidCode, "prepaidCode");
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        this.prepaidCode = prepaidCode;
        this.cardNumber = cardNumber;
        this.refundOne = refundOne;
        this.refundTwo = refundTwo;
        this.existingGasVolume = existingGasVolume;
        this.totalGasVolume = totalGasVolume;
    }

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final double getExistingGasVolume() {
        return this.existingGasVolume;
    }

    public final String getPrepaidCode() {
        return this.prepaidCode;
    }

    public final double getRefundOne() {
        return this.refundOne;
    }

    public final double getRefundTwo() {
        return this.refundTwo;
    }

    public final double getTotalGasVolume() {
        return this.totalGasVolume;
    }

    public final void setCardNumber(String cardNumber) {
        Intrinsics.checkNotNullParameter(cardNumber, "<set-?>");
        this.cardNumber = cardNumber;
    }

    public final void setExistingGasVolume(double existingGasVolume) {
        this.existingGasVolume = existingGasVolume;
    }

    public final void setPrepaidCode(String prepaidCode) {
        Intrinsics.checkNotNullParameter(prepaidCode, "<set-?>");
        this.prepaidCode = prepaidCode;
    }

    /**
     * Each double setter changes only its own field; no total is recalculated.
     */
    public final void setRefundOne(double refundOne) {
        this.refundOne = refundOne;
    }

    public final void setRefundTwo(double refundTwo) {
        this.refundTwo = refundTwo;
    }

    /**
     * Overwrites the total without checking it against the refund amounts or the existing volume.
     */
    public final void setTotalGasVolume(double totalGasVolume) {
        this.totalGasVolume = totalGasVolume;
    }
}
