/*
 * Logs under the tag netcchanged and shows a long toast whenever a received broadcast does not set
 * the no-connectivity extra to true.
 */
package com.fennovel.agent_pos.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.Toast;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Both log calls run on every broadcast, whichever branch the extra selects.
        Log.i("netcchanged", "yes");

        // This long toast appears unless the broadcast reports that no connectivity remains.
        if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            Toast.makeText(context, "network connected", Toast.LENGTH_LONG).show();
        }
        Log.i("netcchanged", "yes");
    }
}
