/*
 * Reply listing tuition fee bill payments, beside the inherited code and messages; historyList
 * stays empty rather than null when missing.
 */
package com.belronex.models.responsePojo.billPay;

import com.belronex.models.TuitionFeeBillPayHistoryModel;
import com.belronex.models.responsePojo.BaseResponse;
import java.util.ArrayList;

public class TuitionFeeBillPayHistoryResponse extends BaseResponse {
    private ArrayList<TuitionFeeBillPayHistoryModel> historyList = new ArrayList<>();

    public ArrayList<TuitionFeeBillPayHistoryModel> getHistoryList() {
        return historyList;
    }
}
