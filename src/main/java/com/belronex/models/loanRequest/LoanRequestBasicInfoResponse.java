/*
 * Maps fundTransferItems onto items; with no default and no setter, items is null when the key is
 * absent, so check it before use.
 */
package com.belronex.models.loanRequest;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the loan request basic info request.
 */
public class LoanRequestBasicInfoResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private LoanRequestItem items;

    public LoanRequestItem getItems() {
        return items;
    }
}
