// Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms:play-services-maps), which
// no registry here serves.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

object CameraUpdateFactory {
    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition): CameraUpdate = CameraUpdate(cameraPosition)
}
