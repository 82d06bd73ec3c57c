package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Sign-up (signup/*, otp, otp/verify) and the forgotten password (password/*). Sign-up links an
 * account or credit card of a bank customer who has no internet banking user yet
 * ("signupProfile"."newCustomers"), or of a customer in migration, whose user it replaces: the
 * number, then the customer's details or the card's PIN, then a user name confirmed by OTP. The new
 * user gets a temporary password by SMS and must replace it at the first sign-in.
 */
final class SignUpApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One sign-up in progress, found by its tracking number. */
    private static final class SignUp {
        JsonObject customer;
        String kind;
        boolean verified;
        JsonObject user;
        String tfSessionId;
    }

    private SignUpApi() {
    }

    static void register(BankServer server, Bank bank) {
        Map<String, SignUp> signUps = new HashMap<>();

        server.post("signup/link", call -> {
            SignUp signUp = new SignUp();
            if (call.integer("accountType") == 1) {
                String number = call.str("accountNumber").trim();
                signUp.customer = newCustomerWith(bank, "accounts", "accountNumber", number);
                signUp.kind = "account";
                if (signUp.customer == null) {
                    return Reply.refused(bank.account(number) != null
                            ? "This account already has an internet banking user. Please sign in."
                            : "No account of this bank has this number");
                }
            } else {
                signUp.customer = newCustomerWith(bank, "cards", "cardNumber", call.str("cardNumber").trim());
                signUp.kind = "card";
                if (signUp.customer == null || !signUp.customer.get("clientId").getAsString().equals(call.str("clientId").trim())) {
                    return Reply.refused("The client ID and card number do not match a card of this bank");
                }
            }
            String trackingNo = "SU" + UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT);
            signUps.put(trackingNo, signUp);
            JsonObject items = new JsonObject();
            items.addProperty("cbNumber", signUp.customer.get("clientId").getAsString());
            items.addProperty("clientId", signUp.customer.get("clientId").getAsString());
            items.addProperty("registrationType", call.integer("accountType"));
            items.addProperty("trackingNo", trackingNo);
            return Reply.ok(items);
        });

        server.post("signup/account-details", call -> {
            SignUp signUp = find(signUps, call.str("trackingNo"));
            JsonObject customer = signUp.customer;
            if ("account".equals(signUp.kind)) {
                if (!customer.get("dob").getAsString().equals(call.str("dob"))
                        || !customer.get("email").getAsString().equalsIgnoreCase(call.str("emailAddress").trim())
                        || !customer.get("mobile").getAsString().equals(call.str("mobileNumber").trim())) {
                    return Reply.refused("The details do not match the bank's records");
                }
            } else {
                JsonObject card = customer.getAsJsonArray("cards").get(0).getAsJsonObject();
                if (!card.get("pin").getAsString().equals(call.str("pinNumber"))
                        || !card.get("expiryDate").getAsString().equals(call.str("cardExpireDate").trim())) {
                    return Reply.refused("The card PIN or expiry date is not correct");
                }
            }
            signUp.verified = true;
            JsonObject items = new JsonObject();
            items.addProperty("fullName", customer.get("customerName").getAsString());
            items.addProperty("emailAddress", customer.get("email").getAsString());
            items.addProperty("mobileNumber", customer.get("mobile").getAsString());
            items.addProperty("dob", customer.get("dob").getAsString());
            items.addProperty("usernameRegex", settings(bank).get("usernameRegex").getAsString());
            return Reply.ok(items);
        });

        server.post("signup/username", call -> {
            find(signUps, call.str("trackingNo"));
            checkUserName(bank, call.str("customerUserName"));
            return Reply.ok(null, "This user name is available");
        });

        server.post("otp", call -> {
            SignUp signUp = find(signUps, call.str("trackingNo"));
            if (!signUp.verified) {
                return Reply.refused("Please confirm your details first");
            }
            String userName = call.str("customerUserName").trim();
            checkUserName(bank, userName);
            JsonObject user = new JsonObject();
            user.addProperty("userName", userName);
            user.addProperty("mobile", signUp.customer.get("mobile").getAsString());
            signUp.user = user;
            signUp.tfSessionId = bank.startTwoFactor(user);
            return otpSent(signUp.tfSessionId);
        });

        server.post("otp/verify", call -> {
            SignUp signUp = find(signUps, call.str("trackingNo"));
            if (signUp.user == null || !call.str("twoFactorSessionId").equals(signUp.tfSessionId)
                    || !bank.checkTwoFactor(signUp.user, signUp.tfSessionId, call.str("passCode").trim())) {
                return Reply.refused("The OTP is not correct");
            }
            String userName = signUp.user.get("userName").getAsString();
            checkUserName(bank, userName);
            JsonObject customer = signUp.customer;
            String password = "Tmp@" + String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
            customer.addProperty("userName", userName);
            customer.addProperty("password", password);
            customer.addProperty("status", LoginApi.FORCE_PASSWORD);
            customer.addProperty("legacyStatus", 0);
            customer.addProperty("passwordExpireDate", inAYear());
            if (settings(bank).getAsJsonArray("newCustomers").remove(customer)) {
                bank.customers().add(customer);
            }
            signUps.remove(call.str("trackingNo"));
            System.out.println("[SMS to " + customer.get("mobile").getAsString() + "] Welcome, " + userName
                    + ". Your temporary password is " + password);
            return Reply.ok(null, "Sign-up complete. Your temporary password has been sent to your mobile.");
        });

        server.post("password/forgot", call -> {
            JsonObject customer = bank.customer(call.str("userName"));
            if (customer == null || !call.str("dob").equals(customer.get("dob").getAsString())
                    || !customer.get("email").getAsString().equalsIgnoreCase(call.str("emailAddress").trim())
                    || !customer.get("mobile").getAsString().equals(call.str("mobileNumber").trim())) {
                return Reply.refused("The details do not match the bank's records");
            }
            if (customer.get("status").getAsInt() == LoginApi.LOCKED) {
                return Reply.refused("Your account is locked. Please contact your branch.");
            }
            return otpSent(bank.startTwoFactor(customer));
        });

        server.post("password/reset", call -> {
            JsonObject customer = bank.customer(call.str("userName"));
            if (customer == null || !bank.checkTwoFactor(customer, call.str("twoFactorSessionId"), call.str("passCode").trim())) {
                return Reply.refused("The OTP is not correct");
            }
            setPassword(bank, customer, call.str("newPassword"));
            return Reply.ok(null, "Your password has been reset. Please sign in with the new password.");
        });
    }

    /**
     * Sets a new password that follows the bank's password policy, and makes the customer active
     * again if the old password was temporary or expired.
     */
    static void setPassword(Bank bank, JsonObject customer, String password) {
        if (!password.matches(settings(bank).getAsJsonObject("passwordPolicy").get("validationRegex").getAsString())) {
            throw new Bank.Refused("The new password does not follow the password policy");
        }
        if (password.equals(customer.get("password").getAsString())) {
            throw new Bank.Refused("The new password must differ from the current one");
        }
        customer.addProperty("password", password);
        customer.addProperty("passwordExpireDate", inAYear());
        if (customer.get("status").getAsInt() != LoginApi.LOCKED) {
            customer.addProperty("status", LoginApi.ACTIVE);
        }
    }

    /** This area's data: the user name rule, the password policy and the customers without a user. */
    static JsonObject settings(Bank bank) {
        return bank.data().getAsJsonObject("signupProfile");
    }

    static Reply otpSent(String tfSessionId) {
        JsonObject items = new JsonObject();
        items.addProperty("tfSessionId", tfSessionId);
        items.addProperty("tfTokenStatus", 1);
        return Reply.ok(items, "An OTP has been sent to you");
    }

    /** A customer without a user, or in migration (who signs up again), with that account or card. */
    private static JsonObject newCustomerWith(Bank bank, String list, String key, String number) {
        JsonArray customers = new JsonArray();
        customers.addAll(settings(bank).getAsJsonArray("newCustomers"));
        for (JsonElement customer : bank.customers()) {
            JsonObject known = customer.getAsJsonObject();
            if (known.has("legacyStatus") && known.get("legacyStatus").getAsInt() == LoginApi.MIGRATION) {
                customers.add(customer);
            }
        }
        for (JsonElement element : customers) {
            JsonArray items = element.getAsJsonObject().getAsJsonArray(list);
            for (JsonElement item : items) {
                if (!number.isEmpty() && item.getAsJsonObject().get(key).getAsString().equals(number)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static SignUp find(Map<String, SignUp> signUps, String trackingNo) {
        SignUp signUp = signUps.get(trackingNo);
        if (signUp == null) {
            throw new Bank.Refused("This sign-up has expired. Please start again.");
        }
        return signUp;
    }

    private static void checkUserName(Bank bank, String userName) {
        if (!userName.matches(settings(bank).get("usernameRegex").getAsString()) || bank.customer(userName) != null) {
            throw new Bank.Refused("This user name is not available");
        }
    }

    private static String inAYear() {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, 1);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date.getTime());
    }
}
