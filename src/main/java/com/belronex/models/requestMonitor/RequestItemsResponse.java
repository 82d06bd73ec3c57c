/*
 * header holds the column labels and itemList one ItemList per row, matched by position: with
 * header [Id, Status] and row [17, Open], Id is 17 and Status is Open. Both lists start empty, so
 * an empty reply gives no rows.
 */
package com.belronex.models.requestMonitor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The service requests of one kind and status: column labels (header) and one row per request.
 */
public class RequestItemsResponse implements Serializable {
    private ArrayList<ItemList> itemList = new ArrayList<>();
    private ArrayList<String> header = new ArrayList<>();

    public ArrayList<ItemList> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<ItemList> itemList) {
        this.itemList = itemList;
    }

    public ArrayList<String> getHeader() {
        return header;
    }

    public void setHeader(ArrayList<String> header) {
        this.header = header;
    }
}
