/*
 * Reply to billpay/beneficiaries/{categoryId}, one list of beneficiaries beside the inherited code
 * and messages.
 */
package com.belronex.models.responsePojo.billPay;

import com.belronex.models.OwnAccountBeneficiaryModel;
import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * Reply with the saved bill-pay beneficiaries of one category.
 */
public class BillPayBeneficiaryListResponse extends BaseResponse {
    /**
     * Gson reads this list from fundTransferItems; when the key is absent the list stays empty.
     */
    @SerializedName("fundTransferItems")
    private ArrayList<OwnAccountBeneficiaryModel> items = new ArrayList<>();

    public ArrayList<OwnAccountBeneficiaryModel> getItems() {
        return items;
    }
}
