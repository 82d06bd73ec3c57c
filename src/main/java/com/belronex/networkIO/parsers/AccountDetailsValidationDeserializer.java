/*
 * Builds an AccountDetailsValidationResponse from the response code, the joined messages and an
 * optional fundTransferItems object holding the user's name, email, mobile, date of birth and
 * usernameRegex. All values are read as strings through the defaulting getters, so missing ones
 * become "". The details are read whatever the response code is.
 */
package com.belronex.networkIO.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belronex.models.responsePojo.AccountDetailsValidationResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;

public final class AccountDetailsValidationDeserializer extends ResponseDeserializer<AccountDetailsValidationResponse> {

	@Override
	@NotNull
	public AccountDetailsValidationResponse deserialize(@NotNull JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
		JsonObject jsonObj = json.getAsJsonObject();


		AccountDetailsValidationResponse model = new AccountDetailsValidationResponse();

		model.setResponseCode(parseResponseCode(jsonObj));
		model.setResponseMessage(parseResponseMessage(jsonObj));
		// The joined message is also appended as one entry to getResponseMessages(), so a
		// two-message reply adds a single combined string, not two.
		model.getResponseMessages().add(model.getResponseMessage());
		JsonObject fundTransferItem = getObject(jsonObj, "fundTransferItems");
		// Without a fundTransferItems object, the detail fields keep the model's own defaults.
		if (fundTransferItem != null) {
			JsonObject accountObject = fundTransferItem;
			model.setFullName(getString(accountObject, "fullName"));
			model.setEmailAddress(getString(accountObject, "emailAddress"));
			model.setMobileNumber(getString(accountObject, "mobileNumber"));
			model.setDob(getString(accountObject, "dob"));
			model.setUsernameRegex(getString(accountObject, "usernameRegex"));
		}
		return model;

	}
}
