package bankserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** One request: path parameters, JSON body and the session token the app sends. */
public final class Call {
    /** Thrown when a call needs a session and the token is unknown or expired: answers 1102. */
    static final class SessionExpired extends RuntimeException {
    }

    private final Bank bank;
    private final Map<String, String> params;
    public final JsonObject body;
    public final String token;

    Call(Bank bank, Map<String, String> params, JsonObject body, String token) {
        this.bank = bank;
        this.params = params;
        this.body = body;
        this.token = token;
    }

    /** The signed-in customer; a call without a live session answers 1102. */
    public JsonObject customer() {
        JsonObject customer = bank.session(token);
        if (customer == null) {
            throw new SessionExpired();
        }
        return customer;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String str(String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public int integer(String key) {
        String value = str(key);
        return value.isEmpty() ? 0 : Integer.parseInt(value.trim());
    }

    public double number(String key) {
        String value = str(key).replace(",", "");
        return value.isEmpty() ? 0 : Double.parseDouble(value.trim());
    }

    public boolean bool(String key) {
        return Boolean.parseBoolean(str(key));
    }
}
