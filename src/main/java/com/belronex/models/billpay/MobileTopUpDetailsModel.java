/*
 * Holds one mobile top-up as a mutable bean with no logic. Strings start empty, both lists start
 * empty and siModel starts as a fresh BaseBillPaySchedularRequestModel. Its dynamicItems hold
 * DynamicItem from the benificiary package, not the ApiDynamicItem used by BillsPayDetailsModel,
 * so the two models' lists cannot be handed to each other. Java serialization writes every field,
 * so DynamicItem, DetailsModel and the schedule class must be Serializable too.
 */
package com.belronex.models.billpay;

import com.belronex.models.DetailsModel;
import com.belronex.models.benificiary.DynamicItem;
import com.belronex.models.si.BaseBillPaySchedularRequestModel;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A mobile top-up carried from the input screen to the OTP screen and sent as the payment
 * request; siModel holds the schedule when selectPaymentType is 1.
 */
public class MobileTopUpDetailsModel implements Serializable {
    /**
     * Defaults to 0, and nothing here limits which ints are accepted.
     */
    private int accountType;
    private String currency = "";
    /**
     * Defaults to 0; MobileTopUpItemModel carries an int itemRef of the same name.
     */
    private int itemRef;
    private int beneficiaryId;
    /**
     * Defaults to 0, so the siModel schedule only applies once setSelectPaymentType(1) runs.
     */
    private int selectPaymentType;
    private ArrayList<DynamicItem> dynamicItems = new ArrayList<>();
    private String billPayName = "";
    /**
     * These display rows are held apart from dynamicItems and amount, so editing those later
     * leaves the rows as they were.
     */
    private ArrayList<DetailsModel> detailsList = new ArrayList<>();
    private String fromAccount = "";
    /**
     * Stored as a double with no range check, and it stays 0 when setAmount is never called.
     */
    private double amount;
    /**
     * Present from construction, so siModel != null does not mean a schedule was picked; read
     * selectPaymentType for that.
     */
    private BaseBillPaySchedularRequestModel siModel = new BaseBillPaySchedularRequestModel();
    private String twoFactorSessionId = "";
    private String passCode = "";
    private String remarks = "";
    /**
     * Starts empty and has no link to twoFactorSessionId or passCode, since each is set on its
     * own.
     */
    private String transactionReference = "";

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getItemRef() {
        return itemRef;
    }

    public void setItemRef(int itemRef) {
        this.itemRef = itemRef;
    }

    public int getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(int beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public int getSelectPaymentType() {
        return selectPaymentType;
    }

    public void setSelectPaymentType(int selectPaymentType) {
        this.selectPaymentType = selectPaymentType;
    }

    public ArrayList<DynamicItem> getDynamicItems() {
        return dynamicItems;
    }

    public void setDynamicItems(ArrayList<DynamicItem> dynamicItems) {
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

    public BaseBillPaySchedularRequestModel getSiModel() {
        return siModel;
    }

    public void setSiModel(BaseBillPaySchedularRequestModel siModel) {
        this.siModel = siModel;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }
}
