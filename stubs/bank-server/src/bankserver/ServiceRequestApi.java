package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Service requests (mobile PIN reset, pay order, loan, physical statement, request monitor),
 * tagging an account or card to the customer, and new-account requests; kept under "serviceRequest".
 */
final class ServiceRequestApi {
    static final int PAY_ORDER = 1;
    static final int LOAN = 2;
    static final int PHYSICAL_STATEMENT = 3;
    static final int NEW_ACCOUNT = 4;
    static final String OWN = "OWN";

    private ServiceRequestApi() {
    }

    static void register(BankServer server, Bank bank) {
        server.post("service-request/reset-pin", call -> {
            JsonObject customer = call.customer();
            checkOtp(bank, customer, call);
            if (!call.str("mobilePin").matches("\\d{4}")) {
                return Reply.refused("The PIN must have 4 digits");
            }
            if (!customer.has("mobileToken") || !customer.get("mobileToken").getAsString().equals(call.str("mobileToken"))) {
                return Reply.refused("PIN sign-in is not set up on this device");
            }
            customer.addProperty("mobilePin", call.str("mobilePin"));
            return Reply.ok(null, "Your PIN has been reset");
        });

        // The accounts a pay order (or a statement) can be for, in one currency or (none given) all.
        BankServer.Handler basicInfo = call -> {
            JsonObject customer = call.customer();
            String currency = call.param("currency") == null ? "" : call.param("currency");
            JsonArray accounts = new JsonArray();
            for (JsonElement element : bank.accounts(customer, "casa")) {
                JsonObject account = element.getAsJsonObject();
                if (currency.isEmpty() || account.get("accountCurrency").getAsString().equalsIgnoreCase(currency)) {
                    JsonObject item = new JsonObject();
                    item.add("accountNumber", account.get("accountNumber"));
                    item.add("currencyCode", account.get("accountCurrency"));
                    item.add("availableBalance", account.get("availableBalance"));
                    accounts.add(item);
                }
            }
            JsonObject items = new JsonObject();
            items.add("transactionAccounts", accounts);
            items.add("receiveByOptions", data(bank).get("receiveByOptions"));
            return Reply.ok(items);
        };
        server.get("service-request/pay-order/basic-info", basicInfo);
        server.get("service-request/pay-order/basic-info/{currency}", basicInfo);

        server.post("service-request/pay-order", call -> {
            JsonObject customer = call.customer();
            checkOtp(bank, customer, call);
            boolean own = OWN.equals(call.str("receiveBy"));
            if (!own && (call.str("receiverName").isEmpty() || call.str("receiverPhoneNumber").isEmpty()
                    || call.str("receiverNid").isEmpty())) {
                return Reply.refused("Please give the recipient's name, phone and NID");
            }
            String reference = bank.pay(customer, call.str("fromAccount"), null, call.number("amount"),
                    "Pay order " + (own ? "for yourself" : "for " + call.str("receiverName")));
            record(bank, customer, PAY_ORDER, reference, String.format(Locale.US, "%s %.2f from %s, %s",
                    call.str("currency"), call.number("amount"), call.str("fromAccount"),
                    own ? "collected by you" : "for " + call.str("receiverName")));
            JsonObject items = new JsonObject();
            items.addProperty("transactionReference", reference);
            return Reply.ok(items, "Your pay order is issued");
        });

        server.get("service-request/loan/basic-info", call -> {
            JsonObject customer = call.customer();
            JsonObject items = new JsonObject();
            items.add("name", customer.get("customerName"));
            items.add("mobile", customer.get("mobile"));
            items.add("email", customer.get("email"));
            items.add("loanTypeList", data(bank).get("loanTypes"));
            return Reply.ok(items);
        });

        server.post("service-request/loan", call -> {
            JsonObject customer = call.customer();
            checkOtp(bank, customer, call);
            String type = "";
            for (JsonElement element : data(bank).getAsJsonArray("loanTypes")) {
                if (element.getAsJsonObject().get("value").getAsString().equals(call.str("loanType"))) {
                    type = element.getAsJsonObject().get("text").getAsString();
                }
            }
            if (type.isEmpty()) {
                return Reply.refused("Please choose a loan type");
            }
            if (call.number("loanAmount") <= 0 || call.number("monthlyIncome") <= 0) {
                return Reply.refused("Please enter the loan amount and your monthly income");
            }
            if (call.integer("tenure") < 1 || call.integer("tenure") > 25) {
                return Reply.refused("The tenure must be 1 to 25 years");
            }
            record(bank, customer, LOAN, null, String.format(Locale.US, "%s of BDT %.2f over %d years",
                    type, call.number("loanAmount"), call.integer("tenure")));
            return Reply.ok(null, "Your loan request has been received");
        });

        server.post("service-request/physical-statement", call -> {
            JsonObject customer = call.customer();
            checkOtp(bank, customer, call);
            if (bank.ownAccount(customer, call.str("accountNumber")) == null) {
                return Reply.refused("The account " + call.str("accountNumber") + " is not yours");
            }
            Date from = SiApi.date(call.str("fromDate"));
            Date to = SiApi.date(call.str("toDate"));
            if (from == null || to == null || from.after(to)) {
                return Reply.refused("The start date must not be after the end date");
            }
            if (call.str("sendTo").isEmpty() || call.str("address").isEmpty()) {
                return Reply.refused("Please give the delivery location and address");
            }
            record(bank, customer, PHYSICAL_STATEMENT, null, "Statement of " + call.str("accountNumber") + ", "
                    + call.str("fromDate") + " to " + call.str("toDate") + ", to " + call.str("sendTo"));
            return Reply.ok(null, "Your statement request has been received");
        });

        server.get("service-request/types", call -> {
            call.customer();
            return Reply.ok(data(bank).get("types"));
        });

        server.get("service-request/types/{typeRef}/statuses", call -> {
            call.customer();
            if (typeName(bank, call.param("typeRef")).isEmpty()) {
                return Reply.refused("Unknown request type");
            }
            return Reply.ok(data(bank).get("statuses"));
        });

        server.get("service-request/items/{typeRef}/{statusId}", call -> {
            JsonObject customer = call.customer();
            if (typeName(bank, call.param("typeRef")).isEmpty()) {
                return Reply.refused("Please select a request type");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement element : data(bank).getAsJsonArray("requests")) {
                JsonObject request = element.getAsJsonObject();
                if (request.get("userName").getAsString().equals(customer.get("userName").getAsString())
                        && request.get("typeRef").getAsString().equals(call.param("typeRef"))
                        && request.get("statusId").getAsString().equals(call.param("statusId"))) {
                    JsonArray values = new JsonArray();
                    values.add(request.get("reference"));
                    values.add(request.get("date"));
                    values.add(request.get("details"));
                    JsonObject row = new JsonObject();
                    row.add("values", values);
                    rows.add(row);
                }
            }
            JsonObject items = new JsonObject();
            items.add("itemList", rows);
            items.add("header", data(bank).get("header"));
            return Reply.ok(items);
        });

        // Tagging: the number names one of the bank's products not yet in internet banking; the
        // holder's details, then an OTP, make it the customer's.
        server.post("tag/link", call -> {
            JsonObject customer = call.customer();
            boolean account = call.integer("accountType") == 1;
            String number = account ? call.str("accountNumber") : call.str("cardNumber");
            JsonObject product = untagged(bank, account, number);
            if (product == null || !account && !product.get("clientId").getAsString().equals(call.str("clientId"))) {
                return Reply.refused(account ? "No account with this number can be tagged"
                        : "No credit card with this number and client ID can be tagged");
            }
            String trackingNo = "TG" + UUID.randomUUID().toString().substring(0, 8);
            JsonObject tag = new JsonObject();
            tag.addProperty("userName", customer.get("userName").getAsString());
            tag.addProperty("account", account);
            tag.addProperty("number", number);
            tag.addProperty("checked", false);
            data(bank).getAsJsonObject("pendingTags").add(trackingNo, tag);
            JsonObject items = new JsonObject();
            items.addProperty("trackingNo", trackingNo);
            return Reply.ok(items);
        });

        server.post("tag/account-details", call -> {
            JsonObject customer = call.customer();
            JsonObject tag = tag(bank, customer, call.str("trackingNo"));
            JsonObject product = untagged(bank, tag.get("account").getAsBoolean(), tag.get("number").getAsString());
            JsonObject holder = bank.customer(product.get("holder").getAsString());
            boolean matches = tag.get("account").getAsBoolean()
                    ? holder.get("email").getAsString().equalsIgnoreCase(call.str("emailAddress"))
                    && holder.get("mobile").getAsString().equals(call.str("mobileNumber"))
                    && holder.get("dob").getAsString().equals(call.str("dob"))
                    : product.get("pin").getAsString().equals(call.str("pinNumber"))
                    && expiry(product).equals(call.str("cardExpireDate"));
            if (!matches || holder != customer) {
                return Reply.refused("The details do not match the bank's records");
            }
            tag.addProperty("checked", true);
            JsonObject items = new JsonObject();
            items.add("fullName", holder.get("customerName"));
            items.add("emailAddress", holder.get("email"));
            items.add("mobileNumber", holder.get("mobile"));
            items.add("dob", holder.get("dob"));
            return Reply.ok(items);
        });

        server.post("tag/otp", call -> {
            JsonObject customer = call.customer();
            if (!tag(bank, customer, call.str("trackingNo")).get("checked").getAsBoolean()) {
                return Reply.refused("Please confirm the holder's details first");
            }
            return SignUpApi.otpSent(bank.startTwoFactor(customer));
        });

        server.post("tag/otp/verify", call -> {
            JsonObject customer = call.customer();
            JsonObject tag = tag(bank, customer, call.str("trackingNo"));
            if (!tag.get("checked").getAsBoolean()) {
                return Reply.refused("Please confirm the holder's details first");
            }
            checkOtp(bank, customer, call);
            boolean account = tag.get("account").getAsBoolean();
            JsonObject product = untagged(bank, account, tag.get("number").getAsString());
            data(bank).getAsJsonArray(account ? "untaggedAccounts" : "untaggedCards").remove(product);
            data(bank).getAsJsonObject("pendingTags").remove(call.str("trackingNo"));
            JsonObject owned = product.deepCopy();
            for (String key : new String[]{"holder", "clientId", "pin"}) {
                owned.remove(key);
            }
            customer.getAsJsonArray(account ? "accounts" : "cards").add(owned);
            return Reply.ok(null, account ? "The account is tagged to you" : "The credit card is tagged to you");
        });

        server.post("tag/new-account", call -> {
            JsonObject customer = call.customer();
            checkOtp(bank, customer, call);
            if (call.str("email").isEmpty() || call.str("phoneNumber").isEmpty()) {
                return Reply.refused("Please give your e-mail address and mobile number");
            }
            byte[] nid = bytes(call, "nid");
            byte[] tin = bytes(call, "tin");
            if (nid.length == 0 || tin.length == 0) {
                return Reply.refused("Please attach your NID and TIN");
            }
            JsonObject request = record(bank, customer, NEW_ACCOUNT, null, "Savings account, contact "
                    + call.str("email") + " / " + call.str("phoneNumber"));
            request.addProperty("nid", Base64.getEncoder().encodeToString(nid));
            request.addProperty("tin", Base64.getEncoder().encodeToString(tin));
            return Reply.ok(null, "Your request to open an account has been received");
        });
    }

    /**
     * Stores a service request of the customer (pending), listed by the request monitor; `reference`
     * null gives a new one. Returns the stored record.
     */
    static JsonObject record(Bank bank, JsonObject customer, int typeRef, String reference, String details) {
        JsonObject request = new JsonObject();
        request.addProperty("userName", customer.get("userName").getAsString());
        request.addProperty("typeRef", typeRef);
        request.addProperty("statusId", "1");
        request.addProperty("reference", reference == null ? bank.newReference().replace("TRX", "SR") : reference);
        request.addProperty("date", Bank.today());
        request.addProperty("details", details);
        data(bank).getAsJsonArray("requests").add(request);
        return request;
    }

    private static JsonObject data(Bank bank) {
        return bank.data().getAsJsonObject("serviceRequest");
    }

    private static void checkOtp(Bank bank, JsonObject customer, Call call) {
        if (!bank.checkTwoFactor(customer, call.str("twoFactorSessionId"), call.str("passCode").trim())) {
            throw new Bank.Refused("The OTP is not correct");
        }
    }

    private static String typeName(Bank bank, String typeRef) {
        for (JsonElement element : data(bank).getAsJsonArray("types")) {
            if (element.getAsJsonObject().get("typeRef").getAsString().equals(typeRef)) {
                return element.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private static JsonObject untagged(Bank bank, boolean account, String number) {
        for (JsonElement element : data(bank).getAsJsonArray(account ? "untaggedAccounts" : "untaggedCards")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get(account ? "accountNumber" : "cardNumber").getAsString().equals(number)) {
                return product;
            }
        }
        return null;
    }

    private static JsonObject tag(Bank bank, JsonObject customer, String trackingNo) {
        JsonElement tag = data(bank).getAsJsonObject("pendingTags").get(trackingNo);
        if (tag == null || !tag.getAsJsonObject().get("userName").getAsString()
                .equals(customer.get("userName").getAsString())) {
            throw new Bank.Refused("Please start tagging again");
        }
        return tag.getAsJsonObject();
    }

    /** A card's expiry "MM/yy" as the app sends it, "yyyy-MM". */
    private static String expiry(JsonObject card) {
        String[] parts = card.get("expiryDate").getAsString().split("/");
        return "20" + parts[1] + "-" + parts[0];
    }

    private static byte[] bytes(Call call, String key) {
        JsonElement value = call.body.get(key);
        if (value == null || !value.isJsonArray()) {
            return new byte[0];
        }
        JsonArray array = value.getAsJsonArray();
        byte[] result = new byte[array.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.get(i).getAsByte();
        }
        return result;
    }
}
