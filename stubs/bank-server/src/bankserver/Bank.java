package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The bank's state: customers with their accounts, cards, loans, deposits and transactions, loaded
 * from the data file; sessions and one-time passwords live only in memory.
 */
public final class Bank {
    public static final long SESSION_MILLIS = 15 * 60 * 1000;

    private final JsonObject data;
    private final Map<String, String> sessionCustomer = new HashMap<>();
    private final Map<String, Long> sessionSeen = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> twoFactor = new HashMap<>();
    private final Map<String, Integer> wrongTries = new HashMap<>();
    private final List<String> usedTwoFactor = new ArrayList<>();
    private int nextReference = 1000;
    private final SecureRandom random = new SecureRandom();

    /** The bank's day format (dd-MM-yyyy). */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private Bank(JsonObject data) {
        this.data = data;
        // A standing instruction's dates may be given in days from today ("+3"), so one due soon stays due.
        for (JsonElement si : data.getAsJsonArray("standingInstructions")) {
            for (Map.Entry<String, JsonElement> field : si.getAsJsonObject().entrySet()) {
                if (field.getValue().isJsonPrimitive() && field.getValue().getAsString().startsWith("+")) {
                    field.setValue(new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(field.getValue().getAsString().substring(1)))
                            .format(DATE)));
                }
            }
        }
    }

    static Bank load(Path file) throws IOException {
        return new Bank(JsonParser.parseString(BankServer.read(file)).getAsJsonObject());
    }

    public synchronized JsonObject data() {
        return data;
    }

    public synchronized JsonArray customers() {
        return data.getAsJsonArray("customers");
    }

    public synchronized JsonObject customer(String userName) {
        for (JsonElement element : customers()) {
            JsonObject customer = element.getAsJsonObject();
            if (customer.get("userName").getAsString().equalsIgnoreCase(userName.trim())) {
                return customer;
            }
        }
        return null;
    }

    public synchronized JsonObject customerWith(String key, String value) {
        for (JsonElement element : customers()) {
            JsonObject customer = element.getAsJsonObject();
            if (customer.has(key) && !value.isEmpty() && customer.get(key).getAsString().equals(value)) {
                return customer;
            }
        }
        return null;
    }

    // Sessions

    public synchronized String openSession(JsonObject customer) {
        String token = UUID.randomUUID().toString();
        sessionCustomer.put(token, customer.get("userName").getAsString());
        sessionSeen.put(token, System.currentTimeMillis());
        return token;
    }

    /** The customer of a live session; an unknown or expired token gives null. */
    public synchronized JsonObject session(String token) {
        if (token == null || !sessionCustomer.containsKey(token)) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (now - sessionSeen.get(token) > SESSION_MILLIS) {
            endSession(token);
            return null;
        }
        sessionSeen.put(token, now);
        return customer(sessionCustomer.get(token));
    }

    public synchronized void endSession(String token) {
        sessionCustomer.remove(token);
        sessionSeen.remove(token);
    }

    /** Ends every session at once, as if they had all timed out. */
    public synchronized void expireSessions() {
        sessionCustomer.clear();
        sessionSeen.clear();
    }

    // One-time passwords: sent by "SMS", which here is the server's output.

    public synchronized String sendOtp(JsonObject customer) {
        String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        String userName = customer.get("userName").getAsString();
        otps.put(userName, otp);
        System.out.println("[SMS to " + customer.get("mobile").getAsString() + "] Your one-time password is " + otp);
        return otp;
    }

    public synchronized String lastOtp(String userName) {
        return otps.get(userName);
    }

    /** Starts a two-factor check: sends an OTP and returns the session id the app sends back with it. */
    public synchronized String startTwoFactor(JsonObject customer) {
        String session = "TF" + UUID.randomUUID().toString().substring(0, 8);
        twoFactor.put(session, customer.get("userName").getAsString());
        sendOtp(customer);
        return session;
    }

    /**
     * True for the OTP last sent to the customer within that two-factor session. The session and its
     * OTP are used up when the call being served succeeds (endTwoFactor); the third wrong OTP ends it.
     */
    public synchronized boolean checkTwoFactor(JsonObject customer, String session, String otp) {
        String userName = customer.get("userName").getAsString();
        if (!userName.equals(twoFactor.get(session))) {
            return false;
        }
        if (otp != null && otp.equals(otps.get(userName))) {
            usedTwoFactor.add(session);
            return true;
        }
        if (wrongTries.merge(session, 1, Integer::sum) == 3) {
            twoFactor.remove(session);
        }
        return false;
    }

    /** After each call: ends the two-factor sessions it checked, with their OTPs, if it succeeded. */
    synchronized void endTwoFactor(boolean succeeded) {
        if (succeeded) {
            for (String session : usedTwoFactor) {
                otps.remove(twoFactor.remove(session));
                wrongTries.remove(session);
            }
        }
        usedTwoFactor.clear();
    }

    // Accounts and money

    public synchronized JsonArray accounts(JsonObject customer) {
        return customer.getAsJsonArray("accounts");
    }

    /** The customer's accounts of one type: casa, term, loan or odcc. */
    public synchronized JsonArray accounts(JsonObject customer, String type) {
        JsonArray result = new JsonArray();
        for (JsonElement account : accounts(customer)) {
            if (account.getAsJsonObject().get("accountType").getAsString().equals(type)) {
                result.add(account);
            }
        }
        return result;
    }

    /** Any account of this bank, or null. */
    public synchronized JsonObject account(String number) {
        for (JsonElement customer : customers()) {
            for (JsonElement account : customer.getAsJsonObject().getAsJsonArray("accounts")) {
                if (account.getAsJsonObject().get("accountNumber").getAsString().equals(number)) {
                    return account.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** One of the customer's own accounts, or null. */
    public synchronized JsonObject ownAccount(JsonObject customer, String number) {
        for (JsonElement account : accounts(customer)) {
            if (account.getAsJsonObject().get("accountNumber").getAsString().equals(number)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized String newReference() {
        return "TRX" + Bank.today().replace("-", "") + (nextReference++);
    }

    /**
     * Books an amount on an account: debit (D) or credit (C), recorded as a transaction with the
     * reference, and returns the reference.
     */
    public synchronized String post(JsonObject account, double amount, String drCr, String description,
                                    String otherAccount, String reference) {
        double sign = "D".equals(drCr) ? -1 : 1;
        account.addProperty("availableBalance", account.get("availableBalance").getAsDouble() + sign * amount);
        account.addProperty("ledgerBalance", account.get("ledgerBalance").getAsDouble() + sign * amount);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("transactionReference", reference);
        transaction.addProperty("transactionDate", Bank.today());
        transaction.addProperty("description", description);
        transaction.addProperty("transactionAmount", amount);
        transaction.addProperty("drCrFlag", drCr);
        transaction.addProperty("currency", account.get("accountCurrency").getAsString());
        transaction.addProperty("toAccountNumber", otherAccount);
        transaction.addProperty("balance", account.get("availableBalance").getAsDouble());
        if (!account.has("transactions")) {
            account.add("transactions", new JsonArray());
        }
        account.getAsJsonArray("transactions").add(transaction);
        return reference;
    }

    /**
     * Moves money from one of the customer's accounts: refused (with the reason) for an unknown
     * account, a non-positive amount or more than the available balance; the receiving account,
     * if it is in this bank, is credited. Returns the reference, or throws Refused.
     */
    public synchronized String pay(JsonObject customer, String fromAccount, String toAccount, double amount,
                                   String description) {
        JsonObject from = ownAccount(customer, fromAccount);
        if (from == null) {
            throw new Refused("The account " + fromAccount + " is not yours");
        }
        if (amount <= 0) {
            throw new Refused("Please enter an amount above zero");
        }
        if (amount > from.get("availableBalance").getAsDouble()) {
            throw new Refused("Insufficient balance");
        }
        String reference = newReference();
        post(from, amount, "D", description, toAccount, reference);
        JsonObject to = toAccount == null ? null : account(toAccount);
        if (to != null) {
            post(to, amount, "C", description, fromAccount, reference);
        }
        return reference;
    }

    /** A refusal a handler hands back as code 101 with its message. */
    public static final class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    public static String now() {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }
}
