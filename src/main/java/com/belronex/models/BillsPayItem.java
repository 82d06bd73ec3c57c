/*
 * Holds three plain values with no checks; id and imageId start at 0 and name as empty text, so an
 * unset tile has a blank label.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * One tile of the bills-pay dashboard: its category id, label and icon.
 */
public class BillsPayItem implements Serializable {
    private int id;
    private String name = "";
    private int imageId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
