/*
 * Returned by every otp and token call in ApiService.
 */
package com.belronex.models.twofactor;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a token request.
 */
public class OnDemandTokenResponse extends BaseResponse {
    /**
     * Starts as a fresh item, so a reply without fundTransferItems still gives a non-null item;
     * setItems may replace it with null.
     */
    @SerializedName("fundTransferItems")
    private OnDemandTokenItem items = new OnDemandTokenItem();

    public OnDemandTokenItem getItems() {
        return items;
    }

    public void setItems(OnDemandTokenItem items) {
        this.items = items;
    }
}
