/*
 * Turns the reply to a one-time-password request into an OtpRequestResponse. It copies the code
 * and message and appends the message to the message list. It then reads tfSessionId as a string
 * and tfTokenStatus as an int from the object under "fundTransferItems".
 */
package com.belronex.networkIO.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belronex.models.responsePojo.OtpRequestResponse;

import java.lang.reflect.Type;

public final class OtpRequestDeserializer extends ResponseDeserializer<OtpRequestResponse> {
    @Override
    public OtpRequestResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        OtpRequestResponse model = new OtpRequestResponse();
        JsonObject jsonObj = json.getAsJsonObject();
        model.setResponseCode(this.parseResponseCode(jsonObj));
        model.setResponseMessage(this.parseResponseMessage(jsonObj));
        model.getResponseMessages().add(model.getResponseMessage());

        // Here "fundTransferItems" is a single object; when it is missing, the session id and
        // token status keep their defaults.
        JsonObject dataObj = this.getObject(jsonObj, "fundTransferItems");

        if (dataObj != null) {
            model.setTfSessionId(this.getString(dataObj, "tfSessionId"));
            model.setTfTokenStatus(this.getInt(dataObj, "tfTokenStatus"));
        }


        return model;
    }
}
