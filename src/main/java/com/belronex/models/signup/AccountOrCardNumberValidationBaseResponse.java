/*
 * Reply to signup/link and tag/link; its items, a nested AccountOrCardNumberValidationResponse,
 * are null if the reply lacks them.
 */
package com.belronex.models.signup;

import com.belronex.models.responsePojo.AccountOrCardNumberValidationResponse;
import com.belronex.models.responsePojo.BaseResponse;

public class AccountOrCardNumberValidationBaseResponse extends BaseResponse {
    private AccountOrCardNumberValidationResponse items;

    public AccountOrCardNumberValidationResponse getItems() {
        return items;
    }
}
