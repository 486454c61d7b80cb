/*
 * Keeps a process-wide set of objects whose reads failed. The set is keyed by identity, so a
 * marked object is found whatever its equals does, and an equal but distinct object is not marked.
 */
package safety;

import android.util.Log;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Marks, by identity, the objects whose reads have thrown.
 */
public final class CrashGuard {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public static boolean isObjectCrashing(Object o) {
        return crashing.contains(o);
    }

    public static void handleThrowable(Throwable th, Object o) {
        Log.e("CrashGuard", "Marking object as crashing", th);
        crashing.add(o);
    }
}
