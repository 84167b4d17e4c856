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
import java.util.ArrayList;
import java.util.UUID;

import app.ui.click.PrinterPrefs;

public class Printama {
    /**
     * The shared instance; the app puts a new one here before each print.
     */
    public static Printama b;

    private static final int LINE_WIDTH = 32;
    private static final UUID SERIAL_PORT_PROFILE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Context context;
    private final BluetoothDevice printer;
    private BluetoothSocket socket;
    /**
     * The raw ESC/POS writes to the connected printer.
     */
    public final PrinterUtil a_5 = new PrinterUtil();

    /**
     * Prints to the printer saved under "bonded_device".
     */
    public Printama(Context context) {
        this.context = context;
        this.printer = getPrinter(savedPrinterName(context));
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
     * Lists the paired devices; the one chosen is saved under "bonded_device" and its name passed
     * to the callback.
     */
    public static void showPrinterList(FragmentActivity activity, Callback callback) {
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
                    callback.onResult(names.get(which));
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
            this.a_5.outputStream = this.socket.getOutputStream();
            // ESC @: the printer starts from its defaults
            this.a_5.c(new byte[]{0x1B, 0x40});
            return true;
        } catch (IOException e) {
            this.close();
            return false;
        }
    }

    public void close() {
        this.a_5.outputStream = null;
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException ignored) {
                // the socket is gone either way
            }
            this.socket = null;
        }
    }

    public void printText(String text) {
        this.a_5.b(text);
    }

    /**
     * text1 at the left and text2 at the right of one line.
     */
    public void printTextJustify(String text1, String text2) {
        this.printText(this.d(text1, text2));
    }

    /**
     * The line printTextJustify prints: text1, the spaces of f, then text2.
     */
    public String d(String text1, String text2) {
        return text(text1) + this.f(text1, text2) + text(text2);
    }

    /**
     * The spaces that put text2 at the end of a line that begins with text1; at least one.
     */
    public String f(String text1, String text2) {
        StringBuilder spaces = new StringBuilder(" ");
        while (text(text1).length() + spaces.length() + text(text2).length() < LINE_WIDTH) {
            spaces.append(' ');
        }
        return spaces.toString();
    }

    private static String text(String text) {
        return text == null ? "" : text;
    }

    public void printDashedLine() {
        StringBuilder line = new StringBuilder();
        while (line.length() < LINE_WIDTH) {
            line.append('-');
        }
        this.printText(line.toString());
    }

    public void addNewLine() {
        this.a_5.a();
    }

    public void setNormalText() {
        this.a_5.c(PrinterUtil.NORMAL_TEXT);
    }

    /**
     * Back to left alignment after a_5.d set another.
     */
    public void l() {
        this.a_5.d(PrinterUtil.LEFT);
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
                this.onConnected.a(this.printama);
            } else {
                Toast.makeText(this.printama.context, "Printer is not connected", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public interface OnConnected {
        void a(Printama printama);
    }

    /**
     * Hears the name of the printer chosen in showPrinterList.
     */
    public interface Callback {
        void onResult(String printerName);
    }
}
