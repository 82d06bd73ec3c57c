/*
 * Reads fundTransferItems as text; with no default and no setter, items is null when the key is
 * absent.
 */
package com.belronex.models.enquiry;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class EnquiryItemResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private String items;

    public String getItems() {
        return items;
    }
}
