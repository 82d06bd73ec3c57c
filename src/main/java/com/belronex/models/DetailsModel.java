/*
 * Pairs a label with its value, both text starting empty; BaseTransferDetailsModel keeps a list of
 * these as the rows it shows.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * One key/value row of a review or receipt screen.
 */
public class DetailsModel implements Serializable {
    private String placeHolder = "";
    private String placeHolderValue = "";

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public String getPlaceHolderValue() {
        return placeHolderValue;
    }

    public void setPlaceHolderValue(String placeHolderValue) {
        this.placeHolderValue = placeHolderValue;
    }
}
