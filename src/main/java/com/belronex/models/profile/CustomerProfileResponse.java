/*
 * The BaseResponse envelope with the profile bound from fundTransferItems; items has no default,
 * so it is null when that key is missing or null.
 */
package com.belronex.models.profile;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the profile request.
 */
public class CustomerProfileResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private CustomerProfileModel items;

    public CustomerProfileModel getItems() {
        return items;
    }
}
