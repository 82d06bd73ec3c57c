/*
 * Reply to billpay/basic-info/{itemRef} and billpay/mobile/basic-info.
 */
package com.belronex.models.responsePojo.billPay;

import com.belronex.models.billpay.BillsPayBasicItems;
import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with what a biller or mobile top-up form needs.
 */
public class BillsPayBasicItemsResponse extends BaseResponse {
    /**
     * Bound to fundTransferItems; a single object with no initial value, so it is null when the
     * key is missing.
     */
    @SerializedName("fundTransferItems")
    private BillsPayBasicItems items;

    public BillsPayBasicItems getItems() {
        return items;
    }
}
