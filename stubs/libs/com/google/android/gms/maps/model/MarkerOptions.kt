// Stand-in for Google Maps' MarkerOptions (com.google.android.gms:play-services-maps), which no
// registry here serves.
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null
        private set

    fun position(latLng: LatLng): MarkerOptions {
        position = latLng
        return this
    }
}
