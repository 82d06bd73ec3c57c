/*
 * items maps the "fundTransferItems" key and starts as an empty list, so a reply without that key
 * yields no rows instead of null.
 */
package com.belronex.models.account;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the card statement call: the card's transactions of the period asked.
 */
public class CardStatementListResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private ArrayList<CardStatementModel> items = new ArrayList<>();

    public ArrayList<CardStatementModel> getItems() {
        return items;
    }
}
