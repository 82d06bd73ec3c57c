/*
 * Request body bounding QR history by from and to dates, plain strings defaulting to empty;
 * nothing checks format or order.
 */
package com.belronex.models.qr;

public class QrHistoryRequest {
    private String fromDate = "";
    private String toDate = "";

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
}
