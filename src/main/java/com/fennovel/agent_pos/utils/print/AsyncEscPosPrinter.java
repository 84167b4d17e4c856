/*
 * Bundles the printer size settings from EscPosPrinterSize with a device connection and a list of
 * texts, so one object can be handed to the async print task. The connection is fixed at
 * construction. Texts can be appended one at a time or replaced as a whole, and both methods
 * return this for chaining.
 */
package com.fennovel.agent_pos.utils.print;

import com.dantsu.escposprinter.EscPosPrinterSize;

import com.dantsu.escposprinter.connection.DeviceConnection;

public class AsyncEscPosPrinter extends EscPosPrinterSize {
    private String[] textsToPrint = new String[0];
    private DeviceConnection printerConnection;

    public AsyncEscPosPrinter(DeviceConnection printerConnection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) {
        super(printerDpi, printerWidthMM, printerNbrCharactersPerLine);
        this.printerConnection = printerConnection;
    }

    /**
     * Copies into a new array one element longer on each call. For example, adding a third text
     * yields a length-3 array with the new text at index 2.
     */
    public AsyncEscPosPrinter addTextToPrint(String str) {
        String[] strArr = this.textsToPrint;
        String[] strArr2 = new String[strArr.length + 1];
        System.arraycopy(strArr, 0, strArr2, 0, strArr.length);
        strArr2[this.textsToPrint.length] = str;
        this.textsToPrint = strArr2;
        return this;
    }

    public DeviceConnection getPrinterConnection() {
        return this.printerConnection;
    }

    /**
     * Returns the internal array itself, so changes made by the caller show up here.
     */
    public String[] getTextsToPrint() {
        return this.textsToPrint;
    }

    /**
     * Stores the given reference as it is; a null here makes a later addTextToPrint throw on
     * strArr.length.
     */
    public AsyncEscPosPrinter setTextsToPrint(String[] strArr) {
        this.textsToPrint = strArr;
        return this;
    }
}
