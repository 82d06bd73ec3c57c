/*
 * Gson reads the reply's fundTransferItems object into items, which holds the drawable accounts
 * and the receive-by options as two lists. The items field itself starts null, so a reply without
 * that key leaves getItems() null. Inside it, each list starts empty and stays empty when its key
 * is missing. The nested classes are static, so Gson can build them without an outer instance.
 */
package com.belronex.models;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to the pay-order basic info request: the customer's accounts a pay order can be drawn
 * on (with balance and currency) and the ways it can be received (own, or a named recipient).
 */
public class PayorderAccountResponse extends BaseResponse {
    @SerializedName("fundTransferItems")
    private Items items;

    public Items getItems() {
        return items;
    }

    public void setItems(Items items) {
        this.items = items;
    }

    public static class Items {
        private List<TransactionAccount> transactionAccounts = new ArrayList<>();
        /**
         * Kept in the order the reply lists them, because Gson fills a List in array order.
         */
        private List<DataSource> receiveByOptions = new ArrayList<>();

        public List<TransactionAccount> getTransactionAccounts() {
            return transactionAccounts;
        }

        public void setTransactionAccounts(List<TransactionAccount> transactionAccounts) {
            this.transactionAccounts = transactionAccounts;
        }

        public List<DataSource> getReceiveByOptions() {
            return receiveByOptions;
        }

        public void setReceiveByOptions(List<DataSource> receiveByOptions) {
            this.receiveByOptions = receiveByOptions;
        }
    }

    public static class TransactionAccount {
        private String accountNumber = "";
        private String currencyCode = "";
        /**
         * Reads 0.0 while unset, whereas accountNumber and currencyCode start empty instead of
         * null.
         */
        private double availableBalance;

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public double getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(double availableBalance) {
            this.availableBalance = availableBalance;
        }
    }
}
