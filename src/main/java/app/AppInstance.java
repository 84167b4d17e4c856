package app;

import android.app.Application;

/**
 * The running application, published by HitApplication.onCreate.
 */
public final class AppInstance {
    public static Application instance;

    private AppInstance() {
    }
}
