/*
 * Reply listing insurance bill payments, beside the inherited code and messages; historyList stays
 * empty if the reply omits it.
 */
package com.belronex.models.responsePojo.billPay;

import com.belronex.models.InsuranceBillPayHistoryModel;
import com.belronex.models.responsePojo.BaseResponse;
import java.util.ArrayList;

public class InsuranceBillPayHistoryResponse extends BaseResponse {
    private ArrayList<InsuranceBillPayHistoryModel> historyList = new ArrayList<>();

    public ArrayList<InsuranceBillPayHistoryModel> getHistoryList() {
        return historyList;
    }
}
