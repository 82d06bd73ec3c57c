/*
 * Receives a detected vision Barcode, annotated to be called on a worker thread.
 */
package app.callback;

import androidx.annotation.WorkerThread;

import com.google.android.gms.vision.barcode.Barcode;

public interface BarcodeCallback
{
    @WorkerThread
    void onDetected(Barcode barcode);
}
