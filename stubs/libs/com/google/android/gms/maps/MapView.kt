// Stand-in for Google Maps' MapView (com.google.android.gms:play-services-maps), which no registry
// here serves. The map renderer and its tiles are not rebuilt: this view shows nothing, keeps the
// lifecycle calls the app makes, and hands the app a GoogleMap that records what is put on it.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The map shown in this view (markers and camera the app set). */
    val map = GoogleMap()

    fun onCreate(savedInstanceState: Bundle?) {}

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {}

    fun onLowMemory() {}

    /** The map is ready at once: there is nothing to load. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        // Calls back at once, before returning, while the library calls back later on the main
        // thread.
        callback.onMapReady(map)
    }
}
