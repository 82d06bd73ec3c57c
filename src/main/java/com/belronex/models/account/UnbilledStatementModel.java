package com.belronex.models.account;

import java.io.Serializable;

/**
 * One not yet billed transaction of a credit card. drCrFlag is "D" for a debit, "C" for a credit.
 */
public class UnbilledStatementModel implements Serializable {
    private String transactionDate = "";
    private String description = "";
    private double amount;
    private String currency = "";
    private String drCrFlag = "";

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    public String getDrCrFlag() {
        return drCrFlag;
    }

    public void setDrCrFlag(String drCrFlag) {
        this.drCrFlag = drCrFlag;
    }
}
