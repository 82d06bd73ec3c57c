/*
 * Reply to si/details; items come from fundTransferItems and are null if the reply lacks that key.
 */
package com.belronex.models.si;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply carrying one standing instruction in full.
 */
public class SchedularDetailsResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private SchedularIndividualDetailsModel items;

    public SchedularIndividualDetailsModel getItems() {
        return items;
    }
}
