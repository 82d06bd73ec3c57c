/*
 * Two image controls share ImageLabel to draw their content description as a line of text under
 * the image. ImageLabel reads the text colour once, falling back to white, and sizes the text at
 * 10sp. On each draw it centres the word below where the image actually appears after scaling.
 */
package com.belronex.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * An image control that shows its content description as a word under its image, as the bottom
 * bar's tabs do, so a control whose art is a plain placeholder still says what it does. The word
 * shows only while the control has an image; android:textColor gives its colour.
 */
class LabelledImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val label = ImageLabel(this, attrs)

    init {
        // Measured once from the content description at construction. A description set later does
        // not widen the control.
        minimumWidth = label.width()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        label.draw(canvas)
    }
}

/** A floating action button that shows its content description as a word under its image. */
class LabelledFloatingActionButton(context: Context, attrs: AttributeSet?) : FloatingActionButton(context, attrs) {
    private val label = ImageLabel(this, attrs)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        label.draw(canvas)
    }
}

class ImageLabel(private val view: ImageView, attrs: AttributeSet?) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, view.resources.displayMetrics)
        val styled = view.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        color = styled.getColor(0, Color.WHITE)
        styled.recycle()
    }

    /**
     * Text width plus horizontal padding, with toInt dropping any fraction of the text width.
     * Example: a word measuring 40.6 px with 8 px padding on each side gives 40 + 16 = 56.
     */
    fun width() = paint.measureText(view.contentDescription?.toString() ?: "").toInt() + view.paddingLeft + view.paddingRight

    fun draw(canvas: Canvas) {
        val word = view.contentDescription ?: return
        val image = view.drawable ?: return
        val shown = RectF(image.bounds)
        // Drawable bounds are in image space. The image matrix moves them to where the view scales
        // and places the picture, so shown.bottom becomes the image's visible bottom edge.
        view.imageMatrix.mapRect(shown)
        // The baseline sits one text size below the image's bottom. paddingTop is added because
        // the image matrix leaves out padding. x is the view's centre, which the CENTER alignment
        // centres the word on.
        canvas.drawText(word, 0, word.length, view.width / 2f, view.paddingTop + shown.bottom + paint.textSize, paint)
    }
}
