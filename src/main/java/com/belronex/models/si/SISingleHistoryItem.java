/*
 * One entry of the items list in SISingleHistoryListResponse, which si/history returns. All
 * strings start empty and the amount at zero, so a field the reply lacks reads as empty or 0,
 * never null.
 */
package com.belronex.models.si;

import java.io.Serializable;

/**
 * One execution of a standing instruction: when it ran, the amount, its reference and outcome.
 */
public class SISingleHistoryItem implements Serializable {
    /**
     * Kept as the received text; no date parsing happens here.
     */
    private String transactionDate = "";
    private double amount;
    private String transactionReference = "";
    /**
     * Free text, unlike the int status code that SITransactionRequest sends.
     */
    private String status = "";
    private String remarks = "";

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
