/*
 * Adds receiver name, sender name and transaction reference to the payment request, the same three
 * fields QRTransferModel carries. If this object is serialized as the request, these extra fields
 * are sent too.
 */
package com.belronex.models.qr;

/**
 * A QR payment on its way through confirm, OTP and the receipt.
 */
public class QrPaymentDetailsModel extends QRCodeFundTransferRequest {
    private String receiverName = "";
    private String senderName = "";
    private String transactionReference = "";

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }
}
