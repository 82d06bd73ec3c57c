/*
 * Extends BaseTransferRequest with four schedule fields, so one object carries both the transfer
 * and its timing; transfer/schedule takes it as its body, while transfer/submit takes the plain
 * parent type.
 */
package com.belronex.models.si;

import com.belronex.models.BaseTransferRequest;

/**
 * A scheduled transfer (standing instruction) as sent to the server: the transfer and when and how often.
 */
public class BaseSchedularRequestModel extends BaseTransferRequest {
    private int notificationPeriod;
    /**
     * Starts as the empty string rather than null, so an unset date is still written out.
     */
    private String paymentDate = "";
    private int numberOfPayments;
    /**
     * These ints default to 0 and are stored as given, with no range check here.
     */
    private int paymentFrequency;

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
