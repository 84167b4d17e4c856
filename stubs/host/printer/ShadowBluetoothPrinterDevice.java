// Robolectric shadow of android.bluetooth.BluetoothDevice: a stand-in printer's device opens a new RFCOMM socket to that printer on each call (Robolectric's own hands every device one shared socket).
package printer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import java.io.IOException;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

@Implements(BluetoothDevice.class)
public class ShadowBluetoothPrinterDevice extends ShadowBluetoothDevice {
    /** The printer this device is, or null for any other device. */
    BluetoothPrinter printer;

    @Override
    @Implementation
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        return printer == null ? super.createRfcommSocketToServiceRecord(uuid) : printer.newSocket();
    }
}
