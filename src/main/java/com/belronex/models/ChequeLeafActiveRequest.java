/*
 * Gathers a cheque leaf activation: the cheque type, the initial number of the book, the leaf
 * number, and the second-factor session id and passcode. All five values are text that start
 * empty, so an unset field holds empty text rather than null. Being Serializable, the request can
 * be handed from one screen to the next as a single object.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * A cheque leaf activation request on its way from the form through the OTP.
 */
public class ChequeLeafActiveRequest implements Serializable {
    private String chequeType = "";
    private String chequeInitialNumber = "";
    private String leafNumber = "";
    private String twoFactorSessionId = "";
    private String passCode = "";

    public String getChequeType() {
        return chequeType;
    }

    public void setChequeType(String chequeType) {
        this.chequeType = chequeType;
    }

    public String getChequeInitialNumber() {
        return chequeInitialNumber;
    }

    public void setChequeInitialNumber(String chequeInitialNumber) {
        this.chequeInitialNumber = chequeInitialNumber;
    }

    public String getLeafNumber() {
        return leafNumber;
    }

    public void setLeafNumber(String leafNumber) {
        this.leafNumber = leafNumber;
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
