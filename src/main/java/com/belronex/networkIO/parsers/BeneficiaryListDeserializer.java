/*
 * Turns a beneficiary-list reply into a BeneficiaryListResponse that holds only the response code
 * and message, both read through the ResponseDeserializer helpers; anything else in the JSON
 * object is ignored.
 */
package com.belronex.networkIO.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belronex.models.responsePojo.BeneficiaryListResponse;

import java.lang.reflect.Type;

public final class BeneficiaryListDeserializer extends ResponseDeserializer<BeneficiaryListResponse> {
    @Override
    public BeneficiaryListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        BeneficiaryListResponse model = new BeneficiaryListResponse();
        // getAsJsonObject throws IllegalStateException if the root element is not a JSON object,
        // so a reply that is a bare array or primitive never reaches the field parsing.
        JsonObject jsonObj = json.getAsJsonObject();
        model.setResponseCode(this.parseResponseCode(jsonObj));
        model.setResponseMessage(this.parseResponseMessage(jsonObj));
        return model;
    }
}
