package com.fennovel.agent_pos.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i("netcchanged", "yes");

        // The intent is never read, so this long toast appears for every delivered broadcast.
        Toast.makeText(context, "network connected", 1).show();
        Log.i("netcchanged", "yes");
    }
}
