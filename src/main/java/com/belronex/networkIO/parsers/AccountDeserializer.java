/*
 * Builds one AccountModel from a single-account response. The response code and the joined
 * response messages come from the top level, and the account, branch and card fields come from the
 * object under fundTransferItems. Every field read goes through the ResponseDeserializer getters,
 * which log and substitute "", 0 or 0.0 when a key is missing or has the wrong type. A partial
 * payload therefore yields a partly defaulted model rather than an exception. Only a top level
 * that is not a JSON object makes getAsJsonObject throw.
 */
package com.belronex.networkIO.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belronex.models.AccountModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;

public final class AccountDeserializer extends ResponseDeserializer<AccountModel> {

	@Override
	@NotNull
	public AccountModel deserialize(@NotNull JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
		JsonObject jsonObj = json.getAsJsonObject();


		AccountModel model = new AccountModel();
		model.setResponseCode(parseResponseCode(jsonObj));
		// Unlike the validation and list deserializers, the joined message is not also appended to
		// getResponseMessages().
		model.setResponseMessage(parseResponseMessage(jsonObj));

		// If fundTransferItems is absent, null or not an object, getObject returns null and the
		// model carries only the code and message.
		JsonObject fundTransferItem = getObject(jsonObj, "fundTransferItems");
		if (fundTransferItem != null) {
			JsonObject accountObject = fundTransferItem;
			model.setAccountNumber(getString(accountObject, "accountNumber"));
			// The JSON key availableBalance fills the model's balance field, not a field named
			// after it.
			model.setBalance(getDouble(accountObject, "availableBalance"));
			model.setLedgerBalance(getDouble(accountObject, "ledgerBalance"));
			model.setCustomerName(getString(accountObject, "customerName"));
			model.setAccountTypeDesc(getString(accountObject, "accountTypeDesc"));
			model.setAccountOpenDate(getString(accountObject, "accountOpenDate"));

			model.setBranchName(getString(accountObject, "branchName"));
			model.setBranchCode(getString(accountObject, "branchCode"));
			model.setAccountCurrency(getString(accountObject, "accountCurrency"));
			// clearedBalance feeds setCurrentClearedBalance; a missing value becomes 0.0, which
			// cannot be told apart from a real zero balance.
			model.setCurrentClearedBalance(getDouble(accountObject, "clearedBalance"));
			model.setAccountStatus(getString(accountObject, "accountStatus"));
			model.setAccountTitle(getString(accountObject, "accountTitle"));
			model.setProductName(getString(accountObject, "productName"));
			model.setAddress(getString(accountObject, "address"));

			model.setCardNumber(getString(accountObject, "cardNumber"));
			model.setCardHolderName(getString(accountObject, "cardHolderName"));
			model.setProductType(getString(accountObject, "productType"));
			model.setCardType(getString(accountObject, "cardType"));
			model.setExpiryDate(getString(accountObject, "expiryDate"));
			model.setCurrencyCode(getString(accountObject, "currencyCode"));
			// Both outstanding amounts are read as doubles, so a string such as "12.50" parses to
			// 12.5, while an absent key gives 0.0.
			model.setOutstandingBDT(getDouble(accountObject, "outstandingBDT"));
			model.setOutstandingUSD(getDouble(accountObject, "outstandingUSD"));
			model.setCardBrandType(getString(accountObject, "cardBrandType"));
		}
		return model;

	}
}
