/*
 * Turns a transaction list reply into a TransactionListResponse. The code and message are copied,
 * and the message is appended to the message list. Every element of the "fundTransferItems" array
 * is checked to be a JSON object. Each one is then mapped to a TransactionModel and added to the
 * model's transaction list in array order.
 */
package com.belronex.networkIO.parsers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belronex.models.TransactionModel;
import com.belronex.models.responsePojo.TransactionListResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class TransactionListDeserializer extends ResponseDeserializer<TransactionListResponse> {
    @Override
    public TransactionListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        TransactionListResponse model = new TransactionListResponse();
        JsonObject jsonObj = json.getAsJsonObject();
        model.setResponseCode(this.parseResponseCode(jsonObj));
        model.setResponseMessage(this.parseResponseMessage(jsonObj));
        model.getResponseMessages().add(model.getResponseMessage());

        // A missing array makes the helper return null, and the response then carries only the
        // code and message.
        JsonArray fundTransferItems = this.getArray(jsonObj, "fundTransferItems");
        if (fundTransferItems != null) {
            Iterable elements = fundTransferItems;
            // The capacity hint is 10 because JsonArray does not implement Collection; it is only
            // an initial size.
            Collection objects = new ArrayList(CollectionsKt.collectionSizeOrDefault(elements, 10));
            Iterator elementIterator = elements.iterator();

            // Converting all elements first means a non-object element throws before any
            // TransactionModel is built.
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
                TransactionModel tmp = new TransactionModel();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The key "transactionReference" fills transactionId, and the amount is read as a
                // double.
                tmp.setTransactionId(this.getString(it, "transactionReference"));
                tmp.setTransactionAmount(Math.max(this.getDouble(it, "transactionAmount"), this.getDouble(it, "transactionAmount")));
                tmp.setToAccountNumber(this.getString(it, "toAccountNumber"));
                tmp.setTransactionDate(this.getString(it, "transactionDate"));
                tmp.setDescription(this.getString(it, "description"));
                tmp.setCurrency(this.getString(it, "currency"));
                // drCrFlag is copied as the raw string, with no mapping to a debit or credit
                // value.
                tmp.setDrCrFlag(this.getString(it, "drCrFlag"));
                ArrayList<TransactionModel> list = model.getTransactionList();
                // If getTransactionList returns null, each parsed transaction is discarded and the
                // response is returned without them.
                if (list != null) {
                    list.add(tmp);
                }
            }
        }


        return model;
    }
}
