/*
 * Hands out one stable random ID per install. The ID is made on the first request and stored in
 * private preferences, so later calls get the same string.
 */
package events;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceIds {
    /**
     * This install's anonymous ID, a random UUID kept in SharedPreferences and made on first use.
     */
    public static synchronized String getAnonymousId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app.dispatch.ids", Context.MODE_PRIVATE);
        String anonymousId = preferences.getString("anonymous_id", null);
        // The method is synchronized on the class, so two first calls can't each create and store
        // a different ID.
        if (anonymousId == null) {
            anonymousId = UUID.randomUUID().toString();
            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so the next call already reads this ID.
            preferences.edit().putString("anonymous_id", anonymousId).apply();
        }
        return anonymousId;
    }
}
