/*
 * Flushes a batch of three events under two keys into Dispatcher's event type and checks what is
 * stored: the count, the keys, and state lookup by key value. It also covers the cases where
 * nothing is stored or the flush throws.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings.Secure;

import events.AccessTokenKey;
import events.Event;
import events.EventBatch;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import safety.CrashGuard;

import sdk.Settings;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AccessTokenKey first = new AccessTokenKey("app", "token1");
    private final AccessTokenKey second = new AccessTokenKey("app", "token2");
    /**
     * JUnit makes a new instance for each test, so a CrashGuard identity mark on one test's batch
     * never reaches another test.
     */
    private final EventBatch batch = new EventBatch();

    @Before
    public void setUp() {
        Settings.setContext(context);
        // The first key holds two events and the second holds one, three in all.
        batch.events.put(first, Arrays.asList(new Event(), new Event()));
        batch.events.put(second, Collections.singletonList(new Event()));
    }

    @Test
    public void flushedEventsAreCountedByKey() throws Exception {
        // An Android ID is put first; withoutAttributionNothingIsStored shows the result when it
        // is absent.
        Secure.putString(context.getContentResolver(), Secure.ANDROID_ID, "device");
        Dispatcher events = new Dispatcher(6);
        events.flushEvents(batch);
        assertEquals(3, events.countEvents());
        assertEquals(2, events.getKeys().size());
        // A new but equal key finds the state stored under first, because AccessTokenKey compares
        // by value, so no second state is created.
        assertSame(events.getState(first), events.getOrCreateState(new AccessTokenKey("app", "token1")));
    }

    @Test
    public void withoutAttributionNothingIsStored() throws Exception {
        Dispatcher events = new Dispatcher(6);
        events.flushEvents(batch);
        // With no Android ID put, the test expects nothing counted and no keys.
        assertEquals(0, events.countEvents());
        assertTrue(events.getKeys().isEmpty());
    }

    @Test
    public void aCrashingBatchIsSkipped() throws Exception {
        Secure.putString(context.getContentResolver(), Secure.ANDROID_ID, "device");
        // Marks this exact batch instance as crashing, so the flush is expected to skip it
        // entirely.
        CrashGuard.handleThrowable(new RuntimeException(), batch);
        Dispatcher events = new Dispatcher(6);
        events.flushEvents(batch);
        assertEquals(0, events.countEvents());
    }

    @Test
    public void aNullEventListThrows() throws Exception {
        Secure.putString(context.getContentResolver(), Secure.ANDROID_ID, "device");
        EventBatch bad = new EventBatch();
        bad.events.put(first, null);
        // A null list under a key is expected to end the flush with IllegalStateException, here
        // through type 2.
        assertThrows(IllegalStateException.class, () -> new Dispatcher(2).flushEvents(bad));
    }
}
