/*
 * Collects everything a biller or top-up form needs in one Serializable object. Every list except
 * accountList starts empty, so readers can loop over those without checks.
 */
package com.belronex.models.billpay;

import com.belronex.models.CustomerAccountModel;
import com.belronex.models.FieldDefinitionModel;
import com.belronex.models.benificiary.TransferBeneficiaryModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a biller (or mobile top-up) payment form needs: the saved beneficiaries, the field
 * definitions, and for top-up the accounts and operators. accountList may be absent.
 */
public class BillsPayBasicItems implements Serializable {
    private ArrayList<TransferBeneficiaryModel> beneficiaryList = new ArrayList<>();
    private ArrayList<FieldDefinitionModel> fieldDefinitionList = new ArrayList<>();
    /**
     * Unlike its siblings, accountList has no initializer, so it stays null when absent. Every
     * reader must check it for null first; a biller form may, for example, get beneficiaries and
     * fields but a null account list.
     */
    private ArrayList<CustomerAccountModel> accountList;
    /**
     * mobileOperatorList holds MobileTopUpItemModel entries and starts empty, so a form without
     * operators sees an empty list rather than null.
     */
    private ArrayList<MobileTopUpItemModel> mobileOperatorList = new ArrayList<>();

    public ArrayList<TransferBeneficiaryModel> getBeneficiaryList() {
        return beneficiaryList;
    }

    public void setBeneficiaryList(ArrayList<TransferBeneficiaryModel> beneficiaryList) {
        this.beneficiaryList = beneficiaryList;
    }

    public ArrayList<FieldDefinitionModel> getFieldDefinitionList() {
        return fieldDefinitionList;
    }

    public void setFieldDefinitionList(ArrayList<FieldDefinitionModel> fieldDefinitionList) {
        this.fieldDefinitionList = fieldDefinitionList;
    }

    public ArrayList<CustomerAccountModel> getAccountList() {
        return accountList;
    }

    public void setAccountList(ArrayList<CustomerAccountModel> accountList) {
        this.accountList = accountList;
    }

    public ArrayList<MobileTopUpItemModel> getMobileOperatorList() {
        return mobileOperatorList;
    }

    public void setMobileOperatorList(ArrayList<MobileTopUpItemModel> mobileOperatorList) {
        this.mobileOperatorList = mobileOperatorList;
    }
}
