/*
 * Keeps the row's id as a String, while BillsPaymentDetailsRequest takes an int, so "42" has to
 * become 42 before details are asked for; values.get(i) belongs under headerItems.get(i).
 */
package com.belronex.models.billpay;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of a bill-pay history: its id and the values of the columns the reply's headerItems
 * name, in the same order.
 */
public class BillsPaymentHistoryItem implements Serializable {
    private String historyId = "";
    private ArrayList<String> values = new ArrayList<>();

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public ArrayList<String> getValues() {
        return values;
    }

    public void setValues(ArrayList<String> values) {
        this.values = values;
    }
}
