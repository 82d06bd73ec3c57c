package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.UUID;

/**
 * The More screens: ATM and branch locator, FAQ, e-commerce merchants, scheduled-payment
 * notifications, UNET issues with their files, the activity log, and PIN / Touch ID sign-in set-up.
 * State lives in "moreInfo"; the activity log is appended as the customer acts (see record).
 */
final class MoreInfoApi {
    static final String SIGN_IN = "1";
    static final String CREDENTIALS = "2";
    static final String ISSUE_POST = "3";
    static final String SUCCESS = "1";
    static final String FAILED = "2";
    private static final int TOUCH_ID_LOGIN = 3;

    private MoreInfoApi() {
    }

    static void register(BankServer server, Bank bank) {
        // ATM and branch locator: public information, asked for with the app's shared credentials.
        for (String kind : new String[]{"atm", "branch"}) {
            String list = kind.equals("atm") ? "atms" : "branches";
            server.post("atm/" + kind + "-cities", call -> {
                publicCall(call);
                TreeSet<String> cities = new TreeSet<>();
                for (JsonElement place : info(bank).getAsJsonArray(list)) {
                    cities.add(place.getAsJsonObject().get("city").getAsString());
                }
                return Reply.ok(new ArrayList<>(cities));
            });
            server.post("atm/" + kind + "-locations/{city}", call -> {
                publicCall(call);
                JsonArray rows = new JsonArray();
                for (JsonElement place : info(bank).getAsJsonArray(list)) {
                    JsonObject p = place.getAsJsonObject();
                    if (p.get("city").getAsString().equalsIgnoreCase(call.param("city"))) {
                        JsonObject row = new JsonObject();
                        row.add("id", p.get("id"));
                        row.add("name", p.get("name"));
                        rows.add(row);
                    }
                }
                if (rows.size() == 0) {
                    return Reply.refused("No " + (kind.equals("atm") ? "ATM" : "branch") + " found in " + call.param("city"));
                }
                return Reply.ok(rows);
            });
            server.post("atm/" + kind + "/{id}", call -> {
                publicCall(call);
                for (JsonElement place : info(bank).getAsJsonArray(list)) {
                    JsonObject p = place.getAsJsonObject();
                    if (p.get("id").getAsString().equals(call.param("id"))) {
                        JsonObject row = new JsonObject();
                        for (String key : new String[]{"name", "address", "latitude", "longitude"}) {
                            row.add(key, p.get(key));
                        }
                        return Reply.ok(row);
                    }
                }
                return Reply.refused("Unknown location");
            });
        }
        server.post("faq", call -> {
            publicCall(call);
            return Reply.ok(info(bank).get("faq").getAsString());
        });
        server.get("ecommerce", call -> {
            call.customer();
            return Reply.ok(info(bank).get("merchants"));
        });

        // Schedule notifications: the customer's standing instructions that are due (see due).
        server.get("notifications/schedule", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject si : due(bank, call.customer())) {
                JsonObject row = new JsonObject();
                row.add("id", si.get("id"));
                row.add("transactionType", si.get("itemName"));
                row.addProperty("amount", String.format(Locale.US, "BDT %,.2f", si.get("amount").getAsDouble()));
                row.add("paymentDate", si.get("nextTransactionDate"));
                rows.add(row);
            }
            return Reply.ok(rows);
        });

        // UNET issues: each has a file, a PDF for the ones posted from the app.
        server.post("issue/post", call -> {
            JsonObject customer = call.customer();
            String subject = call.str("subject").trim();
            String description = call.str("description").trim();
            if (subject.isEmpty() || description.isEmpty()) {
                return Reply.refused("Please enter the subject and describe the issue");
            }
            JsonArray issues = info(bank).getAsJsonArray("issues");
            int id = 1001;
            for (JsonElement issue : issues) {
                id = Math.max(id, issue.getAsJsonObject().get("id").getAsInt() + 1);
            }
            JsonObject issue = new JsonObject();
            issue.addProperty("id", id);
            issue.add("userName", customer.get("userName"));
            issue.addProperty("subject", subject);
            issue.addProperty("description", description);
            issue.addProperty("date", Bank.today());
            issue.addProperty("status", "Open");
            issue.addProperty("fileName", "unet-issue-" + id + ".pdf");
            issue.addProperty("contentType", "application/pdf");
            issues.add(issue);
            record(bank, customer, ISSUE_POST, SUCCESS, "UNET issue " + id + " posted: " + subject);
            return Reply.ok(null, "Your issue has been posted. Reference: " + id);
        });
        server.get("issue/list", call -> {
            JsonObject customer = call.customer();
            JsonArray rows = new JsonArray();
            for (JsonElement element : info(bank).getAsJsonArray("issues")) {
                JsonObject issue = element.getAsJsonObject();
                if (issue.get("userName").equals(customer.get("userName"))) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id", "subject", "contentType", "fileName"}) {
                        row.add(key, issue.get(key));
                    }
                    rows.add(row);
                }
            }
            return Reply.ok(rows);
        });
        server.get("issue/file/{id}", call -> {
            JsonObject customer = call.customer();
            JsonObject issue = null;
            for (JsonElement element : info(bank).getAsJsonArray("issues")) {
                JsonObject candidate = element.getAsJsonObject();
                if (candidate.get("id").getAsString().equals(call.param("id"))
                        && candidate.get("userName").equals(customer.get("userName"))) {
                    issue = candidate;
                }
            }
            if (issue == null) {
                return Reply.refused("Unknown issue");
            }
            List<String> lines = new ArrayList<>();
            lines.add("UNET issue " + issue.get("id").getAsString() + " - " + issue.get("status").getAsString());
            lines.add("Posted on " + issue.get("date").getAsString() + " by " + customer.get("customerName").getAsString());
            lines.add("Subject: " + issue.get("subject").getAsString());
            lines.add(issue.get("description").getAsString());
            if (issue.get("contentType").getAsString().contains("pdf")) {
                return Pdf.of(lines);
            }
            return String.join("\n", lines).getBytes(StandardCharsets.UTF_8);
        });

        // Activity log
        server.get("activity-log/types", call -> {
            call.customer();
            JsonObject items = new JsonObject();
            items.add("activityTypeList", info(bank).get("activityTypes"));
            items.add("activityStatusList", info(bank).get("activityStatuses"));
            return Reply.ok(items);
        });
        server.post("activity-log/search", call -> {
            JsonObject customer = call.customer();
            String type = call.str("activityType");
            String status = call.str("activityStatus");
            String typeText = text(info(bank).getAsJsonArray("activityTypes"), type);
            String statusText = text(info(bank).getAsJsonArray("activityStatuses"), status);
            if (typeText == null || statusText == null) {
                return Reply.refused("Please choose the activity type and status");
            }
            Date from = date(call.str("fromDate"));
            Date to = date(call.str("toDate"));
            if (from == null || to == null || from.after(to)) {
                return Reply.refused("Please choose a from date on or before the to date");
            }
            JsonArray rows = new JsonArray();
            JsonArray log = info(bank).getAsJsonArray("activityLog");
            for (int i = log.size() - 1; i >= 0; i--) {
                JsonObject entry = log.get(i).getAsJsonObject();
                Date day = date(entry.get("activityDate").getAsString().substring(0, 10));
                if (entry.get("userName").equals(customer.get("userName"))
                        && entry.get("activityType").getAsString().equals(type)
                        && entry.get("activityStatus").getAsString().equals(status)
                        && !day.before(from) && !day.after(to)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("activityType", typeText);
                    row.addProperty("activityStatus", statusText);
                    row.add("activityDate", entry.get("activityDate"));
                    row.add("description", entry.get("description"));
                    rows.add(row);
                }
            }
            return Reply.ok(rows);
        });

        // PIN and Touch ID sign-in: the device gets a new mobile token to sign in with. Signed in,
        // the PIN is set for the customer; signed out ("Forgot PIN"), only on the device the
        // customer set the PIN on before.
        server.post("more/pin", call -> {
            String device = device(call);
            JsonObject customer = bank.session(call.token);
            boolean forgot = customer == null;
            if (forgot) {
                customer = bank.customerWith("mobileDevice", device);
                if (customer == null || !customer.has("mobilePin")) {
                    return Reply.refused("PIN sign-in is not set up on this device. Please sign in with your user ID and password.");
                }
            }
            String pin = call.str("mobilePin");
            if (!pin.matches("[0-9]{4}")) {
                record(bank, customer, CREDENTIALS, FAILED, "PIN refused: it must be 4 digits");
                return Reply.refused("The PIN must be 4 digits");
            }
            customer.addProperty("mobilePin", pin);
            String token = enrol(customer, device);
            record(bank, customer, CREDENTIALS, SUCCESS, forgot ? "PIN reset with Forgot PIN" : "PIN sign-in set on this device");
            return Reply.ok(tokenItem(token), forgot ? "Your new PIN is set. Please sign in with it."
                    : "PIN sign-in is on for this device");
        });
        server.post("more/finger", call -> {
            JsonObject customer = call.customer();
            if (call.integer("tokenType") != TOUCH_ID_LOGIN) {
                return Reply.refused("Unknown sign-in type");
            }
            customer.addProperty("touchId", true);
            String token = enrol(customer, device(call));
            record(bank, customer, CREDENTIALS, SUCCESS, "Touch ID sign-in set on this device");
            return Reply.ok(tokenItem(token), "Touch ID sign-in is on for this device");
        });
    }

    /**
     * Appends an entry to the customer's activity log (type and status are the values of
     * "activityTypes" / "activityStatuses"); other areas may call it for their own actions.
     */
    static void record(Bank bank, JsonObject customer, String type, String status, String description) {
        JsonObject entry = new JsonObject();
        entry.add("userName", customer.get("userName"));
        entry.addProperty("activityType", type);
        entry.addProperty("activityStatus", status);
        entry.addProperty("activityDate", Bank.now());
        entry.addProperty("description", description);
        info(bank).getAsJsonArray("activityLog").add(entry);
    }

    private static JsonObject info(Bank bank) {
        return bank.data().getAsJsonObject("moreInfo");
    }

    /** The calls made before and outside a session carry the app's shared user name. */
    private static void publicCall(Call call) {
        if (!LoginApi.NON_AUTH_USER.equals(call.str("username"))) {
            throw new Bank.Refused("Not allowed");
        }
    }

    /** The customer's active standing instructions whose next date falls within their notice period. */
    static List<JsonObject> due(Bank bank, JsonObject customer) {
        List<JsonObject> due = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (JsonElement element : bank.data().getAsJsonArray("standingInstructions")) {
            JsonObject si = element.getAsJsonObject();
            LocalDate next = LocalDate.parse(si.get("nextTransactionDate").getAsString(),
                    Bank.DATE);
            if (si.get("userName").equals(customer.get("userName")) && si.get("siStatus").getAsInt() == SiApi.ACTIVE
                    && !next.isBefore(today) && !next.isAfter(today.plusDays(si.get("notificationPeriod").getAsInt()))) {
                due.add(si);
            }
        }
        return due;
    }

    private static String device(Call call) {
        JsonElement info = call.body.get("deviceInfo");
        if (info == null || !info.isJsonObject() || !info.getAsJsonObject().has("deviceIdentifier")
                || info.getAsJsonObject().get("deviceIdentifier").isJsonNull()) {
            return "";
        }
        return info.getAsJsonObject().get("deviceIdentifier").getAsString();
    }

    /** A new mobile token for the device; the device's earlier token no longer signs in. */
    private static String enrol(JsonObject customer, String device) {
        String token = "MT-" + UUID.randomUUID();
        customer.addProperty("mobileToken", token);
        if (!device.isEmpty()) {
            customer.addProperty("mobileDevice", device);
        }
        return token;
    }

    private static JsonObject tokenItem(String token) {
        JsonObject items = new JsonObject();
        items.addProperty("mobileToken", token);
        return items;
    }

    private static String text(JsonArray choices, String value) {
        for (JsonElement choice : choices) {
            if (choice.getAsJsonObject().get("value").getAsString().equals(value)) {
                return choice.getAsJsonObject().get("text").getAsString();
            }
        }
        return null;
    }

    private static Date date(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
