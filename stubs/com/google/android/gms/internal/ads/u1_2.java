// Stand-in for the Google Play services ad config, which can't be had here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class u1_2 {
    public final Context e;
    // The version.
    public final String f;

    public u1_2(Context e, String f) {
        this.e = e;
        this.f = f;
    }
}
