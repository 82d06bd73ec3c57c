/*
 * A view group that stores the camera source and overlay passed to start, forgets the overlay on
 * stop, and releases the source on release. It stretches every child over its whole area.
 */
package com.belronex.barcodereader.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * The view the camera picture is shown in (part of the QR scanner). With no camera behind
 * CameraSource it shows nothing; it keeps the source and overlay between start and stop.
 */
public class CameraSourcePreview extends ViewGroup {

    private CameraSource cameraSource;
    private GraphicOverlay<?> overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callers must handle IOException because it is declared, though this body only stores its
     * arguments.
     */
    public void start(CameraSource cameraSource, GraphicOverlay<?> overlay) throws IOException {
        this.cameraSource = cameraSource;
        this.overlay = overlay;
    }

    public void stop() {
        // The source is kept after stop, so release can still free it later.
        overlay = null;
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is laid out at (0, 0) with the group's own width and height, so stacked
            // children such as the overlay cover the same area.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
