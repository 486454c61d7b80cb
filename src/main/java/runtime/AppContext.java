/*
 * Process-wide holder of one ad config; because the static is volatile, a value set on one thread
 * is seen by others.
 */
package runtime;

import com.google.android.gms.internal.ads.u1_2;

public class AppContext {
    public static volatile AppContext instance;
    public final u1_2 config;

    public AppContext(u1_2 config) {
        this.config = config;
    }
}
