/*
 * Holds one line of an account statement through plain getters and setters over text fields.
 * Amounts, balances and the date stay exactly as they were set, so they must be parsed before any
 * sum or comparison. Every field is a String, so Java serialization can write the whole object;
 * adding a field of a type that is not serializable would make that fail at run time.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * No field has an initializer, so each getter returns null until its setter runs or a reader fills
 * the field.
 */
public class StatementModel implements Serializable {
    private String transactionDate;
    private String currentBalance;
    /**
     * creditAmount and debitAmount are separate texts beside transactionAmount. The class does not
     * tie them together, so which of them is filled for a line depends only on whoever sets it.
     */
    private String creditAmount;
    private String debitAmount;
    private String transactionAmount;
    private String transactionReference;
    private String transactionCode;
    private String narration;
    /**
     * outstandingBalance is kept apart from currentBalance, and nothing in this class links the
     * two.
     */
    private String outstandingBalance;
    private String interestCredit;
    private String tranDescription;
    private String chequeNo;

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getDebitAmount() {
        return debitAmount;
    }

    public void setDebitAmount(String debitAmount) {
        this.debitAmount = debitAmount;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public String getOutstandingBalance() {
        return outstandingBalance;
    }

    public void setOutstandingBalance(String outstandingBalance) {
        this.outstandingBalance = outstandingBalance;
    }

    public String getInterestCredit() {
        return interestCredit;
    }

    public void setInterestCredit(String interestCredit) {
        this.interestCredit = interestCredit;
    }

    public String getTranDescription() {
        return tranDescription;
    }

    public void setTranDescription(String tranDescription) {
        this.tranDescription = tranDescription;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public void setChequeNo(String chequeNo) {
        this.chequeNo = chequeNo;
    }
}
