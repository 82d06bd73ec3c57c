/*
 * Holds a card number and a client id as two strings that start empty; the number is kept exactly
 * as set, with no masking or checks.
 */
package com.belronex.models.billpay;

import java.io.Serializable;

public class CardCheckRequest implements Serializable {
    private String cardNumber = "";
    private String clientId = "";

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
