/*
 * The reference holder comes from the "fundTransferItems" key. If the reply lacks that key,
 * getItems returns null, so check it before reading the reference.
 */
package com.belronex.models;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a pay-order request: the reference of the order made.
 */
public class TransferItemResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private TransferItem items;

    public TransferItem getItems() {
        return items;
    }
}
