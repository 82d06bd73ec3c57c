/*
 * Pairs a category id with its name. categoryId is a primitive int that defaults to 0, like the
 * categoryId carried by BaseAddBeneficiaryModel and BeneficiaryModel.
 */
package com.belronex.models.benificiary;

import java.io.Serializable;

/**
 * A bill-pay beneficiary category (biller type) the customer can keep beneficiaries for.
 */
public class BeneficiaryCategoryModel implements Serializable {
    private int categoryId;
    private String name = "";

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
