/*
 * Pairs the two QR kinds with the integer codes 1 and 2.
 */
package com.belronex.utils;

/**
 * A QR for one payment (individual) or for any number of payers (group).
 */
public enum QRType {
    INDIVIDUAL_QR(1),
    GROUP_QR(2);

    public final int QR_TYPE;

    QRType(int type) {
        this.QR_TYPE = type;
    }
}
