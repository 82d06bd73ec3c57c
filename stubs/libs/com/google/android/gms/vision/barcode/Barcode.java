// Stand-in for Google Play services vision's Barcode (play-services-vision), which no registry
// here serves: a decoded code with the members the app reads.
package com.google.android.gms.vision.barcode;

import android.graphics.Rect;

public class Barcode {
    public static final int QR_CODE = 256;

    public int format = QR_CODE;
    public String rawValue;
    public String displayValue;
    private final Rect boundingBox;

    public Barcode(String rawValue, Rect boundingBox) {
        this.rawValue = rawValue;
        // Always the raw value here, while the library can give a formatted value for some code
        // types.
        this.displayValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
