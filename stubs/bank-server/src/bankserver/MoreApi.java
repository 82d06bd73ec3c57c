package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The More menu's calls: the one-time token of the More screens, own accounts, the user manual,
 * cheque books and leaves, and card services (activation, block, debit and credit card requests,
 * PIN reset). Cheque books, debit cards, branches and card requests live in "chequesAndCards".
 */
final class MoreApi {
    private MoreApi() {
    }

    static void register(BankServer server, Bank bank) {
        server.post("more/token", call -> {
            JsonObject customer = call.customer();
            int channel = call.integer("tokenResponseType");
            if (channel < 1 || channel > 3) {
                return Reply.refused("Please choose how to receive the one-time password");
            }
            JsonObject items = new JsonObject();
            items.addProperty("tfSessionId", bank.startTwoFactor(customer));
            items.addProperty("tfTokenStatus", 1);
            String to = channel == 1 ? "mobile" : channel == 2 ? "e-mail" : "mobile and e-mail";
            return Reply.ok(items, "A one-time password has been sent to your " + to);
        });
        server.get("more/own-accounts/{currency}", call ->
                Reply.ok(ownAccounts(bank, call.customer(), call.param("currency"))));
        server.get("more/user-manual", call -> {
            call.customer();
            List<String> lines = new ArrayList<>();
            lines.add("Belronex mobile banking - user manual");
            lines.add("");
            lines.add("Accounts: balances, statements and account details.");
            lines.add("Fund transfer: own accounts, other accounts, other banks and mobile wallets.");
            lines.add("Bills pay: utility, mobile, tuition, insurance and credit card bills.");
            lines.add("More: cheque books, card services, service requests and settings.");
            lines.add("Every request that moves money or changes a card asks for a one-time password.");
            return Pdf.of(lines);
        });

        // Cheques
        server.get("cheque/accounts", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement account : chequeAccounts(bank, call.customer())) {
                JsonObject row = new JsonObject();
                row.add("accountNumber", account.getAsJsonObject().get("accountNumber"));
                rows.add(row);
            }
            return Reply.ok(rows);
        });
        server.get("cheque/cards", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject card : cards(bank, call.customer())) {
                JsonObject row = new JsonObject();
                row.addProperty("cardNumber", mask(str(card, "cardNumber")));
                rows.add(row);
            }
            return Reply.ok(rows);
        });
        server.post("cheque/leaves", call -> {
            JsonObject customer = call.customer();
            String number = call.str("accOrCardNumber");
            boolean known = call.integer("chequeCategory") == 2 ? card(bank, customer, number) != null
                    : chequeAccount(bank, customer, number) != null;
            if (!known) {
                throw new Bank.Refused("No cheque book can be issued for " + number);
            }
            return Reply.ok(area(bank).get("chequeBookSizes"));
        });
        server.get("cheque/books/{accountNumber}", call -> {
            JsonObject account = chequeAccount(bank, call.customer(), call.param("accountNumber"));
            JsonArray firstLeaves = new JsonArray();
            for (JsonElement book : area(bank).getAsJsonArray("chequeBooks")) {
                if (account != null && str(book.getAsJsonObject(), "accountNumber").equals(str(account, "accountNumber"))) {
                    firstLeaves.add(book.getAsJsonObject().get("firstLeafNumber"));
                }
            }
            return Reply.ok(firstLeaves);
        });
        server.post("cheque/book-request", call -> {
            JsonObject customer = call.customer();
            String number = call.str("accountNumber");
            boolean isAccount = call.bool("isAccount");
            JsonObject account = isAccount ? chequeAccount(bank, customer, number) : null;
            JsonObject card = isAccount ? null : card(bank, customer, number);
            if (account == null && card == null) {
                throw new Bank.Refused("No cheque book can be issued for " + number);
            }
            if (!contains(area(bank).getAsJsonArray("chequeBookSizes"), call.str("checkLeaves"))) {
                throw new Bank.Refused("Please choose the number of leaves");
            }
            checkOtp(bank, customer, call);
            long next = 1000001;
            for (JsonElement b : area(bank).getAsJsonArray("chequeBooks")) {
                JsonObject other = b.getAsJsonObject();
                next = Math.max(next, Long.parseLong(str(other, "firstLeafNumber")) + other.get("checkLeaves").getAsInt());
            }
            JsonObject book = new JsonObject();
            book.addProperty("accountNumber", account != null ? str(account, "accountNumber") : "");
            book.addProperty("cardNumber", card != null ? mask(str(card, "cardNumber")) : "");
            book.addProperty("firstLeafNumber", String.valueOf(next));
            book.addProperty("checkLeaves", call.str("checkLeaves"));
            book.addProperty("numberOfChequeLeaf", call.str("checkLeaves"));
            book.addProperty("orderDate", Bank.today());
            book.addProperty("deliveryBranchName", account != null ? str(account, "branchName") : "Motijheel");
            book.addProperty("chequeBookStatus", "Requested");
            book.add("leaves", new JsonObject());
            area(bank).getAsJsonArray("chequeBooks").add(book);
            return Reply.ok(book, "Your cheque book request has been received");
        });
        server.post("cheque/book-status", call -> {
            JsonObject account = chequeAccount(bank, call.customer(), call.str("accountNumber"));
            for (JsonElement b : area(bank).getAsJsonArray("chequeBooks")) {
                JsonObject book = b.getAsJsonObject();
                if (account != null && str(book, "accountNumber").equals(str(account, "accountNumber"))
                        && str(book, "firstLeafNumber").equals(call.str("firstLeafNumber"))) {
                    return Reply.ok(book);
                }
            }
            return Reply.refused("No cheque book starts at leaf " + call.str("firstLeafNumber") + " on this account");
        });
        server.post("cheque/leaf-status", call -> {
            JsonObject customer = call.customer();
            JsonObject book = bookOf(bank, customer, call.str("accountNumber"), call.str("leafNumber"));
            return Reply.ok(leafStatus(book, call.str("leafNumber")));
        });
        server.post("cheque/leaf-active", call -> {
            JsonObject customer = call.customer();
            JsonObject book = null;
            for (JsonElement b : area(bank).getAsJsonArray("chequeBooks")) {
                if (str(b.getAsJsonObject(), "firstLeafNumber").equals(call.str("chequeInitialNumber"))
                        && ownBook(bank, customer, b.getAsJsonObject())) {
                    book = b.getAsJsonObject();
                }
            }
            if (book == null) {
                throw new Bank.Refused("You have no cheque book starting at " + call.str("chequeInitialNumber"));
            }
            String leaf = call.str("leafNumber");
            if (!inBook(book, leaf)) {
                throw new Bank.Refused("Cheque leaf " + leaf + " is not in the cheque book starting at "
                        + call.str("chequeInitialNumber"));
            }
            String status = str(leafStatus(book, leaf), "chequeLeafStatus");
            if (!status.equals("Inactive")) {
                throw new Bank.Refused("Cheque leaf " + leaf + " can't be activated: it is " + status.toLowerCase());
            }
            checkOtp(bank, customer, call);
            setLeaf(book, leaf, "Active", "", "");
            return Reply.ok(null, "Cheque leaf " + leaf + " is now active");
        });
        server.post("cheque/leaf-block", call -> {
            JsonObject customer = call.customer();
            String first = call.str("firstLeafNumber");
            String last = call.str("lastLeafNumber");
            JsonObject book = bookOf(bank, customer, call.str("accountNumber"), first);
            if (!inBook(book, last) || Long.parseLong(last) < Long.parseLong(first)) {
                throw new Bank.Refused("Leaves " + first + " to " + last + " are not one range of one cheque book");
            }
            for (long leaf = Long.parseLong(first); leaf <= Long.parseLong(last); leaf++) {
                String status = str(leafStatus(book, String.valueOf(leaf)), "chequeLeafStatus");
                if (status.equals("Paid") || status.equals("Stopped")) {
                    throw new Bank.Refused("Cheque leaf " + leaf + " is already " + status.toLowerCase());
                }
            }
            checkOtp(bank, customer, call);
            String amount = call.number("amount") > 0 ? money(call.number("amount")) : "";
            for (long leaf = Long.parseLong(first); leaf <= Long.parseLong(last); leaf++) {
                setLeaf(book, String.valueOf(leaf), "Stopped", amount, "").addProperty("remarks", call.str("remarks"));
            }
            return Reply.ok(leafStatus(book, first), "Payment of the cheque leaves has been stopped");
        });

        // Card services
        server.get("card-service/activation-info", call -> Reply.ok(cardInfo(bank, call.customer())));
        server.get("card-service/block-info", call -> Reply.ok(cardInfo(bank, call.customer())));
        server.post("card-service/activate", call -> {
            JsonObject customer = call.customer();
            JsonObject card = usableCard(bank, customer, call.str("cardNumber"));
            if (!"Inactive".equals(str(card, "cardStatus"))) {
                throw new Bank.Refused("This card is already active");
            }
            checkOtp(bank, customer, call);
            card.addProperty("cardStatus", "Active");
            card.addProperty("activationDate", Bank.today());
            return Reply.ok(null, "Your card is now active");
        });
        server.post("card-service/block", call -> {
            JsonObject customer = call.customer();
            JsonObject card = usableCard(bank, customer, call.str("cardNumber"));
            String reason = null;
            for (JsonElement r : area(bank).getAsJsonArray("cardBlockReasons")) {
                if (str(r.getAsJsonObject(), "value").equals(call.str("blockReason"))) {
                    reason = str(r.getAsJsonObject(), "text");
                }
            }
            if (reason == null) {
                throw new Bank.Refused("Please choose why the card is to be blocked");
            }
            checkOtp(bank, customer, call);
            card.addProperty("cardStatus", "Blocked");
            card.addProperty("blockReason", reason);
            card.addProperty("blockDate", Bank.today());
            return Reply.ok(null, "Your card has been blocked");
        });
        server.get("card-service/debit-card-info", call -> {
            JsonObject items = new JsonObject();
            items.add("transactionAccounts", ownAccounts(bank, call.customer(), "all"));
            return Reply.ok(items);
        });
        server.get("card-service/branches", call -> {
            call.customer();
            return Reply.ok(area(bank).get("branches"));
        });
        server.post("card-service/debit-card-request", call -> {
            JsonObject customer = call.customer();
            JsonObject account = bank.ownAccount(customer, call.str("accountNumber"));
            if (account == null || !"casa".equals(str(account, "accountType"))) {
                throw new Bank.Refused("A debit card can only be issued for your savings or current account");
            }
            JsonObject branch = null;
            for (JsonElement b : area(bank).getAsJsonArray("branches")) {
                if (str(b.getAsJsonObject(), "branchCode").equals(call.str("branchCode"))) {
                    branch = b.getAsJsonObject();
                }
            }
            if (branch == null) {
                throw new Bank.Refused("Please choose the branch to collect the card from");
            }
            for (JsonElement r : area(bank).getAsJsonArray("cardRequests")) {
                if (str(r.getAsJsonObject(), "accountNumber").equals(str(account, "accountNumber"))) {
                    throw new Bank.Refused("A debit card has already been requested for this account");
                }
            }
            checkOtp(bank, customer, call);
            JsonObject request = request(customer, "Debit card");
            request.add("accountNumber", account.get("accountNumber"));
            request.add("branchCode", branch.get("branchCode"));
            area(bank).getAsJsonArray("cardRequests").add(request);
            return Reply.ok(null, "Your debit card request has been received. Collect the card at " + str(branch, "branchName"));
        });
        server.get("card-service/credit-card-info", call -> {
            JsonObject customer = call.customer();
            JsonObject items = new JsonObject();
            items.add("name", customer.get("customerName"));
            items.addProperty("dob", str(customer, "dob"));
            items.add("mobile", customer.get("mobile"));
            items.add("email", customer.get("email"));
            return Reply.ok(items);
        });
        server.post("card-service/credit-card-request", call -> {
            JsonObject customer = call.customer();
            for (String field : new String[]{"name", "dob", "mobile", "email"}) {
                if (call.str(field).trim().isEmpty()) {
                    throw new Bank.Refused("Please give your " + (field.equals("dob") ? "date of birth" : field));
                }
            }
            if (!call.str("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Bank.Refused("Please give a valid e-mail address");
            }
            checkOtp(bank, customer, call);
            JsonObject request = request(customer, "Credit card");
            for (String field : new String[]{"name", "dob", "mobile", "email"}) {
                request.addProperty(field, call.str(field).trim());
            }
            area(bank).getAsJsonArray("cardRequests").add(request);
            return Reply.ok(null, "Your credit card request has been received");
        });
        server.post("card-service/pin-reset", call -> {
            JsonObject customer = call.customer();
            JsonObject card = usableCard(bank, customer, call.str("cardNumber"));
            String unmasked = call.str("unmaskedCardNumber");
            if (!unmasked.isEmpty() && !unmasked.equals(str(card, "cardNumber"))) {
                throw new Bank.Refused("The card number does not match the card");
            }
            if (!call.str("newPIN").matches("\\d{4}")) {
                throw new Bank.Refused("The PIN must have 4 digits");
            }
            checkOtp(bank, customer, call);
            card.addProperty("pin", call.str("newPIN"));
            card.addProperty("pinChangeDate", Bank.today());
            return Reply.ok(null, "The PIN of your card has been changed");
        });
    }


    static JsonObject area(Bank bank) {
        return bank.data().getAsJsonObject("chequesAndCards");
    }

    static String str(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static String money(double amount) {
        return String.format(java.util.Locale.US, "%,.2f", amount);
    }

    /** The check every request with a one-time password makes; refused once for a wrong OTP. */
    static void checkOtp(Bank bank, JsonObject customer, Call call) {
        if (!bank.checkTwoFactor(customer, call.str("twoFactorSessionId"), call.str("passCode"))) {
            throw new Bank.Refused("The one-time password is not correct");
        }
    }

    /** The customer's savings and current accounts in one currency ("all" for every one). */
    static JsonArray ownAccounts(Bank bank, JsonObject customer, String currency) {
        JsonArray rows = new JsonArray();
        for (JsonElement a : bank.accounts(customer, "casa")) {
            JsonObject account = a.getAsJsonObject();
            if ("all".equalsIgnoreCase(currency) || str(account, "accountCurrency").equalsIgnoreCase(currency)) {
                JsonObject row = new JsonObject();
                row.add("accountNumber", account.get("accountNumber"));
                row.add("currencyCode", account.get("accountCurrency"));
                row.addProperty("accountType", 1);
                row.add("availableBalance", account.get("availableBalance"));
                row.addProperty("text", str(account, "accountNumber") + " (" + str(account, "productName") + ")");
                row.add("value", account.get("accountNumber"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** Cheque books are issued for savings and current accounts in taka. */
    static JsonArray chequeAccounts(Bank bank, JsonObject customer) {
        JsonArray result = new JsonArray();
        for (JsonElement a : bank.accounts(customer, "casa")) {
            if ("BDT".equals(str(a.getAsJsonObject(), "accountCurrency"))) {
                result.add(a);
            }
        }
        return result;
    }

    static JsonObject chequeAccount(Bank bank, JsonObject customer, String number) {
        for (JsonElement a : chequeAccounts(bank, customer)) {
            if (str(a.getAsJsonObject(), "accountNumber").equals(number)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean ownBook(Bank bank, JsonObject customer, JsonObject book) {
        return chequeAccount(bank, customer, str(book, "accountNumber")) != null
                || (!str(book, "cardNumber").isEmpty() && card(bank, customer, str(book, "cardNumber")) != null);
    }

    static boolean inBook(JsonObject book, String leaf) {
        try {
            long first = Long.parseLong(str(book, "firstLeafNumber"));
            long number = Long.parseLong(leaf.trim());
            return number >= first && number < first + book.get("checkLeaves").getAsInt();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The book of the customer's account that holds the leaf; refused if there is none. */
    static JsonObject bookOf(Bank bank, JsonObject customer, String accountNumber, String leaf) {
        if (chequeAccount(bank, customer, accountNumber) == null) {
            throw new Bank.Refused("The account " + accountNumber + " is not yours");
        }
        for (JsonElement b : area(bank).getAsJsonArray("chequeBooks")) {
            JsonObject book = b.getAsJsonObject();
            if (str(book, "accountNumber").equals(accountNumber) && inBook(book, leaf)) {
                if (!"Delivered".equals(str(book, "chequeBookStatus"))) {
                    throw new Bank.Refused("The cheque book of leaf " + leaf + " has not been delivered yet");
                }
                return book;
            }
        }
        throw new Bank.Refused("No cheque leaf " + leaf + " belongs to the account " + accountNumber);
    }

    /** A leaf of a delivered book: Inactive until activated, then Active, Paid or Stopped. */
    static JsonObject leafStatus(JsonObject book, String leaf) {
        JsonObject stored = book.getAsJsonObject("leaves").getAsJsonObject(leaf.trim());
        JsonObject status = new JsonObject();
        status.add("accountNumber", book.get("accountNumber"));
        status.addProperty("leafNumber", leaf.trim());
        status.addProperty("amount", stored == null ? "" : str(stored, "amount"));
        status.addProperty("presentedOn", stored == null ? "" : str(stored, "presentedOn"));
        status.addProperty("chequeLeafStatus", stored == null ? "Inactive" : str(stored, "chequeLeafStatus"));
        return status;
    }

    static JsonObject setLeaf(JsonObject book, String leaf, String status, String amount, String presentedOn) {
        JsonObject stored = new JsonObject();
        stored.addProperty("chequeLeafStatus", status);
        stored.addProperty("amount", amount);
        stored.addProperty("presentedOn", presentedOn);
        book.getAsJsonObject("leaves").add(leaf.trim(), stored);
        return stored;
    }

    static String mask(String cardNumber) {
        return cardNumber.length() < 10 ? cardNumber
                : cardNumber.substring(0, 6) + "******" + cardNumber.substring(cardNumber.length() - 4);
    }

    /** The customer's credit cards and the debit cards of their accounts. */
    static List<JsonObject> cards(Bank bank, JsonObject customer) {
        List<JsonObject> cards = new ArrayList<>();
        if (customer.has("cards")) {
            for (JsonElement card : customer.getAsJsonArray("cards")) {
                cards.add(card.getAsJsonObject());
            }
        }
        for (JsonElement card : area(bank).getAsJsonArray("debitCards")) {
            if (bank.ownAccount(customer, str(card.getAsJsonObject(), "accountNumber")) != null) {
                cards.add(card.getAsJsonObject());
            }
        }
        return cards;
    }

    /** One of the customer's cards by its full or masked number, or null. */
    static JsonObject card(Bank bank, JsonObject customer, String number) {
        for (JsonObject card : cards(bank, customer)) {
            if (str(card, "cardNumber").equals(number) || mask(str(card, "cardNumber")).equals(number)) {
                return card;
            }
        }
        return null;
    }

    static JsonObject usableCard(Bank bank, JsonObject customer, String number) {
        JsonObject card = card(bank, customer, number);
        if (card == null) {
            throw new Bank.Refused("The card " + number + " is not yours");
        }
        if ("Blocked".equals(str(card, "cardStatus"))) {
            throw new Bank.Refused("This card is blocked");
        }
        return card;
    }

    /** The customer's cards that are not blocked, and the reasons a card can be blocked. */
    static JsonObject cardInfo(Bank bank, JsonObject customer) {
        JsonArray list = new JsonArray();
        for (JsonObject card : cards(bank, customer)) {
            if (!"Blocked".equals(str(card, "cardStatus"))) {
                JsonObject item = new JsonObject();
                item.addProperty("cardNumber", mask(str(card, "cardNumber")));
                item.add("cardHolderName", card.get("cardHolderName"));
                item.add("cardBrandType", card.get("cardBrandType"));
                item.add("cardType", card.get("cardType"));
                item.add("expiryDate", card.get("expiryDate"));
                list.add(item);
            }
        }
        JsonObject items = new JsonObject();
        items.add("cardItemList", list);
        items.add("reasonList", area(bank).get("cardBlockReasons"));
        return items;
    }

    static JsonObject request(JsonObject customer, String type) {
        JsonObject request = new JsonObject();
        request.addProperty("type", type);
        request.add("userName", customer.get("userName"));
        request.addProperty("requestDate", Bank.today());
        request.addProperty("status", "Requested");
        return request;
    }
}
