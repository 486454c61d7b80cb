/*
 * Checks Dispatcher's logging and reporting paths by reading the log that Robolectric captures.
 * The tests cover storing a value, reporting a web view failure to a signal helper and the log,
 * and recording elapsed times in an operation's metrics.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.google.android.gms.internal.ads.u1_2;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import runtime.AppContext;
import runtime.Operation;

import signals.SignalHelper;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private static boolean logged(int level, String message) {
        // Matches a captured log entry by exact priority and exact message text.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.type == level && message.equals(item.msg));
    }

    @Test
    public void onlyType11KeepsTheValue() throws Exception {
        Dispatcher holder = new Dispatcher(11);
        holder.setValue("v");
        // Type 11 keeps the value as its payload and logs nothing, whereas type 1 logs the success
        // line.
        assertEquals("v", holder.payload);
        assertFalse(logged(Log.INFO, "Initialized webview successfully for SDKCore."));
        new Dispatcher(1).setValue("v");
        assertTrue(logged(Log.INFO, "Initialized webview successfully for SDKCore."));
    }

    @Test
    public void webViewFailureIsReportedAndSignalled() {
        // The shared AppContext gets a config holding the app context and version "1.0" before the
        // failure is reported.
        AppContext.instance = new AppContext(new u1_2(RuntimeEnvironment.getApplication(), "1.0"));
        SignalHelper helper = new SignalHelper();
        new Dispatcher(helper).onFailure(new RuntimeException("no webview"));
        // The exception's message is expected under signal sgf and key sgf_reason; the logged text
        // must keep its trailing space.
        assertEquals(Collections.singletonMap("sgf_reason", "no webview"), helper.signals.get("sgf"));
        assertTrue(logged(Log.ERROR, "Failed to initialize webview for loading SDKCore. "));
    }

    @Test
    public void elapsedTimeIsRecorded() {
        Operation operation = new Operation();
        // The start is set 50 ms back, so every recorded latency must be at least 50.
        long start = System.currentTimeMillis() - 50;
        new Dispatcher(operation).recordElapsed(1, start);
        new Dispatcher(operation).recordEventElapsed(2, start, "slow");
        assertTrue(operation.metrics.latencies.get(1) >= 50);
        assertTrue(operation.metrics.latencies.get(2) >= 50);
        assertEquals("slow", operation.metrics.reasons.get(2));
        // Only the call made with a reason stores one, so event 1 has none.
        assertNull(operation.metrics.reasons.get(1));
    }
}
