/*
 * Holds a card's name and number as strings that start empty, so a fresh instance gives blanks
 * rather than null.
 */
package com.belronex.models.billpay;

import java.io.Serializable;

public class CardDetailsModel implements Serializable {
    private String name = "";
    private String cardNumber = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
