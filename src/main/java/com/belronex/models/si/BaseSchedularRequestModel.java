package com.belronex.models.si;

import com.belronex.models.benificiary.DynamicItem;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A scheduled transfer (standing instruction) as sent to the server.
 */
public class BaseSchedularRequestModel implements Serializable {
    private String fromAccount = "";
    private double amount;
    private int itemRef;
    private String currency = "";
    private String remarks = "";
    private int beneficiaryId;
    private int transactionFromType;
    private int notificationPeriod;
    private String paymentDate = "";
    private int numberOfPayments;
    private int paymentFrequency;
    private ArrayList<DynamicItem> dynamicItems = new ArrayList<>();
    private String passCode = "";
    private String twoFactorSessionId = "";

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

    public int getNotificationPeriod() {
        return notificationPeriod;
    }

    public void setNotificationPeriod(int notificationPeriod) {
        this.notificationPeriod = notificationPeriod;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public int getNumberOfPayments() {
        return numberOfPayments;
    }

    public void setNumberOfPayments(int numberOfPayments) {
        this.numberOfPayments = numberOfPayments;
    }

    public int getPaymentFrequency() {
        return paymentFrequency;
    }

    public void setPaymentFrequency(int paymentFrequency) {
        this.paymentFrequency = paymentFrequency;
    }

    public ArrayList<DynamicItem> getDynamicItems() {
        return dynamicItems;
    }

    public void setDynamicItems(ArrayList<DynamicItem> dynamicItems) {
        this.dynamicItems = dynamicItems;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public String getTwoFactorSessionId() {
        return twoFactorSessionId;
    }

    public void setTwoFactorSessionId(String twoFactorSessionId) {
        this.twoFactorSessionId = twoFactorSessionId;
    }
}
