/*
 * Carries the account number and first leaf number of a status query, both text starting empty.
 * Unlike most models here it is not Serializable.
 */
package com.belronex.models;

/**
 * Asks for the status of the cheque book that starts at firstLeafNumber.
 */
public class ChequeBookStatusRequest {
    private String accountNumber = "";
    private String firstLeafNumber = "";

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getFirstLeafNumber() {
        return firstLeafNumber;
    }

    public void setFirstLeafNumber(String firstLeafNumber) {
        this.firstLeafNumber = firstLeafNumber;
    }
}
