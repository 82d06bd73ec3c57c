/*
 * Collects the EditText children of one ViewGroup as PIN boxes, hooks a TextWatcher and a key
 * listener onto each, and later joins their digits. setActiononPinNumberEditText must run first:
 * it fills the list that validatePinNumberField reads, and the order of that list is the order of
 * the digits. Both listeners of a box share one TextChangeListener, whose moveFocus steps focus by
 * the box's child index in that same group.
 */
package com.belronex.utils

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

/**
 * Drives a row of one-digit PIN boxes: a typed digit moves to the next box, Delete on an empty box
 * moves back, and the digits are read in layout order.
 */
class PinAccessComponent(private val activity: Activity?) {
    val pinnumberEditTextList: MutableList<EditText> = ArrayList()
    var pinNumberString: String = ""
        private set

    /**
     * Only direct children are looked at, so boxes nested in another layout are not found. Each
     * call appends, so calling it twice lists every box twice.
     */
    fun setActiononPinNumberEditText(rootView: View) {
        val group = rootView as ViewGroup
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is EditText) {
                pinnumberEditTextList.add(child)
                val textChangeListener = getTextChangeListener(child, group)
                child.addTextChangedListener(textChangeListener)
                child.setOnKeyListener(getKeyListener(child, textChangeListener, group))
            }
        }
    }

    /**
     * A box with empty text makes the result false but does not stop the loop. For example, boxes
     * 1, empty, 3, 4 give false with pinNumberString 134. Text is tested untrimmed but appended
     * trimmed, so a lone space counts as filled and adds nothing.
     */
    fun validatePinNumberField(): Boolean {
        val builder = StringBuilder()
        var valid = true
        for (editText in pinnumberEditTextList) {
            if (TextUtils.isEmpty(editText.text.toString())) {
                valid = false
            } else {
                builder.append(editText.text.toString().trim())
            }
        }
        pinNumberString = builder.toString()
        return valid
    }

    fun getTextChangeListener(editText: EditText, rootView: ViewGroup) = TextChangeListener(editText, rootView)

    /**
     * Acts only on key-down of Delete in an already empty box, so one press moves back once.
     * Returning false leaves the key to the EditText's own handling.
     */
    fun getKeyListener(editText: EditText, textChangeListener: TextChangeListener, rootView: ViewGroup) =
        View.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                editText.text.isEmpty()
            ) {
                textChangeListener.moveFocus(-1)
            }
            false
        }

    inner class TextChangeListener(private val editText: EditText, private val rootView: ViewGroup) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (!s.isNullOrEmpty()) {
                moveFocus(1)
            }
        }

        /**
         * The step counts every child of the group, not just the boxes, so a non-EditText sibling
         * can take focus. Past either end nothing happens: typing in the last box, at index
         * childCount - 1, gives childCount, and focus stays where it is.
         */
        fun moveFocus(step: Int) {
            val index = rootView.indexOfChild(editText) + step
            if (index in 0 until rootView.childCount) {
                rootView.getChildAt(index).requestFocus()
            }
        }
    }
}
