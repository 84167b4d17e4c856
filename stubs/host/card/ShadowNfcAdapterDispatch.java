// Robolectric shadow of android.nfc.NfcAdapter that also knows whether foreground dispatch is on now (Robolectric's own keeps the last activity of each call only).
package card;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNfcAdapter;

@Implements(NfcAdapter.class)
public class ShadowNfcAdapterDispatch extends ShadowNfcAdapter {
    private Activity dispatchingActivity;

    @Override
    @Implementation
    protected synchronized void enableForegroundDispatch(Activity activity, PendingIntent intent, IntentFilter[] filters, String[][] techLists) {
        super.enableForegroundDispatch(activity, intent, filters, techLists);
        dispatchingActivity = activity;
    }

    @Override
    @Implementation
    protected synchronized void disableForegroundDispatch(Activity activity) {
        super.disableForegroundDispatch(activity);
        dispatchingActivity = null;
    }

    /** The activity whose foreground dispatch is on, or null. */
    public synchronized Activity getDispatchingActivity() {
        return dispatchingActivity;
    }
}
