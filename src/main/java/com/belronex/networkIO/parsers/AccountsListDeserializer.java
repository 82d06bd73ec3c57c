/*
 * Builds an AccountsListResponse whose items list gets one AccountModel for each element of the
 * fundTransferItems array. The response code and joined messages are always set, but accounts are
 * parsed only when the code is CODE_SUCCESS. Each account's fields are read with the defaulting
 * getters, so a missing key gives "", 0 or 0.0 rather than failing. The array elements, however,
 * must all be JSON objects.
 */
package com.belronex.networkIO.parsers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belronex.models.AccountModel;
import com.belronex.models.responsePojo.AccountsListResponse;
import com.belronex.networkIO.ResponseCodes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

public final class AccountsListDeserializer extends ResponseDeserializer<AccountsListResponse> {

	@Override
	@NotNull
	public AccountsListResponse deserialize(@NotNull JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
		AccountsListResponse model = new AccountsListResponse();
		JsonObject jsonObj = json.getAsJsonObject();
		model.setResponseCode(parseResponseCode(jsonObj));
		model.setResponseMessage(parseResponseMessage(jsonObj));
		model.getResponseMessages().add(model.getResponseMessage());
		// Items are parsed only for code 100; for 101 or an error code, the items keep whatever
		// the model started with, even if the array is present.
		if (model.getResponseCode() == ResponseCodes.CODE_SUCCESS) {
			JsonArray fundTransferItems = getArray(jsonObj, "fundTransferItems");
			if (fundTransferItems != null) {
				// The size value only sets the list's starting capacity; the list grows for longer
				// arrays.
				Collection<JsonObject> accounts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fundTransferItems, 10));
				for (JsonElement item : fundTransferItems) {
					// getAsJsonObject throws on an element that is not an object, and nothing here
					// catches it, so one bad element fails the whole parse.
					accounts.add(item.getAsJsonObject());
				}

				// The second pass keeps array order: item 0 of the array becomes the first
				// AccountModel added.
				for (JsonObject accountObject : accounts) {
					AccountModel account = new AccountModel();
					account.setAccountTitle(getString(accountObject, "accountTitle"));
					account.setAccountNumber(getString(accountObject, "accountNumber"));
					account.setAccountTypeDesc(getString(accountObject, "accountTypeDesc"));
					account.setAccountCurrency(getString(accountObject, "accountCurrency"));
					account.setLedgerBalance(getDouble(accountObject, "ledgerBalance"));
					// availableBalance is read twice: as a double into balance here, and as a
					// string into availableBalance further down.
					account.setBalance(getDouble(accountObject, "availableBalance"));
					account.setTenor(getString(accountObject, "tenor"));
					account.setOutstandingBalance(getDouble(accountObject, "outstandingBalance"));
					account.setProductName(getString(accountObject, "productName"));
					account.setProductDesc(getString(accountObject, "productDesc"));
					// blockedAmount is read as an int; a missing or unparseable value becomes 0.
					account.setBlockedAmount(getInt(accountObject, "blockedAmount"));
					account.setMaturityDate(getString(accountObject, "maturityDate"));
					account.setCardNumber(getString(accountObject, "cardNumber"));
					account.setCardHolderName(getString(accountObject, "cardHolderName"));
					account.setProductType(getString(accountObject, "productType"));
					account.setCardType(getString(accountObject, "cardType"));
					account.setExpiryDate(getString(accountObject, "expiryDate"));
					account.setCurrencyCode(getString(accountObject, "currencyCode"));

					account.setOutstandingBDT(getDouble(accountObject, "outstandingBDT"));

					account.setOutstandingUSD(getDouble(accountObject, "outstandingUSD"));

					account.setAvailableBDT(getDouble(accountObject, "availableBDT"));

					account.setAvailableUSD(getDouble(accountObject, "availableUSD"));

					account.setCardBrandType(getString(accountObject, "cardBrandType"));

					account.setAccountType(getString(accountObject, "accountType"));
					account.setCustomerNumber(getString(accountObject, "customerNumber"));
					// principalDue and receivableInterestDue are kept as strings, so they become
					// "" rather than 0.0 when absent.
					account.setPrincipalDue(getString(accountObject, "principalDue"));
					account.setReceivableInterestDue(getString(accountObject, "receivableInterestDue"));
					account.setAvailableBalance(getString(accountObject, "availableBalance"));

					ArrayList<AccountModel> items = model.getItems();
					// If getItems() returns null, each parsed account is dropped and the response
					// is returned without them.
					if (items != null) {
						items.add(account);
					}
				}
			}
		}
		return model;

	}
}
