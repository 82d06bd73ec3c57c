// Stand-in for Google Maps' CameraPosition (com.google.android.gms:play-services-maps), which no
// registry here serves.
package com.google.android.gms.maps.model

class CameraPosition(@JvmField val target: LatLng?, @JvmField val zoom: Float) {

    class Builder {
        private var target: LatLng? = null
        private var zoom: Float = 0f

        fun target(location: LatLng): Builder {
            target = location
            return this
        }

        fun zoom(zoom: Float): Builder {
            this.zoom = zoom
            return this
        }

        /**
         * Builds even with no target set, where the library rejects a null camera target.
         */
        fun build(): CameraPosition = CameraPosition(target, zoom)
    }
}
