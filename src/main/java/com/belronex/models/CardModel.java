/*
 * Holds one card number as text, starting empty, so the getter returns empty text rather than null
 * until set otherwise.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * A card the cheque screens list.
 */
public class CardModel implements Serializable {
    private String cardNumber = "";

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
