// Stand-in for a FeliCa card: 144 blocks of 16 bytes behind an 8-byte IDm, answering Polling and Read/Write Without Encryption.
package card;

import android.nfc.Tag;
import android.nfc.tech.NfcF;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A card the app reads and writes through {@link NfcF}. It holds bytes only; what the blocks mean is
 * the app's business. A new card is blank (all blocks zero). It has one system and in it one service,
 * 0x0009 (random access, read/write without a key); a command for another service, a block past the
 * last or a malformed block list is answered with a non-zero status. A command it does not know, or
 * one for another IDm or system, gets no answer, which {@link NfcF#transceive} reports as an
 * IOException.
 */
public final class FelicaCard {
    static final int BLOCK_COUNT = 144;
    static final int BLOCK_SIZE = 16;
    static final byte[] SYSTEM_CODE = {(byte) 0xFE, 0x00};
    static final byte[] PMM = {0x01, 0x20, 0x22, 0x04, 0x27, 0x67, 0x4E, (byte) 0xFF};
    private static final int SERVICE_CODE = 0x0009;
    private static final int MAX_BLOCKS = 15;
    private static final int POLLING = 0x00;
    private static final int READ_WITHOUT_ENCRYPTION = 0x06;
    private static final int WRITE_WITHOUT_ENCRYPTION = 0x08;
    private static final Map<String, FelicaCard> BY_IDM = new ConcurrentHashMap<>();

    private final byte[] idm;
    private final byte[][] blocks = new byte[BLOCK_COUNT][BLOCK_SIZE];

    public FelicaCard(byte[] idm) {
        if (idm.length != 8) {
            throw new IllegalArgumentException("an IDm has 8 bytes");
        }
        this.idm = idm.clone();
    }

    /** The 16 bytes of a block as the card holds them now. */
    public synchronized byte[] readBlock(int number) {
        return blocks[number].clone();
    }

    /**
     * A Tag for this card as Android makes one when the card enters the field: its id is the IDm and
     * its tech list is NfcF with the card's system code and PMm. NfcF on this Tag talks to this card.
     */
    public Tag newTag() {
        Bundle extras = new Bundle();
        extras.putByteArray(NfcF.EXTRA_SC, SYSTEM_CODE.clone());
        extras.putByteArray(NfcF.EXTRA_PMM, PMM.clone());
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, idm.clone()),
                ClassParameter.from(int[].class, new int[] {TagTechnology.NFC_F}),
                ClassParameter.from(Bundle[].class, new Bundle[] {extras}),
                ClassParameter.from(long.class, 0L));
        BY_IDM.put(HexFormat.of().formatHex(idm), this);
        return tag;
    }

    /** The card a Tag from {@link #newTag} was made for, or null. */
    static FelicaCard forTag(Tag tag) {
        return BY_IDM.get(HexFormat.of().formatHex(tag.getId()));
    }

    /** One command frame (its first byte is the frame length) in, the card's reply frame out. */
    synchronized byte[] transceive(byte[] command) throws IOException {
        if (command.length < 2 || (command[0] & 0xFF) != command.length) {
            throw noAnswer();
        }
        switch (command[1] & 0xFF) {
            case POLLING:
                return polling(command);
            case READ_WITHOUT_ENCRYPTION:
                return blockCommand(command, false);
            case WRITE_WITHOUT_ENCRYPTION:
                return blockCommand(command, true);
            default:
                throw noAnswer();
        }
    }

    /** [06, 00, system code (2, FF matches any), request code, time slots] -> [len, 01, IDm, PMm, (system code if request code 01)] */
    private byte[] polling(byte[] command) throws IOException {
        if (command.length != 6 || !systemMatches(command[2], SYSTEM_CODE[0]) || !systemMatches(command[3], SYSTEM_CODE[1])) {
            throw noAnswer();
        }
        ByteArrayOutputStream reply = frame(POLLING + 1);
        reply.write(PMM, 0, PMM.length);
        if (command[4] == 0x01) {
            reply.write(SYSTEM_CODE, 0, SYSTEM_CODE.length);
        }
        return withLength(reply);
    }

    private static boolean systemMatches(byte asked, byte own) {
        return asked == (byte) 0xFF || asked == own;
    }

    /**
     * Read: [len, 06, IDm, service count, service codes (2 each, low byte first), block count, block list]
     * -> [len, 07, IDm, 00, 00, block count, 16 bytes a block].
     * Write: the same with 08 and 16 bytes a block after the block list -> [0C, 09, IDm, 00, 00].
     * A block list element is [1000ssss, block] or [0000ssss, block low, block high] (ssss: index in
     * the service code list).
     */
    private byte[] blockCommand(byte[] command, boolean write) throws IOException {
        int reply = (command[1] & 0xFF) + 1;
        if (command.length < 11 || !Arrays.equals(command, 2, 10, idm, 0, 8)) {
            throw noAnswer();
        }
        int at = 10;
        int services = command[at++] & 0xFF;
        if (services < 1 || services > 16 || command.length < at + 2 * services + 1) {
            return status(reply, 0xFF, 0xA1);
        }
        for (int i = 0; i < services; i++, at += 2) {
            if (((command[at] & 0xFF) | (command[at + 1] & 0xFF) << 8) != SERVICE_CODE) {
                return status(reply, 0xFF, 0xA6);
            }
        }
        int count = command[at++] & 0xFF;
        if (count < 1 || count > MAX_BLOCKS) {
            return status(reply, 0xFF, 0xA2);
        }
        int[] numbers = new int[count];
        for (int i = 0; i < count; i++) {
            boolean twoBytes = at < command.length && (command[at] & 0x80) != 0;
            int size = twoBytes ? 2 : 3;
            if (at + size > command.length) {
                return status(reply, 0xFF, 0xA2);
            }
            if ((command[at] & 0x0F) >= services) {
                return status(reply, positionFlag(i), 0xA3);
            }
            numbers[i] = twoBytes ? command[at + 1] & 0xFF : (command[at + 1] & 0xFF) | (command[at + 2] & 0xFF) << 8;
            if (numbers[i] >= BLOCK_COUNT) {
                return status(reply, positionFlag(i), 0xA8);
            }
            at += size;
        }
        if (command.length != at + (write ? count * BLOCK_SIZE : 0)) {
            return status(reply, 0xFF, 0xA2);
        }
        ByteArrayOutputStream out = frame(reply);
        out.write(0x00);
        out.write(0x00);
        if (write) {
            for (int i = 0; i < count; i++) {
                System.arraycopy(command, at + i * BLOCK_SIZE, blocks[numbers[i]], 0, BLOCK_SIZE);
            }
        } else {
            out.write(count);
            for (int number : numbers) {
                out.write(blocks[number], 0, BLOCK_SIZE);
            }
        }
        return withLength(out);
    }

    /** Status flag 1 marks the failing block list element (bit 0 for the first), FF when none. */
    private static int positionFlag(int element) {
        return element < 8 ? 1 << element : 0xFF;
    }

    private byte[] status(int reply, int flag1, int flag2) {
        ByteArrayOutputStream out = frame(reply);
        out.write(flag1);
        out.write(flag2);
        return withLength(out);
    }

    private ByteArrayOutputStream frame(int reply) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(reply);
        out.write(idm, 0, idm.length);
        return out;
    }

    private static byte[] withLength(ByteArrayOutputStream out) {
        byte[] frame = out.toByteArray();
        frame[0] = (byte) frame.length;
        return frame;
    }

    private static IOException noAnswer() {
        return new IOException("Transceive failed");
    }
}
