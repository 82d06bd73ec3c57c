/*
 * Reply to the three mini-statement calls: the transactions beside the inherited code and
 * messages.
 */
package com.belronex.models.responsePojo;

import com.belronex.models.TransactionModel;
import java.util.ArrayList;

public class TransactionListResponse extends BaseResponse {
    private ArrayList<TransactionModel> transactionList = new ArrayList<>();

    public ArrayList<TransactionModel> getTransactionList() {
        return transactionList;
    }
}
