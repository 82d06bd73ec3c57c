/*
 * Converts a JSON tuition-fee payment history reply into a TuitionFeeBillPayHistoryResponse. The
 * response code and message are taken by the inherited ResponseDeserializer helpers. Each object
 * in the fundTransferItems array then becomes one TuitionFeeBillPayHistoryModel, added to the
 * response's history list in array order. The class declares no fields, so each call relies only
 * on the JsonElement it receives.
 */
package com.belronex.networkIO.billPayHistory;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.belronex.models.TuitionFeeBillPayHistoryModel;
import com.belronex.models.responsePojo.billPay.TuitionFeeBillPayHistoryResponse;
import com.belronex.networkIO.parsers.ResponseDeserializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;

public final class TuitionFeeBillPayHistoryDeserializer extends ResponseDeserializer<TuitionFeeBillPayHistoryResponse> {
    @NotNull
    @Override
    public TuitionFeeBillPayHistoryResponse deserialize(@NotNull JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
        // A reply that is not a JSON object makes Gson throw IllegalStateException before the
        // response is built.
        JsonObject jsonObj = json.getAsJsonObject();
        TuitionFeeBillPayHistoryResponse result = new TuitionFeeBillPayHistoryResponse();
        result.setResponseCode(parseResponseCode(jsonObj));
        result.setResponseMessage(parseResponseMessage(jsonObj));

        // If getArray yields null, the loop is skipped and the response holds only its code and
        // message.
        Iterable<JsonElement> items = getArray(jsonObj, "fundTransferItems");
        if (items != null) {
            for (JsonElement jsonElement : items) {
                // A JsonNull or scalar entry throws here, so one malformed item fails the whole
                // reply.
                JsonObject jsonItem = jsonElement.getAsJsonObject();
                TuitionFeeBillPayHistoryModel item = new TuitionFeeBillPayHistoryModel();
                // The JSON key fromAccount is mapped to setAccountFrom and toAccount to
                // setAccountTo, so keep the two sides matched when renaming.
                item.setAccountFrom(getString(jsonItem, "fromAccount"));
                item.setAccountTo(getString(jsonItem, "toAccount"));
                item.setGrantTotal(getDouble(jsonItem, "grantTotal"));
                // paymentId is kept as a string, while grantTotal above is read as a double.
                item.setPaymentId(getString(jsonItem, "paymentId"));
                item.setStudentName(getString(jsonItem, "studentName"));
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
