// Stand-in for Google Play services' ConnectionResult (com.google.android.gms:play-services-base),
// which no registry here serves: the one result code the app reads.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    /**
     * Play services' ConnectionResult has public constructors; this stub cannot be instantiated.
     */
    private ConnectionResult() {
    }
}
