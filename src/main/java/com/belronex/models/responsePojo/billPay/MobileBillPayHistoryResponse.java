/*
 * Reply listing mobile top-up payments, beside the inherited code and messages; an omitted
 * historyList stays an empty list.
 */
package com.belronex.models.responsePojo.billPay;

import com.belronex.models.MobileTopUpBillPayHistoryModel;
import com.belronex.models.responsePojo.BaseResponse;
import java.util.ArrayList;

public class MobileBillPayHistoryResponse extends BaseResponse {
    private ArrayList<MobileTopUpBillPayHistoryModel> historyList = new ArrayList<>();

    public ArrayList<MobileTopUpBillPayHistoryModel> getHistoryList() {
        return historyList;
    }
}
