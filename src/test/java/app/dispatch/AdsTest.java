/*
 * Checks Dispatcher's ad-related roles under Robolectric. Each Dispatcher is built from the object
 * it works through, and the test then watches that object. The tests cover flags read from another
 * package's shared preferences, readiness taken from a connection, in-order forwarding of
 * requests, and enable calls that reach a web view only once one is set.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ads.Request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.y1_2;

import container.AdContainer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void flagsComeFromTheServicesPackage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Before the services package is installed, the test expects the flag to read false.
        assertFalse(new Dispatcher(context).getFlag("enabled"));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Gives the fake package a data directory under this app's cache, so its preferences have
        // somewhere to be written.
        info.applicationInfo.dataDir = context.getCacheDir() + "/gms";
        shadowOf(context.getPackageManager()).installPackage(info);
        // commit() writes synchronously, so the value is stored before the next Dispatcher reads
        // it.
        context.createPackageContext(info.packageName, Context.CONTEXT_IGNORE_SECURITY)
                .getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE).edit().putBoolean("enabled", true).commit();

        // A new Dispatcher is built after the install; a set key must read true and an absent key
        // false.
        Dispatcher dispatcher = new Dispatcher(context);
        assertTrue(dispatcher.getFlag("enabled"));
        assertFalse(dispatcher.getFlag("missing"));
    }

    @Test
    public void readinessFollowsTheConnection() {
        // k_2 returns the flag passed to its constructor, and isReady is expected to follow that
        // flag.
        assertTrue(new Dispatcher(new k_2(true)).isReady());
        assertFalse(new Dispatcher(new k_2(false)).isReady());
    }

    @Test
    public void requestsAreForwardedInOrder() {
        y1_2 sink = new y1_2();
        Request first = new Request();
        Request second = new Request();
        Dispatcher dispatcher = new Dispatcher(sink);
        dispatcher.forwardRequest(first);
        dispatcher.forwardRequest(second);
        // Both requests must reach the sink once each, in the order they were sent.
        assertEquals(Arrays.asList(first, second), sink.requests);
    }

    @Test
    public void enablingReachesTheWebViewWhenSet() {
        AdContainer container = new AdContainer();
        Dispatcher dispatcher = new Dispatcher(container);
        // With no web view set, this call must not throw and leaves nothing to count, so only the
        // second call is counted.
        dispatcher.setEnabled(true);
        container.webView = new h2_2();
        dispatcher.setEnabled(true);
        assertEquals(1, container.webView.f0Calls);
    }
}
