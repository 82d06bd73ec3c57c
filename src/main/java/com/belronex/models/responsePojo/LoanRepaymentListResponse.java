/*
 * Reply to accounts/loan/repayment: the repayment statement rows, beside the inherited code and
 * messages.
 */
package com.belronex.models.responsePojo;

import com.belronex.models.LoanRepaymentStatementModel;
import java.util.ArrayList;

public class LoanRepaymentListResponse extends BaseResponse {
    /**
     * Stays an empty list rather than null when the reply omits it.
     */
    private ArrayList<LoanRepaymentStatementModel> statementList = new ArrayList<>();

    public ArrayList<LoanRepaymentStatementModel> getStatementList() {
        return statementList;
    }
}
