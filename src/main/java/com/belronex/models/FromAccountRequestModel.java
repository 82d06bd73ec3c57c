/*
 * Wraps a single item reference int, starting at 0, of the same kind FundTransferType carries for
 * each transfer type.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * Asks for the accounts a transfer of this item reference can be made from.
 */
public class FromAccountRequestModel implements Serializable {
    private int itemRef;

    public int getItemRef() {
        return itemRef;
    }

    public void setItemRef(int itemRef) {
        this.itemRef = itemRef;
    }
}
