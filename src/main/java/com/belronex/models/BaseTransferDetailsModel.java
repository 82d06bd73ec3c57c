/*
 * Holds one transfer across its confirm, OTP and success screens. It inherits every field sent to
 * the server from BaseTransferRequest and adds the rows built for display plus the schedule
 * values. Serializable through its parent, the whole object can be passed between screens as one
 * value. Each field is a plain getter/setter pair with no checks, so any value, null included, is
 * stored as given.
 */
package com.belronex.models;

import java.util.ArrayList;

/**
 * A transfer on its way through confirm, OTP and success: the request plus the rows shown and the schedule.
 */
public class BaseTransferDetailsModel extends BaseTransferRequest {
    /**
     * Starts empty, so a new model shows no rows; the getter hands out this live list, so adding
     * to it changes the model, and the setter swaps the reference rather than copying.
     */
    private ArrayList<DetailsModel> detailsList = new ArrayList<>();
    private String categoryName = "";
    /**
     * The numeric payment-type and schedule fields start at 0 until a setter fills them.
     */
    private int selectedPaymentType;
    private String transactionReference = "";
    private int notificationPeriod;
    private String paymentDate = "";
    private int numberOfPayments;
    private int paymentFrequency;

    public ArrayList<DetailsModel> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(ArrayList<DetailsModel> detailsList) {
        this.detailsList = detailsList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getSelectedPaymentType() {
        return selectedPaymentType;
    }

    public void setSelectedPaymentType(int selectedPaymentType) {
        this.selectedPaymentType = selectedPaymentType;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public int getNotificationPeriod() {
        return notificationPeriod;
    }

    public void setNotificationPeriod(int notificationPeriod) {
        this.notificationPeriod = notificationPeriod;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public int getNumberOfPayments() {
        return numberOfPayments;
    }

    public void setNumberOfPayments(int numberOfPayments) {
        this.numberOfPayments = numberOfPayments;
    }

    public int getPaymentFrequency() {
        return paymentFrequency;
    }

    public void setPaymentFrequency(int paymentFrequency) {
        this.paymentFrequency = paymentFrequency;
    }
}
