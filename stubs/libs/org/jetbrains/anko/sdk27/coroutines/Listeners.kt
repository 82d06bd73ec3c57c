// Stand-in for Anko's coroutine listeners (org.jetbrains.anko:anko-sdk27-coroutines), which no
// registry here serves: only the members the app calls, run on the main thread as plain listeners.
package org.jetbrains.anko.sdk27.coroutines

import android.view.MotionEvent
import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}

fun View.onTouch(returnValue: Boolean = false, handler: (v: View, event: MotionEvent) -> Unit) {
    setOnTouchListener { v, event ->
        handler(v, event)
        returnValue
    }
}
