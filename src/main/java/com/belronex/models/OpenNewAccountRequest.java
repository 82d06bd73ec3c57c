/*
 * Gathers the contact fields, two document byte arrays and the OTP session id and passcode for one
 * account-opening request, each behind a plain getter and setter. Strings start empty and each
 * array starts with length zero, so a request built without setters holds no nulls until a setter
 * passes one.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * A request to open a new account: contact details and the NID and TIN documents as picked
 * (their raw bytes), with the OTP session and code it is sent with.
 */
public class OpenNewAccountRequest implements Serializable {
    private String email = "";
    private String phoneNumber = "";
    private byte[] nid = new byte[0];
    private byte[] tin = new byte[0];
    private String twoFactorSessionId = "";
    private String passCode = "";

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public byte[] getNid() {
        return nid;
    }

    /**
     * Keeps the array passed in, not a copy, so changing its bytes afterwards changes this
     * request; setTin behaves the same way.
     */
    public void setNid(byte[] nid) {
        this.nid = nid;
    }

    public byte[] getTin() {
        return tin;
    }

    public void setTin(byte[] tin) {
        this.tin = tin;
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
