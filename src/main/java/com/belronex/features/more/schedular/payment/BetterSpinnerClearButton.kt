/*
 * Adds a clear button to a drop-down field. A text watcher shows or hides an end icon whenever the
 * text changes. A touch listener empties the field when a tap is released on that icon. The final
 * update call sets the icon for whatever text the field already holds.
 */
package com.belronex.features.more.schedular.payment

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner

/**
 * Gives a drop-down a clear button: while it holds a choice, an "x" shows at its end, and a tap
 * on it empties the field (the search then asks for a choice again).
 */
@SuppressLint("ClickableViewAccessibility")
fun BetterSpinner.setupClearButton() {
    val clearIcon = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)
    fun update() {
        // Null or empty text removes the end drawable, which also makes the touch listener ignore
        // taps.
        val end = if (text.isNullOrEmpty()) null else clearIcon
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, end, null)
    }
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = update()
    })
    setOnTouchListener { view, event ->
        val end = compoundDrawablesRelative[2]
        // A tap counts when it is released within the icon's width at the end edge. For example, a
        // width of 600, paddingEnd of 16 and an icon of 48 match any x of 536 or more.
        if (end != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= view.width - view.paddingEnd - end.bounds.width()
        ) {
            setText("")
            dismissDropDown()
            // Consuming the event keeps the same tap from reopening the list.
            true
        } else {
            // Other touches fall through, so the field still opens its list as usual.
            false
        }
    }
    update()
}
