/*
 * A plain holder for a generation result, the same three fields QRGenerateDetailsModel adds. Each
 * is an empty string until set. expireDateTime is kept as text; nothing here parses it or checks
 * whether it has passed.
 */
package com.belronex.models.qr;

import java.io.Serializable;

/**
 * The generated QR: its id, the text the QR code carries, and its expiry.
 */
public class QRGenerateItems implements Serializable {
    private String qrId = "";
    private String generatedQR = "";
    private String expireDateTime = "";

    public String getQrId() {
        return qrId;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
    }

    public String getGeneratedQR() {
        return generatedQR;
    }

    public void setGeneratedQR(String generatedQR) {
        this.generatedQR = generatedQR;
    }

    public String getExpireDateTime() {
        return expireDateTime;
    }

    public void setExpireDateTime(String expireDateTime) {
        this.expireDateTime = expireDateTime;
    }
}
