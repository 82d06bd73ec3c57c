/*
 * Reply to si/lookup; items, read from fundTransferItems, are null if the reply omits that key.
 */
package com.belronex.models.si;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply carrying the standing-instruction lookup lists.
 */
public class SchedularLookUpResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private SchedularLookUpItem items;

    public SchedularLookUpItem getItems() {
        return items;
    }
}
