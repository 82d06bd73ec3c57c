/*
 * Keeps a list of graphics that detector threads add and remove while the UI thread draws them.
 * All access to the list goes through lock. add and remove request a redraw after releasing the
 * lock, and onDraw paints each graphic in the order it was added. A graphic reaches back to its
 * overlay only to request redraws.
 */
package com.belronex.barcodereader.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer over the camera preview that holds one graphic per detected code (part of the QR
 * scanner). Preview coordinates map 1:1 to view coordinates here, since no camera preview size
 * is known.
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {

    private final Object lock = new Object();
    private final List<T> graphics = new ArrayList<>();

    public abstract static class Graphic {
        private final GraphicOverlay<?> overlay;

        public Graphic(GraphicOverlay<?> overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /**
         * Any thread may call this, because View.postInvalidate queues the redraw on the UI
         * thread.
         */
        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(T graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(T graphic) {
        synchronized (lock) {
            // Removes one matching entry. Removing a graphic that is not in the list changes
            // nothing but still triggers a redraw.
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    public List<T> getGraphics() {
        synchronized (lock) {
            // Returns a copy, so callers can iterate it while other threads change the list.
            return new ArrayList<>(graphics);
        }
    }

    /**
     * Always 1 here, so a graphic that scales by these factors draws detector coordinates as view
     * pixels.
     */
    public float getWidthScaleFactor() {
        return 1.0f;
    }

    public float getHeightScaleFactor() {
        return 1.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The lock is held for the whole draw, so adds and removes from other threads wait until
        // the frame is painted.
        synchronized (lock) {
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
