package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Standing instructions: scheduled transfers and bill payments, kept in "standingInstructions". */
final class SiApi {
    private SiApi() {
    }

    static void register(BankServer server, Bank bank) {
        server.get("si/lookup", call -> {
            call.customer();
            return Reply.ok(bank.data().get("siLookup"));
        });
        // The customer's instructions, each change applied to the stored record.
        server.post("si/transactions", call -> {
            JsonObject customer = call.customer();
            if (text(bank, "siCategories", call.str("siCategory")).isEmpty()) {
                return Reply.refused("Please select a category");
            }
            if (text(bank, "siStatus", call.str("status")).isEmpty()) {
                return Reply.refused("Please select a status");
            }
            Date from = date(call.str("fromDate"));
            Date to = date(call.str("toDate"));
            if (from == null || to == null) {
                return Reply.refused("Please select both dates");
            }
            if (from.after(to)) {
                return Reply.refused("The start date must not be after the end date");
            }
            JsonArray found = new JsonArray();
            for (JsonElement element : bank.data().getAsJsonArray("standingInstructions")) {
                JsonObject si = element.getAsJsonObject();
                Date start = date(si.get("startDate").getAsString());
                Date next = date(si.get("nextTransactionDate").getAsString());
                if (mine(si, customer) && si.get("siCategory").getAsInt() == call.integer("siCategory")
                        && si.get("siStatus").getAsInt() == call.integer("status")
                        && start != null && !start.after(to) && (next == null || !next.before(from))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", si.get("id").getAsInt());
                    item.addProperty("transactionType", si.get("itemName").getAsString());
                    item.addProperty("amount", String.format(Locale.US, "%.2f", si.get("amount").getAsDouble()));
                    item.addProperty("paymentDate", si.get("nextTransactionDate").getAsString());
                    found.add(item);
                }
            }
            return Reply.ok(found);
        });
        server.post("si/details", call -> {
            JsonObject details = find(bank, call).deepCopy();
            details.remove("history");
            details.addProperty("individualSISuspended", details.get("siStatus").getAsInt() == SUSPENDED);
            details.addProperty("individualSIDeleted", details.get("siStatus").getAsInt() == DELETED);
            return Reply.ok(details);
        });
        server.post("si/history", call -> {
            JsonObject si = find(bank, call);
            return Reply.ok(si.has("history") ? si.get("history") : new JsonArray());
        });
        server.post("si/suspend", call -> status(bank, call, ACTIVE, SUSPENDED,
                "Only an active instruction can be suspended", "The instruction is suspended"));
        server.post("si/reactivate", call -> status(bank, call, SUSPENDED, ACTIVE,
                "Only a suspended instruction can be reactivated", "The instruction is active again"));
        server.post("si/delete", call -> {
            int current = find(bank, call).get("siStatus").getAsInt();
            return status(bank, call, current == ACTIVE || current == SUSPENDED ? current : -1, DELETED,
                    "This instruction can no longer be deleted", "The instruction is deleted");
        });
        server.post("si/update", call -> {
            JsonObject si = find(bank, call);
            if (si.get("siStatus").getAsInt() != ACTIVE) {
                return Reply.refused("Only an active instruction can be changed");
            }
            String frequency = text(bank, "siPaymentFrequencies", call.str("paymentFrequency"));
            String period = text(bank, "siNotificationPeriods", call.str("notificationPeriod"));
            if (frequency.isEmpty() || period.isEmpty()) {
                return Reply.refused("Please choose the frequency and the notification period");
            }
            int payments = call.integer("numberOfPayments");
            int performed = si.get("numberOfPerformedTransaction").getAsInt();
            if (payments < 1 || payments <= performed) {
                return Reply.refused("The number of payments must be more than the " + performed + " already made");
            }
            String paymentDate = call.str("paymentDate");
            Date date = date(paymentDate);
            boolean moved = !paymentDate.equals(si.get("startDate").getAsString());
            if (date == null || moved && !date.after(date(Bank.today()))) {
                return Reply.refused("The payment date must be after today");
            }
            if (moved) {
                si.addProperty("startDate", paymentDate);
                si.addProperty("nextTransactionDate", paymentDate);
            }
            si.addProperty("numberOfInitTransaction", payments);
            si.addProperty("transactionFrequency", call.integer("paymentFrequency"));
            si.addProperty("transactionFrequencyAlias", frequency);
            si.addProperty("notificationPeriod", call.integer("notificationPeriod"));
            si.addProperty("notificationPeriodAlias", period);
            si.addProperty("lastEditedDate", Bank.today());
            return Reply.ok(null, "The instruction is changed");
        });
    }

    static final int ACTIVE = 1;
    static final int SUSPENDED = 2;
    static final int DELETED = 5;

    private static boolean mine(JsonObject si, JsonObject customer) {
        return si.get("userName").getAsString().equals(customer.get("userName").getAsString());
    }

    /** The customer's instruction named by the body's id; refused when there is none. */
    private static JsonObject find(Bank bank, Call call) {
        JsonObject customer = call.customer();
        for (JsonElement element : bank.data().getAsJsonArray("standingInstructions")) {
            JsonObject si = element.getAsJsonObject();
            if (si.get("id").getAsInt() == call.integer("id") && mine(si, customer)) {
                return si;
            }
        }
        throw new Bank.Refused("No such standing instruction");
    }

    private static Reply status(Bank bank, Call call, int from, int to, String refusal, String done) {
        JsonObject si = find(bank, call);
        if (si.get("siStatus").getAsInt() != from) {
            return Reply.refused(refusal);
        }
        si.addProperty("siStatus", to);
        si.addProperty("siStatusAlias", text(bank, "siStatus", String.valueOf(to)));
        si.addProperty("lastEditedDate", Bank.today());
        return Reply.ok(null, done);
    }

    /** A dd-MM-yyyy date, or null. */
    static Date date(String text) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Stores a standing instruction for the customer and returns it: `record` carries siCategory (1
     * transfer, 2 bill payment), itemName, fromAccount, amount, paymentDate (dd-MM-yyyy),
     * numberOfPayments, paymentFrequency and notificationPeriod (lookup values), dynamicItems.
     */
    static JsonObject add(Bank bank, JsonObject customer, JsonObject record) {
        JsonArray all = bank.data().getAsJsonArray("standingInstructions");
        record.addProperty("id", all.size() + 1);
        record.addProperty("userName", customer.get("userName").getAsString());
        record.addProperty("startDate", record.get("paymentDate").getAsString());
        record.addProperty("nextTransactionDate", record.get("paymentDate").getAsString());
        record.addProperty("numberOfInitTransaction", record.get("numberOfPayments").getAsInt());
        record.addProperty("numberOfPerformedTransaction", 0);
        record.addProperty("transactionFrequency", record.get("paymentFrequency").getAsString());
        record.addProperty("transactionFrequencyAlias", text(bank, "siPaymentFrequencies", record.get("paymentFrequency").getAsString()));
        record.addProperty("notificationPeriodAlias", text(bank, "siNotificationPeriods", record.get("notificationPeriod").getAsString()));
        record.addProperty("siStatus", 1);
        record.addProperty("siStatusAlias", text(bank, "siStatus", "1"));
        all.add(record);
        return record;
    }

    /** The label of a lookup value. */
    static String text(Bank bank, String list, String value) {
        for (JsonElement item : bank.data().getAsJsonObject("siLookup").getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("value").getAsString().equals(value)) {
                return item.getAsJsonObject().get("text").getAsString();
            }
        }
        return "";
    }
}
