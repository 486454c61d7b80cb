// Stand-in for the Google Play services ad exception reporter, which can't be had here.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class j1_2 {
    public static j1_2 d(Context context, String version) {
        return new j1_2();
    }

    public void a(Throwable th, String where) {
        Log.e("AdExceptionReporter", where, th);
    }
}
