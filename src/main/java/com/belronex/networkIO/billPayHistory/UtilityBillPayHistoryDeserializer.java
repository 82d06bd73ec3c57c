/*
 * Converts a JSON utility bill-payment history reply into a UtilityBillPayHistoryResponse. The
 * inherited ResponseDeserializer helpers read the top-level response code and message. Each object
 * in fundTransferItems is then mapped into a UtilityBillPayHistoryModel and appended to the
 * response's history list in array order. This item type has the most fields of the history models
 * here: four amounts read as doubles, an id read as an int, two dates and the rest as strings. The
 * class declares no fields, so each call depends only on its input.
 */
package com.belronex.networkIO.billPayHistory;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.belronex.models.UtilityBillPayHistoryModel;
import com.belronex.models.responsePojo.billPay.UtilityBillPayHistoryResponse;
import com.belronex.networkIO.parsers.ResponseDeserializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;

public final class UtilityBillPayHistoryDeserializer extends ResponseDeserializer<UtilityBillPayHistoryResponse> {
    @NotNull
    @Override
    public UtilityBillPayHistoryResponse deserialize(@NotNull JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
        // Gson throws IllegalStateException here if the reply is not a JSON object.
        JsonObject jsonObj = json.getAsJsonObject();
        UtilityBillPayHistoryResponse result = new UtilityBillPayHistoryResponse();
        result.setResponseCode(parseResponseCode(jsonObj));
        result.setResponseMessage(parseResponseMessage(jsonObj));

        // A null from getArray skips the loop, and the response returns with only its code and
        // message set.
        Iterable<JsonElement> items = getArray(jsonObj, "fundTransferItems");
        if (items != null) {
            for (JsonElement jsonElement : items) {
                // A JsonNull or non-object entry makes this call throw, aborting the whole
                // conversion.
                JsonObject jsonItem = jsonElement.getAsJsonObject();
                UtilityBillPayHistoryModel item = new UtilityBillPayHistoryModel();
                item.setAccountNumber(getString(jsonItem, "accountNumber"));
                item.setBillNo(getString(jsonItem, "billNo"));
                item.setBillPaymentStatus(getString(jsonItem, "billPaymentStatus"));
                // The JSON keys here start with btcl while the setters start with Btc. Both names
                // must stay paired when either is renamed.
                item.setBtcExchangeCode(getString(jsonItem, "btclExchangeCode"));
                // dates parsed with the default format argument
                item.setBtcLastPaymentDate(ResponseDeserializer.getDate(this, jsonItem, "btclLastPaymentDate", null, 4, null));
                item.setBtcPhoneNumber(getString(jsonItem, "btclPhoneNumber"));
                // fromAccount feeds setAccountFrom and, further down, toAccount feeds
                // setAccountTo.
                item.setAccountFrom(getString(jsonItem, "fromAccount"));
                item.setGrantTotal(getDouble(jsonItem, "grantTotal"));
                // id is the only field in this item read with getInt.
                item.setId(getInt(jsonItem, "id"));
                item.setLocationCode(getString(jsonItem, "locationCode"));
                item.setPaymentStatus(getString(jsonItem, "paymentStatus"));
                // revenueAmount, surchargeAmount and vatAmount are each read separately with
                // getDouble. Nothing here sums or checks them against grantTotal.
                item.setRevenueAmount(getDouble(jsonItem, "revenueAmount"));
                item.setSurchargeAmount(getDouble(jsonItem, "surchargeAmount"));
                item.setAccountTo(getString(jsonItem, "toAccount"));
                // transactionDate uses exactly the same getDate arguments as btclLastPaymentDate,
                // so both dates follow one parsing rule.
                item.setTransactionDate(ResponseDeserializer.getDate(this, jsonItem, "transactionDate", null, 4, null));
                item.setReferenceNumber(getString(jsonItem, "transactionReferenceNumber"));
                item.setTransactionStatus(getString(jsonItem, "transactionStatus"));
                item.setVatAmount(getDouble(jsonItem, "vatAmount"));

                result.getHistoryList().add(item);
            }
        }
        return result;
    }
}
