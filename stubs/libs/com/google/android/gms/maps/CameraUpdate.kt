// Stand-in for Google Maps' CameraUpdate (com.google.android.gms:play-services-maps), which no
// registry here serves: the camera move CameraUpdateFactory builds.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

/**
 * Google Maps' CameraUpdate exposes no camera position, but this stub does.
 */
class CameraUpdate internal constructor(val cameraPosition: CameraPosition)
