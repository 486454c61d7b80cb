// Stand-in for a Google Play services API connection, which can't be had here.
package com.google.android.gms.common.api.internal;

public class k_2 {
    private final boolean connected;

    public k_2(boolean connected) {
        this.connected = connected;
    }

    public boolean d() {
        return this.connected;
    }
}
