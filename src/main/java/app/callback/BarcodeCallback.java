package app.callback;

import androidx.annotation.u0;

import com.google.android.gms.vision.barcode.a_2;

public interface BarcodeCallback
{
    /**
     * Called with each detected barcode, on the thread the annotation names.
     */
    @u0
    void onDetected(a_2 barcode);
}
