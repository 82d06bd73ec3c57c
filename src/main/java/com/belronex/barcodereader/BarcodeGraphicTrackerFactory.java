/*
 * Gives the vision MultiProcessor a new tracker for each code it starts following. Every tracker
 * gets its own BarcodeGraphic on the shared overlay and the shared listener.
 */
package com.belronex.barcodereader;

import com.belronex.barcodereader.camera.GraphicOverlay;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Makes a tracker for each newly detected code (part of the QR scanner).
 */
public class BarcodeGraphicTrackerFactory implements MultiProcessor.Factory<Barcode> {

    private final GraphicOverlay<BarcodeGraphic> overlay;
    private final BarcodeGraphicTracker.BarcodeGraphicTrackerListener listener;

    public BarcodeGraphicTrackerFactory(GraphicOverlay<BarcodeGraphic> overlay,
            BarcodeGraphicTracker.BarcodeGraphicTrackerListener listener) {
        this.overlay = overlay;
        this.listener = listener;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // The barcode argument is not used here. The tracker receives the code through onNewItem
        // instead.
        return new BarcodeGraphicTracker(overlay, new BarcodeGraphic(overlay), listener);
    }
}
