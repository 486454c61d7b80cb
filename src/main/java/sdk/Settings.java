/*
 * Keeps the application context of whatever Context is set; reads before any set give null.
 */
package sdk;

import android.content.Context;

public final class Settings {
    private static volatile Context context;

    public static void setContext(Context context) {
        Settings.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
