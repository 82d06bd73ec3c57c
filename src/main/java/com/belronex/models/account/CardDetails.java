/*
 * Holds one card's details through plain getters and setters, which Gson fills via
 * CardDetailsResponse. Each currency has its own group of limit, minimum payment, dues and
 * available amount, and a flag says whether that group applies. Text fields start empty and
 * numbers start at zero. A reply that leaves out one currency's values simply keeps those
 * defaults.
 */
package com.belronex.models.account;

import java.io.Serializable;

/**
 * One credit card's details: dates, type, and the available balance, limit, minimum payment and
 * dues in each of its currencies (isBdtAccount / isUsdAccount are 1 when the card has that
 * currency).
 */
public class CardDetails implements Serializable {
    private String cardNumber = "";
    private String expiryDate = "";
    private String billingDate = "";
    private String paymentDueDate = "";
    private String cardType = "";
    /**
     * The flags are ints, not booleans, so test them against 1. A card with isBdtAccount 1 and
     * isUsdAccount 0 has only BDT amounts, and this class never clears or checks the USD group.
     */
    private int isUsdAccount;
    private int isBdtAccount;
    /**
     * Limits, minimum payments and dues are text, while the available amounts below are doubles.
     * Compare a limit with an available amount only after parsing the text.
     */
    private String limitBdt = "";
    private String minPaymentBdt = "";
    /**
     * statementDuesBdt and duesBdt are two separate values, and no relation between them is
     * enforced here; the same holds for the USD pair.
     */
    private String statementDuesBdt = "";
    private String duesBdt = "";
    private String limitUsd = "";
    private String minPaymentUsd = "";
    private String statementDuesUsd = "";
    private String duesUsd = "";
    /**
     * Doubles default to 0.0, so an available amount of zero may also mean the value never
     * arrived.
     */
    private double availableBDT;
    private double availableUSD;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getBillingDate() {
        return billingDate;
    }

    public void setBillingDate(String billingDate) {
        this.billingDate = billingDate;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public void setPaymentDueDate(String paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * The getter keeps "Is" inside its name, so bean-style tools see a property called
     * isUsdAccount rather than usdAccount.
     */
    public int getIsUsdAccount() {
        return isUsdAccount;
    }

    public void setIsUsdAccount(int isUsdAccount) {
        this.isUsdAccount = isUsdAccount;
    }

    public int getIsBdtAccount() {
        return isBdtAccount;
    }

    public void setIsBdtAccount(int isBdtAccount) {
        this.isBdtAccount = isBdtAccount;
    }

    public String getLimitBdt() {
        return limitBdt;
    }

    public void setLimitBdt(String limitBdt) {
        this.limitBdt = limitBdt;
    }

    public String getMinPaymentBdt() {
        return minPaymentBdt;
    }

    public void setMinPaymentBdt(String minPaymentBdt) {
        this.minPaymentBdt = minPaymentBdt;
    }

    public String getStatementDuesBdt() {
        return statementDuesBdt;
    }

    public void setStatementDuesBdt(String statementDuesBdt) {
        this.statementDuesBdt = statementDuesBdt;
    }

    public String getDuesBdt() {
        return duesBdt;
    }

    public void setDuesBdt(String duesBdt) {
        this.duesBdt = duesBdt;
    }

    public String getLimitUsd() {
        return limitUsd;
    }

    public void setLimitUsd(String limitUsd) {
        this.limitUsd = limitUsd;
    }

    public String getMinPaymentUsd() {
        return minPaymentUsd;
    }

    public void setMinPaymentUsd(String minPaymentUsd) {
        this.minPaymentUsd = minPaymentUsd;
    }

    public String getStatementDuesUsd() {
        return statementDuesUsd;
    }

    public void setStatementDuesUsd(String statementDuesUsd) {
        this.statementDuesUsd = statementDuesUsd;
    }

    public String getDuesUsd() {
        return duesUsd;
    }

    public void setDuesUsd(String duesUsd) {
        this.duesUsd = duesUsd;
    }

    public double getAvailableBDT() {
        return availableBDT;
    }

    public void setAvailableBDT(double availableBDT) {
        this.availableBDT = availableBDT;
    }

    public double getAvailableUSD() {
        return availableUSD;
    }

    public void setAvailableUSD(double availableUSD) {
        this.availableUSD = availableUSD;
    }
}
