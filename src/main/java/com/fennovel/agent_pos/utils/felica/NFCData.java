/*
 * Keeps one process-wide holder for the state of an NFC read: the Android Tag, a FeliCa object,
 * and strings for customer code, meter serial and position. Callers reach the single instance
 * through Companion.getInstance() and share data by writing and reading fields through the setters
 * and getters. Every field starts null and keeps the last value set until it is overwritten.
 */
package com.fennovel.agent_pos.utils.felica;

import android.nfc.Tag;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NFCData {
    public static final Companion Companion = new Companion(null);
    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    private static final NFCData instance = new NFCData();
    private String customerCode;
    private FeliCa mFeliCa;
    private String meterSerial;
    private String position;
    private Tag tag;

    private NFCData() {
    }

    public final String getCustomerCode() {
        return this.customerCode;
    }

    public final FeliCa getFeliCa() {
        return this.mFeliCa;
    }

    public final String getMeterSerial() {
        return this.meterSerial;
    }

    public final String getPosition() {
        return this.position;
    }

    public final Tag getTag() {
        return this.tag;
    }

    public final void setCustomerCode(String str) {
        this.customerCode = str;
    }

    public final void setFeliCa(FeliCa felica) {
        this.mFeliCa = felica;
    }

    public final void setMeterSerial(String str) {
        this.meterSerial = str;
    }

    public final void setPosition(String str) {
        this.position = str;
    }

    public final void setTag(Tag tag) {
        this.tag = tag;
    }

    /**
     * Gives access to the shared object as NFCData.Companion.getInstance().
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NFCData getInstance() {
            return NFCData.instance;
        }
    }
}
