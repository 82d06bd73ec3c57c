/*
 * Envelope for the monitor list: BaseResponse plus one RequestItemsResponse read from
 * fundTransferItems, null when that key is missing or null.
 */
package com.belronex.models.requestMonitor;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply listing the customer's service requests of one kind and status.
 */
public class RequestItemsBaseResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private RequestItemsResponse items;

    public RequestItemsResponse getItems() {
        return items;
    }
}
