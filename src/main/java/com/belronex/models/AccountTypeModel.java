/*
 * Serializable state for one row of the accounts overview: two parallel lists filled in place
 * through their getters, the selected index into them, and the row's labels and expanded flag.
 */
package com.belronex.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the accounts overview: the accounts of one type, picked between by the row's spinner
 * (customAccoutList holds the numbers shown, accountList the accounts in the same order).
 */
public class AccountTypeModel implements Serializable {
    /**
     * Both lists start empty and have no setters, so callers add to the returned lists, keeping
     * index i of one matched to index i of the other.
     */
    private ArrayList<String> customAccoutList = new ArrayList<>();
    /**
     * Serializing a row needs AccountModel to be Serializable as well, since this list holds those
     * objects.
     */
    private ArrayList<AccountModel> accountList = new ArrayList<>();
    /**
     * Starts at 0, the first account. With 2 selected, customAccoutList.get(2) is the number shown
     * and accountList.get(2) is its account.
     */
    private int selectedAccountPosition;
    private String categoryName = "";
    private boolean expand;
    private String accountTypeName;
    private String productName;
    private String accountTitle;
    private String maturityDate;

    public ArrayList<String> getCustomAccoutList() {
        return customAccoutList;
    }

    public ArrayList<AccountModel> getAccountList() {
        return accountList;
    }

    public int getSelectedAccountPosition() {
        return selectedAccountPosition;
    }

    public void setSelectedAccountPosition(int selectedAccountPosition) {
        this.selectedAccountPosition = selectedAccountPosition;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setAccountTitle(String accountTitle) {
        this.accountTitle = accountTitle;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }
}
