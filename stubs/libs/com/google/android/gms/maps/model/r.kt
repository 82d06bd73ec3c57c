// Stand-in for Google Maps' MarkerOptions (com.google.android.gms:play-services-maps), which no
// registry here serves, under the short name the app calls it by (r), with position(LatLng) as a.
package com.google.android.gms.maps.model

class r {
    var position: LatLng? = null
        private set

    /** position(LatLng) */
    fun a(latLng: LatLng): r {
        position = latLng
        return this
    }
}
