/*
 * Pairs a display name, which starts empty, with an int itemRef that is 0 until set; nothing here
 * stops two operators from sharing an itemRef.
 */
package com.belronex.models.billpay;

import java.io.Serializable;

/**
 * A mobile operator offered for top-up.
 */
public class MobileTopUpItemModel implements Serializable {
    private String name = "";
    private int itemRef;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getItemRef() {
        return itemRef;
    }

    public void setItemRef(int itemRef) {
        this.itemRef = itemRef;
    }
}
