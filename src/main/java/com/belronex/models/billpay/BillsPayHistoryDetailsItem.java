/*
 * Wraps a single list of ApiDynamicItem entries that starts empty; setDynamicItems replaces it
 * with the caller's own list rather than a copy.
 */
package com.belronex.models.billpay;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The fields of one bill-pay history entry, each a label and its value.
 */
public class BillsPayHistoryDetailsItem implements Serializable {
    private ArrayList<ApiDynamicItem> dynamicItems = new ArrayList<>();

    public ArrayList<ApiDynamicItem> getDynamicItems() {
        return dynamicItems;
    }

    public void setDynamicItems(ArrayList<ApiDynamicItem> dynamicItems) {
        this.dynamicItems = dynamicItems;
    }
}
