/*
 * Request body for si/transactions, which answers with a list of ScheduleNotificationItem. The two
 * dates start as empty strings and both codes at 0 until their setters run.
 */
package com.belronex.models.si;

import java.io.Serializable;

/**
 * Search for standing instructions by category and status codes over a date range (dd-MM-yyyy).
 */
public class SITransactionRequest implements Serializable {
    private int siCategory;
    private String fromDate = "";
    private String toDate = "";
    /**
     * An int code here, while each history entry reports its status as text.
     */
    private int status;

    public int getSiCategory() {
        return siCategory;
    }

    public void setSiCategory(int siCategory) {
        this.siCategory = siCategory;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
