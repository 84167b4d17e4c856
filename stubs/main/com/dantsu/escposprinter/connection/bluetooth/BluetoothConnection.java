// Stand-in for the unserved DantSu ESC/POS printer library: the RFCOMM (serial port profile) socket to a paired Bluetooth printer.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.IOException;
import java.util.UUID;

public class BluetoothConnection extends DeviceConnection {
    private static final UUID SERIAL_PORT_PROFILE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private BluetoothSocket socket;

    public BluetoothConnection(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }

    /**
     * Opens the socket unless it is open already; a device that cannot be reached leaves the
     * connection closed.
     */
    @Override
    public BluetoothConnection connect() throws EscPosConnectionException {
        if (this.isConnected()) {
            return this;
        }
        if (this.device == null) {
            throw new EscPosConnectionException("Bluetooth device is not connected.");
        }
        try {
            // This always uses the serial port profile UUID, while the library first tries the
            // UUIDs the device reports.
            this.socket = this.device.createRfcommSocketToServiceRecord(SERIAL_PORT_PROFILE);
            this.socket.connect();
            this.outputStream = this.socket.getOutputStream();
        } catch (IOException e) {
            this.disconnect();
            throw new EscPosConnectionException("Unable to connect to bluetooth device.");
        }
        return this;
    }

    @Override
    public BluetoothConnection disconnect() throws EscPosConnectionException {
        this.outputStream = null;
        if (this.socket != null) {
            BluetoothSocket closing = this.socket;
            this.socket = null;
            try {
                closing.close();
            } catch (IOException e) {
                // A failed close throws here, while the library only logs it.
                throw new EscPosConnectionException("Unable to close the bluetooth socket: " + e.getMessage());
            }
        }
        return this;
    }
}
