/*
 * Index i of values pairs with index i of RequestItemsResponse.getHeader(); nothing checks that
 * the two lengths match.
 */
package com.belronex.models.requestMonitor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One service request in the monitor list: its values in the order of the reply's header.
 */
public class ItemList implements Serializable {
    private ArrayList<String> values = new ArrayList<>();

    public ArrayList<String> getValues() {
        return values;
    }

    public void setValues(ArrayList<String> values) {
        this.values = values;
    }
}
