/*
 * Reply to billpay/accounts/{currency}: the payable-from accounts beside the inherited code and
 * messages.
 */
package com.belronex.models.responsePojo.billPay;

import com.belronex.models.CustomerAccountModel;
import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * Reply with the accounts a bill can be paid from.
 */
public class BillPayAccountListResponse extends BaseResponse {
    /**
     * Bound to fundTransferItems by Gson; stays an empty list when that key is missing.
     */
    @SerializedName("fundTransferItems")
    private ArrayList<CustomerAccountModel> items = new ArrayList<>();

    public ArrayList<CustomerAccountModel> getItems() {
        return items;
    }
}
