package com.belronex.models;

import com.belronex.models.responsePojo.BaseResponse;

import h.d0;
import h.n2.t.i0;

import java.io.Serializable;
import java.util.ArrayList;

import k.b.b.d_2;

@d0(bv = {1, 0, 3}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u001d\n\u0002\u0010\u0006\n\u0002\b\u000e\n\u0002\u0010\b\n\u0002\bG\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u000b\b\u0016\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003R\u001a\u0010\u0004\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u001a\u0010\n\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\u0007\"\u0004\b\f\u0010\tR\u001a\u0010\r\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u0007\"\u0004\b\u000f\u0010\tR\u001a\u0010\u0010\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0007\"\u0004\b\u0012\u0010\tR\u001a\u0010\u0013\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0007\"\u0004\b\u0015\u0010\tR\u001a\u0010\u0016\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0017\u0010\u0007\"\u0004\b\u0018\u0010\tR\u001a\u0010\u0019\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u0007\"\u0004\b\u001b\u0010\tR\u001a\u0010\u001c\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001d\u0010\u0007\"\u0004\b\u001e\u0010\tR\u001a\u0010\u001f\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b \u0010\u0007\"\u0004\b!\u0010\tR\u001a\u0010\"\u001a\u00020#X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b$\u0010%\"\u0004\b&\u0010'R\u001a\u0010(\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b)\u0010\u0007\"\u0004\b*\u0010\tR\u001a\u0010+\u001a\u00020#X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b,\u0010%\"\u0004\b-\u0010'R\u001a\u0010.\u001a\u00020#X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b/\u0010%\"\u0004\b0\u0010'R\u001a\u00101\u001a\u000202X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b3\u00104\"\u0004\b5\u00106R\u001a\u00107\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b8\u0010\u0007\"\u0004\b9\u0010\tR\u001a\u0010:\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b;\u0010\u0007\"\u0004\b<\u0010\tR\u001a\u0010=\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b>\u0010\u0007\"\u0004\b?\u0010\tR\u001a\u0010@\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bA\u0010\u0007\"\u0004\bB\u0010\tR\u001a\u0010C\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bD\u0010\u0007\"\u0004\bE\u0010\tR\u001a\u0010F\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bG\u0010\u0007\"\u0004\bH\u0010\tR\u001a\u0010I\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bJ\u0010\u0007\"\u0004\bK\u0010\tR\u001a\u0010L\u001a\u00020#X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bM\u0010%\"\u0004\bN\u0010'R\u001a\u0010O\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bP\u0010\u0007\"\u0004\bQ\u0010\tR\u001a\u0010R\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bS\u0010\u0007\"\u0004\bT\u0010\tR\u001a\u0010U\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bV\u0010\u0007\"\u0004\bW\u0010\tR\u001a\u0010X\u001a\u00020#X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bY\u0010%\"\u0004\bZ\u0010'R\u001a\u0010[\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\\\u0010\u0007\"\u0004\b]\u0010\tR\u001a\u0010^\u001a\u00020#X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b_\u0010%\"\u0004\b`\u0010'R\u001a\u0010a\u001a\u00020#X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bb\u0010%\"\u0004\bc\u0010'R\u001a\u0010d\u001a\u00020#X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\be\u0010%\"\u0004\bf\u0010'R\u001a\u0010g\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bh\u0010\u0007\"\u0004\bi\u0010\tR\u001a\u0010j\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bk\u0010\u0007\"\u0004\bl\u0010\tR\u001a\u0010m\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bn\u0010\u0007\"\u0004\bo\u0010\tR\u001a\u0010p\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bq\u0010\u0007\"\u0004\br\u0010\tR\u001a\u0010s\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bt\u0010\u0007\"\u0004\bu\u0010\tR\u001a\u0010v\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bw\u0010\u0007\"\u0004\bx\u0010\tR*\u0010y\u001a\u0012\u0012\u0004\u0012\u00020\u00050zj\b\u0012\u0004\u0012\u00020\u0005`{X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b|\u0010}\"\u0004\b~\u0010\u007fR\u001d\u0010\u0080\u0001\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0081\u0001\u0010\u0007\"\u0005\b\u0082\u0001\u0010\tR\u001d\u0010\u0083\u0001\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u0010\n\0\u001a\u0005\b\u0084\u0001\u0010\u0007\"\u0005\b\u0085\u0001\u0010\t\u00a8\u0006\u0086\u0001", d2 = {"Lcom/belronex/models/AccountModel;", "Lcom/belronex/models/responsePojo/BaseResponse;", "Ljava/io/Serializable;", "()V", "accountCategoryType", "", "getAccountCategoryType", "()Ljava/lang/String;", "setAccountCategoryType", "(Ljava/lang/String;)V", "accountCurrency", "getAccountCurrency", "setAccountCurrency", "accountNumber", "getAccountNumber", "setAccountNumber", "accountOpenDate", "getAccountOpenDate", "setAccountOpenDate", "accountStatus", "getAccountStatus", "setAccountStatus", "accountTitle", "getAccountTitle", "setAccountTitle", "accountType", "getAccountType", "setAccountType", "accountTypeDesc", "getAccountTypeDesc", "setAccountTypeDesc", "address", "getAddress", "setAddress", "availableBDT", "", "getAvailableBDT", "()D", "setAvailableBDT", "(D)V", "availableBalance", "getAvailableBalance", "setAvailableBalance", "availableUSD", "getAvailableUSD", "setAvailableUSD", "balance", "getBalance", "setBalance", "blockedAmount", "", "getBlockedAmount", "()I", "setBlockedAmount", "(I)V", "branchCode", "getBranchCode", "setBranchCode", "branchName", "getBranchName", "setBranchName", "cardBrandType", "getCardBrandType", "setCardBrandType", "cardHolderName", "getCardHolderName", "setCardHolderName", "cardNumber", "getCardNumber", "setCardNumber", "cardType", "getCardType", "setCardType", "currencyCode", "getCurrencyCode", "setCurrencyCode", "currentClearedBalance", "getCurrentClearedBalance", "setCurrentClearedBalance", "customerName", "getCustomerName", "setCustomerName", "customerNumber", "getCustomerNumber", "setCustomerNumber", "expiryDate", "getExpiryDate", "setExpiryDate", "ledgerBalance", "getLedgerBalance", "setLedgerBalance", "maturityDate", "getMaturityDate", "setMaturityDate", "outstandingBDT", "getOutstandingBDT", "setOutstandingBDT", "outstandingBalance", "getOutstandingBalance", "setOutstandingBalance", "outstandingUSD", "getOutstandingUSD", "setOutstandingUSD", "principalDue", "getPrincipalDue", "setPrincipalDue", "productCode", "getProductCode", "setProductCode", "productDesc", "getProductDesc", "setProductDesc", "productName", "getProductName", "setProductName", "productType", "getProductType", "setProductType", "receivableInterestDue", "getReceivableInterestDue", "setReceivableInterestDue", "tempAccountList", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "getTempAccountList", "()Ljava/util/ArrayList;", "setTempAccountList", "(Ljava/util/ArrayList;)V", "temp_card_currency", "getTemp_card_currency", "setTemp_card_currency", "tenor", "getTenor", "setTenor", "app_debug"}, k = 1, mv = {1, 1, 15})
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
    @d_2
    private String accountCurrency = "";
    @d_2
    private String accountNumber = "";
    @d_2
    private String accountTitle = "";
    @d_2
    private String accountCategoryType = "";
    @d_2
    private String accountTypeDesc = "";
    @d_2
    private String productCode = "";
    @d_2
    private String branchCode = "";
    @d_2
    private String tenor = "";
    @d_2
    private String branchName = "";
    @d_2
    private String customerName = "";
    @d_2
    private String accountOpenDate = "";
    @d_2
    private String accountStatus = "";
    @d_2
    private String productName = "";
    @d_2
    private String productDesc = "";
    @d_2
    private String address = "";
    @d_2
    private String maturityDate = "";
    @d_2
    private String cardNumber = "";
    @d_2
    private String cardHolderName = "";
    @d_2
    private String productType = "";
    @d_2
    private String cardType = "";
    @d_2
    private String expiryDate = "";
    @d_2
    private String currencyCode = "";
    @d_2
    private String temp_card_currency = "BDT";
    @d_2
    private String cardBrandType = "";
    @d_2
    private String accountType = "";
    @d_2
    private String customerNumber = "";
    @d_2
    private String principalDue = "";
    @d_2
    private String receivableInterestDue = "";
    @d_2
    private String availableBalance = "";
    @d_2
    private ArrayList<String> tempAccountList = new ArrayList<>();

    @d_2
    public final String getAccountCurrency() {
        return this.accountCurrency;
    }

    public final void setAccountCurrency(@d_2 String accountCurrency) {
        i0.f(accountCurrency, "<set-?>");
        this.accountCurrency = accountCurrency;
    }

    @d_2
    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final void setAccountNumber(@d_2 String accountNumber) {
        i0.f(accountNumber, "<set-?>");
        this.accountNumber = accountNumber;
    }

    @d_2
    public final String getAccountTitle() {
        return this.accountTitle;
    }

    public final void setAccountTitle(@d_2 String accountTitle) {
        i0.f(accountTitle, "<set-?>");
        this.accountTitle = accountTitle;
    }

    @d_2
    public final String getAccountCategoryType() {
        return this.accountCategoryType;
    }

    public final void setAccountCategoryType(@d_2 String accountCategoryType) {
        i0.f(accountCategoryType, "<set-?>");
        this.accountCategoryType = accountCategoryType;
    }

    @d_2
    public final String getAccountTypeDesc() {
        return this.accountTypeDesc;
    }

    public final void setAccountTypeDesc(@d_2 String accountTypeDesc) {
        i0.f(accountTypeDesc, "<set-?>");
        this.accountTypeDesc = accountTypeDesc;
    }

    @d_2
    public final String getProductCode() {
        return this.productCode;
    }

    public final void setProductCode(@d_2 String productCode) {
        i0.f(productCode, "<set-?>");
        this.productCode = productCode;
    }

    public final double getBalance() {
        return this.balance;
    }

    public final void setBalance(double balance) {
        this.balance = balance;
    }

    @d_2
    public final String getBranchCode() {
        return this.branchCode;
    }

    public final void setBranchCode(@d_2 String branchCode) {
        i0.f(branchCode, "<set-?>");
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

    @d_2
    public final String getTenor() {
        return this.tenor;
    }

    public final void setTenor(@d_2 String tenor) {
        i0.f(tenor, "<set-?>");
        this.tenor = tenor;
    }

    public final double getOutstandingBalance() {
        return this.outstandingBalance;
    }

    public final void setOutstandingBalance(double outstandingBalance) {
        this.outstandingBalance = outstandingBalance;
    }

    @d_2
    public final String getBranchName() {
        return this.branchName;
    }

    public final void setBranchName(@d_2 String branchName) {
        i0.f(branchName, "<set-?>");
        this.branchName = branchName;
    }

    @d_2
    public final String getCustomerName() {
        return this.customerName;
    }

    public final void setCustomerName(@d_2 String customerName) {
        i0.f(customerName, "<set-?>");
        this.customerName = customerName;
    }

    @d_2
    public final String getAccountOpenDate() {
        return this.accountOpenDate;
    }

    public final void setAccountOpenDate(@d_2 String accountOpenDate) {
        i0.f(accountOpenDate, "<set-?>");
        this.accountOpenDate = accountOpenDate;
    }

    @d_2
    public final String getAccountStatus() {
        return this.accountStatus;
    }

    public final void setAccountStatus(@d_2 String accountStatus) {
        i0.f(accountStatus, "<set-?>");
        this.accountStatus = accountStatus;
    }

    @d_2
    public final String getProductName() {
        return this.productName;
    }

    public final void setProductName(@d_2 String productName) {
        i0.f(productName, "<set-?>");
        this.productName = productName;
    }

    @d_2
    public final String getProductDesc() {
        return this.productDesc;
    }

    public final void setProductDesc(@d_2 String productDesc) {
        i0.f(productDesc, "<set-?>");
        this.productDesc = productDesc;
    }

    @d_2
    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(@d_2 String address) {
        i0.f(address, "<set-?>");
        this.address = address;
    }

    public final int getBlockedAmount() {
        return this.blockedAmount;
    }

    public final void setBlockedAmount(int blockedAmount) {
        this.blockedAmount = blockedAmount;
    }

    @d_2
    public final String getMaturityDate() {
        return this.maturityDate;
    }

    public final void setMaturityDate(@d_2 String maturityDate) {
        i0.f(maturityDate, "<set-?>");
        this.maturityDate = maturityDate;
    }

    @d_2
    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final void setCardNumber(@d_2 String cardNumber) {
        i0.f(cardNumber, "<set-?>");
        this.cardNumber = cardNumber;
    }

    @d_2
    public final String getCardHolderName() {
        return this.cardHolderName;
    }

    public final void setCardHolderName(@d_2 String cardHolderName) {
        i0.f(cardHolderName, "<set-?>");
        this.cardHolderName = cardHolderName;
    }

    @d_2
    public final String getProductType() {
        return this.productType;
    }

    public final void setProductType(@d_2 String productType) {
        i0.f(productType, "<set-?>");
        this.productType = productType;
    }

    @d_2
    public final String getCardType() {
        return this.cardType;
    }

    public final void setCardType(@d_2 String cardType) {
        i0.f(cardType, "<set-?>");
        this.cardType = cardType;
    }

    @d_2
    public final String getExpiryDate() {
        return this.expiryDate;
    }

    public final void setExpiryDate(@d_2 String expiryDate) {
        i0.f(expiryDate, "<set-?>");
        this.expiryDate = expiryDate;
    }

    @d_2
    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    public final void setCurrencyCode(@d_2 String currencyCode) {
        i0.f(currencyCode, "<set-?>");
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

    @d_2
    public final String getTemp_card_currency() {
        return this.temp_card_currency;
    }

    public final void setTemp_card_currency(@d_2 String temp_card_currency) {
        i0.f(temp_card_currency, "<set-?>");
        this.temp_card_currency = temp_card_currency;
    }

    @d_2
    public final String getCardBrandType() {
        return this.cardBrandType;
    }

    public final void setCardBrandType(@d_2 String cardBrandType) {
        i0.f(cardBrandType, "<set-?>");
        this.cardBrandType = cardBrandType;
    }

    @d_2
    public final String getAccountType() {
        return this.accountType;
    }

    public final void setAccountType(@d_2 String accountType) {
        i0.f(accountType, "<set-?>");
        this.accountType = accountType;
    }

    @d_2
    public final String getCustomerNumber() {
        return this.customerNumber;
    }

    public final void setCustomerNumber(@d_2 String customerNumber) {
        i0.f(customerNumber, "<set-?>");
        this.customerNumber = customerNumber;
    }

    @d_2
    public final String getPrincipalDue() {
        return this.principalDue;
    }

    public final void setPrincipalDue(@d_2 String principalDue) {
        i0.f(principalDue, "<set-?>");
        this.principalDue = principalDue;
    }

    @d_2
    public final String getReceivableInterestDue() {
        return this.receivableInterestDue;
    }

    public final void setReceivableInterestDue(@d_2 String receivableInterestDue) {
        i0.f(receivableInterestDue, "<set-?>");
        this.receivableInterestDue = receivableInterestDue;
    }

    @d_2
    public final String getAvailableBalance() {
        return this.availableBalance;
    }

    public final void setAvailableBalance(@d_2 String availableBalance) {
        i0.f(availableBalance, "<set-?>");
        this.availableBalance = availableBalance;
    }

    @d_2
    public final ArrayList<String> getTempAccountList() {
        return this.tempAccountList;
    }

    public final void setTempAccountList(@d_2 ArrayList<String> tempAccountList) {
        i0.f(tempAccountList, "<set-?>");
        this.tempAccountList = tempAccountList;
    }
}
