/*
 * Runs in the AsyncTask order: onPreExecute shows the dialog, doInBackground connects and prints
 * while publishing two progress steps, onProgressUpdate changes the dialog text, and onPostExecute
 * closes the dialog and reports the outcome. Only the first printer passed to execute is used. The
 * context is held weakly, so when it is gone at start no dialog appears and the later steps skip
 * it.
 */
package com.fennovel.agent_pos.utils.print;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.lang.ref.WeakReference;

/**
 * Prints an AsyncEscPosPrinter's texts off the main thread, each text cut on its own, and tells
 * the OnPrintFinished on the main thread how it went. A progress dialog shows meanwhile.
 */
public class AsyncEscPosPrint extends AsyncTask<AsyncEscPosPrinter, Integer, AsyncEscPosPrint.PrinterStatus> {
    /**
     * Status codes; FINISH_SUCCESS leads to onSuccess, and the others are handed to onError as its
     * code.
     */
    public static final int FINISH_SUCCESS = 1;
    public static final int FINISH_NO_PRINTER = 2;
    public static final int FINISH_PRINTER_DISCONNECTED = 3;

    /**
     * Only PROGRESS_PRINTING changes the dialog text, since onPreExecute already shows the
     * connecting message.
     */
    public static final int PROGRESS_CONNECTING = 1;
    public static final int PROGRESS_PRINTING = 2;

    /**
     * Held weakly so a running task does not keep the context alive.
     */
    private final WeakReference<Context> weakContext;
    private final OnPrintFinished onPrintFinished;
    private ProgressDialog dialog;

    public AsyncEscPosPrint(Context context) {
        // Without a callback, the result is only used to close the dialog.
        this(context, null);
    }

    public AsyncEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        this.weakContext = new WeakReference<>(context);
        this.onPrintFinished = onPrintFinished;
    }

    /**
     * With no printer, or one without a connection, the status is FINISH_NO_PRINTER; a connection
     * that cannot be opened or written gives FINISH_PRINTER_DISCONNECTED.
     */
    @Override
    protected PrinterStatus doInBackground(AsyncEscPosPrinter... printersData) {
        // An empty call ends with a null printer inside the status.
        if (printersData.length == 0) {
            return new PrinterStatus(null, FINISH_NO_PRINTER);
        }
        AsyncEscPosPrinter printerData = printersData[0];
        DeviceConnection printerConnection = printerData.getPrinterConnection();
        if (printerConnection == null) {
            return new PrinterStatus(printerData, FINISH_NO_PRINTER);
        }
        try {
            publishProgress(PROGRESS_CONNECTING);
            EscPosPrinter printer = new EscPosPrinter(printerConnection, printerData.getPrinterDpi(),
                    printerData.getPrinterWidthMM(), printerData.getPrinterNbrCharactersPerLine());
            publishProgress(PROGRESS_PRINTING);
            // Texts print and cut in list order; a failure midway leaves the earlier texts printed
            // and skips the rest.
            for (String text : printerData.getTextsToPrint()) {
                printer.printFormattedTextAndCut(text);
            }
            // Reached only when every text printed; on failure the catch closes the raw connection
            // instead.
            printer.disconnectPrinter();
        } catch (EscPosConnectionException e) {
            // Closing is best effort: a second failure is dropped so that the status is still
            // returned.
            try {
                printerConnection.disconnect();
            } catch (EscPosConnectionException ignored) {
                // the connection is given up either way
            }
            return new PrinterStatus(printerData, FINISH_PRINTER_DISCONNECTED);
        }
        return new PrinterStatus(printerData, FINISH_SUCCESS);
    }

    @Override
    protected void onPreExecute() {
        Context context = this.weakContext.get();
        if (context != null) {
            this.dialog = new ProgressDialog(context);
            this.dialog.setTitle("Printing");
            this.dialog.setMessage("Connecting to the printer...");
            // Not cancelable, so back presses and outside taps cannot close it while the printer
            // works.
            this.dialog.setCancelable(false);
            this.dialog.show();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // dialog is still null when the context was gone in onPreExecute, and then updates are
        // skipped.
        if (this.dialog != null && progress[0] == PROGRESS_PRINTING) {
            this.dialog.setMessage("Printing...");
        }
    }

    @Override
    protected void onPostExecute(PrinterStatus result) {
        // Closed whatever the result, before any callback runs.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        if (this.onPrintFinished == null) {
            return;
        }
        // doInBackground returns only three codes, so onError gets either FINISH_NO_PRINTER or
        // FINISH_PRINTER_DISCONNECTED.
        if (result.getPrinterStatus() == FINISH_SUCCESS) {
            this.onPrintFinished.onSuccess(result.getAsyncEscPosPrinter());
        } else {
            this.onPrintFinished.onError(result.getAsyncEscPosPrinter(), result.getPrinterStatus());
        }
    }

    /**
     * The printer that was printed with (or tried) and how it went (FINISH_*).
     */
    public static class PrinterStatus {
        /**
         * Null when execute was called with no printer.
         */
        private final AsyncEscPosPrinter asyncEscPosPrinter;
        private final int printerStatus;

        public PrinterStatus(AsyncEscPosPrinter asyncEscPosPrinter, int printerStatus) {
            this.asyncEscPosPrinter = asyncEscPosPrinter;
            this.printerStatus = printerStatus;
        }

        public AsyncEscPosPrinter getAsyncEscPosPrinter() {
            return this.asyncEscPosPrinter;
        }

        public int getPrinterStatus() {
            return this.printerStatus;
        }
    }

    /**
     * Both methods are called on the main thread, from onPostExecute.
     */
    public static abstract class OnPrintFinished {
        public abstract void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException);

        public abstract void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter);
    }
}
