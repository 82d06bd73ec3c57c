// Stand-in for Google Maps' GoogleMap (com.google.android.gms:play-services-maps), which no
// registry here serves: it draws nothing and records the markers and camera the app sets.
// Short names the app calls: a(MarkerOptions) = addMarker, a(CameraUpdate) = moveCamera.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.r

class GoogleMap {
    val markers = ArrayList<r>()

    var cameraPosition: CameraPosition? = null
        private set

    /** addMarker(MarkerOptions) */
    fun a(markerOptions: r) {
        markers.add(markerOptions)
    }

    /** moveCamera(CameraUpdate) */
    fun a(update: CameraUpdate) {
        cameraPosition = update.cameraPosition
    }
}
