/*
 * Holds a new beneficiary's alias, category, reference and field values, plus the two-factor
 * session id and pass code used at the OTP step. Setters store values as given. Text fields start
 * empty, the ids start at 0, and the field list starts empty.
 */
package com.belronex.models.benificiary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A new beneficiary as sent to the server.
 */
public class BaseAddBeneficiaryModel implements Serializable {
    private String alias = "";
    private int referenceId;
    private int categoryId;
    private ArrayList<DynamicItem> items = new ArrayList<>();
    /**
     * The two-factor session id and pass code start empty, and nothing here requires them. Whether
     * a send includes them depends only on whether their setters have run.
     */
    private String twoFactorSessionId = "";
    private String passCode = "";

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public ArrayList<DynamicItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<DynamicItem> items) {
        this.items = items;
    }

    public String getTwoFactorSessionId() {
        return twoFactorSessionId;
    }

    public void setTwoFactorSessionId(String twoFactorSessionId) {
        this.twoFactorSessionId = twoFactorSessionId;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }
}
