/*
 * Holds the reference a completed transaction returns. It starts as an empty string rather than
 * null, so a reply without it still yields a string.
 */
package com.belronex.models;

import java.io.Serializable;

public class TransactionSuccessItem implements Serializable {
    private String transactionReference = "";

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }
}
