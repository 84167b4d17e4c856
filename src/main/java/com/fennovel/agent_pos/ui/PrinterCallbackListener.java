package com.fennovel.agent_pos.ui;

import com.anggastudio.printama.Printama;

/**
 * Forwards each printer result string to MainActivity.onPrinterResult for the held activity.
 */
public final class PrinterCallbackListener implements Printama.OnConnectPrinter {

    public final MainActivity activity;

    public PrinterCallbackListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConnectPrinter(String str) {
        MainActivity.onPrinterResult(this.activity, str);
    }
}
