/*
 * Reads the accounts summary reply: the envelope fields come from BaseResponse, and the
 * fundTransferItems object fills Items, whose four lists keep current, savings, term deposit and
 * loan accounts apart.
 */
package com.belronex.models;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply to the accounts summary request: the envelope's "fundTransferItems" object holds one list
 * per section.
 */
public class AccountsBaseResponseModel extends BaseResponse {
    /**
     * The JSON key is fundTransferItems while the field is items, so getItems returns null when
     * the reply lacks that key.
     */
    @SerializedName("fundTransferItems")
    private Items items;

    public Items getItems() {
        return items;
    }

    /**
     * Static, so Gson can build it without an outer reply; its lists have no initializer and stay
     * null when their keys are missing.
     */
    public static class Items implements Serializable {
        private ArrayList<AccountModel> currentAcItems;
        private ArrayList<AccountModel> savingsAcItems;
        private ArrayList<AccountModel> termDepositItems;
        private ArrayList<AccountModel> loanItems;

        public ArrayList<AccountModel> getCurrentAcItems() {
            return currentAcItems;
        }

        public ArrayList<AccountModel> getSavingsAcItems() {
            return savingsAcItems;
        }

        public ArrayList<AccountModel> getTermDepositItems() {
            return termDepositItems;
        }

        public ArrayList<AccountModel> getLoanItems() {
            return loanItems;
        }
    }
}
