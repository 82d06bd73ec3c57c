/*
 * Converts a JSON credit-card bill-payment history reply into a CreditCardBillPayHistoryResponse.
 * The response code and message are read by the inherited ResponseDeserializer helpers. Each
 * object in the fundTransferItems array then becomes one CreditCardBillPayHistoryModel, appended
 * to the response's history list in array order. The class declares no fields, so each call works
 * only on the JsonElement it is given.
 */
package com.belronex.networkIO.billPayHistory;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.belronex.models.CreditCardBillPayHistoryModel;
import com.belronex.models.responsePojo.billPay.CreditCardBillPayHistoryResponse;
import com.belronex.networkIO.parsers.ResponseDeserializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;

public final class CreditCardBillPayHistoryDeserializer extends ResponseDeserializer<CreditCardBillPayHistoryResponse> {
    @NotNull
    @Override
    public CreditCardBillPayHistoryResponse deserialize(@NotNull JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
        // Gson throws IllegalStateException here if the reply is not a JSON object, so a bare
        // array or primitive never produces a response.
        JsonObject jsonObj = json.getAsJsonObject();
        CreditCardBillPayHistoryResponse result = new CreditCardBillPayHistoryResponse();
        result.setResponseCode(parseResponseCode(jsonObj));
        result.setResponseMessage(parseResponseMessage(jsonObj));

        // When getArray gives null, the loop is skipped and the response is returned with only its
        // code and message set.
        Iterable<JsonElement> items = getArray(jsonObj, "fundTransferItems");
        if (items != null) {
            for (JsonElement jsonElement : items) {
                // Each array entry must itself be an object; a JsonNull or scalar entry makes
                // getAsJsonObject throw and aborts the whole reply.
                JsonObject jsonItem = jsonElement.getAsJsonObject();
                CreditCardBillPayHistoryModel item = new CreditCardBillPayHistoryModel();
                item.setCardHolderName(getString(jsonItem, "cardHolderName"));
                item.setCardNumber(getString(jsonItem, "cardNumber"));
                item.setCardType(getString(jsonItem, "cardType"));
                // JSON keys and setter names differ here: fromAccount feeds setAccountFrom and,
                // below, toAccount feeds setAccountTo. Renaming either side must keep this
                // pairing.
                item.setAccountFrom(getString(jsonItem, "fromAccount"));
                item.setGrantTotal(getDouble(jsonItem, "grantTotal"));
                item.setAccountTo(getString(jsonItem, "toAccount"));
                // date parsed with the default format argument
                item.setTransactionDate(ResponseDeserializer.getDate(this, jsonItem, "transactionDate", null, 4, null));
                // transactionReferenceNumber is stored through setReferenceNumber, another key
                // that does not match its setter.
                item.setReferenceNumber(getString(jsonItem, "transactionReferenceNumber"));
                item.setTransactionStatus(getString(jsonItem, "transactionStatus"));

                result.getHistoryList().add(item);
            }
        }
        return result;
    }
}
