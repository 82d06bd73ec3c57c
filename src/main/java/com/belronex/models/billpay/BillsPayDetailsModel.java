/*
 * Holds one biller payment as a mutable bean with a getter and setter per field and no logic of
 * its own. Every String starts empty and both lists start as new empty ArrayLists, so a fresh
 * instance returns no nulls until a setter is handed one. The list setters keep the caller's list
 * itself, so later edits to that list show up here. Java serialization writes the lists along with
 * everything else, so ApiDynamicItem and DetailsModel must also be Serializable or writing throws
 * NotSerializableException.
 */
package com.belronex.models.billpay;

import com.belronex.models.DetailsModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A biller payment carried from the input screen to the OTP screen, and sent as the payment
 * request.
 */
public class BillsPayDetailsModel implements Serializable {
    private String currency = "";
    private String fromAccount = "";
    /**
     * Defaults to 0 when setItemRef is never called, and nothing here rejects 0 or negative ids.
     */
    private int itemRef;
    private ArrayList<ApiDynamicItem> dynamicItems = new ArrayList<>();
    private String billPayName = "";
    /**
     * Holds DetailsModel rows, a different element type from dynamicItems, so filling one list
     * never fills the other.
     */
    private ArrayList<DetailsModel> detailsList = new ArrayList<>();
    private double amount;
    private int beneficiaryId;
    private String remarks = "";
    /**
     * Starts empty like passCode, so a model read before both are set carries two empty strings
     * rather than null.
     */
    private String twoFactorSessionId = "";
    private String passCode = "";
    private String transactionReference = "";

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public int getItemRef() {
        return itemRef;
    }

    public void setItemRef(int itemRef) {
        this.itemRef = itemRef;
    }

    public ArrayList<ApiDynamicItem> getDynamicItems() {
        return dynamicItems;
    }

    public void setDynamicItems(ArrayList<ApiDynamicItem> dynamicItems) {
        this.dynamicItems = dynamicItems;
    }

    public String getBillPayName() {
        return billPayName;
    }

    public void setBillPayName(String billPayName) {
        this.billPayName = billPayName;
    }

    public ArrayList<DetailsModel> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(ArrayList<DetailsModel> detailsList) {
        this.detailsList = detailsList;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(int beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }
}
