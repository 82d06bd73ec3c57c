package bankserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** The reply envelope: a code, its messages and the items. */
public final class Reply {
    public static final int OK = 100;
    public static final int REFUSED = 101;
    public static final int SESSION_EXPIRED = 1102;
    public static final int SERVER_ERROR = 500;

    private static final Gson GSON = new Gson();

    private final int code;
    private final String message;
    private final JsonElement items;

    private Reply(int code, String message, JsonElement items) {
        this.code = code;
        this.message = message;
        this.items = items;
    }

    public static Reply ok(Object items) {
        return ok(items, "Success");
    }

    public static Reply ok(Object items, String message) {
        return new Reply(OK, message, items == null ? JsonNull.INSTANCE : GSON.toJsonTree(items));
    }

    public static Reply refused(String message) {
        return new Reply(REFUSED, message, JsonNull.INSTANCE);
    }

    public static Reply expired() {
        return new Reply(SESSION_EXPIRED, "Your session has expired. Please sign in again.", JsonNull.INSTANCE);
    }

    public static Reply error() {
        return new Reply(SERVER_ERROR, "Internal server error", JsonNull.INSTANCE);
    }

    boolean succeeded() {
        return code == OK;
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("responseCode", code);
        JsonArray messages = new JsonArray();
        messages.add(message);
        json.add("responseMessages", messages);
        json.add("fundTransferItems", items);
        return json;
    }
}
