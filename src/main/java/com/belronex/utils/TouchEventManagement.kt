/*
 * Records when an activity was last touched. It takes each event's eventTime, which counts in
 * SystemClock.uptimeMillis() time, and returns false, reporting the event as not handled.
 * lastTouchTime stays 0 until the first touch.
 */
package com.belronex.utils

import android.app.Activity
import android.view.MotionEvent
import android.view.View

/**
 * Sees every touch of an activity before it is dispatched and keeps the time of the last one.
 */
class TouchEventManagement(private val activity: Activity, private val contentView: View) {
    var lastTouchTime: Long = 0
        private set

    fun dispatchTouchEvent(event: MotionEvent): Boolean {
        lastTouchTime = event.eventTime
        return false
    }
}
