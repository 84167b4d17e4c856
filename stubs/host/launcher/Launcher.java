// The start command: under Robolectric as the host, starts the app as Android does against the backend stand-in and prints its first screen.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;
import com.fennovel.agent_pos.utils.ConstValue;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

public final class Launcher {
    /** The device the seeded agents are registered on (stubs/backend-seed.json). */
    public static final String DEVICE_ID = "a1b2c3d4e5f60718";

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The backend stand-in the last start() began; tests read its store. */
    public static BackendServer backend;

    /**
     * Starts the backend stand-in on a free port of 127.0.0.1, points the app at it, sets the
     * device id and the NFC feature, then resolves the launcher activity from the manifest and
     * starts it. Robolectric has created the manifest's application before this runs; the manifest's
     * content providers (Picasso's gives Picasso.get() its context) are created here, as Android
     * creates them before the first activity.
     */
    public static Activity start() throws Exception {
        backend = new BackendServer(Path.of("stubs/backend-seed.json"));
        String baseUrl = backend.start(0);
        System.setProperty("agentpos.baseUrl", baseUrl);
        // The channel logos come from the server too (ConstValue.IMAGE_URL names its host): the stand-in's
        ConstValue.INSTANCE.setIMAGE_URL(baseUrl.substring(0, baseUrl.indexOf("api/v1/")));
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ProviderInfo[] providers = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, launcher.activityInfo.name);
        Class<? extends Activity> activity = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** What the screen shows: texts, fields (text or hint) and buttons, in layout order. */
    public static void print(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            out.append("field: ").append(field.getText().length() > 0 ? field.getText() : "(" + field.getHint() + ")").append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(view.isClickable() ? "button: " : "text: ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && view.hasOnClickListeners()) {
            out.append("button: ").append(view.getContentDescription()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static final class Start {
        @Test
        public void start() throws Exception {
            Activity activity = Launcher.start();
            StringBuilder screen = new StringBuilder();
            print(activity.getWindow().getDecorView(), screen);
            System.out.println(activity.getApplication().getClass().getName() + " > " + activity.getClass().getName());
            System.out.print(screen);
        }
    }
}
