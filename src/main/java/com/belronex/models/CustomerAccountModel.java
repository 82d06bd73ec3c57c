/*
 * Describes one of the customer's accounts: number, currency code, type code and available
 * balance, plus a text/value pair shaped like DataSource. Strings start as empty text, the type at
 * 0 and the balance at 0.0.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * One of the customer's own accounts as the account drop-downs list it.
 */
public class CustomerAccountModel implements Serializable {
    private String accountNumber = "";
    private String currencyCode = "";
    private int accountType;
    private double availableBalance;
    /**
     * text and value are set independently of accountNumber, so nothing in this class ties value
     * to the account number.
     */
    private String text = "";
    private String value = "";

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
