/*
 * Turns a fund-transfer history reply into a FundTransferHistoryListResponse. It copies the
 * response code and message, and it also appends the message to the message list. The
 * "fundTransferItems" array is converted to JSON objects in a first pass. A second pass maps each
 * object to a TransferHistoryModel and appends it to historyList in the same order as the array.
 */
package com.belronex.networkIO.parsers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belronex.models.TransferHistoryModel;
import com.belronex.models.responsePojo.FundTransferHistoryListResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FundTransferHistoryDeserializer extends ResponseDeserializer<FundTransferHistoryListResponse> {
    @Override
    public FundTransferHistoryListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        FundTransferHistoryListResponse model = new FundTransferHistoryListResponse();
        JsonObject jsonObj =json.getAsJsonObject();

        model.setResponseCode(this.parseResponseCode(jsonObj));
        model.setResponseMessage(this.parseResponseMessage(jsonObj));
        // The single message is appended so that the message list and the single message agree
        // after parsing.
        model.getResponseMessages().add(model.getResponseMessage());
        // A missing array gives null from the helper, and the method then returns only the code
        // and message with an empty history.
        JsonArray fundTransferItems = this.getArray(jsonObj, "fundTransferItems");
        if (fundTransferItems != null) {
            Iterable elements = fundTransferItems;
            // JsonArray is not a Collection, so collectionSizeOrDefault falls back to 10 as the
            // starting capacity.
            Collection objects = new ArrayList(CollectionsKt.collectionSizeOrDefault(elements, 10));
            Iterator elementIterator = elements.iterator();

            // Each element must be a JSON object; getAsJsonObject throws IllegalStateException
            // otherwise, and the exception propagates out of deserialize.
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
                TransferHistoryModel tmp = new TransferHistoryModel();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The key here is "transactionReferenceNumber" and it fills referenceNumber;
                // transactionStatus is read as a string, while transactionAmount is read as a
                // double.
                tmp.setReferenceNumber(this.getString(it, "transactionReferenceNumber"));
                tmp.setFromAccount(this.getString(it, "fromAccount"));
                tmp.setToAccount(this.getString(it, "toAccount"));
                tmp.setTransactionStatus(this.getString(it, "transactionStatus"));
                tmp.setTransactionAmount(this.getDouble(it, "transactionAmount"));
                model.getHistoryList().add(tmp);
            }
        }


        return model;
    }
}
