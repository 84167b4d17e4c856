// Stand-in for the unserved DantSu ESC/POS printer library: turns formatted receipt text ([L]/[C]/[R] columns, <b>, <font size>) into ESC/POS bytes.
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EscPosPrinter extends EscPosPrinterSize {
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final byte LF = 0x0A;
    private static final Pattern FONT_SIZE = Pattern.compile("size=['\"]?([a-z0-9-]+)");

    private static final Segment PLAIN = new Segment("", 0x00, false);

    private DeviceConnection printerConnection;

    /**
     * Opens the connection (when one is given) so that the printer is ready to print.
     */
    public EscPosPrinter(DeviceConnection printerConnection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) throws EscPosConnectionException {
        super(printerDpi, printerWidthMM, printerNbrCharactersPerLine);
        if (printerConnection != null) {
            this.printerConnection = printerConnection.connect();
        }
    }

    public void disconnectPrinter() throws EscPosConnectionException {
        if (this.printerConnection != null) {
            this.printerConnection.disconnect();
            this.printerConnection = null;
        }
    }

    /**
     * Prints the text line by line ("\n"), feeds the paper out and cuts it.
     */
    public EscPosPrinter printFormattedTextAndCut(String text) throws EscPosConnectionException {
        if (this.printerConnection == null) {
            throw new EscPosConnectionException("No printer connection.");
        }
        Output out = new Output();
        out.bytes(ESC, (byte) '@');
        String[] lines = text.split("\n", -1);
        // the text's closing "\n" ends its last line and opens none
        int count = text.endsWith("\n") ? lines.length - 1 : lines.length;
        for (int i = 0; i < count; i++) {
            this.printLine(lines[i], out);
        }
        out.bytes(ESC, (byte) 'd', (byte) 4, GS, (byte) 'V', (byte) 1);
        this.printerConnection.write(out.toByteArray());
        return this;
    }

    /**
     * A line is split into columns at its alignment tags; the characters per line are shared out
     * equally between them and each column's text is aligned in its share. A text too long for
     * its share pushes the rest of the line to the right.
     */
    private void printLine(String line, Output out) {
        ArrayList<Character> columnAlignments = new ArrayList<>();
        ArrayList<ArrayList<Segment>> columnSegments = new ArrayList<>();
        int tag = indexOfAlignmentTag(line, 0);
        // text before the first tag, or a line without tags, is a left-aligned column
        if (tag != 0) {
            columnAlignments.add('L');
            columnSegments.add(parseStyles(line.substring(0, tag == -1 ? line.length() : tag)));
        }
        while (tag != -1) {
            int next = indexOfAlignmentTag(line, tag + 3);
            columnAlignments.add(line.charAt(tag + 1));
            columnSegments.add(parseStyles(line.substring(tag + 3, next == -1 ? line.length() : next)));
            tag = next;
        }
        int total = this.printerNbrCharactersPerLine;
        int share = total / columnSegments.size();
        int cursor = 0;
        for (int c = 0; c < columnSegments.size(); c++) {
            int regionStart = c * share;
            int regionEnd = c == columnSegments.size() - 1 ? total : regionStart + share;
            int width = 0;
            for (Segment segment : columnSegments.get(c)) {
                width += segment.text.length() * segment.widthFactor();
            }
            int position;
            switch (columnAlignments.get(c)) {
                case 'C':
                    position = regionStart + (regionEnd - regionStart - width) / 2;
                    break;
                case 'R':
                    position = regionEnd - width;
                    break;
                default:
                    position = regionStart;
            }
            position = Math.max(position, cursor);
            out.style(PLAIN);
            for (; cursor < position; cursor++) {
                out.bytes((byte) ' ');
            }
            for (Segment segment : columnSegments.get(c)) {
                out.style(segment);
                out.text(segment.text);
            }
            cursor += width;
        }
        out.style(PLAIN);
        out.bytes(LF);
    }

    private static int indexOfAlignmentTag(String line, int from) {
        for (int i = from; i + 3 <= line.length(); i++) {
            if (line.charAt(i) == '[' && "LCR".indexOf(line.charAt(i + 1)) >= 0 && line.charAt(i + 2) == ']') {
                return i;
            }
        }
        return -1;
    }

    /**
     * Cuts a column's text at its <b> and <font size='...'> tags and their closing tags; anything
     * else between angle brackets is printed as it stands. Tags left open end with the column.
     */
    private static ArrayList<Segment> parseStyles(String text) {
        ArrayList<Segment> segments = new ArrayList<>();
        ArrayList<Integer> sizes = new ArrayList<>();
        int size = 0x00;
        int bold = 0;
        StringBuilder current = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int close = text.charAt(i) == '<' ? text.indexOf('>', i) : -1;
            String tag = close > i ? text.substring(i + 1, close).trim().toLowerCase() : null;
            boolean known = tag != null && (tag.equals("b") || tag.equals("/b") || tag.equals("/font") || tag.startsWith("font "));
            if (!known) {
                current.append(text.charAt(i));
                i++;
                continue;
            }
            if (current.length() > 0) {
                segments.add(new Segment(current.toString(), size, bold > 0));
                current.setLength(0);
            }
            if (tag.equals("b")) {
                bold++;
            } else if (tag.equals("/b")) {
                bold = Math.max(0, bold - 1);
            } else if (tag.equals("/font")) {
                size = sizes.isEmpty() ? 0x00 : sizes.remove(sizes.size() - 1);
            } else {
                sizes.add(size);
                Matcher matcher = FONT_SIZE.matcher(tag);
                if (matcher.find()) {
                    // the GS ! argument: width factor - 1 in the high nibble, height factor - 1 in the low one
                    size = matcher.group(1).equals("wide") ? 0x10 : 0x00;
                }
            }
            i = close + 1;
        }
        if (current.length() > 0) {
            segments.add(new Segment(current.toString(), size, bold > 0));
        }
        return segments;
    }

    private static final class Segment {
        final String text;
        final int size;
        final boolean bold;

        Segment(String text, int size, boolean bold) {
            this.text = text;
            this.size = size;
            this.bold = bold;
        }

        int widthFactor() {
            return (this.size >> 4) + 1;
        }
    }

    /**
     * Collects the bytes, sending a style command only when the style changes.
     */
    private static final class Output extends ByteArrayOutputStream {
        private int size = 0x00;
        private boolean bold = false;

        void bytes(byte... bytes) {
            this.write(bytes, 0, bytes.length);
        }

        void text(String text) {
            this.bytes(text.getBytes(StandardCharsets.ISO_8859_1));
        }

        void style(Segment segment) {
            if (segment.size != this.size) {
                this.bytes(GS, (byte) '!', (byte) segment.size);
                this.size = segment.size;
            }
            if (segment.bold != this.bold) {
                this.bytes(ESC, (byte) 'E', (byte) (segment.bold ? 1 : 0));
                this.bold = segment.bold;
            }
        }
    }
}
