/*
 * Reply listing credit card bill payments in historyList, beside the inherited code and messages;
 * the list stays empty when the reply omits it.
 */
package com.belronex.models.responsePojo.billPay;

import com.belronex.models.CreditCardBillPayHistoryModel;
import com.belronex.models.responsePojo.BaseResponse;
import java.util.ArrayList;

public class CreditCardBillPayHistoryResponse extends BaseResponse {
    private ArrayList<CreditCardBillPayHistoryModel> historyList = new ArrayList<>();

    public ArrayList<CreditCardBillPayHistoryModel> getHistoryList() {
        return historyList;
    }
}
