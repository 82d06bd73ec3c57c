/*
 * Apart from the BaseResponse envelope, only items is held; it stays null until set or filled.
 */
package com.belronex.models.more;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * A More reply whose items are plain objects: the envelope's fundTransferItems, typed by the call.
 */
public class MoreItemsResponse<T> extends BaseResponse {
    /**
     * Gson can build T only when given the full parameterised type, for example through a
     * TypeToken; with the raw class it cannot know T and builds generic maps or lists instead.
     */
    @SerializedName("fundTransferItems")
    private T items;

    public T getItems() {
        return items;
    }

    public void setItems(T items) {
        this.items = items;
    }
}
