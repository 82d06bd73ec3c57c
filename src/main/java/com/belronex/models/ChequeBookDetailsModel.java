/*
 * Gathers one cheque book request: the account number and leaf count from the form, a flag for the
 * account case, and the second-factor session id and passcode. Every string starts as empty text
 * and the flag as false.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * A cheque book request on its way from the form through review and OTP.
 */
public class ChequeBookDetailsModel implements Serializable {
    private String accountNumber = "";
    /**
     * The leaf count is kept as text, not as a number.
     */
    private String checkLeaves = "";
    private boolean isAccount;
    private String twoFactorSessionId = "";
    private String passCode = "";

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCheckLeaves() {
        return checkLeaves;
    }

    public void setCheckLeaves(String checkLeaves) {
        this.checkLeaves = checkLeaves;
    }

    public boolean isAccount() {
        return isAccount;
    }

    public void setAccount(boolean isAccount) {
        this.isAccount = isAccount;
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
