/*
 * Holds the server's reply to a cheque book request: whether it concerns an account or a card, the
 * account and card numbers, the first leaf number, the leaf counts, the delivery branch and the
 * book status. Every value except the flag is text, so numbers such as leaf counts arrive
 * unparsed; strings start as empty text and the flag as false.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * The server's answer to a cheque book request.
 */
public class ChequeBookModel implements Serializable {
    /**
     * Sits beside both accountNumber and cardNumber, each of which starts as empty text and is set
     * on its own.
     */
    private boolean isAccount;
    private String accountNumber = "";
    private String firstLeafNumber = "";
    /**
     * checkLeaves and numberOfChequeLeaf are separate text fields; setting one leaves the other
     * unchanged.
     */
    private String checkLeaves = "";
    private String deliveryBranchName = "";
    private String cardNumber = "";
    private String numberOfChequeLeaf = "";
    private String chequeBookStatus = "";

    public boolean isAccount() {
        return isAccount;
    }

    public void setAccount(boolean isAccount) {
        this.isAccount = isAccount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getFirstLeafNumber() {
        return firstLeafNumber;
    }

    public void setFirstLeafNumber(String firstLeafNumber) {
        this.firstLeafNumber = firstLeafNumber;
    }

    public String getCheckLeaves() {
        return checkLeaves;
    }

    public void setCheckLeaves(String checkLeaves) {
        this.checkLeaves = checkLeaves;
    }

    public String getDeliveryBranchName() {
        return deliveryBranchName;
    }

    public void setDeliveryBranchName(String deliveryBranchName) {
        this.deliveryBranchName = deliveryBranchName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getNumberOfChequeLeaf() {
        return numberOfChequeLeaf;
    }

    public void setNumberOfChequeLeaf(String numberOfChequeLeaf) {
        this.numberOfChequeLeaf = numberOfChequeLeaf;
    }

    public String getChequeBookStatus() {
        return chequeBookStatus;
    }

    public void setChequeBookStatus(String chequeBookStatus) {
        this.chequeBookStatus = chequeBookStatus;
    }
}
