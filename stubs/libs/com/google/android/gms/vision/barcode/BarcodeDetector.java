// Stand-in for Google Play services vision's BarcodeDetector (play-services-vision), which no
// registry here serves. The camera is a device: nothing is decoded from images. A decoded QR
// value is handed in with scan(), which goes to the detector built last, as a camera frame
// holding that code would.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;

public class BarcodeDetector extends Detector<Barcode> {

    private static BarcodeDetector current;
    private static int nextId = 1;

    private BarcodeDetector() {
    }

    /** Hands a decoded code to the detector built last (the shown scanner). */
    public static boolean scan(String rawValue) {
        BarcodeDetector detector = current;
        if (detector == null) {
            return false;
        }
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(nextId++, new Barcode(rawValue, new Rect(0, 0, 1, 1)));
        detector.receiveDetections(items);
        return true;
    }

    @Override
    public void release() {
        super.release();
        if (current == this) {
            current = null;
        }
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * The formats are ignored, and every code handed in is a QR code.
         */
        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            BarcodeDetector detector = new BarcodeDetector();
            current = detector;
            return detector;
        }
    }
}
