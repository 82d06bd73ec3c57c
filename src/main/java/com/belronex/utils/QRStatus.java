/*
 * Gives each QR state a fixed integer code, 1 to 4 in declaration order.
 */
package com.belronex.utils;

/**
 * The state of a QR the customer made.
 */
public enum QRStatus {
    ACTIVE(1),
    USED(2),
    CANCELED(3),
    EXPIRED(4);

    public final int status;

    QRStatus(int status) {
        this.status = status;
    }
}
