/*
 * Converts a JSON insurance bill-payment history reply into an InsuranceBillPayHistoryResponse.
 * The top-level response code and message come from the inherited ResponseDeserializer helpers.
 * Every object inside fundTransferItems is mapped field by field into an
 * InsuranceBillPayHistoryModel and added to the response's history list, keeping the array's
 * order. The class declares no fields, so each call depends only on its input element.
 */
package com.belronex.networkIO.billPayHistory;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.belronex.models.InsuranceBillPayHistoryModel;
import com.belronex.models.responsePojo.billPay.InsuranceBillPayHistoryResponse;
import com.belronex.networkIO.parsers.ResponseDeserializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;

public final class InsuranceBillPayHistoryDeserializer extends ResponseDeserializer<InsuranceBillPayHistoryResponse> {
    @NotNull
    @Override
    public InsuranceBillPayHistoryResponse deserialize(@NotNull JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
        // A reply that is not a JSON object makes Gson throw IllegalStateException here, before
        // any field is read.
        JsonObject jsonObj = json.getAsJsonObject();
        InsuranceBillPayHistoryResponse result = new InsuranceBillPayHistoryResponse();
        result.setResponseCode(parseResponseCode(jsonObj));
        result.setResponseMessage(parseResponseMessage(jsonObj));

        // A null result from getArray skips the loop, leaving a response that carries only its
        // code and message.
        Iterable<JsonElement> items = getArray(jsonObj, "fundTransferItems");
        if (items != null) {
            for (JsonElement jsonElement : items) {
                // A JsonNull or non-object entry in the array throws here and stops the whole
                // conversion rather than skipping that entry.
                JsonObject jsonItem = jsonElement.getAsJsonObject();
                InsuranceBillPayHistoryModel item = new InsuranceBillPayHistoryModel();
                // The key fromAccount maps to setAccountFrom and toAccount to setAccountTo, so the
                // JSON names and model names must be changed together.
                item.setAccountFrom(getString(jsonItem, "fromAccount"));
                item.setAccountTo(getString(jsonItem, "toAccount"));
                item.setGrantTotal(getDouble(jsonItem, "grantTotal"));
                item.setPolicyHolderName(getString(jsonItem, "policyHolderName"));
                // policyNumber is read with getInt, unlike the other identifiers in this item,
                // which are read as strings.
                item.setPolicyNumber(getInt(jsonItem, "policyNumber"));
                item.setPolicyType(getString(jsonItem, "policyType"));
                // date parsed with the default format argument
                item.setTransactionDate(ResponseDeserializer.getDate(this, jsonItem, "transactionDate", null, 4, null));
                item.setReferenceNumber(getString(jsonItem, "transactionReferenceNumber"));
                item.setTransactionStatus(getString(jsonItem, "transactionStatus"));

                result.getHistoryList().add(item);
            }
        }
        return result;
    }
}
