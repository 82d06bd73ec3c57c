/*
 * Holds one credit-card payment as a mutable bean with no logic. Every String starts empty,
 * detailsList starts as an empty list and siModel starts as a fresh
 * BaseBillPaySchedularRequestModel. Fields are filled separately and nothing here checks that they
 * agree, for example cardCurrency against currency. Java serialization writes siModel and the
 * DetailsModel list along with the rest, so their classes must be Serializable too.
 */
package com.belronex.models.billpay;

import com.belronex.models.DetailsModel;
import com.belronex.models.si.BaseBillPaySchedularRequestModel;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A credit-card bill payment carried from the pay screen to the OTP screen and sent as the
 * payment request. catId 501 is the customer's own card; cardCurrency "1" is BDT.
 * siModel holds the schedule when selectPaymentType is 1.
 */
public class CreditCardDetailsModel implements Serializable {
    private String categoryName = "";
    /**
     * Defaults to 0, so only an explicit setCatId(501) marks the own-card case, and no other value
     * is checked here.
     */
    private int catId;
    private String fromAccount = "";
    private String remarks = "";
    private String cardNumber = "";
    private String cardHolderName = "";
    /**
     * Set apart from amount, and nothing derives one from the other, so a screen that changes one
     * must set the other itself if it uses both.
     */
    private double showableAmount;
    private String cardCurrency = "";
    private double amount;
    /**
     * These display rows are held apart from the card fields, so changing cardNumber later does
     * not update them.
     */
    private ArrayList<DetailsModel> detailsList = new ArrayList<>();
    private int itemRef;
    private String currency = "";
    private String twoFactorSessionId = "";
    /**
     * Starts empty, as twoFactorSessionId does, so a model built without them holds two empty
     * strings.
     */
    private String passCode = "";
    /**
     * Defaults to 0, so the schedule in siModel only applies after setSelectPaymentType(1) runs.
     */
    private int selectPaymentType;
    /**
     * Never null by default, so testing siModel != null cannot tell whether a schedule was chosen;
     * selectPaymentType decides that.
     */
    private BaseBillPaySchedularRequestModel siModel = new BaseBillPaySchedularRequestModel();
    /**
     * Defaults to 0 when no beneficiary id is set, and it is independent of cardNumber, which is
     * stored on its own.
     */
    private int beneficiaryId;
    private String transactionReference = "";

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public double getShowableAmount() {
        return showableAmount;
    }

    public void setShowableAmount(double showableAmount) {
        this.showableAmount = showableAmount;
    }

    public String getCardCurrency() {
        return cardCurrency;
    }

    public void setCardCurrency(String cardCurrency) {
        this.cardCurrency = cardCurrency;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public ArrayList<DetailsModel> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(ArrayList<DetailsModel> detailsList) {
        this.detailsList = detailsList;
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

    public int getSelectPaymentType() {
        return selectPaymentType;
    }

    public void setSelectPaymentType(int selectPaymentType) {
        this.selectPaymentType = selectPaymentType;
    }

    public BaseBillPaySchedularRequestModel getSiModel() {
        return siModel;
    }

    public void setSiModel(BaseBillPaySchedularRequestModel siModel) {
        this.siModel = siModel;
    }

    public int getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(int beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }
}
