/*
 * Holds five card attributes as strings that start empty and have plain accessors. No field is
 * parsed or checked here: the number, holder, brand, type and expiry keep whatever text was set,
 * so a caller that needs a date or a brand code must parse it.
 */
package com.belronex.models.cardBlock;

import java.io.Serializable;

/**
 * One of the customer's cards as the card services list it.
 */
public class CardItem implements Serializable {
    private String cardNumber = "";
    private String cardHolderName = "";
    private String cardBrandType = "";
    private String cardType = "";
    /**
     * Stored as text, with no date format fixed or checked here.
     */
    private String expiryDate = "";

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardBrandType() {
        return cardBrandType;
    }

    public void setCardBrandType(String cardBrandType) {
        this.cardBrandType = cardBrandType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
