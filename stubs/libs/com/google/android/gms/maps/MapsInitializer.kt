// Stand-in for Google Maps' MapsInitializer (com.google.android.gms:play-services-maps), which no
// registry here serves: there is no map service to start.
package com.google.android.gms.maps

import android.content.Context

object MapsInitializer {
    /** Returns ConnectionResult.SUCCESS (0), as the real one does when the service is present. */
    @JvmStatic
    fun initialize(context: Context): Int = 0
}
