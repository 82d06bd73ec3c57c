/*
 * Collects every value of one pay order behind plain getters and setters, so a form can fill it in
 * steps and send it as one Serializable object. All Strings start empty and amount starts at 0.0,
 * so an instance built before the form finishes has no nulls. The receiver fields stay empty
 * unless set, and nothing here clears them when receiveBy changes. No setter checks its value.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * A pay order as the form builds it: source account, amount, how it is received (own or a
 * named recipient) and, after the review step, the OTP session and code it is sent with.
 */
public class PayOrderDetails implements Serializable {
    /**
     * A double with no check, so zero or negative amounts are stored as given, and nothing here
     * compares the amount with the source account's balance.
     */
    private double amount;
    private String fromAccount = "";
    private String currency = "";
    private String receiveBy = "";
    private String remarks = "";
    private String receiverName = "";
    private String receiverAddress = "";
    private String receiverPhoneNumber = "";
    private String receiverNid = "";
    /**
     * These two stay empty until a setter fills them, and nothing here blocks use of the object
     * while they are empty.
     */
    private String twoFactorSessionId = "";
    private String passCode = "";

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getReceiveBy() {
        return receiveBy;
    }

    public void setReceiveBy(String receiveBy) {
        this.receiveBy = receiveBy;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverPhoneNumber() {
        return receiverPhoneNumber;
    }

    public void setReceiverPhoneNumber(String receiverPhoneNumber) {
        this.receiverPhoneNumber = receiverPhoneNumber;
    }

    public String getReceiverNid() {
        return receiverNid;
    }

    public void setReceiverNid(String receiverNid) {
        this.receiverNid = receiverNid;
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
