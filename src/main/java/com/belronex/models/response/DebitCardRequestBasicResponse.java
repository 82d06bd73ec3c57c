/*
 * BaseResponse plus a DebitCardRequestBasicInfo bound from fundTransferItems. items starts as an
 * empty info object, so it is non-null when the key is absent; an explicit null in the reply still
 * stores null.
 */
package com.belronex.models.response;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with the accounts a debit card can be requested for.
 */
public class DebitCardRequestBasicResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private DebitCardRequestBasicInfo items = new DebitCardRequestBasicInfo();

    public DebitCardRequestBasicInfo getItems() {
        return items;
    }

    public void setItems(DebitCardRequestBasicInfo items) {
        this.items = items;
    }
}
