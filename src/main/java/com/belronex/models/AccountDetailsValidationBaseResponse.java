/*
 * Gson model for the account details validation reply: the BaseResponse fields plus a result that
 * stays null when the reply lacks it.
 */
package com.belronex.models;

import com.belronex.models.responsePojo.AccountDetailsValidationResponse;
import com.belronex.models.responsePojo.BaseResponse;

public class AccountDetailsValidationBaseResponse extends BaseResponse {
    private AccountDetailsValidationResponse items;

    public AccountDetailsValidationResponse getItems() {
        return items;
    }
}
