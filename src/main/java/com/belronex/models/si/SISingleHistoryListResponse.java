/*
 * Reply to si/history.
 */
package com.belronex.models.si;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply listing the executions of one standing instruction.
 */
public class SISingleHistoryListResponse extends BaseResponse {
    /**
     * Has no initial list, so getItems returns null when fundTransferItems is absent; check for
     * null before iterating.
     */
    @SerializedName("fundTransferItems")
    private ArrayList<SISingleHistoryItem> items;

    public ArrayList<SISingleHistoryItem> getItems() {
        return items;
    }
}
