// Stand-in for a Google Play services client, which can't be had here.
package com.google.android.gms.common.internal;

public class e_2 {
}
