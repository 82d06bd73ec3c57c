/*
 * A statement reply: one account number and its history rows, beside the inherited code and
 * messages.
 */
package com.belronex.models.responsePojo;

import com.belronex.models.StatementModel;
import java.util.ArrayList;

public class TransactionStatementListResponse extends BaseResponse {
    /**
     * Has no initial value, so it is null when the reply omits it, unlike the list below, which
     * starts empty.
     */
    private String accountNumber;
    private ArrayList<StatementModel> transactionHistoryItemList = new ArrayList<>();

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public ArrayList<StatementModel> getTransactionHistoryItemList() {
        return transactionHistoryItemList;
    }
}
