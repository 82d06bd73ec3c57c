/*
 * Holds one past transfer through getters and setters: the reference, both accounts and the status
 * as text, and the amount as a double.
 */
package com.belronex.models;

import java.io.Serializable;

public class TransferHistoryModel implements Serializable {
    private String referenceNumber;
    private String fromAccount;
    private String toAccount;
    /**
     * transactionStatus is text and is not checked against any set of values here.
     */
    private String transactionStatus;
    /**
     * As a primitive double, an unset amount reads as 0.0, never null, and cannot be told from a
     * transfer of zero.
     */
    private double transactionAmount;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
