/*
 * BaseResponse plus the request types read from fundTransferItems; items has no default, so it is
 * null, not empty, when that key is missing.
 */
package com.belronex.models.requestMonitor;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply listing the kinds of service request.
 */
public class RequestTypeListResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private ArrayList<RequestTypeResponse> items;

    public ArrayList<RequestTypeResponse> getItems() {
        return items;
    }
}
