package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Bill payments (billpay/*): billers per category and their forms, OTP, biller, mobile top-up and
 * credit-card payments, scheduled payments, the payment history (with si "Y": the runs of the
 * standing instructions) and bill-pay beneficiaries. Kept under "billpay"; beneficiaries added
 * through transfer/beneficiary/add are kept in "fundTransfer" and read from there too.
 */
final class BillPayApi {
    static final int OWN_CARD = 501;
    /** History ids from here name one run of a standing instruction: SI_BASE + id * 100 + run. */
    static final int SI_BASE = 1_000_000;
    static final String[] STATUS = {"", "Success", "Failed", "Pending", "Suspend"};

    private BillPayApi() {
    }

    static void register(BankServer server, Bank bank) {
        server.get("billpay/types/{categoryId}", call -> {
            call.customer();
            JsonArray types = new JsonArray();
            for (JsonObject b : billers(bank, call.param("categoryId"))) {
                types.add(copy(b, "name", "itemRef", "categoryId"));
            }
            return Reply.ok(types);
        });
        server.get("billpay/basic-info/{itemRef}", call -> {
            JsonObject biller = biller(bank, Integer.parseInt(call.param("itemRef")), null);
            JsonObject items = new JsonObject();
            items.add("beneficiaryList", payees(bank, call.customer(), biller));
            items.add("fieldDefinitionList", form(bank, str(biller, "form")));
            return Reply.ok(items);
        });
        server.get("billpay/mobile/basic-info", call -> {
            JsonObject customer = call.customer();
            JsonArray operators = new JsonArray();
            for (JsonObject b : billers(bank, "3")) {
                operators.add(copy(b, "name", "itemRef"));
            }
            JsonObject items = new JsonObject();
            items.add("beneficiaryList", payees(bank, customer, billers(bank, "3").get(0)));
            items.add("fieldDefinitionList", form(bank, "mobile"));
            items.add("accountList", accounts(bank, customer, "BDT"));
            items.add("mobileOperatorList", operators);
            return Reply.ok(items);
        });
        server.post("billpay/action-check", call -> {
            call.customer();
            JsonObject biller = biller(bank, call.integer("itemRef"), null);
            JsonArray fields = form(bank, str(biller, "form"));
            String key = key(fields, call);
            JsonObject due = due(biller, key);
            for (JsonElement f : fields) {
                String name = str(f, "fieldName");
                f.getAsJsonObject().addProperty("fieldValue", due.has(name) ? str(due, name) : key);
            }
            return Reply.ok(fields);
        });
        server.get("billpay/accounts/{currency}", call -> Reply.ok(accounts(bank, call.customer(), call.param("currency"))));
        server.post("billpay/otp", call -> {
            JsonObject customer = call.customer();
            JsonObject items = new JsonObject();
            items.addProperty("tfSessionId", bank.startTwoFactor(customer));
            return Reply.ok(items, "The OTP has been sent to " + str(customer, "mobile"));
        });

        // Payments: each checks the OTP first, then pays from the account with bank.pay.
        server.post("billpay/pay", call -> {
            JsonObject customer = checkOtp(bank, call);
            JsonObject biller = biller(bank, call.integer("itemRef"), null);
            payee(bank, customer, call.integer("beneficiaryId"), biller);
            String key = key(form(bank, str(biller, "form")), call);
            JsonObject due = due(biller, key);
            double amount = Double.parseDouble(str(due, "FeeAmount"));
            if (Math.abs(amount - call.number("amount")) > 0.005) {
                throw new Bank.Refused("The amount does not match the bill of " + money(amount));
            }
            String reference = bank.pay(customer, call.str("fromAccount"), null, amount, str(biller, "name") + " " + key);
            due.addProperty("FeeAmount", "0");
            JsonArray rows = new JsonArray();
            for (JsonElement item : call.body.getAsJsonArray("dynamicItems")) {
                rows.add(row(str(item, "displayText"), str(item, "fieldValue")));
            }
            return paid(bank, customer, biller, call, amount, reference, rows, "The bill has been paid");
        });
        server.post("billpay/mobile/pay", call -> {
            JsonObject customer = checkOtp(bank, call);
            JsonObject operator = biller(bank, call.integer("itemRef"), "3");
            String number = mobileNumber(call.body.getAsJsonArray("dynamicItems"));
            double amount = call.number("amount");
            String reference = bank.pay(customer, call.str("fromAccount"), null, amount,
                    "Mobile top-up " + str(operator, "name") + " " + number);
            JsonArray rows = new JsonArray();
            rows.add(row("Mobile Number", number));
            return paid(bank, customer, operator, call, amount, reference, rows, "The mobile has been topped up");
        });
        server.post("billpay/credit-card/own/pay", call -> {
            JsonObject customer = checkOtp(bank, call);
            JsonObject card = card(customer, call.str("cardNumber"));
            if (card == null) {
                throw new Bank.Refused("The card " + call.str("cardNumber") + " is not yours");
            }
            return cardPayment(bank, customer, call, card, biller(bank, call.integer("itemRef"), "5"));
        });
        server.post("billpay/credit-card/other/pay", call -> {
            JsonObject customer = checkOtp(bank, call);
            JsonObject biller = biller(bank, call.integer("itemRef"), "5");
            JsonObject b = payee(bank, customer, call.integer("beneficiaryId"), biller);
            if (!value(b.getAsJsonArray("dynamicItems"), "CardNumber").equals(call.str("cardNumber"))) {
                throw new Bank.Refused("The card number is not the beneficiary's");
            }
            JsonObject card = null;
            for (JsonElement other : bank.customers()) {
                card = card == null ? card(other.getAsJsonObject(), call.str("cardNumber")) : card;
            }
            return cardPayment(bank, customer, call, card, biller);
        });
        server.post("billpay/standing-instruction", call -> {
            JsonObject customer = checkOtp(bank, call);
            JsonObject biller = biller(bank, call.integer("itemRef"), null);
            JsonObject group = bank.data().getAsJsonObject("billpay").getAsJsonObject("groups").getAsJsonObject(str(biller, "group"));
            Date date = SiApi.date(call.str("paymentDate"));
            if (!group.has("siItem")) {
                throw new Bank.Refused(str(group, "name") + " payments cannot be scheduled");
            } else if (bank.ownAccount(customer, call.str("fromAccount")) == null) {
                throw new Bank.Refused("The account " + call.str("fromAccount") + " is not yours");
            } else if (call.number("amount") <= 0) {
                throw new Bank.Refused("Please enter an amount above zero");
            } else if (date == null || !date.after(SiApi.date(Bank.today()))) {
                throw new Bank.Refused("The first payment date must be after today");
            } else if (call.integer("numberOfPayments") < 1) {
                throw new Bank.Refused("Please enter the number of payments");
            } else if (SiApi.text(bank, "siPaymentFrequencies", call.str("paymentFrequency")).isEmpty()) {
                throw new Bank.Refused("Please choose how often to pay");
            }
            JsonArray given = call.body.getAsJsonArray("dynamicItems");
            JsonArray items = new JsonArray();
            String what;
            if (str(biller, "group").equals("5")) {
                what = value(given, "CardNumber");
                boolean own = biller.get("categoryId").getAsInt() == OWN_CARD;
                if (own ? card(customer, what) == null : !what.equals(value(payee(bank, customer,
                        call.integer("beneficiaryId"), biller).getAsJsonArray("dynamicItems"), "CardNumber"))) {
                    throw new Bank.Refused("Please choose one of your cards or card beneficiaries");
                }
                items.add(item("Card Number", what));
            } else {
                payee(bank, customer, call.integer("beneficiaryId"), biller);
                what = mobileNumber(given);
                items.add(item("Mobile Number", what));
            }
            JsonObject record = copy(call.body, "fromAccount", "amount", "paymentDate", "numberOfPayments",
                    "paymentFrequency", "notificationPeriod", "beneficiaryId");
            record.addProperty("siCategory", 2);
            record.addProperty("itemName", str(group, "name") + " (" + str(biller, "name") + ")");
            record.add("itemId", group.get("siItem"));
            record.add("itemRef", group.get("siItem"));
            record.add("billerRef", biller.get("itemRef"));
            record.addProperty("narration", str(biller, "name") + " " + what);
            record.addProperty("creationDate", Bank.today());
            record.addProperty("lastEditedDate", Bank.today());
            record.add("dynamicItems", items);
            record.add("history", new JsonArray());
            SiApi.add(bank, customer, record);
            return Reply.ok(null, "Your payment is scheduled");
        });

        // History
        server.post("billpay/history", call -> {
            JsonObject customer = call.customer();
            Date from = SiApi.date(call.str("fromDate"));
            Date to = SiApi.date(call.str("toDate"));
            if (from == null || to == null) {
                throw new Bank.Refused("Please select both dates");
            } else if (from.after(to)) {
                throw new Bank.Refused("The start date must not be after the end date");
            }
            int item = call.integer("transactionItem");
            int status = call.integer("status");
            JsonArray summary = new JsonArray();
            if ("Y".equalsIgnoreCase(call.str("si")) || "Y".equalsIgnoreCase(call.str("SI"))) {
                for (JsonElement e : bank.data().getAsJsonArray("standingInstructions")) {
                    JsonObject si = e.getAsJsonObject();
                    JsonArray runs = si.has("history") ? si.getAsJsonArray("history") : new JsonArray();
                    if (!mine(si, customer) || item != 0 && !str(si, "itemRef").equals("" + item) && !str(si, "itemId").equals("" + item)) {
                        continue;
                    }
                    for (int i = 0; i < runs.size(); i++) {
                        JsonElement run = runs.get(i);
                        if (inPeriod(str(run, "transactionDate"), from, to)
                                && (status == 0 || status < STATUS.length && str(run, "status").startsWith(STATUS[status]))) {
                            summary.add(summary(SI_BASE + si.get("id").getAsInt() * 100 + i, str(run, "transactionDate"),
                                    str(si, "itemName"), num(run, "amount"), str(run, "status")));
                        }
                    }
                }
            } else {
                for (JsonElement h : list(bank, "history")) {
                    if (mine(h.getAsJsonObject(), customer) && (item == 0 || str(h, "itemRef").equals("" + item))
                            && (status == 0 || str(h, "status").equals("" + status)) && inPeriod(str(h, "date"), from, to)) {
                        summary.add(summary(Integer.parseInt(str(h, "historyId")), str(h, "date"), str(h, "itemName"),
                                num(h, "amount"), STATUS[Integer.parseInt(str(h, "status"))]));
                    }
                }
            }
            JsonObject model = new JsonObject();
            JsonArray header = new JsonArray();
            for (String title : new String[]{"Date", "Paid To", "Amount", "Status"}) {
                header.add(title);
            }
            model.add("headerItems", header);
            model.add("summaryItems", summary);
            return Reply.ok(model, summary.size() == 0 ? "No payment in this period" : "Success");
        });
        server.post("billpay/history/details", call -> {
            JsonObject customer = call.customer();
            int id = call.integer("historyId");
            JsonArray rows = new JsonArray();
            for (JsonElement e : bank.data().getAsJsonArray("standingInstructions")) {
                JsonObject si = e.getAsJsonObject();
                JsonArray runs = si.has("history") ? si.getAsJsonArray("history") : new JsonArray();
                int run = (id - SI_BASE) % 100;
                if (id >= SI_BASE && mine(si, customer) && si.get("id").getAsInt() == (id - SI_BASE) / 100 && run < runs.size()) {
                    JsonElement r = runs.get(run);
                    rows = rows(str(r, "transactionReference"), str(r, "transactionDate"), str(si, "itemName"),
                            str(si, "fromAccount"), money(num(r, "amount")), str(r, "status"));
                    rows.add(row("Remarks", str(r, "remarks")));
                }
            }
            for (JsonElement h : list(bank, "history")) {
                if (mine(h.getAsJsonObject(), customer) && str(h, "historyId").equals("" + id)) {
                    rows = rows(str(h, "reference"), str(h, "date"), str(h, "itemName"), str(h, "fromAccount"),
                            money(num(h, "amount")) + " " + str(h, "currency"), STATUS[Integer.parseInt(str(h, "status"))]);
                    rows.addAll(h.getAsJsonObject().getAsJsonArray("rows"));
                }
            }
            if (rows.size() == 0) {
                throw new Bank.Refused("No such payment");
            }
            JsonObject items = new JsonObject();
            items.add("dynamicItems", rows);
            return Reply.ok(items);
        });

        // Beneficiaries
        server.get("billpay/beneficiary/categories", call -> {
            call.customer();
            return Reply.ok(list(bank, "beneficiaryCategories"));
        });
        server.get("billpay/beneficiaries/{categoryId}", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject b : beneficiaries(bank, call.customer())) {
                if (str(b, "categoryId").equals(call.param("categoryId"))) {
                    JsonObject row = copy(b, "beneficiaryId", "beneficiaryAlias", "categoryId", "active");
                    JsonArray items = b.getAsJsonArray("dynamicItems");
                    row.addProperty("accountNumber", items.size() == 0 ? "" : str(items.get(0), "fieldValue"));
                    rows.add(row);
                }
            }
            return Reply.ok(rows);
        });
        server.post("billpay/beneficiary/status", call -> {
            JsonObject b = beneficiary(bank, call.customer(), call.integer("beneficiaryId"));
            String active = call.str("active");
            String state = active.equals("Y") ? "active" : "inactive";
            if (active.equals(str(b, "active"))) {
                throw new Bank.Refused(str(b, "beneficiaryAlias") + " is already " + state);
            }
            b.addProperty("active", active);
            return Reply.ok(null, str(b, "beneficiaryAlias") + " is now " + state);
        });
        server.get("billpay/beneficiary/customer-info", call -> {
            JsonObject customer = call.customer();
            JsonObject info = new JsonObject();
            info.addProperty("accountTitle", str(customer, "customerName"));
            info.addProperty("customerName", str(customer, "customerName"));
            JsonArray accounts = bank.accounts(customer);
            info.addProperty("accountCurrency", accounts.size() == 0 ? "BDT" : str(accounts.get(0), "accountCurrency"));
            return Reply.ok(info);
        });
        server.get("billpay/beneficiary/{beneficiaryId}", call -> {
            JsonObject b = beneficiary(bank, call.customer(), Integer.parseInt(call.param("beneficiaryId")));
            JsonObject details = copy(b, "beneficiaryId", "beneficiaryAlias", "categoryId");
            JsonArray rows = new JsonArray();
            for (JsonElement item : b.getAsJsonArray("dynamicItems")) {
                rows.add(item(str(item, "fieldName").replaceAll("(?<=[a-z])(?=[A-Z])", " "), str(item, "fieldValue")));
            }
            rows.add(item("Status", "Y".equals(str(b, "active")) ? "Active" : "Inactive"));
            details.add("beneficiaryItems", rows);
            return Reply.ok(details);
        });
    }

    // ---------------------------------------------------------------------------------- helpers


    private static JsonArray list(Bank bank, String name) {
        return bank.data().getAsJsonObject("billpay").getAsJsonArray(name);
    }

    private static String str(JsonElement o, String key) {
        JsonElement value = o.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double num(JsonElement o, String key) {
        return Double.parseDouble(str(o, key));
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    private static boolean mine(JsonObject record, JsonObject customer) {
        return str(record, "userName").equals(str(customer, "userName"));
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%,.2f", amount);
    }

    private static JsonObject row(String label, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("displayText", label);
        row.addProperty("fieldValue", value);
        return row;
    }

    /** The rows every payment's details start with. */
    private static JsonArray rows(String... values) {
        String[] labels = {"Reference", "Date", "Paid To", "From Account", "Amount", "Status"};
        JsonArray rows = new JsonArray();
        for (int i = 0; i < labels.length; i++) {
            rows.add(row(labels[i], values[i]));
        }
        return rows;
    }

    private static JsonObject item(String name, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("fieldName", name);
        item.addProperty("fieldValue", value);
        return item;
    }

    private static String value(JsonArray items, String fieldName) {
        for (JsonElement item : items == null ? new JsonArray() : items) {
            if (str(item, "fieldName").equals(fieldName)) {
                return str(item, "fieldValue");
            }
        }
        return "";
    }

    private static List<JsonObject> billers(Bank bank, String group) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement b : list(bank, "billers")) {
            if (str(b, "group").equals(group)) {
                result.add(b.getAsJsonObject());
            }
        }
        return result;
    }

    /** The biller (operator, card type) with this itemRef, of the given category if one is given. */
    private static JsonObject biller(Bank bank, int itemRef, String group) {
        for (JsonElement b : list(bank, "billers")) {
            if (str(b, "itemRef").equals("" + itemRef) && (group == null || str(b, "group").equals(group))) {
                return b.getAsJsonObject();
            }
        }
        throw new Bank.Refused("3".equals(group) ? "Please select an operator" : "Please select a biller");
    }

    private static JsonArray form(Bank bank, String name) {
        JsonArray form = bank.data().getAsJsonObject("billpay").getAsJsonObject("forms").getAsJsonArray(name);
        return form == null ? new JsonArray() : form.deepCopy();
    }

    /** The value the request gives to the form's actionable field (the student ID). */
    private static String key(JsonArray fields, Call call) {
        String key = "";
        for (JsonElement f : fields) {
            if (f.getAsJsonObject().has("isActionable") && f.getAsJsonObject().get("isActionable").getAsBoolean()) {
                key = value(call.body.getAsJsonArray("dynamicItems"), str(f, "fieldName")).trim();
            }
        }
        return key;
    }

    /** The bill still open for a key of a biller; refused when there is none. */
    private static JsonObject due(JsonObject biller, String key) {
        JsonObject dues = biller.getAsJsonObject("dues");
        if (key.isEmpty() || dues == null || !dues.has(key)) {
            throw new Bank.Refused("No bill of " + str(biller, "name") + " is found for " + key);
        }
        JsonObject due = dues.getAsJsonObject(key);
        if (num(due, "FeeAmount") <= 0) {
            throw new Bank.Refused("The bill of " + key + " has already been paid");
        }
        return due;
    }

    private static JsonArray accounts(Bank bank, JsonObject customer, String currency) {
        JsonArray result = new JsonArray();
        for (JsonElement account : bank.accounts(customer, "casa")) {
            if (str(account, "accountCurrency").equalsIgnoreCase(currency)) {
                JsonObject row = copy(account.getAsJsonObject(), "accountNumber", "availableBalance");
                row.add("currencyCode", account.getAsJsonObject().get("accountCurrency"));
                row.addProperty("accountType", 1);
                result.add(row);
            }
        }
        return result;
    }

    /** The customer's bill-pay beneficiaries: those kept here and those added through transfer/*. */
    static List<JsonObject> beneficiaries(Bank bank, JsonObject customer) {
        List<JsonObject> result = new ArrayList<>();
        JsonArray all = new JsonArray();
        all.addAll(list(bank, "beneficiaries"));
        JsonObject transfer = bank.data().getAsJsonObject("fundTransfer");
        if (transfer != null && transfer.has("beneficiaries")) {
            all.addAll(transfer.getAsJsonArray("beneficiaries"));
        }
        for (JsonElement b : all) {
            for (JsonElement c : list(bank, "beneficiaryCategories")) {
                if (mine(b.getAsJsonObject(), customer) && str(b, "categoryId").equals(str(c, "categoryId"))) {
                    result.add(b.getAsJsonObject());
                }
            }
        }
        return result;
    }

    private static JsonObject beneficiary(Bank bank, JsonObject customer, int id) {
        for (JsonObject b : beneficiaries(bank, customer)) {
            if (str(b, "beneficiaryId").equals("" + id)) {
                return b;
            }
        }
        throw new Bank.Refused("No such beneficiary");
    }

    private static JsonArray payees(Bank bank, JsonObject customer, JsonObject biller) {
        JsonArray result = new JsonArray();
        for (JsonObject b : beneficiaries(bank, customer)) {
            if (payable(b, biller)) {
                result.add(copy(b, "beneficiaryId", "beneficiaryAlias", "dynamicItems"));
            }
        }
        return result;
    }

    private static boolean payable(JsonObject b, JsonObject biller) {
        return "Y".equals(str(b, "active")) && str(b, "categoryId").equals(str(biller, "beneficiaryCategory"));
    }

    /** The chosen beneficiary, which must be the customer's, active and of the biller. */
    private static JsonObject payee(Bank bank, JsonObject customer, int id, JsonObject biller) {
        for (JsonObject b : beneficiaries(bank, customer)) {
            if (str(b, "beneficiaryId").equals("" + id) && payable(b, biller)) {
                return b;
            }
        }
        throw new Bank.Refused("Please select an active " + str(biller, "name") + " beneficiary");
    }

    private static String mobileNumber(JsonArray items) {
        String number = value(items, "MobileNumber").trim();
        if (!number.matches("^01[0-9]{9}$")) {
            throw new Bank.Refused("Please enter a valid mobile number");
        }
        return number;
    }

    private static JsonObject card(JsonObject customer, String number) {
        for (JsonElement c : customer.has("cards") ? customer.getAsJsonArray("cards") : new JsonArray()) {
            if (str(c, "cardNumber").equals(number)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject checkOtp(Bank bank, Call call) {
        JsonObject customer = call.customer();
        if (!bank.checkTwoFactor(customer, call.str("twoFactorSessionId"), call.str("passCode").trim())) {
            throw new Bank.Refused("The OTP is not correct");
        }
        return customer;
    }

    /**
     * Pays a card bill from the account; a card of this bank (card not null) has its outstanding
     * lowered in the card's currency ("1" BDT, "2" USD) and the payment put on its statement.
     */
    private static Reply cardPayment(Bank bank, JsonObject customer, Call call, JsonObject card, JsonObject biller) {
        double amount = call.number("amount");
        String number = call.str("cardNumber");
        String masked = "****" + number.substring(Math.max(0, number.length() - 4));
        String currency = "2".equals(call.str("cardCurrency")) ? "USD" : "BDT";
        JsonObject from = bank.ownAccount(customer, call.str("fromAccount"));
        double usdRate = num(bank.data().getAsJsonObject("billpay"), "usdRate");
        // The account is debited in its own currency, converted at the bank's BDT per USD rate.
        double debit = from == null || str(from, "accountCurrency").equals(currency) ? amount
                : currency.equals("USD") ? amount * usdRate : amount / usdRate;
        String reference = bank.pay(customer, call.str("fromAccount"), null, debit, "Credit card bill " + masked);
        if (card != null) {
            card.addProperty("outstanding" + currency, Math.max(0, num(card, "outstanding" + currency) - amount));
            card.addProperty("available" + currency, num(card, "available" + currency) + amount);
            JsonObject t = new JsonObject();
            t.addProperty("description", "Card payment, thank you");
            t.addProperty("transactionReference", reference);
            t.addProperty("transactionDate", Bank.today());
            t.addProperty("transactionAmount", amount);
            t.addProperty("drCrFlag", "C");
            t.addProperty("currency", currency);
            card.getAsJsonArray("transactions").add(t);
        }
        JsonArray rows = new JsonArray();
        rows.add(row("Card Number", masked));
        rows.add(row("Card Holder", call.str("cardHolderName")));
        return paid(bank, customer, biller, call, debit, reference, rows, "The card bill has been paid");
    }

    /** Keeps a paid bill in the history; the reply carries its reference. */
    private static Reply paid(Bank bank, JsonObject customer, JsonObject biller, Call call, double amount,
                              String reference, JsonArray rows, String message) {
        JsonArray history = list(bank, "history");
        JsonObject h = copy(biller, "group", "itemRef");
        h.addProperty("historyId", history.size() + 1);
        h.add("userName", customer.get("userName"));
        h.add("itemName", biller.get("name"));
        h.addProperty("fromAccount", call.str("fromAccount"));
        h.addProperty("amount", amount);
        h.addProperty("currency", str(bank.ownAccount(customer, call.str("fromAccount")), "accountCurrency"));
        h.addProperty("date", Bank.today());
        h.addProperty("status", 1);
        h.addProperty("reference", reference);
        h.add("rows", rows);
        history.add(h);
        JsonObject items = new JsonObject();
        items.addProperty("transactionReference", reference);
        return Reply.ok(items, message);
    }

    private static JsonObject summary(int id, String date, String paidTo, double amount, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("historyId", String.valueOf(id));
        JsonArray values = new JsonArray();
        for (String value : new String[]{date, paidTo, money(amount), status}) {
            values.add(value);
        }
        row.add("values", values);
        return row;
    }

    private static boolean inPeriod(String date, Date from, Date to) {
        Date d = SiApi.date(date);
        return d != null && !d.before(from) && !d.after(to);
    }
}
