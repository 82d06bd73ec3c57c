/*
 * Reply to billpay/history/details, holding one item rather than a list.
 */
package com.belronex.models.responsePojo.billPay;

import com.belronex.models.billpay.BillsPayHistoryDetailsItem;
import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with the fields of one bill-pay history entry.
 */
public class BillsPayHistoryDetailsResponse extends BaseResponse {
    /**
     * Taken from fundTransferItems and left null if the reply has no such key.
     */
    @SerializedName("fundTransferItems")
    private BillsPayHistoryDetailsItem items;

    public BillsPayHistoryDetailsItem getItems() {
        return items;
    }
}
