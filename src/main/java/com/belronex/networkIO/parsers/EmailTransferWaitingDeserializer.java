/*
 * Turns the list of email transfers that are still waiting into an
 * EmailTransferWaitingListResponse. The code and message come from the top level, and
 * "fundTransferItems" is read as an array. Each array element is first checked to be a JSON object
 * and then mapped field by field into an EmailTransferWaitingModel. The results are appended to
 * pendingList in array order.
 */
package com.belronex.networkIO.parsers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belronex.models.EmailTransferWaitingModel;
import com.belronex.models.responsePojo.EmailTransferWaitingListResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class EmailTransferWaitingDeserializer extends ResponseDeserializer<EmailTransferWaitingListResponse> {
    /**
     * An explicit no-argument constructor keeps the class instantiable without arguments when it
     * is registered as a Gson adapter.
     */
    public EmailTransferWaitingDeserializer() {
    }

    @Override
    public EmailTransferWaitingListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        EmailTransferWaitingListResponse model = new EmailTransferWaitingListResponse();
        JsonObject jsonObj = json.getAsJsonObject();
        model.setResponseCode(this.parseResponseCode(jsonObj));
        model.setResponseMessage(this.parseResponseMessage(jsonObj));
        // When the array is absent, the helper returns null, and pendingList is left as the model
        // created it.
        JsonArray fundTransferItems = this.getArray(jsonObj, "fundTransferItems");
        if (fundTransferItems != null) {
            Iterable elements = fundTransferItems;
            // JsonArray is not a Collection, so the capacity hint resolves to the default of 10;
            // the list still grows to hold every element.
            Collection objects = new ArrayList(CollectionsKt.collectionSizeOrDefault(elements, 10));
            Iterator elementIterator = elements.iterator();

            // A non-object element makes getAsJsonObject throw before any model is built, so
            // pendingList is never left half filled by this method.
            while (elementIterator.hasNext()) {
                Object item = elementIterator.next();
                JsonElement it = (JsonElement) item;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                objects.add(it.getAsJsonObject());
            }

            Iterable objectList = objects;
            Iterator objectIterator = objectList.iterator();

            // Wire names differ from model names: beneficiaryName becomes name, emailAddress
            // becomes email, mobileNumber becomes mobileNo, and transactionRefNumber becomes
            // referenceNo.
            while (objectIterator.hasNext()) {
                Object element = objectIterator.next();
                JsonObject it = (JsonObject) element;
                EmailTransferWaitingModel tmp = new EmailTransferWaitingModel();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                tmp.setId(this.getInt(it, "id"));
                tmp.setName(this.getString(it, "beneficiaryName"));
                tmp.setEmail(this.getString(it, "emailAddress"));
                tmp.setMobileNo(this.getString(it, "mobileNumber"));
                // The amount is parsed as a double and the status as an int, while expireDateTime
                // is kept as the raw string with no date parsing.
                tmp.setAmount(this.getDouble(it, "transactionAmount"));
                tmp.setStatus(this.getInt(it, "transactionStatus"));
                tmp.setReferenceNo(this.getString(it, "transactionRefNumber"));
                tmp.setDate(this.getString(it, "expireDateTime"));
                model.getPendingList().add(tmp);
            }
        }

        return model;
    }
}
