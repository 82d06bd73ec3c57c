/*
 * Holds one transaction with the amount as a number and every other value, the date included, as
 * text. Each setter just stores its argument, with no check.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * Every field is a String or a double, so Java serialization can write the object whole.
 */
public class TransactionModel implements Serializable {
    private String transactionId;
    /**
     * As a primitive double, the amount is 0.0 rather than null when never set, so a zero here
     * cannot tell an unset amount from a real zero.
     */
    private double transactionAmount;
    private String toAccountNumber;
    private String transactionDate;
    private String description;
    private String currency;
    /**
     * drCrFlag is free text; this class checks it against no particular values.
     */
    private String drCrFlag;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getToAccountNumber() {
        return toAccountNumber;
    }

    public void setToAccountNumber(String toAccountNumber) {
        this.toAccountNumber = toAccountNumber;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDrCrFlag() {
        return drCrFlag;
    }

    public void setDrCrFlag(String drCrFlag) {
        this.drCrFlag = drCrFlag;
    }
}
