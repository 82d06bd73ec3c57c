/*
 * Wraps a statement list reply. Unlike its siblings, the field has no @SerializedName, so a Gson
 * read expects the key "items" itself.
 */
package com.belronex.models;

import com.belronex.models.responsePojo.TransactionStatementListResponse;
import com.belronex.models.responsePojo.BaseResponse;

public class TransactionStatementListBaseResponse extends BaseResponse {
    private TransactionStatementListResponse items;

    public TransactionStatementListResponse getItems() {
        return items;
    }
}
