/*
 * Ties one barcode's graphic to the overlay for as long as the vision detector reports that code.
 * onNewItem sets the graphic's item and tells the listener. onUpdate puts the graphic on the
 * overlay if it is absent and refreshes it. onMissing and onDone take it off again. Only a new
 * sighting reaches the listener; updates just move the outline.
 */
package com.belronex.barcodereader;

import android.util.SparseArray;

import com.belronex.barcodereader.camera.GraphicOverlay;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

/**
 * Follows one detected code: shows its graphic on the overlay and tells the scanner screen (part
 * of the QR scanner).
 */
public class BarcodeGraphicTracker extends Tracker<Barcode> {

    /** What the scanner screen hears about detected codes. */
    public interface BarcodeGraphicTrackerListener {
        void onScanned(Barcode barcode);

        void onScannedMultiple(List<? extends Barcode> barcodes);

        void onBitmapScanned(SparseArray<Barcode> sparseArray);

        void onScanError(String errorMessage);
    }

    private final GraphicOverlay<BarcodeGraphic> overlay;
    private final BarcodeGraphic graphic;
    private final BarcodeGraphicTrackerListener listener;

    BarcodeGraphicTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic,
            BarcodeGraphicTrackerListener listener) {
        this.overlay = overlay;
        this.graphic = graphic;
        this.listener = listener;
    }

    @Override
    public void onNewItem(int id, Barcode item) {
        // The graphic gets its item here but joins the overlay only at the first onUpdate, so a
        // brand-new code is not drawn yet.
        graphic.updateItem(item);
        if (item != null && listener != null) {
            listener.onScanned(item);
        }
    }

    @Override
    public void onUpdate(Detector.Detections<Barcode> detections, Barcode item) {
        // getGraphics returns a copy, so this check reads a snapshot. It stops the graphic being
        // added twice, including when onUpdate follows onMissing.
        if (overlay != null && !overlay.getGraphics().contains(graphic)) {
            overlay.add(graphic);
        }
        graphic.updateItem(item);
    }

    @Override
    public void onMissing(Detector.Detections<Barcode> detections) {
        // A missing code may come back, and the next onUpdate then adds the graphic again.
        if (overlay != null) {
            overlay.remove(graphic);
        }
    }

    @Override
    public void onDone() {
        if (overlay != null) {
            overlay.remove(graphic);
        }
    }
}
