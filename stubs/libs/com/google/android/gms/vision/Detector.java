// Stand-in for Google Play services vision's Detector (com.google.android.gms:play-services-vision),
// which no registry here serves. No camera frames are analysed: whatever the detector finds is
// handed in through receiveDetections and goes to the processor the app set.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    private Processor<T> processor;

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /**
     * Always true here, while the library reports false until its detection parts are ready on the
     * device.
     */
    public boolean isOperational() {
        return true;
    }

    public void release() {
        if (processor != null) {
            processor.release();
        }
    }

    /** Hands the found items to the processor, as the camera frames would. */
    public void receiveDetections(SparseArray<T> items) {
        if (processor != null) {
            processor.receiveDetections(new Detections<>(items));
        }
    }
}
