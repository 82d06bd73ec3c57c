/*
 * Draws a green 4-pixel outline around the bounding box of the latest barcode a tracker handed it.
 * updateItem swaps in the new barcode and asks the overlay to redraw. draw runs on the UI thread
 * and paints whichever barcode is current.
 */
package com.belronex.barcodereader;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.belronex.barcodereader.camera.GraphicOverlay;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * The frame drawn around one detected code on the overlay (part of the QR scanner).
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

    private final Paint paint = new Paint();
    /**
     * volatile because the detector thread writes it in updateItem while draw reads it on the UI
     * thread.
     */
    private volatile Barcode barcode;

    public BarcodeGraphic(GraphicOverlay<?> overlay) {
        super(overlay);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.0f);
    }

    public Barcode getBarcode() {
        return barcode;
    }

    void updateItem(Barcode barcode) {
        this.barcode = barcode;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Read once into a local, so the null check and the drawing see the same barcode even if
        // updateItem runs in between.
        Barcode shown = barcode;
        if (shown != null && shown.getBoundingBox() != null) {
            canvas.drawRect(new RectF(shown.getBoundingBox()), paint);
        }
    }
}
