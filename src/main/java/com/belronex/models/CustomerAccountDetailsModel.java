/*
 * Holds the title, currency and customer name returned for one account number; all three start as
 * empty text and take any value, null included, through their setters.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * The holder of an account number looked up for a new beneficiary.
 */
public class CustomerAccountDetailsModel implements Serializable {
    private String accountTitle = "";
    /**
     * The currency is kept as text as received.
     */
    private String accountCurrency = "";
    private String customerName = "";

    public String getAccountTitle() {
        return accountTitle;
    }

    public void setAccountTitle(String accountTitle) {
        this.accountTitle = accountTitle;
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public void setAccountCurrency(String accountCurrency) {
        this.accountCurrency = accountCurrency;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
