/*
 * Carries a chequeCategory code and one number field that holds an account or a card number, as
 * that code says; the code starts at 0, which is neither of the two categories, and the number as
 * empty text.
 */
package com.belronex.models;

/**
 * Asks for the unused leaves of an account (category 1) or a card (category 2).
 */
public class ChequeLeafReuestModel {
    private int chequeCategory;
    private String accOrCardNumber = "";

    public int getChequeCategory() {
        return chequeCategory;
    }

    public void setChequeCategory(int chequeCategory) {
        this.chequeCategory = chequeCategory;
    }

    public String getAccOrCardNumber() {
        return accOrCardNumber;
    }

    public void setAccOrCardNumber(String accOrCardNumber) {
        this.accOrCardNumber = accOrCardNumber;
    }
}
