/*
 * Names a beneficiary by id and category for the status change. active starts as an empty string,
 * which is neither "Y" nor "N", so setActive must run before the request carries either state.
 */
package com.belronex.models.billpay;

/**
 * Turns a bill-pay beneficiary on ("Y") or off ("N").
 */
public class BeneficiaryStatusRequest {
    private int beneficiaryId;
    private int categoryId;
    private String active = "";

    public int getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(int beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
