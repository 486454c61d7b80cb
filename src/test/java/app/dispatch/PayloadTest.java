/*
 * Checks the payload object a Dispatcher makes for each integer type. It also checks the read-only
 * live view that getEntries returns and the text that toString gives for the JSON type.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;

import encoding.Encoder;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayloadTest {
    @Test
    public void eachTypeGetsItsPayload() throws Exception {
        // Each type code must pick a fixed payload class; codes 2 and 6 share HashMap, and 11
        // starts with null.
        assertTrue(new Dispatcher(1).payload instanceof ArrayDeque);
        assertTrue(new Dispatcher(2).payload instanceof HashMap);
        assertTrue(new Dispatcher(6).payload instanceof HashMap);
        assertTrue(new Dispatcher(7).payload instanceof ConcurrentHashMap);
        assertNull(new Dispatcher(11).payload);
        assertTrue(new Dispatcher(20).payload instanceof Encoder);
        assertTrue(new Dispatcher(21).payload instanceof Bundle);
        assertTrue(new Dispatcher(22).payload instanceof PersistableBundle);
        assertTrue(new Dispatcher(23).payload instanceof JSONObject);
        assertTrue(new Dispatcher(3).payload instanceof HashSet);

        // Type 5 gives a Handler, which must be bound to the main looper.
        Handler handler = (Handler) new Dispatcher(5).payload;
        assertSame(Looper.getMainLooper(), handler.getLooper());
        Message message = Message.obtain(handler, 1);
        // An asynchronous Handler sets the flag while it enqueues the message, so the flag is
        // checked after sending.
        handler.sendMessage(message);
        assertTrue(message.isAsynchronous());
    }

    @Test
    public void entriesAreALiveReadOnlyView() throws Exception {
        Dispatcher dispatcher = new Dispatcher(0);
        // The view is taken before the entry is added, which shows that it follows later changes.
        Set<Descriptor> entries = dispatcher.getEntries();
        Descriptor entry = new Descriptor() {
            @Override
            public String getKey() {
                return "k";
            }

            @Override
            public String getValue() {
                return "v";
            }
        };
        ((Set<Descriptor>) dispatcher.payload).add(entry);
        assertTrue(entries.contains(entry));
        assertThrows(UnsupportedOperationException.class, () -> entries.add(entry));
    }

    @Test
    public void jsonTypeHasItsOwnText() throws Exception {
        // The JSON type's text wraps the JSONObject's own text, while other types fall back to
        // Object.toString: the class name, then @ and a hash.
        assertEquals("ImmutableJSONObject{jsonObject={\"a\":1}}", new Dispatcher(new JSONObject("{\"a\":1}")).toString());
        assertTrue(new Dispatcher(1).toString().startsWith("app.dispatch.Dispatcher@"));
    }
}
