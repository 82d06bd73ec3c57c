/*
 * Holds one credit card bill payment history entry: cardholder, card number and type, source and
 * target accounts, total, transaction date, reference and status. Unlike the other models here, no
 * field has an initializer, so every string and the date start as null and the total at 0.0, and
 * readers must allow for null. Being Serializable, an entry can be passed whole between screens.
 */
package com.belronex.models;

import java.io.Serializable;
import java.util.Date;

public class CreditCardBillPayHistoryModel implements Serializable {
    private String cardHolderName;
    private String cardNumber;
    private String cardType;
    private String accountFrom;
    /**
     * grantTotal is a double starting at 0.0.
     */
    private double grantTotal;
    private String accountTo;
    /**
     * A java.util.Date, which is mutable; the getter and setter hand over the same object, so
     * changing it elsewhere alters this entry.
     */
    private Date transactionDate;
    private String referenceNumber;
    private String transactionStatus;

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getAccountFrom() {
        return accountFrom;
    }

    public void setAccountFrom(String accountFrom) {
        this.accountFrom = accountFrom;
    }

    public double getGrantTotal() {
        return grantTotal;
    }

    public void setGrantTotal(double grantTotal) {
        this.grantTotal = grantTotal;
    }

    public String getAccountTo() {
        return accountTo;
    }

    public void setAccountTo(String accountTo) {
        this.accountTo = accountTo;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }
}
