/*
 * BaseResponse plus the statuses read from fundTransferItems. items has no default, so it is null,
 * not an empty list, when the key is missing; check before iterating.
 */
package com.belronex.models.requestMonitor;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply listing the statuses of one kind of service request.
 */
public class RequestStatusListResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private ArrayList<RequestStatusResponse> items;

    public ArrayList<RequestStatusResponse> getItems() {
        return items;
    }
}
