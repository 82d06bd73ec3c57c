/*
 * Paints a white 4-pixel square outline centred in the view as the aiming frame, and lays out no
 * children.
 */
package com.belronex.barcodereader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The square frame the customer aims the code into, drawn over the preview (part of the QR
 * scanner).
 */
public class ScannerOverlay extends ViewGroup {

    private final Paint paint = new Paint();

    public ScannerOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; without this call the square would never be
        // painted.
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.0f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Multiplying before dividing matters in int arithmetic, because 2 / 3 alone is 0.
        // Example: a 1080 by 1920 view gives a size of 720, a left of 180 and a top of 600, so the
        // square runs from (180, 600) to (900, 1320).
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        canvas.drawRect(left, top, left + size, top + size, paint);
    }
}
