/*
 * Carries the amount, currency, item reference, delivery choice and bill-pay flag for one OTP
 * request through plain getters and setters. While unset, amount is 0.0, itemRef and
 * tokenResponseType are 0, currency is empty and forBillPay is false.
 */
package com.belronex.models;

/**
 * Asks for a transfer OTP; tokenResponseType is AppHelper.SMS, EMAIL or BOTH.
 */
public class OtpWithAmount {
    private double amount;
    private int itemRef;
    private String currency = "";
    private int tokenResponseType;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getItemRef() {
        return itemRef;
    }

    public void setItemRef(int itemRef) {
        this.itemRef = itemRef;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getTokenResponseType() {
        return tokenResponseType;
    }

    /**
     * Accepts any int, because nothing here checks it against the allowed delivery values.
     */
    public void setTokenResponseType(int tokenResponseType) {
        this.tokenResponseType = tokenResponseType;
    }

    // Bills pay: marks the OTP as one for a bill payment.
    private boolean forBillPay;

    public boolean getForBillPay() {
        return forBillPay;
    }

    public void setForBillPay(boolean forBillPay) {
        this.forBillPay = forBillPay;
    }
}
