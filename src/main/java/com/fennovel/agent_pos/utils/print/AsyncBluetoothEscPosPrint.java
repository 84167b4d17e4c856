/*
 * Prepares a Bluetooth connection and then hands printing to AsyncEscPosPrint's background work.
 * With no printer argument it returns status 2 at once. Otherwise it reports progress 1, and if
 * the printer has no connection it tries the listed Bluetooth printer connections in order. It
 * then rebuilds the printer around the first one that connects, keeping the size settings and
 * texts. Finally the parent doInBackground runs with the updated array.
 */
package com.fennovel.agent_pos.utils.print;

import android.content.Context;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;

public class AsyncBluetoothEscPosPrint extends AsyncEscPosPrint {
    public AsyncBluetoothEscPosPrint(Context context) {
        super(context);
    }

    public AsyncBluetoothEscPosPrint(Context context, AsyncEscPosPrint.OnPrintFinished onPrintFinished) {
        super(context, onPrintFinished);
    }

    @Override
    public AsyncEscPosPrint.PrinterStatus doInBackground(AsyncEscPosPrinter... printerArr) {
        // With an empty array it returns a status with no printer and code 2, and publishes no
        // progress.
        if (printerArr.length == 0) {
            return new AsyncEscPosPrint.PrinterStatus(null, 2);
        }
        AsyncEscPosPrinter asyncEscPosPrinter = printerArr[0];
        DeviceConnection printerConnection = asyncEscPosPrinter.getPrinterConnection();
        publishProgress(1);
        // Each listed connection gets a connect() call; a failure logs its stack trace and the
        // loop moves to the next. The connection stays null if the list is null or empty or if
        // every connect fails.
        if (printerConnection == null) {
            BluetoothConnection bluetoothDeviceEntry = null;
            BluetoothConnection[] findDevices = new BluetoothPrintersConnections().getList();
            if (findDevices != null && findDevices.length > 0) {
                int length = findDevices.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    BluetoothConnection bluetoothDeviceEntry2 = findDevices[i];
                    try {
                        bluetoothDeviceEntry2.connect();
                        bluetoothDeviceEntry = bluetoothDeviceEntry2;
                        break;
                    } catch (EscPosConnectionException e) {
                        e.printStackTrace();
                        i++;
                    }
                }
            }
            // AsyncEscPosPrinter has no setter for its connection, so slot 0 gets a new object. It
            // carries over the dpi, width, characters per line and texts so the parent prints the
            // same job.
            printerArr[0] = new AsyncEscPosPrinter(bluetoothDeviceEntry, asyncEscPosPrinter.getPrinterDpi(), asyncEscPosPrinter.getPrinterWidthMM(), asyncEscPosPrinter.getPrinterNbrCharactersPerLine());
            printerArr[0].setTextsToPrint(asyncEscPosPrinter.getTextsToPrint());
        } else {
            // A connection that is already set is disconnected here before the parent runs;
            // failures are only logged.
            try {
                printerConnection.disconnect();
            } catch (EscPosConnectionException e2) {
                e2.printStackTrace();
            }
        }
        return super.doInBackground(printerArr);
    }
}
