/*
 * Gson reads the result from the "fundTransferItems" key into items. That field is null when the
 * key is absent, and setItems can also fill it directly.
 */
package com.belronex.models;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class TransactionSuccessResponse extends BaseResponse {

    @SerializedName("fundTransferItems")
    private TransactionSuccessItem items;

    public TransactionSuccessItem getItems() {
        return items;
    }

    public void setItems(TransactionSuccessItem items) {
        this.items = items;
    }
}
