/*
 * Gson maps the "fundTransferItems" key to items. When that key is absent, getItems returns null
 * rather than an empty CardDetails.
 */
package com.belronex.models.account;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the card details call: the card's details as the envelope's items.
 */
public class CardDetailsResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private CardDetails items;

    public CardDetails getItems() {
        return items;
    }
}
