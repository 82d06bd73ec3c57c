package com.belronex.models;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.belronex.models.responsePojo.BaseResponse;


import java.io.Serializable;
import java.util.ArrayList;


public class AccountModel extends BaseResponse implements Serializable {
    private double availableBDT;
    private double availableUSD;
    private double balance;
    private int blockedAmount;
    private double currentClearedBalance;
    private double ledgerBalance;
    private double outstandingBDT;
    private double outstandingBalance;
    private double outstandingUSD;
    @NotNull
    private String accountCurrency = "";
    @NotNull
    private String accountNumber = "";
    @NotNull
    private String accountTitle = "";
    @NotNull
    private String accountCategoryType = "";
    @NotNull
    private String accountTypeDesc = "";
    @NotNull
    private String productCode = "";
    @NotNull
    private String branchCode = "";
    @NotNull
    private String tenor = "";
    @NotNull
    private String branchName = "";
    @NotNull
    private String customerName = "";
    @NotNull
    private String accountOpenDate = "";
    @NotNull
    private String accountStatus = "";
    @NotNull
    private String productName = "";
    @NotNull
    private String productDesc = "";
    @NotNull
    private String address = "";
    @NotNull
    private String maturityDate = "";
    @NotNull
    private String cardNumber = "";
    @NotNull
    private String cardHolderName = "";
    @NotNull
    private String productType = "";
    @NotNull
    private String cardType = "";
    @NotNull
    private String expiryDate = "";
    @NotNull
    private String currencyCode = "";
    @NotNull
    private String temp_card_currency = "BDT";
    @NotNull
    private String cardBrandType = "";
    @NotNull
    private String accountType = "";
    @NotNull
    private String customerNumber = "";
    @NotNull
    private String principalDue = "";
    @NotNull
    private String receivableInterestDue = "";
    @NotNull
    private String availableBalance = "";
    @NotNull
    private ArrayList<String> tempAccountList = new ArrayList<>();

    @NotNull
    public final String getAccountCurrency() {
        return this.accountCurrency;
    }

    public final void setAccountCurrency(@NotNull String accountCurrency) {
        Intrinsics.checkParameterIsNotNull(accountCurrency, "<set-?>");
        this.accountCurrency = accountCurrency;
    }

    @NotNull
    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final void setAccountNumber(@NotNull String accountNumber) {
        Intrinsics.checkParameterIsNotNull(accountNumber, "<set-?>");
        this.accountNumber = accountNumber;
    }

    @NotNull
    public final String getAccountTitle() {
        return this.accountTitle;
    }

    public final void setAccountTitle(@NotNull String accountTitle) {
        Intrinsics.checkParameterIsNotNull(accountTitle, "<set-?>");
        this.accountTitle = accountTitle;
    }

    @NotNull
    public final String getAccountCategoryType() {
        return this.accountCategoryType;
    }

    public final void setAccountCategoryType(@NotNull String accountCategoryType) {
        Intrinsics.checkParameterIsNotNull(accountCategoryType, "<set-?>");
        this.accountCategoryType = accountCategoryType;
    }

    @NotNull
    public final String getAccountTypeDesc() {
        return this.accountTypeDesc;
    }

    public final void setAccountTypeDesc(@NotNull String accountTypeDesc) {
        Intrinsics.checkParameterIsNotNull(accountTypeDesc, "<set-?>");
        this.accountTypeDesc = accountTypeDesc;
    }

    @NotNull
    public final String getProductCode() {
        return this.productCode;
    }

    public final void setProductCode(@NotNull String productCode) {
        Intrinsics.checkParameterIsNotNull(productCode, "<set-?>");
        this.productCode = productCode;
    }

    public final double getBalance() {
        return this.balance;
    }

    public final void setBalance(double balance) {
        this.balance = balance;
    }

    @NotNull
    public final String getBranchCode() {
        return this.branchCode;
    }

    public final void setBranchCode(@NotNull String branchCode) {
        Intrinsics.checkParameterIsNotNull(branchCode, "<set-?>");
        this.branchCode = branchCode;
    }

    public final double getCurrentClearedBalance() {
        return this.currentClearedBalance;
    }

    public final void setCurrentClearedBalance(double currentClearedBalance) {
        this.currentClearedBalance = currentClearedBalance;
    }

    public final double getLedgerBalance() {
        return this.ledgerBalance;
    }

    public final void setLedgerBalance(double ledgerBalance) {
        this.ledgerBalance = ledgerBalance;
    }

    @NotNull
    public final String getTenor() {
        return this.tenor;
    }

    public final void setTenor(@NotNull String tenor) {
        Intrinsics.checkParameterIsNotNull(tenor, "<set-?>");
        this.tenor = tenor;
    }

    public final double getOutstandingBalance() {
        return this.outstandingBalance;
    }

    public final void setOutstandingBalance(double outstandingBalance) {
        this.outstandingBalance = outstandingBalance;
    }

    @NotNull
    public final String getBranchName() {
        return this.branchName;
    }

    public final void setBranchName(@NotNull String branchName) {
        Intrinsics.checkParameterIsNotNull(branchName, "<set-?>");
        this.branchName = branchName;
    }

    @NotNull
    public final String getCustomerName() {
        return this.customerName;
    }

    public final void setCustomerName(@NotNull String customerName) {
        Intrinsics.checkParameterIsNotNull(customerName, "<set-?>");
        this.customerName = customerName;
    }

    @NotNull
    public final String getAccountOpenDate() {
        return this.accountOpenDate;
    }

    public final void setAccountOpenDate(@NotNull String accountOpenDate) {
        Intrinsics.checkParameterIsNotNull(accountOpenDate, "<set-?>");
        this.accountOpenDate = accountOpenDate;
    }

    @NotNull
    public final String getAccountStatus() {
        return this.accountStatus;
    }

    public final void setAccountStatus(@NotNull String accountStatus) {
        Intrinsics.checkParameterIsNotNull(accountStatus, "<set-?>");
        this.accountStatus = accountStatus;
    }

    @NotNull
    public final String getProductName() {
        return this.productName;
    }

    public final void setProductName(@NotNull String productName) {
        Intrinsics.checkParameterIsNotNull(productName, "<set-?>");
        this.productName = productName;
    }

    @NotNull
    public final String getProductDesc() {
        return this.productDesc;
    }

    public final void setProductDesc(@NotNull String productDesc) {
        Intrinsics.checkParameterIsNotNull(productDesc, "<set-?>");
        this.productDesc = productDesc;
    }

    @NotNull
    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(@NotNull String address) {
        Intrinsics.checkParameterIsNotNull(address, "<set-?>");
        this.address = address;
    }

    public final int getBlockedAmount() {
        return this.blockedAmount;
    }

    public final void setBlockedAmount(int blockedAmount) {
        this.blockedAmount = blockedAmount;
    }

    @NotNull
    public final String getMaturityDate() {
        return this.maturityDate;
    }

    public final void setMaturityDate(@NotNull String maturityDate) {
        Intrinsics.checkParameterIsNotNull(maturityDate, "<set-?>");
        this.maturityDate = maturityDate;
    }

    @NotNull
    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final void setCardNumber(@NotNull String cardNumber) {
        Intrinsics.checkParameterIsNotNull(cardNumber, "<set-?>");
        this.cardNumber = cardNumber;
    }

    @NotNull
    public final String getCardHolderName() {
        return this.cardHolderName;
    }

    public final void setCardHolderName(@NotNull String cardHolderName) {
        Intrinsics.checkParameterIsNotNull(cardHolderName, "<set-?>");
        this.cardHolderName = cardHolderName;
    }

    @NotNull
    public final String getProductType() {
        return this.productType;
    }

    public final void setProductType(@NotNull String productType) {
        Intrinsics.checkParameterIsNotNull(productType, "<set-?>");
        this.productType = productType;
    }

    @NotNull
    public final String getCardType() {
        return this.cardType;
    }

    public final void setCardType(@NotNull String cardType) {
        Intrinsics.checkParameterIsNotNull(cardType, "<set-?>");
        this.cardType = cardType;
    }

    @NotNull
    public final String getExpiryDate() {
        return this.expiryDate;
    }

    public final void setExpiryDate(@NotNull String expiryDate) {
        Intrinsics.checkParameterIsNotNull(expiryDate, "<set-?>");
        this.expiryDate = expiryDate;
    }

    @NotNull
    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    public final void setCurrencyCode(@NotNull String currencyCode) {
        Intrinsics.checkParameterIsNotNull(currencyCode, "<set-?>");
        this.currencyCode = currencyCode;
    }

    public final double getOutstandingBDT() {
        return this.outstandingBDT;
    }

    public final void setOutstandingBDT(double outstandingBDT) {
        this.outstandingBDT = outstandingBDT;
    }

    public final double getOutstandingUSD() {
        return this.outstandingUSD;
    }

    public final void setOutstandingUSD(double outstandingUSD) {
        this.outstandingUSD = outstandingUSD;
    }

    public final double getAvailableBDT() {
        return this.availableBDT;
    }

    public final void setAvailableBDT(double availableBDT) {
        this.availableBDT = availableBDT;
    }

    public final double getAvailableUSD() {
        return this.availableUSD;
    }

    public final void setAvailableUSD(double availableUSD) {
        this.availableUSD = availableUSD;
    }

    @NotNull
    public final String getTemp_card_currency() {
        return this.temp_card_currency;
    }

    public final void setTemp_card_currency(@NotNull String temp_card_currency) {
        Intrinsics.checkParameterIsNotNull(temp_card_currency, "<set-?>");
        this.temp_card_currency = temp_card_currency;
    }

    @NotNull
    public final String getCardBrandType() {
        return this.cardBrandType;
    }

    public final void setCardBrandType(@NotNull String cardBrandType) {
        Intrinsics.checkParameterIsNotNull(cardBrandType, "<set-?>");
        this.cardBrandType = cardBrandType;
    }

    @NotNull
    public final String getAccountType() {
        return this.accountType;
    }

    public final void setAccountType(@NotNull String accountType) {
        Intrinsics.checkParameterIsNotNull(accountType, "<set-?>");
        this.accountType = accountType;
    }

    @NotNull
    public final String getCustomerNumber() {
        return this.customerNumber;
    }

    public final void setCustomerNumber(@NotNull String customerNumber) {
        Intrinsics.checkParameterIsNotNull(customerNumber, "<set-?>");
        this.customerNumber = customerNumber;
    }

    @NotNull
    public final String getPrincipalDue() {
        return this.principalDue;
    }

    public final void setPrincipalDue(@NotNull String principalDue) {
        Intrinsics.checkParameterIsNotNull(principalDue, "<set-?>");
        this.principalDue = principalDue;
    }

    @NotNull
    public final String getReceivableInterestDue() {
        return this.receivableInterestDue;
    }

    public final void setReceivableInterestDue(@NotNull String receivableInterestDue) {
        Intrinsics.checkParameterIsNotNull(receivableInterestDue, "<set-?>");
        this.receivableInterestDue = receivableInterestDue;
    }

    @NotNull
    public final String getAvailableBalance() {
        return this.availableBalance;
    }

    public final void setAvailableBalance(@NotNull String availableBalance) {
        Intrinsics.checkParameterIsNotNull(availableBalance, "<set-?>");
        this.availableBalance = availableBalance;
    }

    @NotNull
    public final ArrayList<String> getTempAccountList() {
        return this.tempAccountList;
    }

    public final void setTempAccountList(@NotNull ArrayList<String> tempAccountList) {
        Intrinsics.checkParameterIsNotNull(tempAccountList, "<set-?>");
        this.tempAccountList = tempAccountList;
    }
}
