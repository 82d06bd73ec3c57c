/*
 * Builds a reply object by reflection. The class needs a no-argument constructor and a declared
 * field named items whose type is a BaseResponse. Gson reads the whole JSON envelope as that item
 * type and the result is stored into items. Its response code, message and message list are then
 * copied onto the outer reply. Reflection failures come out as JsonParseException.
 */
package com.belronex.networkIO.parsers;

import com.belronex.models.responsePojo.BaseResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * For a reply class whose "items" field is itself read from the whole envelope by that item
 * type's deserializer: reads the items, then copies their code and messages onto the reply.
 */
public final class ItemsDeserializer implements JsonDeserializer<BaseResponse> {
    @Override
    public BaseResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // The cast holds only for a plain class; a parameterized Type would throw
            // ClassCastException here.
            Class<?> type = (Class<?>) typeOfT;
            BaseResponse response = (BaseResponse) type.getDeclaredConstructor().newInstance();
            Field items = type.getDeclaredField("items");
            BaseResponse value = context.deserialize(json, items.getGenericType());
            items.setAccessible(true);
            items.set(response, value);
            response.setResponseCode(value.getResponseCode());
            response.setResponseMessage(value.getResponseMessage());
            // This appends instead of replacing, so the list returned by getResponseMessages must
            // already exist and accept additions.
            response.getResponseMessages().addAll(value.getResponseMessages());
            return response;
        } catch (ReflectiveOperationException e) {
            throw new JsonParseException(e);
        }
    }
}
