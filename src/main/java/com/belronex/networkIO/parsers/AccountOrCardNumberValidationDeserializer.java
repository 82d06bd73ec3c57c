/*
 * Builds an AccountOrCardNumberValidationResponse from the response code, the joined messages and,
 * when fundTransferItems is an object, its cbNumber, clientId, registrationType and trackingNo.
 * Missing strings become "", and the detail fields are read regardless of the response code.
 */
package com.belronex.networkIO.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belronex.models.responsePojo.AccountOrCardNumberValidationResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;

public final class AccountOrCardNumberValidationDeserializer extends ResponseDeserializer<AccountOrCardNumberValidationResponse> {

	@Override
	@NotNull
	public AccountOrCardNumberValidationResponse deserialize(@NotNull JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
		JsonObject jsonObj = json.getAsJsonObject();


		AccountOrCardNumberValidationResponse model = new AccountOrCardNumberValidationResponse();
		model.setResponseCode(parseResponseCode(jsonObj));
		model.setResponseMessage(parseResponseMessage(jsonObj));
		// The combined message string is also stored as a single list entry.
		model.getResponseMessages().add(model.getResponseMessage());
		JsonObject fundTransferItem = getObject(jsonObj, "fundTransferItems");
		if (fundTransferItem != null) {
			JsonObject accountObject = fundTransferItem;
			model.setCbNumber(getString(accountObject, "cbNumber"));
			model.setClientId(getString(accountObject, "clientId"));
			// registrationType is read as an int, so a missing or non-numeric value becomes 0.
			model.setRegistrationType(getInt(accountObject, "registrationType"));
			model.setTrackingNo(getString(accountObject, "trackingNo"));
		}
		return model;

	}
}
