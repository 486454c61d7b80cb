// Stand-in for the Google Play services ad web view, which can't be had here.
package com.google.android.gms.internal.ads;

public class h2_2 {
    public int f0Calls;

    public void f0() {
        this.f0Calls++;
    }
}
