/*
 * Turns the reply that lists the available fund-transfer types into a
 * FundTransferTypeListResponse. Besides the code and message, it reads "fundTransferItems" as an
 * array of objects, each carrying itemRef, name and categoryId. Every object becomes a
 * FundTransferType built through its constructor and appended to items in array order.
 */
package com.belronex.networkIO.parsers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belronex.models.FundTransferType;
import com.belronex.models.responsePojo.FundTransferTypeListResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FundTransferTypeDeserializer extends ResponseDeserializer<FundTransferTypeListResponse> {
    @Override
    public FundTransferTypeListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        FundTransferTypeListResponse model = new FundTransferTypeListResponse();
        JsonObject jsonObj = json.getAsJsonObject();
        model.setResponseCode(this.parseResponseCode(jsonObj));
        model.setResponseMessage(this.parseResponseMessage(jsonObj));

        // When the array is missing, the helper returns null and items stays as the response
        // object initialised it.
        JsonArray fundTransferItems = this.getArray(jsonObj, "fundTransferItems");
        if (fundTransferItems != null) {
            Iterable elements = fundTransferItems;
            // The capacity hint is 10 because JsonArray does not implement Collection; it sets
            // only the initial size of the temporary list.
            Collection objects = new ArrayList(CollectionsKt.collectionSizeOrDefault(elements, 10));
            Iterator elementIterator = elements.iterator();

            // Converting every element up front means any non-object entry throws
            // IllegalStateException before a single FundTransferType is created.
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
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // All three values are read before construction because FundTransferType takes
                // them as constructor arguments rather than through setters; itemRef and
                // categoryId are ints and name is a string.
                int itemRef = this.getInt(it, "itemRef");
                String name = this.getString(it, "name");
                int categoryId = this.getInt(it, "categoryId");
                FundTransferType tmp = new FundTransferType(itemRef, name, categoryId);
                model.getItems().add(tmp);
            }
        }

        return model;
    }
}
