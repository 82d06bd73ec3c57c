// Stand-in for Google Maps' GoogleMap (com.google.android.gms:play-services-maps), which no
// registry here serves: it draws nothing and records the markers and camera the app sets.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap {
    val markers = ArrayList<MarkerOptions>()

    var cameraPosition: CameraPosition? = null
        private set

    /**
     * Returns nothing here, where the library's addMarker returns the added Marker.
     */
    fun addMarker(markerOptions: MarkerOptions) {
        markers.add(markerOptions)
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.cameraPosition
    }
}
