/*
 * Turns an account statement reply into a TransactionStatementListResponse. After the code and
 * message, it expects "fundTransferItems" to be an object holding the account number and a nested
 * "transactionHistoryItemList" array. Each array entry becomes a StatementModel, appended to
 * transactionHistoryItemList in array order. Every statement value, including the amounts and
 * balances, is kept as a string.
 */
package com.belronex.networkIO.parsers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belronex.models.StatementModel;
import com.belronex.models.responsePojo.TransactionStatementListResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class TransactionStatementDeserializer extends ResponseDeserializer<TransactionStatementListResponse> {
    @Override
    public TransactionStatementListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        TransactionStatementListResponse model = new TransactionStatementListResponse();
        JsonObject jsonObj = json.getAsJsonObject();
        model.setResponseCode(this.parseResponseCode(jsonObj));
        // Unlike the loan and transaction parsers, this one does not append the message to a
        // message list.
        model.setResponseMessage(this.parseResponseMessage(jsonObj));

        // A null object from the helper leaves both accountNumber and the history list untouched.
        JsonObject dataObj = this.getObject(jsonObj, "fundTransferItems");
        if (dataObj != null) {
            model.setAccountNumber(this.getString(dataObj, "accountNumber"));
            // The history array is looked up inside the statement object, not at the top level; if
            // it is absent, accountNumber is still set.
            JsonArray dataArray = this.getArray(dataObj, "transactionHistoryItemList");
            if (dataArray != null) {
                Iterable elements = dataArray;
                // JsonArray is not a Collection, so collectionSizeOrDefault yields the default
                // capacity of 10.
                Collection objects = new ArrayList(CollectionsKt.collectionSizeOrDefault(elements, 10));
                Iterator elementIterator = elements.iterator();

                // Every entry must be a JSON object; getAsJsonObject throws IllegalStateException
                // otherwise, and the exception leaves deserialize before anything is added to the
                // list.
                while (elementIterator.hasNext()) {
                    Object item = elementIterator.next();
                    JsonElement it = (JsonElement) item;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    objects.add(it.getAsJsonObject());
                }

                Iterable objectList = objects;
                Iterator objectIterator = objectList.iterator();

                while (objectIterator.hasNext()) {
                    Object element = objectIterator.next();
                    JsonObject it = (JsonObject) element;
                    StatementModel tmp = new StatementModel();
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    tmp.setTransactionDate(this.getString(it, "transactionDate"));
                    // Balances and amounts are copied as strings, so any formatting the server
                    // applies is kept as it is.
                    tmp.setCurrentBalance(this.getString(it, "currentBalance"));
                    tmp.setCreditAmount(this.getString(it, "creditAmount"));
                    tmp.setDebitAmount(this.getString(it, "debitAmount"));
                    tmp.setTransactionAmount(this.getString(it, "transactionAmount"));
                    tmp.setTransactionReference(this.getString(it, "transactionReference"));
                    tmp.setTransactionCode(this.getString(it, "transactionCode"));
                    tmp.setNarration(this.getString(it, "narration"));
                    tmp.setOutstandingBalance(this.getString(it, "outstandingBalance"));
                    tmp.setInterestCredit(this.getString(it, "interestCredit"));
                    tmp.setTranDescription(this.getString(it, "tranDescription"));
                    // The wire key is "checkNo" while the setter is setChequeNo; both names must
                    // stay paired if either changes.
                    tmp.setChequeNo(this.getString(it, "checkNo"));
                    model.getTransactionHistoryItemList().add(tmp);
                }
            }
        }

        return model;
    }
}
