/*
 * Carries the values of a transfer request: source account, amount, currency, beneficiary, item
 * reference, the dynamic form values and the second-factor session id with its passcode. Strings
 * start as empty text and the list as an empty list, so a fresh request yields no nulls until a
 * setter is handed one. BaseTransferDetailsModel extends it, so these fields travel together with
 * the display state.
 */
package com.belronex.models;

import com.belronex.models.benificiary.DynamicItem;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A transfer as sent to the server: from account, amount, beneficiary, the form values and the OTP.
 */
public class BaseTransferRequest implements Serializable {
    private String fromAccount = "";
    /**
     * Starts at 0.0 and takes any double the setter is given.
     */
    private double amount;
    private int itemRef;
    private String currency = "";
    private String remarks = "";
    private int beneficiaryId;
    private int transactionFromType;
    /**
     * Starts as an empty list; the getter returns this same list and the setter stores the given
     * reference, so callers share one list with the request.
     */
    private ArrayList<DynamicItem> dynamicItems = new ArrayList<>();
    /**
     * Both second-factor values start as empty text until their setters fill them.
     */
    private String twoFactorSessionId = "";
    private String passCode = "";

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(int beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public int getTransactionFromType() {
        return transactionFromType;
    }

    public void setTransactionFromType(int transactionFromType) {
        this.transactionFromType = transactionFromType;
    }

    public ArrayList<DynamicItem> getDynamicItems() {
        return dynamicItems;
    }

    public void setDynamicItems(ArrayList<DynamicItem> dynamicItems) {
        this.dynamicItems = dynamicItems;
    }

    public String getTwoFactorSessionId() {
        return twoFactorSessionId;
    }

    public void setTwoFactorSessionId(String twoFactorSessionId) {
        this.twoFactorSessionId = twoFactorSessionId;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }
}
