/*
 * Gathers a stop-payment for a range of leaves: the account, an amount, remarks, the first and
 * last leaf numbers bounding the range, and the second-factor session id with its passcode.
 * Strings start as empty text and the amount at 0.0. Being Serializable, the request can move
 * between screens as one object.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * A stop-payment request for a range of cheque leaves.
 */
public class ChequeLeafBlockRequest implements Serializable {
    private String accountNumber = "";
    /**
     * A double, whereas ChequeLeafStatusModel keeps its amount as text.
     */
    private double amount;
    private String remarks = "";
    /**
     * Both bounds are held as text and set independently of each other.
     */
    private String firstLeafNumber = "";
    private String lastLeafNumber = "";
    private String twoFactorSessionId = "";
    private String passCode = "";

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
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

    public String getFirstLeafNumber() {
        return firstLeafNumber;
    }

    public void setFirstLeafNumber(String firstLeafNumber) {
        this.firstLeafNumber = firstLeafNumber;
    }

    public String getLastLeafNumber() {
        return lastLeafNumber;
    }

    public void setLastLeafNumber(String lastLeafNumber) {
        this.lastLeafNumber = lastLeafNumber;
    }

    public String getTwoFactorSessionId() {
        return twoFactorSessionId;
    }

    public void setTwoFactorSessionId(String twoFactorSessionId) {
        this.twoFactorSessionId = twoFactorSessionId;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }
}
