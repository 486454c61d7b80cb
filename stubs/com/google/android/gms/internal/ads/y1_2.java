// Stand-in for a Google Play services ad request sink, which can't be had here.
package com.google.android.gms.internal.ads;

import ads.Request;

import java.util.ArrayList;
import java.util.List;

public class y1_2 {
    public final List<Request> requests = new ArrayList<>();

    public void c(Request request) {
        this.requests.add(request);
    }
}
