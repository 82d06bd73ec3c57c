/*
 * Reply to transfer/history: past transfers beside the inherited code and messages.
 */
package com.belronex.models.responsePojo;

import com.belronex.models.TransferHistoryModel;
import java.util.ArrayList;

public class FundTransferHistoryListResponse extends BaseResponse {
    /**
     * Stays empty rather than null when the reply omits it.
     */
    private ArrayList<TransferHistoryModel> historyList = new ArrayList<>();

    public ArrayList<TransferHistoryModel> getHistoryList() {
        return historyList;
    }
}
