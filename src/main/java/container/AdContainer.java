/*
 * Mutable holder for one web view reference, public and without locking.
 */
package container;

import com.google.android.gms.internal.ads.h2_2;

public class AdContainer {
    // Null until a caller sets it.
    public h2_2 webView;
}
