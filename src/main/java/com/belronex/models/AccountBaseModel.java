/*
 * Gson model for the account details reply: the BaseResponse fields plus one AccountModel, which
 * getItems returns as null when the reply lacks that object.
 */
package com.belronex.models;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the account details request: the account is the envelope's "fundTransferItems" object.
 */
public class AccountBaseModel extends BaseResponse {
    @SerializedName("fundTransferItems")
    private AccountModel items;

    public AccountModel getItems() {
        return items;
    }
}
