/*
 * Payload of SchedularLookUpResponse, the si/lookup reply, holding five DataSource lists for the
 * standing-instruction screens. Each list starts empty, so a list the reply omits reads as empty
 * rather than null. Each setter stores the caller's list itself rather than a copy, and a null
 * passed in stays null.
 */
package com.belronex.models.si;

import com.belronex.models.DataSource;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The standing-instruction lookup lists: categories, statuses, payment frequencies,
 * notification periods and the SI items of the payment history.
 */
public class SchedularLookUpItem implements Serializable {
    /**
     * Getters hand out the stored list, so changes a caller makes alter this object too.
     */
    private ArrayList<DataSource> siCategories = new ArrayList<>();
    private ArrayList<DataSource> siStatus = new ArrayList<>();
    private ArrayList<DataSource> siPaymentFrequencies = new ArrayList<>();
    /**
     * No sorting or duplicate check is made; each list keeps the order the reply gives.
     */
    private ArrayList<DataSource> siNotificationPeriods = new ArrayList<>();
    private ArrayList<DataSource> siItems = new ArrayList<>();

    public ArrayList<DataSource> getSiCategories() {
        return siCategories;
    }

    public void setSiCategories(ArrayList<DataSource> siCategories) {
        this.siCategories = siCategories;
    }

    public ArrayList<DataSource> getSiStatus() {
        return siStatus;
    }

    public void setSiStatus(ArrayList<DataSource> siStatus) {
        this.siStatus = siStatus;
    }

    public ArrayList<DataSource> getSiPaymentFrequencies() {
        return siPaymentFrequencies;
    }

    public void setSiPaymentFrequencies(ArrayList<DataSource> siPaymentFrequencies) {
        this.siPaymentFrequencies = siPaymentFrequencies;
    }

    public ArrayList<DataSource> getSiNotificationPeriods() {
        return siNotificationPeriods;
    }

    public void setSiNotificationPeriods(ArrayList<DataSource> siNotificationPeriods) {
        this.siNotificationPeriods = siNotificationPeriods;
    }

    public ArrayList<DataSource> getSiItems() {
        return siItems;
    }

    public void setSiItems(ArrayList<DataSource> siItems) {
        this.siItems = siItems;
    }
}
