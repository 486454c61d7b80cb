/*
 * Packs many unrelated callback roles into one class whose final type code picks the behaviour and
 * whose payload field holds that behaviour's working object. Each constructor sets the type and
 * payload together, and each interface method casts the payload to the class it expects, so a
 * method called on an instance of the wrong type fails with a ClassCastException. The
 * AccessTokenKey-to-AccessState map methods share one HashMap payload and lock on this instance.
 * The latch-based release methods, the shared-preferences flag reader and the task-result handler
 * each rely on the payload their own constructor installed.
 */
package app.dispatch;

import adsutil.InitTask;
import adsutil.Logs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.Log;

import ads.Listener;
import ads.Observer;
import ads.Provider;
import ads.Request;
import ads.Sink;

import appset.AppSetClient;
import appset.AppSetService;

import attribution.AttributionInfo;

import barcode.Reader;

import callback.ResultCallback;

import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.j1_2;
import com.google.android.gms.internal.ads.u1_2;
import com.google.android.gms.internal.ads.y1_2;

import container.AdContainer;

import contexts.ContextResolver;

import encoding.Encoder;

import events.AccessState;
import events.AccessTokenKey;
import events.DeviceIds;
import events.Event;
import events.EventBatch;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import messaging.Connector;

import org.json.JSONObject;

import results.Result;

import runtime.AppContext;
import runtime.Operation;

import safety.CrashGuard;

import sdk.Settings;

import signals.SignalHelper;

import support.Holder;

public class Dispatcher implements Listener, Observer, Sink, Provider,
        ResultCallback, Result, tasks.Task, tasks.TaskListener, tasks.TaskFailure, tasks.TaskSuccess, Reader, com.onesignal.h_2 {


    /**
     * Static shared reference, volatile so a write on one thread is visible to reads on other
     * threads.
     */
    public static volatile Dispatcher instance;
    // Selects which behaviour this instance provides and what payload holds.
    public final int type;
    /**
     * Not final because setValue replaces it for type 11; its runtime class depends on type, so
     * casts elsewhere must match the constructor that was used.
     */
    public Object payload;

    /**
     * Maps a bare type code to a fresh payload; codes not listed, such as 0 or 3, fall to the
     * default HashSet that getEntries expects.
     */
    public Dispatcher(int type) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this.type = type;
        switch (type) {
            case 1:
                this.payload = new ArrayDeque<>();
                break;
            case 2:
            case 6:
                this.payload = new HashMap<>();
                break;
            case 5:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 the platform factory gives an asynchronous handler on the main
                // looper, whose messages are not held back by sync barriers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = Handler.createAsync(mainLooper);
                } else {
                    try {
                        // Before API 28 the hidden three-argument constructor is reached by
                        // reflection, passing true for its async flag.
                        handler = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                                e);
                        // If reflection is not possible, a plain synchronous main-looper handler
                        // is used instead, so construction still succeeds.
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // The constructor's own failure is unwrapped so the caller sees the
                        // original exception rather than the reflection wrapper.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        } else if (cause instanceof Error) {
                            throw (Error) cause;
                        } else {
                            throw new RuntimeException(cause);
                        }
                    }
                }
                this.payload = handler;
                break;
            case 7:
                this.payload = new ConcurrentHashMap<>();
                break;
            case 11:
                // Payload stays null until setValue supplies one.
                break;
            case 20:
                this.payload = new Encoder();
                break;
            case 21:
                this.payload = new Bundle();
                break;
            case 22:
                this.payload = new PersistableBundle();
                break;
            case 23:
                this.payload = new JSONObject();
                break;
            default:
                this.payload = new HashSet<>();
                break;
        }
    }

    /**
     * The cast to T is erased at runtime, so any checked throwable is rethrown without being
     * declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Type 17 post-processes an app-set-ID task; every other type reads a registration response
     * bundle.
     */
    @Override
    public Object handleResult(tasks.TaskResult result) {
        try {
            switch (this.type) {
                case 17:
                    AppSetClient appSetClient = (AppSetClient) this.payload;
                    // Successful or cancelled tasks, and failures that are not ApiException, pass
                    // through unchanged.
                    if (result.isSuccessful() || result.isCanceled()) {
                        return result;
                    }
                    Exception exception = result.getException();
                    if (!(exception instanceof api.ApiException)) {
                        return result;
                    }
                    int statusCode = ((api.ApiException) exception).status.statusCode;
                    // These status codes retry the fetch through the client's delegate and return
                    // that new task instead.
                    if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                        return appSetClient.delegate.fetch();
                    }
                    // Only the codes 43000 and 15 are turned into failed tasks with a readable
                    // message; any other status returns the original result.
                    if (statusCode == 43000) {
                        return tasks.TaskUtil.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    }
                    if (statusCode != 15) {
                        return result;
                    }
                    return tasks.TaskUtil.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                default:
                    Bundle bundle = (Bundle) result.getResult(IOException.class);
                    Connector connector = (Connector) this.payload;
                    // A missing bundle is reported the same way as a response with no recognised
                    // keys.
                    if (bundle == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    // Precedence is registration_id, then unregistered, then error; the first
                    // non-null value wins.
                    String registrationId = bundle.getString("registration_id");
                    if (registrationId != null) {
                        return registrationId;
                    }
                    String unregistered = bundle.getString("unregistered");
                    if (unregistered != null) {
                        return unregistered;
                    }
                    String error = bundle.getString("error");
                    // The literal "RST" becomes a reset error, any other error string becomes the
                    // exception message, and a bundle with none of the three keys is logged with a
                    // stack trace.
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    } else if (error != null) {
                        throw new IOException(error);
                    } else {
                        Log.w("FirebaseInstanceId", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
            }
        } catch (Throwable t) {
            // Lets the IOExceptions above escape a method whose signature declares no checked
            // exceptions.
            throw sneakyThrow(t);
        }
    }

    /**
     * Type 8: the payload is null when context resolution returns null or throws, and getFlag then
     * reports false.
     */
    public Dispatcher(Context context) {
        this.type = 8;
        try {
            Context remoteContext = ContextResolver.resolve(context);
            this.payload = remoteContext == null ? null : remoteContext.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
        } catch (Throwable th) {
            Log.w("GmscoreFlag", "Error while getting SharedPreferences ", th);
            this.payload = null;
        }
    }

    /**
     * The single-argument constructors from here on each pair a fixed type code with the given
     * object as payload.
     */
    public Dispatcher(com.google.android.gms.common.api.internal.k_2 connection) {
        this.type = 14;
        this.payload = connection;
    }

    public Dispatcher(com.google.android.gms.common.internal.e_2 client) {
        this.type = 15;
        this.payload = client;
    }

    public Dispatcher(y1_2 requestSink) {
        this.type = 10;
        this.payload = requestSink;
    }

    public Dispatcher(Connector connector) {
        this.type = 19;
        this.payload = connector;
    }

    public Dispatcher(Operation operation) {
        this.type = 12;
        this.payload = operation;
    }

    public Dispatcher(AdContainer adContainer) {
        this.type = 9;
        this.payload = adContainer;
    }

    public Dispatcher(AppSetService appSetService) {
        this.type = 16;
        this.payload = appSetService;
    }

    public Dispatcher(AppSetClient appSetClient) {
        this.type = 17;
        this.payload = appSetClient;
    }

    /**
     * The task argument is not kept; the one-count latch opens on whichever of release,
     * releaseOnResult or releaseOnError runs first.
     */
    public Dispatcher(InitTask task) {
        this.type = 18;
        this.payload = new CountDownLatch(1);
    }

    /**
     * Type 23 wraps the caller's object directly; toString reports it.
     */
    public Dispatcher(JSONObject jsonObject) {
        this.type = 23;
        this.payload = jsonObject;
    }

    public Dispatcher(SignalHelper signalHelper) {
        this.type = 13;
        this.payload = signalHelper;
    }

    public Dispatcher(Holder holder) {
        this.type = 24;
        this.payload = holder;
    }

    @Override
    public boolean isReady() {
        // Valid only for type 14, whose payload is the connection object.
        return ((com.google.android.gms.common.api.internal.k_2) this.payload).d();
    }

    @Override
    public void forwardRequest(Request request) {
        ((y1_2) this.payload).c(request);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled flag is ignored; the only effect is a call on the container's web view when
        // one exists.
        h2_2 webView = ((AdContainer) this.payload).webView;
        if (webView != null) {
            webView.f0();
        }
    }

    @Override
    public matrix.BitMatrixResult encodeBarcode(String contents, barcode.BarcodeFormat format, int width, int height, Map<barcode.EncodeHint, ?> hints) {
        // UPC-A is encoded as EAN-13 with a leading zero, so "036000291452" becomes
        // "0036000291452"; every other format is rejected.
        if (format == barcode.BarcodeFormat.UPC_A) {
            Encoder encoder = (Encoder) this.payload;
            return encoder.encodeBarcode("0" + contents, barcode.BarcodeFormat.EAN_13, width, height, hints);
        }
        throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(format)));
    }

    @Override
    public void release() {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public void releaseOnResult(Object result) {
        ((CountDownLatch) this.payload).countDown();
    }

    /**
     * Read-only lookup: returns null for an unknown key and never creates state, unlike
     * getOrCreateState.
     */
    public synchronized AccessState getState(AccessTokenKey key) {
        return (AccessState) ((HashMap) this.payload).get(key);
    }

    public boolean getFlag(String name) {
        SharedPreferences sharedPreferences;
        try {
            sharedPreferences = (SharedPreferences) this.payload;
            boolean enabled;
            // Null preferences, an absent key and a read that throws all yield false.
            if (sharedPreferences == null) {
                enabled = false;
            } else {
                enabled = sharedPreferences.getBoolean(name, false);
            }
            return enabled;
        } catch (Throwable th) {
            Log.w("GmscoreFlag", "Error while reading from SharedPreferences ", th);
            return false;
        }

    }

    @Override
    public void setValue(Object value) {
        // Only type 11 stores the value; other types discard it and just log the success message.
        switch (this.type) {
            case 11:
                this.payload = value;
                return;
            default:
                Logs.info("Initialized webview successfully for SDKCore.");
        }
    }

    /**
     * Returns an unmodifiable view, not a copy, so later changes to the set show through; the lock
     * covers only the wrapping.
     */
    public Set<Descriptor> getEntries() {
        synchronized (this.payload) {
            return Collections.unmodifiableSet((Set<Descriptor>) this.payload);
        }
    }

    @Override
    public void releaseOnError(Exception exception) {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public void onFailure(Throwable th) {
        // Records the throwable under the signal-collection label, reports an "sgf" event with its
        // message, then logs it.
        u1_2 config = AppContext.instance.config;
        j1_2.d(config.e, config.f).a(th, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
        SignalHelper.report((SignalHelper) this.payload, "sgf", "sgf_reason", th.getMessage());
        Logs.error("Failed to initialize webview for loading SDKCore. ", th);
    }

    /**
     * Elapsed time is now minus start in milliseconds: start 1000 and now 1250 records 250.
     */
    @Override
    public void recordElapsed(int event, long start) {
        ((Operation) this.payload).metrics.recordLatency(event, System.currentTimeMillis() - start);
    }

    @Override
    public void recordEventElapsed(int event, long start, String reason) {
        ((Operation) this.payload).metrics.recordLatencyWithReason(event, System.currentTimeMillis() - start, null, null, null, reason);
    }

    /**
     * An existing state is returned and written back unchanged; a missing one is built from the
     * context's attribution info and anonymous ID.
     */
    public synchronized AccessState getOrCreateState(AccessTokenKey key) {
        AccessState state = (AccessState) ((HashMap) this.payload).get(key);
        if (state == null) {
            Context context = Settings.getContext();
            AttributionInfo attributionInfo = AttributionInfo.Companion.fromContext(context);
            if (attributionInfo != null) {
                state = new AccessState(attributionInfo, DeviceIds.getAnonymousId(context));
            } else {
                state = null;
            }
        }
        // Without attribution info nothing is stored and callers get null.
        if (state == null) {
            return null;
        }
        ((HashMap<AccessTokenKey, AccessState>) this.payload).put(key, state);
        return state;
    }

    /**
     * Returns the map's live key view; the lock guards only the call, not later iteration.
     */
    public synchronized Set<AccessTokenKey> getKeys() {
        return ((HashMap) this.payload).keySet();
    }

    /**
     * Merges each key's events into its AccessState, creating states as needed; a null batch does
     * nothing.
     */
    public synchronized void flushEvents(EventBatch batch) {
        if (batch == null) {
            return;
        }
        Set<AccessTokenKey> keys;
        // Objects CrashGuard marks as crashing are skipped, and a throw while reading is handed to
        // CrashGuard and treated as no data.
        if (!CrashGuard.isObjectCrashing(batch)) {
            try {
                keys = batch.events.keySet();
            } catch (Throwable e) {
                CrashGuard.handleThrowable(e, batch);
                keys = null;
            }
        } else {
            keys = null;
        }
        if (keys == null) {
            return;
        }
        for (AccessTokenKey key : keys) {
            // Keys for which no state can be created are skipped along with their events.
            AccessState state = getOrCreateState(key);
            if (state != null) {
                List<Event> eventList;
                if (!CrashGuard.isObjectCrashing(batch)) {
                    try {
                        eventList = batch.events.get(key);
                    } catch (Throwable e) {
                        CrashGuard.handleThrowable(e, batch);
                        eventList = null;
                    }
                } else {
                    eventList = null;
                }
                if (eventList != null) {
                    for (Event event : eventList) {
                        state.addEvent(event);
                    }
                } else {
                    // A key present in the batch whose list reads as null aborts the flush,
                    // leaving events for keys already processed in place.
                    throw new IllegalStateException("Required value was null.");
                }
            }
        }
    }

    /**
     * Sums event counts over all states, locking each state while reading its size; states with 3
     * and 2 events give 5.
     */
    public synchronized int countEvents() {
        int count = 0;
        Collection<AccessState> values = ((HashMap) this.payload).values();
        for (AccessState state : values) {
            int size;
            synchronized (state) {
                // A state flagged as crashing, or whose size read throws, counts as 0 instead of
                // failing the total.
                if (!CrashGuard.isObjectCrashing(state)) {
                    try {
                        size = state.events.size();
                    } catch (Throwable e) {
                        CrashGuard.handleThrowable(e, state);
                        size = 0;
                    }
                } else {
                    size = 0;
                }
            }
            count += size;
        }
        return count;
    }

    @Override
    public String toString() {
        // Only type 23 has a custom form showing the wrapped JSON; other types use the default
        // identity string.
        switch (type) {
            case 23:
                return "ImmutableJSONObject{jsonObject=" + this.payload + '}';
        }
        return super.toString();
    }

}
