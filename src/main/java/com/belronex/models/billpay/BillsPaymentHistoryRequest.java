/*
 * Holds search criteria only, with no checks on the dates or on the status range. The ints default
 * to 0, so a request built with no setters asks for all statuses, biller 0 and two empty dates.
 */
package com.belronex.models.billpay;

import java.io.Serializable;

/**
 * A bill-pay history search: dates as dd-MM-yyyy, status (0 all, 1 success, 2 failed, 3 pending,
 * 4 suspended), the biller (transactionItem) and "Y" in si for standing instructions only.
 */
public class BillsPaymentHistoryRequest implements Serializable {
    private String fromDate = "";
    private String toDate = "";
    private int status;
    private int transactionItem;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTransactionItem() {
        return transactionItem;
    }

    public void setTransactionItem(int transactionItem) {
        this.transactionItem = transactionItem;
    }

    private String si = "";

    /**
     * The accessors are named getSI and setSI with capitals while the field is si, so anything
     * that looks up getSi or setSi by name will not find them.
     */
    public String getSI() {
        return si;
    }

    public void setSI(String si) {
        this.si = si;
    }
}
