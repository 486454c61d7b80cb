/*
 * Collects reported values by signal and key. A signal's inner map is created on its first report,
 * and a repeated key overwrites the earlier value.
 */
package signals;

import java.util.HashMap;
import java.util.Map;

public class SignalHelper {
    // Each signal name, with the key and value reported for it.
    public final Map<String, Map<String, String>> signals = new HashMap<>();

    public static void report(SignalHelper helper, String signal, String key, String value) {
        helper.signals.computeIfAbsent(signal, name -> new HashMap<>()).put(key, value);
    }
}
