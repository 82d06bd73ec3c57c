package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fund transfer (transfer/*): transfer types and forms, banks and branches, beneficiaries (also
 * those of bill payments), OTP, transfers paid now or scheduled, email/SMS transfers with their
 * security questions, and the transfer history. Kept under "fundTransfer" in the bank's data.
 */
final class TransferApi {
    static final int OWN_BANK = 102;
    static final int EMAIL = 104;

    private TransferApi() {
    }

    static void register(BankServer server, Bank bank) {
        server.get("transfer/types/{type}", call -> {
            call.customer();
            JsonArray types = new JsonArray();
            int type = Integer.parseInt(call.param("type"));
            for (JsonElement t : list(bank, "types")) {
                if (t.getAsJsonObject().get("type").getAsInt() == type) {
                    types.add(t);
                }
            }
            return Reply.ok(types);
        });
        server.post("transfer/field-definitions", call -> {
            JsonObject customer = call.customer();
            int category = category(bank, call.integer("itemRef"));
            JsonObject items = new JsonObject();
            JsonArray beneficiaries = new JsonArray();
            for (JsonObject b : beneficiaries(bank, customer, category)) {
                if ("Y".equals(b.get("active").getAsString())) {
                    beneficiaries.add(b);
                }
            }
            items.add("beneficiaryList", beneficiaries);
            items.add("fieldDefinitionList", fields(bank, category, false));
            return Reply.ok(items);
        });
        server.post("transfer/beneficiary/fields", call -> {
            call.customer();
            return Reply.ok(fields(bank, category(bank, call.integer("itemRef")), true));
        });
        server.post("transfer/accounts/from", call -> {
            JsonObject customer = call.customer();
            boolean anyCurrency = category(bank, call.integer("itemRef")) == OWN_BANK;
            return Reply.ok(fromAccounts(bank, customer, anyCurrency ? "" : "BDT"));
        });
        server.get("transfer/accounts/own/{currency}", call -> Reply.ok(fromAccounts(bank, call.customer(), call.param("currency"))));
        server.post("transfer/remarks", call -> {
            call.customer();
            return Reply.ok(list(bank, "remarks"));
        });

        // Banks, districts and branches (routing numbers)
        server.get("transfer/banks", call -> {
            call.customer();
            return Reply.ok(list(bank, "banks"));
        });
        server.get("transfer/npsb-banks/{itemRef}", call -> {
            call.customer();
            JsonArray banks = new JsonArray();
            for (JsonElement b : list(bank, "banks")) {
                if (b.getAsJsonObject().get("npsb").getAsBoolean()) {
                    banks.add(b);
                }
            }
            return Reply.ok(banks);
        });
        server.get("transfer/districts", call -> {
            call.customer();
            return Reply.ok(list(bank, "districts"));
        });
        server.get("transfer/banks/by-district/{districtCode}/{categoryId}", call -> {
            call.customer();
            JsonArray banks = new JsonArray();
            for (JsonElement b : list(bank, "banks")) {
                for (JsonElement branch : list(bank, "branches")) {
                    if (is(branch, "district", call.param("districtCode")) && is(branch, "bank", str(b, "code"))) {
                        banks.add(b);
                        break;
                    }
                }
            }
            return Reply.ok(banks);
        });
        server.get("transfer/branches/{districtCode}/{bankCode}", call -> {
            call.customer();
            JsonArray branches = new JsonArray();
            for (JsonElement branch : list(bank, "branches")) {
                if (is(branch, "district", call.param("districtCode")) && is(branch, "bank", call.param("bankCode"))) {
                    branches.add(branch(bank, branch.getAsJsonObject()));
                }
            }
            return Reply.ok(branches);
        });
        server.get("transfer/branch/{routingNumber}", call -> {
            call.customer();
            JsonObject branch = find(list(bank, "branches"), "routingNumber", call.param("routingNumber"));
            if (branch == null) {
                throw new Bank.Refused("No branch has the routing number " + call.param("routingNumber"));
            }
            return Reply.ok(branch(bank, branch));
        });
        server.get("transfer/bank/{bankCode}", call -> {
            call.customer();
            return Reply.ok(bankByCode(bank, call.param("bankCode")));
        });
        server.post("transfer/account-info", call -> {
            call.customer();
            JsonObject account = bank.account(call.str("accountNumber"));
            if (account == null) {
                throw new Bank.Refused("There is no account " + call.str("accountNumber") + " in this bank");
            }
            JsonObject info = new JsonObject();
            info.addProperty("accountTitle", str(account, "accountTitle"));
            info.addProperty("customerName", str(account, "accountTitle"));
            info.addProperty("accountCurrency", str(account, "accountCurrency"));
            return Reply.ok(info);
        });
        server.post("transfer/card-check", call -> {
            call.customer();
            for (JsonElement card : list(bank, "otherCards")) {
                if (is(card, "cardNumber", call.str("cardNumber")) && is(card, "clientId", call.str("clientId"))) {
                    return Reply.ok(card);
                }
            }
            throw new Bank.Refused("The card number and client ID do not match a card");
        });

        // Beneficiaries
        server.get("transfer/beneficiaries/{categoryId}", call -> {
            JsonObject customer = call.customer();
            JsonArray rows = new JsonArray();
            for (JsonObject b : beneficiaries(bank, customer, Integer.parseInt(call.param("categoryId")))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"beneficiaryId", "beneficiaryAlias", "categoryId", "active"}) {
                    row.add(key, b.get(key));
                }
                row.addProperty("accountNumber", item(b, "AccountNumber"));
                rows.add(row);
            }
            return Reply.ok(rows);
        });
        server.get("transfer/beneficiary/{beneficiaryId}", call -> {
            JsonObject b = beneficiary(bank, call.customer(), Integer.parseInt(call.param("beneficiaryId")));
            JsonObject details = new JsonObject();
            details.add("beneficiaryId", b.get("beneficiaryId"));
            details.add("beneficiaryAlias", b.get("beneficiaryAlias"));
            details.add("categoryId", b.get("categoryId"));
            details.add("beneficiaryItems", shown(bank, b));
            return Reply.ok(details);
        });
        server.post("transfer/beneficiary/deactivate", call -> {
            JsonObject b = beneficiary(bank, call.customer(), call.integer("beneficiaryId"));
            if (!"Y".equals(str(b, "active"))) {
                throw new Bank.Refused("This beneficiary is already inactive");
            }
            b.addProperty("active", "N");
            return Reply.ok(null, str(b, "beneficiaryAlias") + " is now inactive");
        });
        server.post("transfer/beneficiary/add", call -> {
            JsonObject customer = call.customer();
            checkOtp(bank, customer, call);
            int category = call.integer("categoryId");
            String alias = call.str("alias").trim();
            if (alias.length() < 4) {
                throw new Bank.Refused("The alias must have at least 4 characters");
            }
            // The bill-pay list also holds beneficiaries kept under "billpay".
            List<JsonObject> others = BillPayApi.beneficiaries(bank, customer);
            others.addAll(beneficiaries(bank, customer, category));
            for (JsonObject other : others) {
                if (str(other, "categoryId").equals(String.valueOf(category))
                        && str(other, "beneficiaryAlias").equalsIgnoreCase(alias)) {
                    throw new Bank.Refused("You already have a beneficiary named " + alias);
                }
            }
            JsonArray given = call.body.has("items") ? call.body.getAsJsonArray("items") : new JsonArray();
            JsonArray items = new JsonArray();
            for (JsonElement field : fields(bank, category, true)) {
                String value = "";
                for (JsonElement item : given) {
                    if (is(item, "fieldName", str(field, "fieldName"))) {
                        value = str(item, "fieldValue").trim();
                    }
                }
                JsonObject f = field.getAsJsonObject();
                if (f.has("isRequired") && f.get("isRequired").getAsBoolean() && value.isEmpty()) {
                    throw new Bank.Refused(str(field, "displayText") + " is required");
                }
                if (f.has("validationExpression") && !value.matches(str(field, "validationExpression"))) {
                    throw new Bank.Refused(str(field, "displayText") + " is not valid");
                }
                JsonObject item = new JsonObject();
                item.addProperty("fieldName", str(field, "fieldName"));
                item.addProperty("fieldValue", value);
                items.add(item);
            }
            JsonArray all = list(bank, "beneficiaries");
            JsonObject b = new JsonObject();
            b.addProperty("beneficiaryId", all.size() + 1);
            b.addProperty("userName", user(customer));
            b.addProperty("categoryId", category);
            b.addProperty("itemRef", call.integer("referenceId"));
            b.addProperty("beneficiaryAlias", alias);
            b.addProperty("active", "Y");
            b.add("dynamicItems", items);
            all.add(b);
            return Reply.ok(null, alias + " has been added");
        });

        // OTP, the transfer now or scheduled
        server.post("transfer/otp", call -> token(bank, call.customer()));
        server.post("transfer/token", call -> token(bank, call.customer()));
        server.post("transfer/submit", call -> {
            JsonObject customer = call.customer();
            checkOtp(bank, customer, call);
            JsonObject type = type(bank, call.integer("itemRef"));
            int category = type.get("categoryId").getAsInt();
            JsonObject b = beneficiary(bank, customer, call.integer("beneficiaryId"));
            if (b.get("categoryId").getAsInt() != category || !"Y".equals(str(b, "active"))) {
                throw new Bank.Refused("Please choose an active " + str(type, "name") + " beneficiary");
            }
            String to = category == EMAIL ? item(b, "EmailAddress") : item(b, "AccountNumber");
            JsonObject from = bank.ownAccount(customer, call.str("fromAccount"));
            JsonObject toAccount = category == OWN_BANK ? bank.account(to) : null;
            if (category == OWN_BANK && toAccount == null) {
                throw new Bank.Refused("There is no account " + to + " in this bank");
            }
            String currency = toAccount == null ? "BDT" : str(toAccount, "accountCurrency");
            if (from != null && !str(from, "accountCurrency").equals(currency)) {
                throw new Bank.Refused("Please transfer from a " + currency + " account");
            }
            String description = str(type, "name") + " to " + str(b, "beneficiaryAlias") + ": " + call.str("remarks");
            JsonObject e = category == EMAIL ? emailTransfer(bank, customer, call, b) : null;
            // Only accounts of this bank are credited: other-bank transfers leave through clearing.
            String reference = bank.pay(customer, call.str("fromAccount"), category == OWN_BANK ? to : null,
                    call.number("amount"), description);
            JsonObject record = new JsonObject();
            record.addProperty("userName", user(customer));
            record.addProperty("transactionReferenceNumber", reference);
            record.addProperty("fromAccount", call.str("fromAccount"));
            record.addProperty("toAccount", to);
            record.addProperty("transactionStatus", category == EMAIL ? "Pending" : "Success");
            record.addProperty("transactionAmount", call.number("amount"));
            list(bank, "transfers").add(record);
            if (e != null) {
                e.addProperty("transactionRefNumber", reference);
                list(bank, "emailTransfers").add(e);
                notify(e);
            }
            JsonObject items = new JsonObject();
            items.addProperty("transactionReference", reference);
            return Reply.ok(items, "Your transfer is done");
        });
        server.post("transfer/schedule", call -> {
            JsonObject customer = call.customer();
            checkOtp(bank, customer, call);
            JsonObject type = type(bank, call.integer("itemRef"));
            if (bank.ownAccount(customer, call.str("fromAccount")) == null) {
                throw new Bank.Refused("The account " + call.str("fromAccount") + " is not yours");
            }
            if (call.number("amount") <= 0) {
                throw new Bank.Refused("Please enter an amount above zero");
            }
            if (!after(call.str("paymentDate"), Bank.today())) {
                throw new Bank.Refused("The first payment date must be after today");
            }
            if (call.integer("numberOfPayments") < 1) {
                throw new Bank.Refused("Please enter the number of payments");
            }
            if (SiApi.text(bank, "siPaymentFrequencies", call.str("paymentFrequency")).isEmpty()) {
                throw new Bank.Refused("Please choose how often to pay");
            }
            JsonObject b = beneficiary(bank, customer, call.integer("beneficiaryId"));
            JsonObject record = new JsonObject();
            record.addProperty("siCategory", 1);
            record.addProperty("itemName", str(type, "name") + " to " + str(b, "beneficiaryAlias"));
            for (String key : new String[]{"fromAccount", "amount", "paymentDate", "numberOfPayments",
                    "paymentFrequency", "notificationPeriod", "remarks", "itemRef", "beneficiaryId"}) {
                record.add(key, call.body.get(key));
            }
            record.add("dynamicItems", shown(bank, b));
            SiApi.add(bank, customer, record);
            return Reply.ok(null, "Your transfer is scheduled");
        });

        // Email/SMS transfers and their security questions
        server.get("transfer/email/questions", call -> Reply.ok(mine(bank, "questions", call.customer())));
        server.post("transfer/email/questions/add", call -> {
            JsonObject customer = call.customer();
            String question = call.str("question").trim();
            if (question.isEmpty()) {
                throw new Bank.Refused("Please write the question");
            }
            for (JsonElement q : mine(bank, "questions", customer)) {
                if (str(q, "question").equalsIgnoreCase(question)) {
                    throw new Bank.Refused("You already have this question");
                }
            }
            JsonObject q = new JsonObject();
            q.addProperty("id", nextId(list(bank, "questions")));
            q.addProperty("userName", user(customer));
            q.addProperty("question", question);
            list(bank, "questions").add(q);
            return Reply.ok(null, "The question has been added");
        });
        server.post("transfer/email/questions/remove", call -> {
            JsonObject q = own(mine(bank, "questions", call.customer()), "id", call.str("id"), "question");
            list(bank, "questions").remove(q);
            return Reply.ok(null, "The question has been removed");
        });
        server.get("transfer/email/pending", call -> {
            JsonArray pending = new JsonArray();
            for (JsonElement e : mine(bank, "emailTransfers", call.customer())) {
                if (e.getAsJsonObject().get("transactionStatus").getAsInt() == 1) {
                    pending.add(e);
                }
            }
            return Reply.ok(pending);
        });
        server.post("transfer/email/resend", call -> {
            JsonObject e = pending(bank, call);
            notify(e);
            return Reply.ok(null, "The transfer has been sent again to " + str(e, "emailAddress"));
        });
        server.post("transfer/email/remove", call -> {
            JsonObject customer = call.customer();
            JsonObject e = pending(bank, call);
            JsonObject account = bank.ownAccount(customer, str(e, "fromAccount"));
            bank.post(account, e.get("transactionAmount").getAsDouble(), "C",
                    "Email transfer " + str(e, "transactionRefNumber") + " removed", "", bank.newReference());
            e.addProperty("transactionStatus", 3);
            return Reply.ok(null, "The transfer has been removed and the amount returned to " + str(e, "fromAccount"));
        });
        server.post("transfer/history", call -> {
            JsonArray all = mine(bank, "transfers", call.customer());
            JsonArray latest = new JsonArray();
            int count = call.integer("count") > 0 ? call.integer("count") : all.size();
            for (int i = all.size() - 1; i >= 0 && latest.size() < count; i--) {
                latest.add(all.get(i));
            }
            return Reply.ok(latest);
        });
        QrApi.register(server, bank);
    }

    // ---------------------------------------------------------------------------------- helpers


    static JsonArray list(Bank bank, String name) {
        return bank.data().getAsJsonObject("fundTransfer").getAsJsonArray(name);
    }

    static String user(JsonObject customer) {
        return customer.get("userName").getAsString();
    }

    static String str(JsonElement o, String key) {
        JsonElement value = o.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static boolean is(JsonElement o, String key, String value) {
        return str(o, key).equals(value);
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (is(e, key, value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The customer's records of a list. */
    static JsonArray mine(Bank bank, String name, JsonObject customer) {
        JsonArray result = new JsonArray();
        for (JsonElement e : list(bank, name)) {
            if (is(e, "userName", user(customer))) {
                result.add(e);
            }
        }
        return result;
    }

    /** One of the customer's records by a key, or a refusal naming what was looked for. */
    static JsonObject own(JsonArray records, String key, String value, String what) {
        JsonObject record = find(records, key, value);
        if (record == null) {
            throw new Bank.Refused("No such " + what + ": " + value);
        }
        return record;
    }

    static int nextId(JsonArray records) {
        int max = 0;
        for (JsonElement e : records) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    static JsonObject type(Bank bank, int itemRef) {
        return own(list(bank, "types"), "itemRef", String.valueOf(itemRef), "transfer type");
    }

    static int category(Bank bank, int itemRef) {
        return type(bank, itemRef).get("categoryId").getAsInt();
    }

    /** The form of a category; for a new beneficiary only the beneficiary's own fields. */
    static JsonArray fields(Bank bank, int category, boolean beneficiaryOnly) {
        JsonArray result = new JsonArray();
        JsonArray all = bank.data().getAsJsonObject("fundTransfer").getAsJsonObject("fields")
                .getAsJsonArray(String.valueOf(category));
        for (JsonElement f : all == null ? new JsonArray() : all) {
            JsonObject field = f.getAsJsonObject();
            if (!beneficiaryOnly || field.has("isBeneficiaryField") && field.get("isBeneficiaryField").getAsBoolean()) {
                result.add(field);
            }
        }
        return result;
    }

    /**
     * The customer's saved beneficiaries of a category (fund transfer 102-107, bill payments
     * 301, 502 ...), active ("Y") or not.
     */
    static java.util.List<JsonObject> beneficiaries(Bank bank, JsonObject customer, int category) {
        java.util.List<JsonObject> result = new java.util.ArrayList<>();
        for (JsonElement b : mine(bank, "beneficiaries", customer)) {
            if (b.getAsJsonObject().get("categoryId").getAsInt() == category) {
                result.add(b.getAsJsonObject());
            }
        }
        return result;
    }

    static JsonObject beneficiary(Bank bank, JsonObject customer, int id) {
        return own(mine(bank, "beneficiaries", customer), "beneficiaryId", String.valueOf(id), "beneficiary");
    }

    /** A beneficiary's value of one field. */
    static String item(JsonObject beneficiary, String fieldName) {
        JsonObject item = find(beneficiary.getAsJsonArray("dynamicItems"), "fieldName", fieldName);
        return item == null ? "" : str(item, "fieldValue");
    }

    /** A beneficiary's fields as shown: each field's label, and the label of a chosen value ("1": Account). */
    static JsonArray shown(Bank bank, JsonObject b) {
        JsonArray rows = new JsonArray();
        for (JsonElement field : fields(bank, b.get("categoryId").getAsInt(), true)) {
            String value = item(b, str(field, "fieldName"));
            JsonArray choices = field.getAsJsonObject().getAsJsonArray("dataSource");
            JsonObject choice = choices == null ? null : find(choices, "value", value);
            JsonObject row = new JsonObject();
            row.addProperty("fieldName", str(field, "displayText"));
            row.addProperty("fieldValue", choice == null ? value : str(choice, "text"));
            rows.add(row);
        }
        return rows;
    }

    static JsonArray fromAccounts(Bank bank, JsonObject customer, String currency) {
        JsonArray result = new JsonArray();
        for (JsonElement e : bank.accounts(customer)) {
            JsonObject account = e.getAsJsonObject();
            String type = str(account, "accountType");
            if ((type.equals("casa") || type.equals("odcc"))
                    && (currency == null || currency.isEmpty() || currency.equalsIgnoreCase("all")
                    || currency.equalsIgnoreCase(str(account, "accountCurrency")))) {
                JsonObject row = new JsonObject();
                row.add("accountNumber", account.get("accountNumber"));
                row.add("currencyCode", account.get("accountCurrency"));
                row.addProperty("accountType", 1);
                row.add("availableBalance", account.get("availableBalance"));
                result.add(row);
            }
        }
        return result;
    }

    static JsonObject bankByCode(Bank bank, String code) {
        return own(list(bank, "banks"), "code", code, "bank");
    }

    static JsonObject branch(Bank bank, JsonObject branch) {
        JsonObject result = new JsonObject();
        result.add("name", branch.get("name"));
        result.add("routingNumber", branch.get("routingNumber"));
        result.add("district", find(list(bank, "districts"), "code", str(branch, "district")));
        result.add("bank", bankByCode(bank, str(branch, "bank")));
        return result;
    }

    static Reply token(Bank bank, JsonObject customer) {
        JsonObject items = new JsonObject();
        items.addProperty("tfSessionId", bank.startTwoFactor(customer));
        items.addProperty("tfTokenStatus", 1);
        return Reply.ok(items, "The OTP has been sent to " + str(customer, "mobile"));
    }

    /** The OTP of the request's two-factor session (twoFactorSessionId, passCode). */
    static void checkOtp(Bank bank, JsonObject customer, Call call) {
        checkOtp(bank, customer, call.str("twoFactorSessionId"), call.str("passCode"));
    }

    static void checkOtp(Bank bank, JsonObject customer, String session, String passCode) {
        if (!bank.checkTwoFactor(customer, session, passCode.trim())) {
            throw new Bank.Refused("The OTP is not correct");
        }
    }

    static boolean after(String date, String today) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(date).after(format.parse(today));
        } catch (ParseException e) {
            return false;
        }
    }

    /** The pending e-mail transfer of a send, checked before any money moves; the caller adds it. */
    private static JsonObject emailTransfer(Bank bank, JsonObject customer, Call call, JsonObject b) {
        String question = "";
        String answer = "";
        for (JsonElement item : call.body.getAsJsonArray("dynamicItems")) {
            if (is(item, "fieldName", "SecurityQuestion")) {
                question = str(item, "fieldValue");
            } else if (is(item, "fieldName", "SecurityAnswer")) {
                answer = str(item, "fieldValue");
            }
        }
        if (answer.trim().isEmpty()) {
            throw new Bank.Refused("Please give the answer to the security question");
        }
        JsonArray all = list(bank, "emailTransfers");
        JsonObject e = new JsonObject();
        e.addProperty("id", nextId(all));
        e.addProperty("userName", user(customer));
        e.addProperty("fromAccount", call.str("fromAccount"));
        e.addProperty("beneficiaryName", item(b, "ReceiverName"));
        e.addProperty("emailAddress", item(b, "EmailAddress"));
        e.addProperty("mobileNumber", item(b, "MobileNumber"));
        e.addProperty("transactionAmount", call.number("amount"));
        e.addProperty("transactionStatus", 1);
        e.addProperty("expireDateTime", new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US)
                .format(new Date(System.currentTimeMillis() + 3L * 24 * 3600 * 1000)));
        e.addProperty("securityQuestion", question);
        e.addProperty("securityAnswer", answer.trim());
        return e;
    }

    /** The stand-in for the e-mail and SMS that tell the receiver how to claim the money. */
    private static void notify(JsonObject e) {
        System.out.println("[E-mail to " + str(e, "emailAddress") + ", SMS to " + str(e, "mobileNumber")
                + "] " + str(e, "transactionAmount") + " is waiting for you, reference " + str(e, "transactionRefNumber"));
    }

    private static JsonObject pending(Bank bank, Call call) {
        JsonObject e = own(mine(bank, "emailTransfers", call.customer()), "id", call.str("id"), "email transfer");
        if (e.get("transactionStatus").getAsInt() != 1) {
            throw new Bank.Refused("This transfer is no longer pending");
        }
        return e;
    }
}
