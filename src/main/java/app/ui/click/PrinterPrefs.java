/*
 * Keeps a static preferences handle, set by init, through which the bonded_device value is read
 * and written.
 */
package app.ui.click;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrinterPrefs {
    public static SharedPreferences prefs;

    public static String getBondedDevice() {
        SharedPreferences prefs = PrinterPrefs.prefs;
        // Returns null before init, and an empty string when init has run but nothing was saved.
        if (prefs == null) {
            return null;
        }
        return prefs.getString("bonded_device", "");
    }

    public static void init(Context context) {
        if (context == null) return;
        prefs = context.getSharedPreferences(
                context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE
        );
    }
}
