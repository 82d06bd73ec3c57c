/*
 * Strings start empty and ids start at 0. itemRef is the same kind of int that
 * BillPayActionCheckRequest carries to name a biller.
 */
package com.belronex.models.billpay;

import java.io.Serializable;

/**
 * A biller (or card / operator type) of one bill-pay category. parentCatName is the category's
 * label, set by the app.
 */
public class BillPayTypeItem implements Serializable {
    private String name = "";
    private int itemRef;
    private int categoryId;
    /**
     * Because the app sets parentCatName itself, an item read from a reply has it empty until
     * setParentCatName runs.
     */
    private String parentCatName = "";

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

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getParentCatName() {
        return parentCatName;
    }

    public void setParentCatName(String parentCatName) {
        this.parentCatName = parentCatName;
    }
}
