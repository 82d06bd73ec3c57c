/*
 * Like the card statement reply, items maps "fundTransferItems" and starts empty, so a reply
 * without that key yields no rows rather than null.
 */
package com.belronex.models.account;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the unbilled statement call: the card's not yet billed transactions.
 */
public class UnbilledStatementListResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private ArrayList<UnbilledStatementModel> items = new ArrayList<>();

    public ArrayList<UnbilledStatementModel> getItems() {
        return items;
    }
}
