/*
 * Turns a login response JSON object into a LoginResponse. The response code and message come from
 * the helpers in ResponseDeserializer. The account fields are copied from the nested
 * "fundTransferItems" object only when getObject finds it.
 */
package com.belronex.networkIO.parsers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.belronex.models.responsePojo.LoginResponse
import java.lang.reflect.Type

class LoginResponseDeserializer : ResponseDeserializer<LoginResponse>() {
  override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): LoginResponse {
        val model = LoginResponse()
        val jsonObj = json.asJsonObject
        model.responseCode = parseResponseCode(jsonObj)
        model.responseMessage = parseResponseMessage(jsonObj)
        // The single message is also appended to responseMessages, so callers that read the list
        // still see it.
        model.responseMessages.add(model.responseMessage)
        // When the nested object is absent, only the code and messages are set and every other
        // field keeps its default.
        getObject(jsonObj, "fundTransferItems")?.let {
            model.token = it.getString("token")
            model.customerName =it.getString("customerName")
            model.lastLoginDate = it.getString("lastLoginDate")
            model.accountType = it.getInt("accountType")
            model.accountStatus = it.getInt("accountStatus")
            model.accountStatusMessage = it.getString("accountStatusMessage")
            model.tfTokenStatus= it.getInt("tfTokenStatus")
            model.tfTokenType = it.getInt("tfTokenType")
            model.tfTokenStatusMessage =it.getString("tfTokenStatusMessage")
            model.passwordExpireDate = it.getString("passwordExpireDate")
            model.legacyStatus =it.getInt("legacyStatus")
            model.customerType = it.getInt("customerType")
            // The flag is true only for "y" in any letter case. The !! throws if getString yields
            // null.
            model.jointAccount = it.getString("isJointAccount")!!.toLowerCase() == "y"
            model.jointAccountStatus = it.getInt("jointAccountStatus")

            model.imperial = it.getString("isImperial")!!.toLowerCase() == "y"
            model.image = it.getString("image")
            model.hasAccount = it.getBoolean("hasAccount")
            model.hasCard = it.getBoolean("hasCard")
        }

        return model
    }
}
