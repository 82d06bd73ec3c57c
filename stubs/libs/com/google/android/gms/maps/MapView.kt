// Stand-in for Google Maps' MapView (com.google.android.gms:play-services-maps), which no registry
// here serves. The map renderer and its tiles are not rebuilt: this view shows nothing, keeps the
// lifecycle calls the app makes, and hands the app a GoogleMap that records what is put on it.
// The app calls the lifecycle members under their short names: a = onCreate, g = onResume,
// f = onPause, c = onDestroy, e = onLowMemory.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The map shown in this view (markers and camera the app set). */
    val map = GoogleMap()

    /** onCreate(Bundle) */
    fun a(savedInstanceState: Bundle?) {}

    /** onResume() */
    fun g() {}

    /** onPause() */
    fun f() {}

    /** onDestroy() */
    fun c() {}

    /** onLowMemory() */
    fun e() {}

    /** The map is ready at once: there is nothing to load. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        callback.onMapReady(map)
    }
}
