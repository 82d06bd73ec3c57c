/*
 * Holds two int ids with plain accessors; each is 0 until its setter runs, so a request built
 * without them asks for id 0 and biller 0.
 */
package com.belronex.models.billpay;

import java.io.Serializable;

/**
 * Asks for one bill-pay history entry: its id and the biller it was paid to.
 */
public class BillsPaymentDetailsRequest implements Serializable {
    private int historyId;
    private int transactionItem;

    public int getHistoryId() {
        return historyId;
    }

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public int getTransactionItem() {
        return transactionItem;
    }

    public void setTransactionItem(int transactionItem) {
        this.transactionItem = transactionItem;
    }
}
