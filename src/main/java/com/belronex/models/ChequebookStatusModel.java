/*
 * Holds the reported status of one cheque book: account, first leaf number, leaf count, order
 * date, delivery branch and status. All six values are text starting empty, so counts and dates
 * arrive unparsed. It shares most field names with ChequeBookModel but adds orderDate and lacks
 * the card fields and the account flag.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * Status of one cheque book.
 */
public class ChequebookStatusModel implements Serializable {
    private String accountNumber = "";
    private String firstLeafNumber = "";
    private String checkLeaves = "";
    /**
     * Kept as text in whatever form it is set; no date type or format is applied here.
     */
    private String orderDate = "";
    private String deliveryBranchName = "";
    private String chequeBookStatus = "";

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

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getDeliveryBranchName() {
        return deliveryBranchName;
    }

    public void setDeliveryBranchName(String deliveryBranchName) {
        this.deliveryBranchName = deliveryBranchName;
    }

    public String getChequeBookStatus() {
        return chequeBookStatus;
    }

    public void setChequeBookStatus(String chequeBookStatus) {
        this.chequeBookStatus = chequeBookStatus;
    }
}
