/*
 * Mutable holder that groups a list of AmountModel entries with a prepaid code, a meter number, a
 * total due amount and a gas volume. The constructor and the setters reject null for the list and
 * both strings, so those fields are never null. The two doubles are stored as given, with no range
 * check.
 */
package com.fennovel.agent_pos.data.models;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AddGasModel {
    private ArrayList<AmountModel> amountList;
    private double gasVolume;
    private String meterNo;
    private String prepaidCode;
    private double totalDueAmount;

    /**
     * Parameter order differs from field order: prepaidCode comes before meterNo, and
     * totalDueAmount before gasVolume, so swapped arguments of the same type will compile
     * silently.
     */
    public AddGasModel(ArrayList<AmountModel> amountList, String prepaidCode, String meterNo, double totalDueAmount, double gasVolume) {
        Intrinsics.checkNotNullParameter(amountList, "amountList");
        Intrinsics.checkNotNullParameter(prepaidCode, "prepaidCode");
        Intrinsics.checkNotNullParameter(meterNo, "meterNo");
        this.amountList = amountList;
        this.prepaidCode = prepaidCode;
        this.meterNo = meterNo;
        this.totalDueAmount = totalDueAmount;
        this.gasVolume = gasVolume;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this model.
     */
    public final ArrayList<AmountModel> getAmountList() {
        return this.amountList;
    }

    public final double getGasVolume() {
        return this.gasVolume;
    }

    public final String getMeterNo() {
        return this.meterNo;
    }

    public final String getPrepaidCode() {
        return this.prepaidCode;
    }

    public final double getTotalDueAmount() {
        return this.totalDueAmount;
    }

    public final void setAmountList(ArrayList<AmountModel> amountList) {
        Intrinsics.checkNotNullParameter(amountList, "<set-?>");
        this.amountList = amountList;
    }

    /**
     * Accepts any double, including negative values or NaN.
     */
    public final void setGasVolume(double gasVolume) {
        this.gasVolume = gasVolume;
    }

    public final void setMeterNo(String meterNo) {
        Intrinsics.checkNotNullParameter(meterNo, "<set-?>");
        this.meterNo = meterNo;
    }

    public final void setPrepaidCode(String prepaidCode) {
        Intrinsics.checkNotNullParameter(prepaidCode, "<set-?>");
        this.prepaidCode = prepaidCode;
    }

    public final void setTotalDueAmount(double totalDueAmount) {
        this.totalDueAmount = totalDueAmount;
    }
}
