/*
 * Wraps a single account number as text; it starts empty, so the getter yields empty text rather
 * than null until a setter changes it.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * An account a cheque book can be requested for.
 */
public class ChequeBookAccountModel implements Serializable {
    private String accountNumber = "";

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
