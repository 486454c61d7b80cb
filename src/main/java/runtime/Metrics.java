/*
 * Keeps the latest latency and reason for each event code. A second record for the same event
 * overwrites the first, and a record without a reason leaves any earlier reason in place.
 */
package runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Latencies in milliseconds by event, and the reason recorded with each.
 */
public class Metrics {
    public final Map<Integer, Long> latencies = new HashMap<>();
    public final Map<Integer, String> reasons = new HashMap<>();

    public void recordLatency(int event, long millis) {
        this.latencies.put(event, millis);
    }

    public void recordLatencyWithReason(int event, long millis, String detail1, String detail2, String detail3, String reason) {
        this.latencies.put(event, millis);
        this.reasons.put(event, reason);
    }
}
