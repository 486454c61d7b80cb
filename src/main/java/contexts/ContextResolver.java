/*
 * Builds a Context for another installed package and catches NameNotFoundException, so callers
 * only need a null check.
 */
package contexts;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ContextResolver {
    /**
     * Returns the context of the com.google.android.gms package, or null where it isn't installed.
     */
    public static Context resolve(Context context) {
        try {
            // The argument must be non-null, because only the lookup failure is caught.
            return context.createPackageContext("com.google.android.gms", Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
