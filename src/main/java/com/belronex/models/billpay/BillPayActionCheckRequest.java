/*
 * Sends the form's dynamic items together with the biller's itemRef, an int that is 0 until set.
 * The list starts empty, and setDynamicItems replaces it with the given list itself.
 */
package com.belronex.models.billpay;

import java.util.ArrayList;

/**
 * Asks the server to fill the dependent fields of a biller once its actionable fields are set.
 */
public class BillPayActionCheckRequest {
    private ArrayList<ApiDynamicItem> dynamicItems = new ArrayList<>();
    private int itemRef;

    public ArrayList<ApiDynamicItem> getDynamicItems() {
        return dynamicItems;
    }

    public void setDynamicItems(ArrayList<ApiDynamicItem> dynamicItems) {
        this.dynamicItems = dynamicItems;
    }

    public int getItemRef() {
        return itemRef;
    }

    public void setItemRef(int itemRef) {
        this.itemRef = itemRef;
    }
}
