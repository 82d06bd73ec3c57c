/*
 * Holds the detector and the camera settings the scanner requests, and opens no camera itself. The
 * Builder creates one CameraSource up front and writes each setting straight into it. build hands
 * back that same object, and release frees the detector.
 */
package com.belronex.barcodereader.camera;

import android.content.Context;

import com.google.android.gms.vision.Detector;

/**
 * The camera feed of the scanner (part of the QR scanner). The camera is a device: this keeps the
 * settings the scanner asks for and opens no camera; the detector gets its codes from the vision
 * stand-in instead of from frames.
 */
public class CameraSource {

    private final Detector<?> detector;
    private int facing;
    private int previewWidth;
    private int previewHeight;
    private float fps;
    private String focusMode;
    private String flashMode;
    /**
     * Starts at 1.0, and doZoom never lets it fall below that.
     */
    private float zoom = 1.0f;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /** Applies a pinch: the zoom is multiplied by the gesture's scale. */
    public int doZoom(float scale) {
        // Example: a zoom of 1.0 with a scale of 2.5 gives 2.5, returned as 3. A later scale of
        // 0.2 gives 0.5, which is clamped to 1.0 and returned as 1.
        zoom = Math.max(1.0f, zoom * scale);
        return Math.round(zoom);
    }

    public void release() {
        detector.release();
    }

    public static class Builder {
        private final CameraSource source;

        /**
         * The context is not kept.
         */
        public Builder(Context context, Detector<?> detector) {
            source = new CameraSource(detector);
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            source.previewWidth = width;
            source.previewHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            source.fps = fps;
            return this;
        }

        public Builder setFocusMode(String mode) {
            source.focusMode = mode;
            return this;
        }

        public Builder setFlashMode(String mode) {
            source.flashMode = mode;
            return this;
        }

        /**
         * Returns the same instance each time, so a setter called after build changes a source
         * that is already built.
         */
        public CameraSource build() {
            return source;
        }
    }
}
