/*
 * The list starts empty, so an unset object still gives a list to iterate; the getter returns that
 * same list, not a copy.
 */
package com.belronex.models.response;

import com.belronex.models.CustomerAccountModel;
import java.util.ArrayList;
import java.util.List;

/**
 * The accounts a debit card can be requested for.
 */
public class DebitCardRequestBasicInfo {
    private List<CustomerAccountModel> transactionAccounts = new ArrayList<>();

    public List<CustomerAccountModel> getTransactionAccounts() {
        return transactionAccounts;
    }

    public void setTransactionAccounts(List<CustomerAccountModel> transactionAccounts) {
        this.transactionAccounts = transactionAccounts;
    }
}
