package bankserver;

import com.google.gson.JsonObject;

import java.util.Base64;

/** The signed-in customer's profile: details, photo, password change with OTP, sign-in PIN change. */
final class ProfileApi {
    private static final int MAX_PHOTO_BYTES = 2 * 1024 * 1024;

    private ProfileApi() {
    }

    static void register(BankServer server, Bank bank) {
        server.get("profile/details", call -> {
            JsonObject customer = call.customer();
            JsonObject items = new JsonObject();
            items.addProperty("customerName", customer.get("customerName").getAsString());
            items.addProperty("mobileNo", customer.get("mobile").getAsString());
            items.addProperty("customerNumber", customer.get("userName").getAsString());
            items.addProperty("emailAddress", customer.get("email").getAsString());
            items.addProperty("dateOfBirth", customer.has("dob") ? customer.get("dob").getAsString() : "");
            items.addProperty("customerLogo", customer.has("image") ? customer.get("image").getAsString() : "");
            return Reply.ok(items);
        });

        server.post("profile/image", call -> {
            JsonObject customer = call.customer();
            byte[] photo;
            try {
                photo = Base64.getMimeDecoder().decode(call.str("customerLogo"));
            } catch (IllegalArgumentException e) {
                photo = new byte[0];
            }
            // A JPEG starts with FF D8 FF.
            if (photo.length < 3 || (photo[0] & 0xff) != 0xff || (photo[1] & 0xff) != 0xd8 || (photo[2] & 0xff) != 0xff) {
                return Reply.refused("Please choose a JPEG picture");
            }
            if (photo.length > MAX_PHOTO_BYTES) {
                return Reply.refused("The picture is too large");
            }
            customer.addProperty("image", call.str("customerLogo"));
            return Reply.ok(null, "Your profile photo has been changed");
        });

        server.get("profile/password-policy", call -> {
            call.customer();
            return Reply.ok(SignUpApi.settings(bank).get("passwordPolicy"));
        });

        server.post("profile/token", call -> {
            JsonObject customer = call.customer();
            return SignUpApi.otpSent(bank.startTwoFactor(customer));
        });

        server.post("profile/password", call -> {
            JsonObject customer = call.customer();
            if (!bank.checkTwoFactor(customer, call.str("twoFactorSessionId"), call.str("passCode").trim())) {
                return Reply.refused("The OTP is not correct");
            }
            if (!customer.get("password").getAsString().equals(call.str("oldPassword"))) {
                return Reply.refused("The current password is not correct");
            }
            SignUpApi.setPassword(bank, customer, call.str("newPassword"));
            return Reply.ok(null, "Your password has been changed");
        });

        server.post("profile/pin", call -> {
            JsonObject customer = call.customer();
            if (!customer.has("mobileToken") || !customer.get("mobileToken").getAsString().equals(call.str("mobileToken"))) {
                return Reply.refused("PIN sign-in is not set up on this device");
            }
            if (!customer.get("mobilePin").getAsString().equals(call.str("oldPinNumber"))) {
                return Reply.refused("The old PIN is not correct");
            }
            if (!call.str("newPinNumber").matches("[0-9]{4}")) {
                return Reply.refused("The new PIN must have 4 digits");
            }
            customer.addProperty("mobilePin", call.str("newPinNumber"));
            return Reply.ok(null, "Your PIN has been changed");
        });
    }
}
