/*
 * Names the three purposes a QR can carry, each with its integer code, 1 to 3, in QR_TYPE.
 */
package com.belronex.utils;

/**
 * Why a QR was made: the maker sends money, or asks one payer (individual) or many (group) for it.
 */
public enum QRPurposeCode {
    SEND(1),
    RECEIVE_INDIVIDUAL(2),
    RECEIVE_GROUP(3);

    public final int QR_TYPE;

    QRPurposeCode(int type) {
        this.QR_TYPE = type;
    }
}
