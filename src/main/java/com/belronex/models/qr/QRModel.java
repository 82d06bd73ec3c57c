/*
 * A QR record: id, amount, remarks, purpose, type and status codes, expiry and payload text.
 * Numbers default to 0 and strings to empty.
 */
package com.belronex.models.qr;

import java.io.Serializable;

/**
 * A QR as the server holds it (own QR list, or looked up by id for payment).
 */
public class QRModel implements Serializable {
    private String qrId = "";
    private double amount;
    private String remarks = "";
    private int qrPurposeCode;
    /**
     * qrType and qrStatus are bare ints with no names or checks here; 0 is the default and may
     * also be a real code, so an unset field cannot be told apart.
     */
    private int qrType;
    private int qrStatus;
    /**
     * Text only; nothing here compares it with the clock.
     */
    private String expireDateTime = "";
    /**
     * Empty by default; test for empty before encoding it into an image.
     */
    private String generatedQR = "";

    public String getQrId() {
        return qrId;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getQrPurposeCode() {
        return qrPurposeCode;
    }

    public void setQrPurposeCode(int qrPurposeCode) {
        this.qrPurposeCode = qrPurposeCode;
    }

    public int getQrType() {
        return qrType;
    }

    public void setQrType(int qrType) {
        this.qrType = qrType;
    }

    public int getQrStatus() {
        return qrStatus;
    }

    public void setQrStatus(int qrStatus) {
        this.qrStatus = qrStatus;
    }

    public String getExpireDateTime() {
        return expireDateTime;
    }

    public void setExpireDateTime(String expireDateTime) {
        this.expireDateTime = expireDateTime;
    }

    public String getGeneratedQR() {
        return generatedQR;
    }

    public void setGeneratedQR(String generatedQR) {
        this.generatedQR = generatedQR;
    }
}
