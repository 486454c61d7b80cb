/*
 * Builds attribution info from the device's secure settings. The constructor is private, so the
 * nested Companion's fromContext is the only way to make one, and every instance it makes holds a
 * non-null ID.
 */
package attribution;

import android.content.Context;
import android.provider.Settings;

/**
 * Holds the device's Android ID.
 */
public class AttributionInfo {
    private final String androidId;

    private AttributionInfo(String androidId) {
        this.androidId = androidId;
    }

    public static class Companion {
        /**
         * Returns null when the context is null or the device has no Android ID.
         */
        public static AttributionInfo fromContext(Context context) {
            if (context == null) {
                return null;
            }
            // The lookup goes through the context's content resolver, so any Context of this app
            // works here.
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return androidId == null ? null : new AttributionInfo(androidId);
        }
    }
}
