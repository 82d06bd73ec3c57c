package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Standing instructions: scheduled transfers and bill payments, kept in "standingInstructions". */
final class SiApi {
    private SiApi() {
    }

    static void register(BankServer server, Bank bank) {
        server.get("si/lookup", call -> {
            call.customer();
            return Reply.ok(bank.data().get("siLookup"));
        });
    }

    /**
     * Stores a standing instruction for the customer and returns it: `record` carries siCategory (1
     * transfer, 2 bill payment), itemName, fromAccount, amount, paymentDate (dd-MM-yyyy),
     * numberOfPayments, paymentFrequency and notificationPeriod (lookup values), dynamicItems.
     */
    static synchronized JsonObject add(Bank bank, JsonObject customer, JsonObject record) {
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
