/*
 * Holds a saved beneficiary's id, alias and field values for a transfer form. The alias starts
 * empty, the id at 0, and the item list empty.
 */
package com.belronex.models.benificiary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A saved beneficiary offered on a transfer form, with its field values.
 */
public class TransferBeneficiaryModel implements Serializable {
    private int beneficiaryId;
    private String beneficiaryAlias = "";
    /**
     * setDynamicItems keeps the given list itself, and the getter returns the live list. Changes
     * made through either reference show up in this object.
     */
    private ArrayList<DynamicItem> dynamicItems = new ArrayList<>();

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

    public ArrayList<DynamicItem> getDynamicItems() {
        return dynamicItems;
    }

    public void setDynamicItems(ArrayList<DynamicItem> dynamicItems) {
        this.dynamicItems = dynamicItems;
    }
}
