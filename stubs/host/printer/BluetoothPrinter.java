// Stand-in for a paired Bluetooth receipt printer under Robolectric: a bonded device of the imaging (printer) class whose RFCOMM sockets keep what is sent to them.
package printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A printer the app finds among the default adapter's bonded devices (its class is Imaging/Printer
 * with the Rendering service, as printers report) and connects to over RFCOMM. Each connection
 * gets a new socket ({@link ShadowBluetoothPrinterDevice}); every byte written to any of them is
 * kept, in order. {@link #printedText()} is what comes out on paper: the text and line feeds, the
 * ESC and GS commands taken out.
 */
public final class BluetoothPrinter {
    /** Rendering service (0x040000), Imaging major class (0x0600), Printer minor bit (0x80). */
    private static final int PRINTER_CLASS = 0x040680;
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private BluetoothPrinter() {
    }

    /**
     * Pairs a new printer with the default adapter, which is switched on. address is a MAC address
     * such as "00:11:22:33:44:55".
     */
    public static BluetoothPrinter pair(String name, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        BluetoothPrinter printer = new BluetoothPrinter();
        ShadowBluetoothPrinterDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        shadowDevice.setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, PRINTER_CLASS)));
        shadowDevice.printer = printer;
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowAdapter.setBondedDevices(bonded);
        shadowAdapter.setEnabled(true);
        return printer;
    }

    /** Every byte sent to the printer so far, commands included. */
    public synchronized byte[] received() {
        return received.toByteArray();
    }

    /**
     * The text sent so far (ISO-8859-1) without its commands: ESC @ (two bytes) and the other
     * ESC and GS commands the app's printing libraries send (three bytes each).
     */
    public String printedText() {
        byte[] bytes = received();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        int i = 0;
        while (i < bytes.length) {
            if (bytes[i] == ESC && i + 1 < bytes.length && bytes[i + 1] == '@') {
                i += 2;
            } else if (bytes[i] == ESC || bytes[i] == GS) {
                i += 3;
            } else {
                text.write(bytes[i++]);
            }
        }
        return text.toString(StandardCharsets.ISO_8859_1);
    }

    /** A socket not yet connected whose output goes to this printer. */
    BluetoothSocket newSocket() {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket shadowSocket = Shadow.extract(socket);
        shadowSocket.setOutputStream(new Paper());
        return socket;
    }

    /** The socket's output: a pipe to nowhere whose bytes are kept by the printer. */
    private final class Paper extends PipedOutputStream {
        @Override
        public void write(int b) {
            synchronized (BluetoothPrinter.this) {
                received.write(b);
            }
        }

        @Override
        public void write(byte[] b, int off, int len) {
            synchronized (BluetoothPrinter.this) {
                received.write(b, off, len);
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    }
}
