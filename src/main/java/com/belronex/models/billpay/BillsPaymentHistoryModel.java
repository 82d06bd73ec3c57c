/*
 * Holds the header titles and the rows, and a row's values line up with headerItems by index. With
 * headers ["Biller", "Amount"], a row whose values are ["Water", "500"] shows 500 under Amount.
 * Both lists start empty, so a fresh result has no columns and no rows.
 */
package com.belronex.models.billpay;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A bill-pay history result: the column titles and one summary row per payment.
 */
public class BillsPaymentHistoryModel implements Serializable {
    private ArrayList<BillsPaymentHistoryItem> summaryItems = new ArrayList<>();
    private ArrayList<String> headerItems = new ArrayList<>();

    public ArrayList<BillsPaymentHistoryItem> getSummaryItems() {
        return summaryItems;
    }

    public void setSummaryItems(ArrayList<BillsPaymentHistoryItem> summaryItems) {
        this.summaryItems = summaryItems;
    }

    public ArrayList<String> getHeaderItems() {
        return headerItems;
    }

    public void setHeaderItems(ArrayList<String> headerItems) {
        this.headerItems = headerItems;
    }
}
