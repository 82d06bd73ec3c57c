/*
 * Request body for billpay/standing-instruction, filled through setters and written out by the
 * converter. Unlike BaseSchedularRequestModel it does not extend BaseTransferRequest, so it
 * carries its own source account, amount, pass code and two-factor session id beside the schedule
 * fields. Every string starts empty, every number at zero and dynamicItems as an empty list, so a
 * field left unset still goes out with that value instead of being dropped.
 */
package com.belronex.models.si;

import com.belronex.models.benificiary.DynamicItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A scheduled bill payment (standing instruction): what to pay, from where, when and how often.
 */
public class BaseBillPaySchedularRequestModel implements Serializable {
    private String fromAccount = "";
    /**
     * Held as a double, so a value such as 100.1 is stored in binary floating point, not as an
     * exact decimal.
     */
    private double amount;
    private int itemRef;
    private int notificationPeriod;
    private String paymentDate = "";
    /**
     * A plain int with no range check here; 0 is what goes out if it is never set.
     */
    private int numberOfPayments;
    private int paymentFrequency;
    /**
     * Biller-specific input values as DynamicItem entries; setDynamicItems stores the caller's
     * list itself, not a copy, so later changes to that list show in the request, and a null
     * passed in replaces the empty default.
     */
    private ArrayList<DynamicItem> dynamicItems = new ArrayList<>();
    private String passCode = "";
    private String twoFactorSessionId = "";
    private int beneficiaryId;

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

    public int getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(int beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }
}
