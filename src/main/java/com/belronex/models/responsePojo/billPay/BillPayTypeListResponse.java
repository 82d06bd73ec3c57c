/*
 * Reply to billpay/types/{categoryId}: one list of biller items beside the inherited code and
 * messages.
 */
package com.belronex.models.responsePojo.billPay;

import com.belronex.models.billpay.BillPayTypeItem;
import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * Reply with the billers (or card types) of one bill-pay category.
 */
public class BillPayTypeListResponse extends BaseResponse {
    /**
     * Mapped from fundTransferItems; starts empty, so an omitted key leaves an empty list.
     */
    @SerializedName("fundTransferItems")
    private ArrayList<BillPayTypeItem> items = new ArrayList<>();

    public ArrayList<BillPayTypeItem> getItems() {
        return items;
    }
}
