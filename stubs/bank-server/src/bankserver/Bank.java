package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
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
    private final SecureRandom random = new SecureRandom();

    private Bank(JsonObject data) {
        this.data = data;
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

    /** True once for the last OTP sent to the customer. */
    public synchronized boolean checkOtp(JsonObject customer, String otp) {
        String userName = customer.get("userName").getAsString();
        if (otp != null && otp.equals(otps.get(userName))) {
            otps.remove(userName);
            return true;
        }
        return false;
    }

    public static String now() {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }
}
