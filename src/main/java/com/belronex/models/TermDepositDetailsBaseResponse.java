/*
 * Gson fills the items field from the reply. When that key is missing or null, getItems returns
 * null, so check it before reading the deposit's values.
 */
package com.belronex.models;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the term deposit details request: the deposit is the envelope's "fundTransferItems"
 * object.
 */
public class TermDepositDetailsBaseResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private TermDepositDetailsModel items;

    public TermDepositDetailsModel getItems() {
        return items;
    }
}
