/*
 * Mutable holder for a printer entry: a name, a selected flag and a nullable Boolean named
 * printerId. All three are set in the constructor and can each be changed through a setter.
 */
package com.fennovel.agent_pos.ui.gasRecharge.adapter;

public final class PrinterList {
    private String printerName;
    private boolean selected;
    /**
     * This is a boxed Boolean, so it can be null, and getPrinterId returns it without any default.
     */
    private Boolean printerId;

    public PrinterList(String printerName, boolean selected, Boolean printerId) {
        this.printerName = printerName;
        this.selected = selected;
        this.printerId = printerId;
    }

    public final Boolean getPrinterId() {
        return this.printerId;
    }

    public final String getPrinterName() {
        return this.printerName;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setPrinterId(Boolean printerId) {
        this.printerId = printerId;
    }

    public final void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
