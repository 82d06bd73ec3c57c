/*
 * Reply to the account and card list calls: the accounts plus the inherited code and messages.
 */
package com.belronex.models.responsePojo;

import com.belronex.models.AccountModel;
import java.util.ArrayList;

public class AccountsListResponse extends BaseResponse {
    /**
     * If the reply omits this list it stays empty rather than null; the getter returns the list
     * itself.
     */
    private ArrayList<AccountModel> items = new ArrayList<>();

    public ArrayList<AccountModel> getItems() {
        return items;
    }
}
