/*
 * Request body for generating a QR. It gives the QR type and purpose, an item reference, the
 * funding source (an account or a credit card, each with its currency), the QR's own currency, the
 * amount, remarks, a beneficiary and the transactionOnAccount flag. Strings start empty, numbers
 * at zero and the flag false, so a field a screen skips still carries a default.
 * QRGenerateDetailsModel extends it.
 */
package com.belronex.models.qr;

import java.io.Serializable;

/**
 * A QR to generate, as sent to the server; the pass code goes in dualVerification.
 */
public class QRGenerateRequest implements Serializable {
    /**
     * qrType, qrPurposeCode, itemRef and beneficiaryId are bare ints; 0 is the default, so a real
     * 0 cannot be told from an unset value.
     */
    private int qrType;
    private int qrPurposeCode;
    private int itemRef;
    /**
     * Account fields and credit card fields sit side by side; nothing here stops both pairs being
     * filled, so the caller fills the pair it uses and leaves the other empty.
     */
    private String accountNumber = "";
    private String accountCurrency = "";
    private String creditCardNumber = "";
    private String creditCardCurrency = "";
    /**
     * Separate from accountCurrency and creditCardCurrency; nothing here keeps them equal.
     */
    private String currency = "";
    private String remarks = "";
    /**
     * isTransactionOnAccount and getTransactionOnAccount both read this one field, so one setter
     * call changes what both return.
     */
    private boolean transactionOnAccount;
    private int beneficiaryId;
    /**
     * A double: 10.1 is stored as the nearest binary value, so compare amounts after rounding.
     */
    private double amount;
    /**
     * Starts as an empty DualVerification, so getDualVerification().setPassCode(...) works without
     * creating one first; setDualVerification(null) undoes that.
     */
    private DualVerification dualVerification = new DualVerification();

    public int getQrType() {
        return qrType;
    }

    public void setQrType(int qrType) {
        this.qrType = qrType;
    }

    public int getQrPurposeCode() {
        return qrPurposeCode;
    }

    public void setQrPurposeCode(int qrPurposeCode) {
        this.qrPurposeCode = qrPurposeCode;
    }

    public int getItemRef() {
        return itemRef;
    }

    public void setItemRef(int itemRef) {
        this.itemRef = itemRef;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public void setAccountCurrency(String accountCurrency) {
        this.accountCurrency = accountCurrency;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public String getCreditCardCurrency() {
        return creditCardCurrency;
    }

    public void setCreditCardCurrency(String creditCardCurrency) {
        this.creditCardCurrency = creditCardCurrency;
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

    public boolean isTransactionOnAccount() {
        return transactionOnAccount;
    }

    public void setTransactionOnAccount(boolean transactionOnAccount) {
        this.transactionOnAccount = transactionOnAccount;
    }

    public int getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(int beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public DualVerification getDualVerification() {
        return dualVerification;
    }

    public void setDualVerification(DualVerification dualVerification) {
        this.dualVerification = dualVerification;
    }

    /** The same flag under the second name the group screen uses. */
    public boolean getTransactionOnAccount() {
        return transactionOnAccount;
    }
}
