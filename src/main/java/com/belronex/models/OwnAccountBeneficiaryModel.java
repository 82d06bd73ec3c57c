/*
 * Holds a beneficiary's id, alias, category, account number and active flag, each set and read
 * directly. Strings start empty and ids start at 0, so an unset alias or account number reads as
 * empty rather than null.
 */
package com.belronex.models;

import java.io.Serializable;

/**
 * One saved beneficiary in a category list; active is "Y" or "N".
 */
public class OwnAccountBeneficiaryModel implements Serializable {
    private int beneficiaryId;
    private String beneficiaryAlias = "";
    private int categoryId;
    private String accountNumber = "";
    private String active = "";

    public int getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(int beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getBeneficiaryAlias() {
        return beneficiaryAlias;
    }

    public void setBeneficiaryAlias(String beneficiaryAlias) {
        this.beneficiaryAlias = beneficiaryAlias;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    /** "Y" when the beneficiary is active. */
    public String isActive() {
        return active;
    }
}
