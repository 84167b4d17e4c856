// Presents a stand-in FeliCa card to the screen waiting for one, as Android's NFC dispatch does: the foreground-dispatch PendingIntent is sent with the tag filled in and reaches the activity's onNewIntent.
package card;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Looper;
import java.util.Arrays;
import java.util.List;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

public final class CardPresenter {
    private CardPresenter() {
    }

    /**
     * Brings the card into the field of the activity's foreground dispatch with a new Tag for it.
     * The tech lists are matched first (ACTION_TECH_DISCOVERED), then the filters against
     * ACTION_TAG_DISCOVERED (no filters and no tech lists take every tag); the fill-in intent carries
     * EXTRA_TAG and EXTRA_ID and keeps the extras the screen put in the PendingIntent's intent.
     * Returns false, and nothing happens, when that activity's foreground dispatch is off or does
     * not take the card.
     */
    public static boolean present(Activity activity, FelicaCard card) throws PendingIntent.CanceledException {
        ShadowNfcAdapterDispatch nfc = Shadow.extract(NfcAdapter.getDefaultAdapter(activity));
        if (nfc.getDispatchingActivity() != activity) {
            return false;
        }
        Tag tag = card.newTag();
        String action = dispatchAction(tag, nfc.getFilters(), nfc.getTechLists());
        if (action == null) {
            return false;
        }
        Intent fillIn = new Intent(action);
        fillIn.putExtra(NfcAdapter.EXTRA_TAG, tag);
        fillIn.putExtra(NfcAdapter.EXTRA_ID, tag.getId());
        nfc.getIntent().send(activity, Activity.RESULT_OK, fillIn);
        Intent sent = Shadows.shadowOf(activity).getNextStartedActivity();
        if (sent == null || !activity.getComponentName().equals(sent.getComponent())) {
            throw new IllegalStateException("the dispatch PendingIntent does not lead back to " + activity.getComponentName() + ": " + sent);
        }
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(activity, sent);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private static String dispatchAction(Tag tag, IntentFilter[] filters, String[][] techLists) {
        List<String> techs = Arrays.asList(tag.getTechList());
        if (techLists != null) {
            for (String[] techList : techLists) {
                if (techs.containsAll(Arrays.asList(techList))) {
                    return NfcAdapter.ACTION_TECH_DISCOVERED;
                }
            }
        }
        if (filters == null) {
            return techLists == null ? NfcAdapter.ACTION_TAG_DISCOVERED : null;
        }
        Intent discovered = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED);
        for (IntentFilter filter : filters) {
            if (filter.match(null, discovered, false, "CardPresenter") >= 0) {
                return NfcAdapter.ACTION_TAG_DISCOVERED;
            }
        }
        return null;
    }
}
