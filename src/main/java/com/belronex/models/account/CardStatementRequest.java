/*
 * Carries a card statement query as four text fields, all starting empty. The setters store values
 * as given, so whoever fills the request must ensure the dd-MM-yyyy format and the order of the
 * two dates.
 */
package com.belronex.models.account;

/**
 * The card statement asked for: card, currency and the period, dates as dd-MM-yyyy.
 */
public class CardStatementRequest {
    private String cardNumber = "";
    private String currency = "";
    private String fromDate = "";
    private String toDate = "";

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
