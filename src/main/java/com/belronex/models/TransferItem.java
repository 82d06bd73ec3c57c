/*
 * Gson fills this through TransferItemResponse. The reference starts as an empty string, so a
 * reply without it gives empty text rather than null.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * The outcome of a money order (such as a pay order): the reference the bank gave it.
 */
public class TransferItem implements Serializable {
    private String transactionReference = "";

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }
}
