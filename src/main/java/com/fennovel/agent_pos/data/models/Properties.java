/*
 * Mutable set of card values: version number, status, basic fee, credit and unit. The doubles and
 * integers default to zero. cardIDM has no default, and reading it before it is set throws.
 * toString prints every value except cardIDM.
 */
package com.fennovel.agent_pos.data.models;

import kotlin.jvm.internal.Intrinsics;

public final class Properties {
    private int basicFee;
    /**
     * Public, so code can assign null directly and skip the setter's null check; getCardIDM then
     * throws as if the value had never been set.
     */
    public String cardIDM;
    private int cardStatus;
    private double credit;
    private double unit;
    private int versionNo;

    @Override
    public String toString() {
        return new StringBuilder("Properties(versionNo=").append(this.versionNo).append(", cardStatus=").append(this.cardStatus)
                .append(", unit=").append(this.unit).append(", credit=").append(this.credit).append(", basicFee=")
                .append(this.basicFee).append(')').toString();
    }

    public final int getBasicFee() {
        return this.basicFee;
    }

    /**
     * Throws an UninitializedPropertyAccessException naming cardIDM while the field is null,
     * rather than returning null; the trailing throw is never reached.
     */
    public final String getCardIDM() {
        String cardIDM = this.cardIDM;
        if (cardIDM != null) {
            return cardIDM;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardIDM");
        throw null;
    }

    public final int getCardStatus() {
        return this.cardStatus;
    }

    public final double getCredit() {
        return this.credit;
    }

    public final double getUnit() {
        return this.unit;
    }

    public final int getVersionNo() {
        return this.versionNo;
    }

    public final void setBasicFee(int basicFee) {
        this.basicFee = basicFee;
    }

    /**
     * Rejects null, so once a value has been set through this method, reads succeed.
     */
    public final void setCardIDM(String cardIDM) {
        Intrinsics.checkNotNullParameter(cardIDM, "<set-?>");
        this.cardIDM = cardIDM;
    }

    public final void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public final void setCredit(double credit) {
        this.credit = credit;
    }

    public final void setUnit(double unit) {
        this.unit = unit;
    }

    public final void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }
}
