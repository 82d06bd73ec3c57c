/*
 * Request body for paying a QR: the QR id, the source account and its currency, the amount,
 * remarks, a purpose code and the OTP pair. Strings start empty and numbers at zero, so an unset
 * field still holds a value (empty or 0) rather than null. QrPaymentDetailsModel extends it with
 * receipt fields.
 */
package com.belronex.models.qr;

import java.io.Serializable;

/**
 * Pays a QR from an own account, as sent to the server.
 */
public class QRCodeFundTransferRequest implements Serializable {
    private String qrId = "";
    private String accountNumber = "";
    private String accountCurrency = "";
    /**
     * A double, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round before showing or
     * comparing.
     */
    private double totalAmount;
    private String remarks = "";
    /**
     * A bare int code; 0 is both the default and what an unset purpose reads as.
     */
    private int qrPurposeCode;
    /**
     * The OTP pair sits flat in this body, whereas QRGenerateRequest nests it in a
     * DualVerification.
     */
    private String passCode = "";
    private String twoFactorSessionId = "";

    public String getQrId() {
        return qrId;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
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

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getQrPurposeCode() {
        return qrPurposeCode;
    }

    public void setQrPurposeCode(int qrPurposeCode) {
        this.qrPurposeCode = qrPurposeCode;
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
