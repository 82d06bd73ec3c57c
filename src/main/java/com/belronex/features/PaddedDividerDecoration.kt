/*
 * Draws a horizontal divider under every child currently attached to a RecyclerView, inset by the
 * list's own padding plus extra left and right offsets given at construction. The drawable is
 * loaded once and reused for each child on each draw pass.
 */
package com.belronex.features

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class PaddedDividerDecoration(context: Context,
                              val paddingLeft: Int,
                              val paddingRight: Int) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null

    init {
        divider = ContextCompat.getDrawable(context, android.R.drawable.divider_horizontal_dark)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView) {
        // The left edge adds the extra offset to the list's left padding, and the right edge adds
        // paddingRight to the list's inner right bound, so each divider spans the same width.
        val left = parent.paddingLeft + paddingLeft
        val right = parent.width - parent.paddingRight + paddingRight

        val childCount = parent.childCount
        (0 until childCount)
                .map { parent.getChildAt(it) }
                .forEach {
                    val params = it.layoutParams as RecyclerView.LayoutParams
                    val top = it.bottom + params.bottomMargin
                    // The divider begins just below the child's bottom margin; if the drawable
                    // failed to load, its height counts as 0 and nothing is drawn.
                    val bottom = top + (divider?.intrinsicHeight ?: 0)
                    divider?.apply {
                        setBounds(left, top, right, bottom)
                        draw(canvas)
                    }
                }
    }
}
