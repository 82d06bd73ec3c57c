/*
 * Turns a single-beneficiary reply into a BeneficiaryModel: the status code and message come from
 * the top level, and the beneficiary itself comes from the object under "fundTransferItems". That
 * object gives the id, alias and category plus a "beneficiaryItems" array of fieldName/fieldValue
 * pairs. Each pair is stored twice, as a KeyValueModel in beneficiaryItems and as a key/value
 * entry in itemMap.
 */
package com.belronex.networkIO.parsers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belronex.models.KeyValueModel;
import com.belronex.models.benificiary.BeneficiaryModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

public final class BeneficiaryModelDeserializer extends ResponseDeserializer<BeneficiaryModel> {
    @Override
    public BeneficiaryModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        BeneficiaryModel model = new BeneficiaryModel();
        JsonObject jsonObj = json.getAsJsonObject();
        model.setResponseCode(this.parseResponseCode(jsonObj));
        model.setResponseMessage(this.parseResponseMessage(jsonObj));
        // The single parsed message is also appended to the model's message list, so callers that
        // read the list see it too.
        model.getResponseMessages().add(model.getResponseMessage());

        // Here "fundTransferItems" must be an object; when the helper returns null, the model
        // keeps only the response code and message.
        JsonObject dataObj = this.getObject(jsonObj, "fundTransferItems");
        if (dataObj != null) {
            model.setId(this.getInt(dataObj, "beneficiaryId"));
            model.setBeneficiaryAlias(this.getString(dataObj, "beneficiaryAlias"));
            model.setCategoryId(this.getInt(dataObj, "categoryId"));
            JsonArray beneficiaryItems = this.getArray(dataObj, "beneficiaryItems");
            if (beneficiaryItems != null) {
                Iterable elements = beneficiaryItems;
                // JsonArray is an Iterable but not a Collection, so collectionSizeOrDefault
                // returns 10 here; that is only the starting capacity, and the list grows past it.
                Collection objects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(elements, 10));

                // The first pass converts every element to a JsonObject. getAsJsonObject throws
                // IllegalStateException on a non-object element, and the exception leaves
                // deserialize, so no partly filled model is returned.
                for (Object item : elements) {
                    JsonElement it = (JsonElement) item;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    objects.add(it.getAsJsonObject());
                }

                Iterable objectList = objects;

                // The second pass builds one KeyValueModel per element, in array order; a missing
                // fieldName or fieldValue is whatever the getString helper returns for an absent
                // key.
                for (Object element : objectList) {
                    JsonObject it = (JsonObject) element;
                    KeyValueModel tmp = new KeyValueModel();
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    tmp.setFieldName(this.getString(it, "fieldName"));
                    tmp.setFieldValue(this.getString(it, "fieldValue"));
                    // itemMap is keyed by the field name while beneficiaryItems keeps every pair
                    // in sequence, so a repeated fieldName still adds a second list entry.
                    model.getItemMap().put(tmp.getFieldName(), tmp.getFieldValue());
                    model.getBeneficiaryItems().add(tmp);
                }
            }
        }

        return model;
    }
}
