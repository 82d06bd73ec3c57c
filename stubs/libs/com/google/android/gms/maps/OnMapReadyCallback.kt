// Stand-in for Google Maps' OnMapReadyCallback (com.google.android.gms:play-services-maps), which
// no registry here serves.
package com.google.android.gms.maps

interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
