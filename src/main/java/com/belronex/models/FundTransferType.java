/*
 * Holds a transfer type's item reference, name and category id; the only constructor takes all
 * three, so the class has no no-argument constructor.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * One transfer type (beneficiary category): its item reference, name and category id.
 */
public class FundTransferType implements Serializable {
    private int itemRef;
    private String name = "";
    private int categoryId;

    public int getItemRef() {
        return itemRef;
    }

    public void setItemRef(int itemRef) {
        this.itemRef = itemRef;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Assigns the arguments as given, so a null name replaces the empty-text default.
     */
    public FundTransferType(int itemRef, String name, int categoryId) {
        this.itemRef = itemRef;
        this.name = name;
        this.categoryId = categoryId;
    }
}
