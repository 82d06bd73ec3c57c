/*
 * Request body for si/update, naming the instruction by id and carrying its new schedule values.
 * The date starts empty and the ints at 0, so any field not set goes out as "" or 0 rather than
 * being left out.
 */
package com.belronex.models.si;

import java.io.Serializable;

/**
 * Changes to one standing instruction: next payment date (dd-MM-yyyy), number of payments,
 * frequency and notification period codes.
 */
public class TransactionUpdateRequest implements Serializable {
    /**
     * Picks which instruction changes; stays 0 until setId is called.
     */
    private int id;
    private String paymentDate = "";
    /**
     * No range check here; zero and negative values are kept as given.
     */
    private int numberOfPayments;
    private int paymentFrequency;
    private int notificationPeriod;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getNotificationPeriod() {
        return notificationPeriod;
    }

    public void setNotificationPeriod(int notificationPeriod) {
        this.notificationPeriod = notificationPeriod;
    }
}
