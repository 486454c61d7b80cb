// Stand-in for a OneSignal interface, which can't be had here.
package com.onesignal;

public interface h_2 {
}
