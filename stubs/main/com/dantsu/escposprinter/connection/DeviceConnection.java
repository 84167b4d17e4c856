// Stand-in for the unserved DantSu ESC/POS printer library: a connection to a printer that ESC/POS bytes are written to.
package com.dantsu.escposprinter.connection;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.IOException;
import java.io.OutputStream;

public abstract class DeviceConnection {
    protected OutputStream outputStream;

    public abstract DeviceConnection connect() throws EscPosConnectionException;

    public abstract DeviceConnection disconnect() throws EscPosConnectionException;

    public boolean isConnected() {
        return this.outputStream != null;
    }

    /**
     * Writes and flushes at once, unlike the library, which buffers the bytes here until send() is
     * called.
     */
    public void write(byte[] bytes) throws EscPosConnectionException {
        if (!this.isConnected()) {
            throw new EscPosConnectionException("Unable to send data to the printer: not connected.");
        }
        try {
            this.outputStream.write(bytes);
            this.outputStream.flush();
        } catch (IOException e) {
            throw new EscPosConnectionException("Unable to send data to the printer: " + e.getMessage());
        }
    }
}
