// Robolectric shadow of android.nfc.tech.NfcF: connects to the stand-in FeliCa card a Tag was made for and passes frames to it.
package card;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.NfcF;
import android.nfc.tech.TagTechnology;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

/**
 * NfcF.get(tag), getSystemCode() and getManufacturer() stay Android's own (they read the Tag's NfcF
 * extras). As on a device, one technology of a Tag is connected at a time, transceive needs connect
 * first, and close disconnects.
 */
@Implements(NfcF.class)
public class ShadowNfcF extends ShadowBasicTagTechnology {
    @RealObject private NfcF realNfcF;
    private boolean connected;

    @Override
    @Implementation
    protected void connect() throws IOException {
        if (!realNfcF.getTag().setConnectedTechnology(TagTechnology.NFC_F)) {
            throw new IOException("Only one TagTechnology can be connected at a time.");
        }
        connected = true;
    }

    @Override
    @Implementation
    protected boolean isConnected() {
        return connected;
    }

    @Override
    @Implementation
    protected void close() {
        connected = false;
        realNfcF.getTag().setTechnologyDisconnected();
    }

    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        Tag tag = realNfcF.getTag();
        if (tag.getConnectedTechnology() != TagTechnology.NFC_F) {
            throw new IllegalStateException("Call connect() first!");
        }
        FelicaCard card = FelicaCard.forTag(tag);
        if (card == null) {
            throw new TagLostException("Tag was lost.");
        }
        return card.transceive(data);
    }
}
