/*
 * Request body for a QR OTP: the amount, its currency and a response type code.
 */
package com.belronex.models.qr;

public class QrOtpRequest {
    private double amount;
    private String currency = "";
    /**
     * A bare int code; left unset it is sent as 0.
     */
    private int tokenResponseType;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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

    public void setTokenResponseType(int tokenResponseType) {
        this.tokenResponseType = tokenResponseType;
    }
}
