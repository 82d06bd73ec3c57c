/*
 * Reply to billpay/beneficiary/categories, adding one category list to the inherited code and
 * messages.
 */
package com.belronex.models.responsePojo.billPay;

import com.belronex.models.benificiary.BeneficiaryCategoryModel;
import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * Reply with the bill-pay beneficiary categories.
 */
public class BeneficiaryCategoryListResponse extends BaseResponse {
    /**
     * Read from the envelope's fundTransferItems key; the list stays empty if the reply omits it.
     */
    @SerializedName("fundTransferItems")
    private ArrayList<BeneficiaryCategoryModel> items = new ArrayList<>();

    public ArrayList<BeneficiaryCategoryModel> getItems() {
        return items;
    }
}
