// Stand-in for the unserved DantSu ESC/POS printer library: the error of a printer connection that cannot be opened or written.
package com.dantsu.escposprinter.exceptions;

public class EscPosConnectionException extends Exception {
    public EscPosConnectionException(String message) {
        super(message);
    }
}
