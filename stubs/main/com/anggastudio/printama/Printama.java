// Stand-in for the unserved Printama library: writes ESC/POS text over an RFCOMM socket to the saved (or named) paired Bluetooth printer.
package com.anggastudio.printama;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

import app.ui.click.PrinterPrefs;

public class Printama {
    public static final int CENTER = -1;
    private static final int LEFT = 0;
    private static final int LINE_WIDTH = 32;
    private static final UUID SERIAL_PORT_PROFILE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // ESC ! n: the print mode, one bit per style
    private static final byte[] NORMAL_TEXT = {0x1B, 0x21, 0x00};
    private static final byte[] SMALL_TEXT = {0x1B, 0x21, 0x01};
    private static final byte[] BOLD_TEXT = {0x1B, 0x21, 0x08};
    private static final byte[] WIDE_TEXT = {0x1B, 0x21, 0x20};

    private final Context context;
    private final BluetoothDevice printer;
    private BluetoothSocket socket;
    private OutputStream outputStream;

    /**
     * Prints to the printer saved under "bonded_device".
     */
    public Printama(Context context) {
        this(context, savedPrinterName(context));
    }

    public Printama(Context context, String printerName) {
        this.context = context;
        this.printer = getPrinter(printerName);
    }

    private static String savedPrinterName(Context context) {
        PrinterPrefs.init(context);
        return PrinterPrefs.getBondedDevice();
    }

    /**
     * The paired device of that name, or null.
     */
    public static BluetoothDevice getPrinter(String printerName) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || printerName == null) {
            return null;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (printerName.equals(device.getName())) {
                return device;
            }
        }
        return null;
    }

    /**
     * Lists the paired devices; the one chosen is saved under "bonded_device" and passed on.
     */
    public static void showPrinterList(FragmentActivity activity, OnConnectPrinter onConnectPrinter) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ArrayList<String> names = new ArrayList<>();
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                names.add(device.getName());
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("Choose printer")
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    PrinterPrefs.init(activity);
                    SharedPreferences.Editor editor = PrinterPrefs.prefs.edit();
                    editor.putString("bonded_device", names.get(which));
                    editor.apply();
                    onConnectPrinter.onConnectPrinter(names.get(which));
                })
                .show();
    }

    /**
     * Opens the socket off the main thread and hands this printer to the callback on the main
     * thread; when the printer is missing or cannot be reached, says so in a toast instead.
     */
    public void connect(OnConnected onConnected) {
        new ConnectTask(this, onConnected).execute();
    }

    private boolean openSocket() {
        if (this.printer == null) {
            return false;
        }
        try {
            this.socket = this.printer.createRfcommSocketToServiceRecord(SERIAL_PORT_PROFILE);
            this.socket.connect();
            this.outputStream = this.socket.getOutputStream();
            this.outputStream.write(new byte[]{0x1B, 0x40});
            return true;
        } catch (IOException e) {
            this.close();
            return false;
        }
    }

    public void close() {
        this.outputStream = null;
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException ignored) {
                // the socket is gone either way
            }
            this.socket = null;
        }
    }

    private void write(byte[] bytes) {
        if (this.outputStream == null) {
            return;
        }
        try {
            this.outputStream.write(bytes);
            this.outputStream.flush();
        } catch (IOException e) {
            this.close();
        }
    }

    private void setAlign(int align) {
        // ESC a n: 0 left, 1 centre
        this.write(new byte[]{0x1B, 0x61, (byte) (align == CENTER ? 1 : 0)});
    }

    public void printText(String text) {
        this.printText(LEFT, text);
    }

    public void printText(int align, String text) {
        this.setAlign(align);
        this.write(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    public void printTextln(String text) {
        this.printText(text + "\n");
    }

    /**
     * text1 at the left and text2 at the right of one line.
     */
    public void printTextJustify(String text1, String text2) {
        StringBuilder line = new StringBuilder(text1);
        do {
            line.append(' ');
        } while (line.length() + text2.length() < LINE_WIDTH);
        this.printText(line.append(text2).toString());
    }

    public void printDashedLine() {
        StringBuilder line = new StringBuilder();
        while (line.length() < LINE_WIDTH) {
            line.append('-');
        }
        this.printTextln(line.toString());
    }

    public void addNewLine() {
        this.write(new byte[]{0x0A});
    }

    public void setNormalText() {
        this.write(NORMAL_TEXT);
    }

    public void setSmallText() {
        this.write(SMALL_TEXT);
    }

    public void setBold() {
        this.write(BOLD_TEXT);
    }

    public void setWideText() {
        this.write(WIDE_TEXT);
    }

    private static final class ConnectTask extends AsyncTask<Void, Void, Boolean> {
        private final Printama printama;
        private final OnConnected onConnected;

        ConnectTask(Printama printama, OnConnected onConnected) {
            this.printama = printama;
            this.onConnected = onConnected;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return this.printama.openSocket();
        }

        @Override
        protected void onPostExecute(Boolean connected) {
            if (connected) {
                this.onConnected.onConnected(this.printama);
            } else {
                Toast.makeText(this.printama.context, "Printer is not connected", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public interface OnConnected {
        void onConnected(Printama printama);
    }

    public interface OnConnectPrinter {
        void onConnectPrinter(String printerName);
    }
}
