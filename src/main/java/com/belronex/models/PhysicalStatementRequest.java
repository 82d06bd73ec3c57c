/*
 * Collects the account, date range, delivery choice, receiver details and OTP session id and
 * passcode for one printed-statement request, behind plain getters and setters. Every field is a
 * String that starts empty, so an unset value reads as empty rather than null. Nothing here parses
 * or compares the dates, or ties the receiver fields to receiveBy, so a caller must fill and check
 * them before sending.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * A request for a printed statement of one account over a date range (dd-MM-yyyy), where it is
 * sent and who receives it, with the OTP session and code it is sent with.
 */
public class PhysicalStatementRequest implements Serializable {
    private String accountNumber = "";
    /**
     * Stored as text, so no check runs here that fromDate falls before toDate. In a day-first
     * format, text order is not date order: the 2nd of one month sorts after the 1st of a later
     * month, although it is earlier.
     */
    private String fromDate = "";
    private String toDate = "";
    /**
     * sendTo and address are separate fields, so setting one does not set the other.
     */
    private String sendTo = "";
    private String address = "";
    private String receiveBy = "";
    private String receiverName = "";
    private String receiverPhoneNumber = "";
    private String receiverNid = "";
    private String twoFactorSessionId = "";
    private String passCode = "";

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getSendTo() {
        return sendTo;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReceiveBy() {
        return receiveBy;
    }

    public void setReceiveBy(String receiveBy) {
        this.receiveBy = receiveBy;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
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
