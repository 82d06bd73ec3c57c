/*
 * Maps the reply's fundTransferItems key onto items through the SerializedName annotation, so the
 * JSON key differs from the field name; items starts as an empty CardBlockBasicInfo.
 */
package com.belronex.models.cardBlock;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with the customer's cards and the block reasons.
 */
public class CardBlockBasicInfoResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private CardBlockBasicInfo items = new CardBlockBasicInfo();

    public CardBlockBasicInfo getItems() {
        return items;
    }

    public void setItems(CardBlockBasicInfo items) {
        this.items = items;
    }
}
