/*
 * Turns a loan repayment schedule reply into a LoanRepaymentListResponse. The code and message are
 * copied, and the message is also appended to the message list. The "fundTransferItems" array is
 * first converted to JSON objects. Each object then becomes a LoanRepaymentStatementModel,
 * appended to statementList in array order.
 */
package com.belronex.networkIO.parsers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belronex.models.LoanRepaymentStatementModel;
import com.belronex.models.responsePojo.LoanRepaymentListResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class LoanRepaymentDeserializer extends ResponseDeserializer<LoanRepaymentListResponse> {
    @Override
    public LoanRepaymentListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        LoanRepaymentListResponse model = new LoanRepaymentListResponse();
        JsonObject jsonObj = json.getAsJsonObject();
        model.setResponseCode(this.parseResponseCode(jsonObj));
        model.setResponseMessage(this.parseResponseMessage(jsonObj));
        model.getResponseMessages().add(model.getResponseMessage());

        // If the array is absent, the helper returns null and statementList stays empty apart from
        // what the model starts with.
        JsonArray dataArray = this.getArray(jsonObj, "fundTransferItems");
        if (dataArray != null) {
            Iterable elements = dataArray;
            // JsonArray is not a Collection, so the capacity hint is the fallback of 10; the list
            // grows as needed.
            Collection objects = new ArrayList(CollectionsKt.collectionSizeOrDefault(elements, 10));
            Iterator elementIterator = elements.iterator();

            // A non-object element makes getAsJsonObject throw IllegalStateException, and
            // deserialize ends without returning a model.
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
                LoanRepaymentStatementModel tmp = new LoanRepaymentStatementModel();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Only scheduleNumber is numeric; every amount here is read as a string, so no
                // rounding or number parsing happens during deserialization.
                tmp.setScheduleNumber(this.getInt(it, "scheduleNumber"));
                tmp.setScheduleDueDate(this.getString(it, "scheduleDueDate"));
                tmp.setEmiAmount(this.getString(it, "emiAmount"));
                // Some keys are reordered relative to their setters: amountDue fills dueAmount,
                // and amountSettled fills settledAmount.
                tmp.setDueAmount(this.getString(it, "amountDue"));
                tmp.setPrincipal(this.getString(it, "principal"));
                tmp.setTotalDue(this.getString(it, "totalDue"));
                tmp.setOverdueInterest(this.getString(it, "overdueInterest"));
                tmp.setTotalOverdue(this.getString(it, "totalOverdue"));
                tmp.setSettledAmount(this.getString(it, "amountSettled"));
                model.getStatementList().add(tmp);
            }
        }


        return model;
    }
}
