package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Credit cards: the card list, a card's details and its statements (recent, unbilled, of a period,
 * the last year's), each computed from the card's stored transactions. A card's billingDate is the
 * date of its last statement: later transactions are unbilled.
 */
final class CardsApi {
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US);

    private CardsApi() {
    }

    static void register(BankServer server, Bank bank) {
        server.get("cards/dashboard", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : cards(call.customer())) {
                list.add(summary(element.getAsJsonObject()));
            }
            return Reply.ok(list);
        });
        server.post("cards/mini-statement", call -> {
            List<JsonObject> rows = transactions(card(call), call.str("currency"), t -> true);
            rows.sort(Comparator.comparing(CardsApi::date).reversed());
            return Reply.ok(rows.subList(0, Math.min(10, rows.size())));
        });
        server.post("cards/details", call -> Reply.ok(details(card(call))));
        server.post("cards/unbilled-statement", call -> Reply.ok(statementRows(unbilled(call))));
        server.post("cards/unbilled-statement/file", call -> {
            JsonObject card = card(call);
            return file(card, "Unbilled transactions since " + card.get("billingDate").getAsString(), unbilled(call));
        });
        server.post("cards/statement", call -> Reply.ok(statementRows(period(call))));
        server.post("cards/statement/file", call -> file(card(call),
                "Statement " + call.str("fromDate") + " to " + call.str("toDate"), period(call)));
        server.post("cards/last-year-statement", call -> {
            List<String> months = new ArrayList<>(lastYear(card(call)).keySet());
            return Reply.ok(months);
        });
        server.post("cards/last-year-statement/file", call -> {
            JsonObject card = card(call);
            List<String> lines = header(card, "Statement of the last year");
            for (Map.Entry<String, List<JsonObject>> month : lastYear(card).entrySet()) {
                lines.add("");
                lines.add(month.getKey());
                month.getValue().forEach(t -> lines.add(line(t)));
            }
            return Pdf.of(lines);
        });
    }

    /** One of the signed-in customer's cards, by the request's cardNumber. */
    static JsonObject card(Call call) {
        String number = call.str("cardNumber");
        if (number.isEmpty()) {
            throw new Bank.Refused("Please select a credit card");
        }
        for (JsonElement card : cards(call.customer())) {
            if (card.getAsJsonObject().get("cardNumber").getAsString().equals(number)) {
                return card.getAsJsonObject();
            }
        }
        throw new Bank.Refused("The card " + number + " is not yours");
    }

    static JsonArray cards(JsonObject customer) {
        return customer.has("cards") ? customer.getAsJsonArray("cards") : new JsonArray();
    }

    private static JsonObject summary(JsonObject card) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"cardNumber", "cardHolderName", "cardType", "cardBrandType", "expiryDate",
                "accountCurrency", "availableBDT", "availableUSD", "outstandingBDT", "outstandingUSD"}) {
            item.add(key, card.get(key));
        }
        item.add("accountTitle", card.get("cardHolderName"));
        item.add("currencyCode", card.get("accountCurrency"));
        item.add("outstandingBalance", card.get("outstandingBDT"));
        item.addProperty("productName", card.get("cardType").getAsString() + " " + card.get("cardBrandType").getAsString() + " Card");
        return item;
    }

    private static JsonObject details(JsonObject card) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"cardNumber", "expiryDate", "billingDate", "paymentDueDate", "cardType",
                "availableBDT", "availableUSD"}) {
            item.add(key, card.get(key));
        }
        for (String currency : new String[]{"BDT", "USD"}) {
            String suffix = currency.charAt(0) + currency.substring(1).toLowerCase(Locale.ROOT);
            double limit = card.get("limit" + currency).getAsDouble();
            item.addProperty("is" + suffix + "Account", limit > 0 ? 1 : 0);
            item.addProperty("limit" + suffix, money(limit));
            item.addProperty("minPayment" + suffix, money(card.get("minPayment" + currency).getAsDouble()));
            item.addProperty("statementDues" + suffix, money(card.get("outstanding" + currency).getAsDouble()));
            item.addProperty("dues" + suffix, money(limit - card.get("available" + currency).getAsDouble()));
        }
        return item;
    }

    private static List<JsonObject> unbilled(Call call) {
        JsonObject card = card(call);
        LocalDate billed = LocalDate.parse(card.get("billingDate").getAsString(), Bank.DATE);
        return transactions(card, call.str("currency"), t -> date(t).isAfter(billed));
    }

    private static List<JsonObject> period(Call call) {
        JsonObject card = card(call);
        LocalDate from = day(call.str("fromDate"), "Please select the from date");
        LocalDate to = day(call.str("toDate"), "Please select the to date");
        if (from.isAfter(to)) {
            throw new Bank.Refused("From date must not be after to date");
        }
        if (ChronoUnit.DAYS.between(from, to) > 30) {
            throw new Bank.Refused("The period can be at most 30 days");
        }
        return transactions(card, call.str("currency"), t -> !date(t).isBefore(from) && !date(t).isAfter(to));
    }

    /** The billed transactions of the year up to the last statement, by month, newest month first. */
    private static Map<String, List<JsonObject>> lastYear(JsonObject card) {
        LocalDate billed = LocalDate.parse(card.get("billingDate").getAsString(), Bank.DATE);
        List<JsonObject> rows = transactions(card, "", t -> !date(t).isAfter(billed) && date(t).isAfter(billed.minusYears(1)));
        rows.sort(Comparator.comparing(CardsApi::date).reversed());
        Map<String, List<JsonObject>> months = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            months.computeIfAbsent(MONTH.format(date(row)), m -> new ArrayList<>()).add(0, row);
        }
        return months;
    }

    /** The card's transactions in the currency (all for an empty one) that pass the test, oldest first. */
    private static List<JsonObject> transactions(JsonObject card, String currency, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : card.has("transactions") ? card.getAsJsonArray("transactions") : new JsonArray()) {
            JsonObject t = element.getAsJsonObject();
            if ((currency.isEmpty() || t.get("currency").getAsString().equals(currency)) && test.test(t)) {
                rows.add(t.deepCopy());
            }
        }
        rows.sort(Comparator.comparing(CardsApi::date));
        return rows;
    }

    private static List<JsonObject> statementRows(List<JsonObject> transactions) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : transactions) {
            JsonObject row = new JsonObject();
            row.add("transactionDate", t.get("transactionDate"));
            row.add("description", t.get("description"));
            row.add("amount", t.get("transactionAmount"));
            row.add("currency", t.get("currency"));
            row.add("drCrFlag", t.get("drCrFlag"));
            rows.add(row);
        }
        return rows;
    }

    private static byte[] file(JsonObject card, String title, List<JsonObject> transactions) {
        List<String> lines = header(card, title);
        transactions.forEach(t -> lines.add(line(t)));
        if (transactions.isEmpty()) {
            lines.add("No transactions");
        }
        return Pdf.of(lines);
    }

    private static List<String> header(JsonObject card, String title) {
        List<String> lines = new ArrayList<>();
        lines.add("Credit card " + card.get("cardNumber").getAsString() + " - " + card.get("cardHolderName").getAsString());
        lines.add(title);
        lines.add("");
        return lines;
    }

    private static String line(JsonObject t) {
        return t.get("transactionDate").getAsString() + "  " + t.get("description").getAsString() + "  "
                + money(t.get("transactionAmount").getAsDouble()) + " " + t.get("currency").getAsString()
                + " " + t.get("drCrFlag").getAsString();
    }

    private static LocalDate date(JsonObject transaction) {
        return LocalDate.parse(transaction.get("transactionDate").getAsString(), Bank.DATE);
    }

    private static LocalDate day(String text, String missing) {
        if (text.isEmpty()) {
            throw new Bank.Refused(missing);
        }
        try {
            return LocalDate.parse(text, Bank.DATE);
        } catch (DateTimeParseException e) {
            throw new Bank.Refused("Please give dates as dd-MM-yyyy");
        }
    }

    static String money(double amount) {
        return String.format(Locale.US, "%,.2f", amount);
    }
}
