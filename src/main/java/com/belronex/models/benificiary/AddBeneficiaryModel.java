/*
 * Adds display rows to the inherited request fields, so one object serves every step. The list
 * starts empty, and setDetailsList replaces it whole.
 */
package com.belronex.models.benificiary;

import com.belronex.models.DetailsModel;
import java.util.ArrayList;

/**
 * A new beneficiary on its way through details, OTP and success: the request plus the rows shown.
 */
public class AddBeneficiaryModel extends BaseAddBeneficiaryModel {
    private ArrayList<DetailsModel> detailsList = new ArrayList<>();

    public ArrayList<DetailsModel> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(ArrayList<DetailsModel> detailsList) {
        this.detailsList = detailsList;
    }
}
