/*
 * Holds the reported status of one cheque leaf: account, leaf number, amount, presentation date
 * and status. Every value is text starting empty, the amount and date included, so callers that
 * compute or sort must parse them first.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * Status of one cheque leaf.
 */
public class ChequeLeafStatusModel implements Serializable {
    private String accountNumber = "";
    private String leafNumber = "";
    /**
     * Text here, whereas ChequeLeafBlockRequest holds its amount as a double, so moving a value
     * between them needs parsing.
     */
    private String amount = "";
    private String presentedOn = "";
    private String chequeLeafStatus = "";

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getLeafNumber() {
        return leafNumber;
    }

    public void setLeafNumber(String leafNumber) {
        this.leafNumber = leafNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPresentedOn() {
        return presentedOn;
    }

    public void setPresentedOn(String presentedOn) {
        this.presentedOn = presentedOn;
    }

    public String getChequeLeafStatus() {
        return chequeLeafStatus;
    }

    public void setChequeLeafStatus(String chequeLeafStatus) {
        this.chequeLeafStatus = chequeLeafStatus;
    }
}
