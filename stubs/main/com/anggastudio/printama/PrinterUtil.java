// Stand-in for the unserved Printama library: the raw ESC/POS writes (text, commands, line feeds, alignment) to the connected printer.
package com.anggastudio.printama;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class PrinterUtil {
    // ESC ! n: the print mode, one bit per style
    static final byte[] NORMAL_TEXT = {0x1B, 0x21, 0x00};
    /**
     * Bold text.
     */
    public static final byte[] j = {0x1B, 0x21, 0x08};
    /**
     * Double-width text.
     */
    public static final byte[] k = {0x1B, 0x21, 0x20};

    static final int LEFT = 0;
    static final int CENTER = -1;

    OutputStream outputStream;

    /**
     * A line feed.
     */
    public void a() {
        this.c(new byte[]{0x0A});
    }

    /**
     * Text as it stands, in the alignment and style last set.
     */
    public void b(String text) {
        this.c(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Bytes as they stand: a command such as j or k. Nothing is written while no printer is
     * connected; a failed write closes the stream.
     */
    public void c(byte[] bytes) {
        if (this.outputStream == null) {
            return;
        }
        try {
            this.outputStream.write(bytes);
            this.outputStream.flush();
        } catch (IOException e) {
            this.outputStream = null;
        }
    }

    /**
     * ESC a n: CENTER (-1) centres the lines that follow, any other value aligns them left.
     */
    public void d(int align) {
        this.c(new byte[]{0x1B, 0x61, (byte) (align == CENTER ? 1 : 0)});
    }
}
