package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/** Sign-in, sign-out, password, legacy migration, terms and the notification count. */
final class LoginApi {
    static final int ACTIVE = 1;
    static final int FORCE_PASSWORD = 4;
    static final int LOCKED = 7;
    static final int PASSWORD_EXPIRED = 10;
    // The legacy status of a customer who must sign up again.
    static final int MIGRATION = 3;

    // The shared credentials of calls made before sign-in (RequestBodyFactory).
    static final String NON_AUTH_USER = "IBNonAuthenticatedUser";

    private LoginApi() {
    }

    static void register(BankServer server, Bank bank) {
        server.post("login", call -> {
            JsonObject customer = bank.customer(call.str("userName"));
            if (customer == null || !customer.get("password").getAsString().equals(call.str("password"))) {
                if (customer != null) {
                    MoreInfoApi.record(bank, customer, MoreInfoApi.SIGN_IN, MoreInfoApi.FAILED, "Sign-in refused: wrong password");
                }
                return Reply.refused("Invalid user ID or password");
            }
            return signIn(bank, customer, "password");
        });
        server.post("login/pin", call -> {
            JsonObject customer = bank.customerWith("mobileToken", call.str("mobileToken"));
            if (customer == null || !customer.has("mobilePin")
                    || !customer.get("mobilePin").getAsString().equals(call.str("mobilePin"))) {
                return Reply.refused("Invalid PIN");
            }
            return signIn(bank, customer, "PIN");
        });
        server.post("login/finger", call -> {
            JsonObject customer = bank.customerWith("mobileToken", call.str("mobileToken"));
            if (customer == null || !customer.has("touchId") || !customer.get("touchId").getAsBoolean()) {
                return Reply.refused("Touch ID sign-in is not enabled for this device");
            }
            return signIn(bank, customer, "fingerprint");
        });
        server.post("logout", call -> {
            bank.endSession(call.str("token").isEmpty() ? call.token : call.str("token"));
            return Reply.ok(null, "You have signed out");
        });
        server.post("password/change", call -> {
            JsonObject customer = bank.customer(call.str("userName"));
            if (customer == null || !customer.get("password").getAsString().equals(call.str("oldPassword"))) {
                return Reply.refused("The current password is not correct");
            }
            SignUpApi.setPassword(bank, customer, call.str("newPassword"));
            return Reply.ok(null, "Your password has been changed. Please sign in with the new password.");
        });
        server.get("legacy/details", call -> {
            JsonObject customer = call.customer();
            JsonArray rows = new JsonArray();
            rows.add(row("Name", customer.get("customerName").getAsString()));
            rows.add(row("Mobile", customer.get("mobile").getAsString()));
            rows.add(row("E-mail", customer.get("email").getAsString()));
            return Reply.ok(rows);
        });
        server.get("legacy/username/{userName}", call -> {
            call.customer();
            String userName = call.param("userName");
            if (userName.length() < 4 || bank.customer(userName) != null) {
                return Reply.refused("This user name is not available");
            }
            return Reply.ok(null, "This user name is available");
        });
        server.post("legacy/update", call -> {
            JsonObject customer = call.customer();
            String userName = call.str("userName");
            if (userName.length() < 4 || bank.customer(userName) != null) {
                return Reply.refused("This user name is not available");
            }
            SignUpApi.setPassword(bank, customer, call.str("password"));
            customer.addProperty("userName", userName);
            customer.addProperty("status", ACTIVE);
            customer.addProperty("legacyStatus", 0);
            bank.endSession(call.token);
            return Reply.ok(null, "Your account has been migrated");
        });
        server.get("notifications/count", call -> Reply.ok(MoreInfoApi.due(bank, call.customer()).size()));
        server.post("terms", call -> {
            if (!NON_AUTH_USER.equals(call.str("username"))) {
                return Reply.refused("Not allowed");
            }
            return Reply.ok(bank.data().get("termsAndConditions").getAsString());
        });
    }

    /** A checked sign-in: locked customers get their status only; the others get a session. */
    private static Reply signIn(Bank bank, JsonObject customer, String way) {
        int status = customer.get("status").getAsInt();
        if (status == ACTIVE && LocalDate.parse(customer.get("passwordExpireDate").getAsString(),
                Bank.DATE).isBefore(LocalDate.now())) {
            status = PASSWORD_EXPIRED;
        }
        JsonObject items = new JsonObject();
        items.addProperty("customerName", customer.get("customerName").getAsString());
        items.addProperty("lastLoginDate", customer.has("lastLoginDate") ? customer.get("lastLoginDate").getAsString() : "");
        items.addProperty("accountType", 1);
        items.addProperty("accountStatus", status);
        items.addProperty("accountStatusMessage", status == LOCKED
                ? "Your account is locked. Please contact your branch." : "");
        items.addProperty("tfTokenStatus", 1);
        items.addProperty("tfTokenType", 1);
        items.addProperty("tfTokenStatusMessage", "");
        items.addProperty("passwordExpireDate", customer.get("passwordExpireDate").getAsString());
        items.addProperty("legacyStatus", customer.has("legacyStatus") ? customer.get("legacyStatus").getAsInt() : 0);
        items.addProperty("customerType", 1);
        items.addProperty("isJointAccount", "N");
        items.addProperty("jointAccountStatus", 0);
        items.addProperty("isImperial", "N");
        items.addProperty("image", customer.has("image") ? customer.get("image").getAsString() : "");
        items.addProperty("hasAccount", customer.has("accounts") && customer.getAsJsonArray("accounts").size() > 0);
        items.addProperty("hasCard", customer.has("cards") && customer.getAsJsonArray("cards").size() > 0);
        if (status != LOCKED) {
            items.addProperty("token", bank.openSession(customer));
            customer.addProperty("lastLoginDate", Bank.now());
        }
        MoreInfoApi.record(bank, customer, MoreInfoApi.SIGN_IN, status == LOCKED ? MoreInfoApi.FAILED : MoreInfoApi.SUCCESS,
                status == LOCKED ? "Sign-in refused: account locked" : "Signed in with " + way);
        return Reply.ok(items, status == LOCKED ? "Your account is locked" : "Signed in");
    }

    private static JsonObject row(String name, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("fieldName", name);
        row.addProperty("fieldValue", value);
        return row;
    }
}
