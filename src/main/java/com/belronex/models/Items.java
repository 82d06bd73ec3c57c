/*
 * Pairs two lists for one transfer type. Each list starts empty, so reading before any setter call
 * yields an empty list, not null.
 */
package com.belronex.models;

import com.belronex.models.benificiary.TransferBeneficiaryModel;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The saved beneficiaries and the form fields of one transfer type.
 */
public class Items implements Serializable {
    private ArrayList<TransferBeneficiaryModel> beneficiaryList = new ArrayList<>();
    private ArrayList<FieldDefinitionModel> fieldDefinitionList = new ArrayList<>();

    public ArrayList<TransferBeneficiaryModel> getBeneficiaryList() {
        return beneficiaryList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it show here; null is accepted
     * as well.
     */
    public void setBeneficiaryList(ArrayList<TransferBeneficiaryModel> beneficiaryList) {
        this.beneficiaryList = beneficiaryList;
    }

    public ArrayList<FieldDefinitionModel> getFieldDefinitionList() {
        return fieldDefinitionList;
    }

    public void setFieldDefinitionList(ArrayList<FieldDefinitionModel> fieldDefinitionList) {
        this.fieldDefinitionList = fieldDefinitionList;
    }
}
