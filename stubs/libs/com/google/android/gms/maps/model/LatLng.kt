// Stand-in for Google Maps' LatLng (com.google.android.gms:play-services-maps), which no registry
// here serves.
package com.google.android.gms.maps.model

/**
 * Keeps both values as given, while the library clamps latitude and wraps longitude into range.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
