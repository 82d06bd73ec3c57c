/*
 * Reply to billpay/history; the payload is one BillsPaymentHistoryModel object, not a list.
 */
package com.belronex.models.responsePojo.billPay;

import com.belronex.models.billpay.BillsPaymentHistoryModel;
import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with a bill-pay history search result.
 */
public class BillsPaymentHistoryResponse extends BaseResponse {
    /**
     * Read from fundTransferItems; null when the reply omits that key.
     */
    @SerializedName("fundTransferItems")
    private BillsPaymentHistoryModel items;

    public BillsPaymentHistoryModel getItems() {
        return items;
    }
}
