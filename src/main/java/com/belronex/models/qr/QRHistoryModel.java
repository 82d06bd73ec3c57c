/*
 * One row of QR payment history: which QR, the amount, remarks and purpose, the transaction
 * reference and date, and the account used. Strings default to empty and numbers to zero.
 */
package com.belronex.models.qr;

import java.io.Serializable;

/**
 * One payment made through a QR.
 */
public class QRHistoryModel implements Serializable {
    private String qrId = "";
    /**
     * amount is a double and qrPurposeCode an int, so an entry lacking them reads as 0, not blank.
     */
    private double amount;
    private String remarks = "";
    private int qrPurposeCode;
    private String transactionReference = "";
    /**
     * Kept as text in whatever form it arrives; sorting these strings sorts as text, which matches
     * date order only for formats such as year-month-day.
     */
    private String transactionDate = "";
    private String accountNumber = "";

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

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
