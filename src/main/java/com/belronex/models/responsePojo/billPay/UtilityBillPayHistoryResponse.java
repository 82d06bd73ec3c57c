/*
 * Reply listing utility bill payments, beside the inherited code and messages; historyList starts
 * empty, so it is never null when omitted.
 */
package com.belronex.models.responsePojo.billPay;

import com.belronex.models.UtilityBillPayHistoryModel;
import com.belronex.models.responsePojo.BaseResponse;
import java.util.ArrayList;

public class UtilityBillPayHistoryResponse extends BaseResponse {
    private ArrayList<UtilityBillPayHistoryModel> historyList = new ArrayList<>();

    public ArrayList<UtilityBillPayHistoryModel> getHistoryList() {
        return historyList;
    }
}
