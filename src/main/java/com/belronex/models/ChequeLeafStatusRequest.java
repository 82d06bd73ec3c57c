/*
 * Carries the account number and leaf number that name one leaf in a status query; both are text
 * starting empty, and the class is not Serializable.
 */
package com.belronex.models;

/**
 * Asks for the status of one cheque leaf.
 */
public class ChequeLeafStatusRequest {
    private String accountNumber = "";
    private String leafNumber = "";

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
}
