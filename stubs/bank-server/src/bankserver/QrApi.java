package bankserver;

import static bankserver.TransferApi.find;
import static bankserver.TransferApi.list;
import static bankserver.TransferApi.str;
import static bankserver.TransferApi.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * QR codes (qr/*): the customer makes a QR to send money or to ask for it (one payer, or any
 * number for a group QR); another customer pays or takes it by its id, which is also the QR's
 * content. Kept under "fundTransfer" ("qrCodes", "qrPayments").
 */
final class QrApi {
    static final int SEND = 1;
    static final int GROUP = 2;
    static final int ACTIVE = 1;
    static final int USED = 2;
    static final int CANCELED = 3;

    private QrApi() {
    }

    static void register(BankServer server, Bank bank) {
        server.post("qr/otp", call -> {
            if (call.number("amount") <= 0) {
                throw new Bank.Refused("Please enter an amount above zero");
            }
            return TransferApi.token(bank, call.customer());
        });
        server.post("qr/generate", call -> {
            JsonObject customer = call.customer();
            JsonObject verification = call.body.getAsJsonObject("dualVerification");
            TransferApi.checkOtp(bank, customer, str(verification, "twoFactorSessionId"), str(verification, "passCode"));
            JsonObject account = bank.ownAccount(customer, call.str("accountNumber"));
            double amount = call.number("amount");
            if (account == null) {
                throw new Bank.Refused("The account " + call.str("accountNumber") + " is not yours");
            }
            if (amount <= 0) {
                throw new Bank.Refused("Please enter an amount above zero");
            }
            if (call.integer("qrPurposeCode") == SEND && amount > account.get("availableBalance").getAsDouble()) {
                throw new Bank.Refused("Insufficient balance");
            }
            JsonArray codes = list(bank, "qrCodes");
            JsonObject qr = new JsonObject();
            qr.addProperty("qrId", "Q" + (200001 + codes.size()));
            qr.addProperty("userName", user(customer));
            qr.addProperty("accountNumber", str(account, "accountNumber"));
            qr.addProperty("qrType", call.integer("qrType"));
            qr.addProperty("qrPurposeCode", call.integer("qrPurposeCode"));
            qr.addProperty("qrStatus", ACTIVE);
            qr.addProperty("amount", amount);
            qr.addProperty("currency", str(account, "accountCurrency"));
            qr.addProperty("remarks", call.str("remarks"));
            qr.addProperty("beneficiaryId", call.integer("beneficiaryId"));
            qr.addProperty("expireDateTime", new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US)
                    .format(new Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000)));
            codes.add(qr);
            JsonObject items = new JsonObject();
            items.add("qrId", qr.get("qrId"));
            items.add("generatedQR", qr.get("qrId"));
            items.add("expireDateTime", qr.get("expireDateTime"));
            return Reply.ok(items, "Your QR code is ready");
        });
        server.get("qr/list", call -> {
            JsonArray codes = new JsonArray();
            for (JsonElement qr : TransferApi.mine(bank, "qrCodes", call.customer())) {
                codes.add(model(qr.getAsJsonObject()));
            }
            return Reply.ok(codes);
        });
        server.post("qr/cancel", call -> {
            JsonObject qr = TransferApi.own(TransferApi.mine(bank, "qrCodes", call.customer()), "qrId", call.str("qrId"), "QR code");
            if (qr.get("qrStatus").getAsInt() != ACTIVE) {
                throw new Bank.Refused("This QR code can no longer be cancelled");
            }
            qr.addProperty("qrStatus", CANCELED);
            return Reply.ok(null, "The QR code " + call.str("qrId") + " is cancelled");
        });
        server.get("qr/info/{qrId}", call -> Reply.ok(model(payable(bank, call.customer(), call.param("qrId")))));
        server.post("qr/transfer", call -> {
            JsonObject customer = call.customer();
            TransferApi.checkOtp(bank, customer, call);
            JsonObject qr = payable(bank, customer, call.str("qrId"));
            JsonObject maker = bank.customer(str(qr, "userName"));
            double amount = qr.get("amount").getAsDouble();
            String description = "QR " + str(qr, "qrId") + ": " + str(qr, "remarks");
            boolean send = qr.get("qrPurposeCode").getAsInt() == SEND;
            if (send && !receiver(bank, qr).equals(call.str("accountNumber"))) {
                throw new Bank.Refused("This QR code pays only into the account " + receiver(bank, qr));
            }
            // A send QR pays its beneficiary, who takes it; any other is paid by the one who scans it.
            String reference = send
                    ? bank.pay(maker, str(qr, "accountNumber"), call.str("accountNumber"), amount, description)
                    : bank.pay(customer, call.str("accountNumber"), str(qr, "accountNumber"), amount, description);
            if (qr.get("qrType").getAsInt() != GROUP) {
                qr.addProperty("qrStatus", USED);
            }
            JsonObject payment = new JsonObject();
            payment.add("qrId", qr.get("qrId"));
            payment.addProperty("maker", str(qr, "userName"));
            payment.addProperty("payer", user(customer));
            payment.add("makerAccount", qr.get("accountNumber"));
            payment.addProperty("payerAccount", call.str("accountNumber"));
            payment.addProperty("amount", amount);
            payment.add("remarks", qr.get("remarks"));
            payment.add("qrPurposeCode", qr.get("qrPurposeCode"));
            payment.addProperty("transactionReference", reference);
            payment.addProperty("transactionDate", Bank.today());
            list(bank, "qrPayments").add(payment);
            JsonObject items = new JsonObject();
            items.add("senderName", (send ? maker : customer).get("customerName"));
            items.add("receiverName", (send ? customer : maker).get("customerName"));
            items.addProperty("transactionReference", reference);
            return Reply.ok(items, "The QR payment is done");
        });
        server.post("qr/history", call -> {
            String me = user(call.customer());
            JsonArray rows = new JsonArray();
            for (JsonElement e : list(bank, "qrPayments")) {
                JsonObject p = e.getAsJsonObject();
                boolean maker = me.equals(str(p, "maker"));
                if ((maker || me.equals(str(p, "payer"))) && within(str(p, "transactionDate"), call)) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"qrId", "amount", "remarks", "qrPurposeCode", "transactionReference", "transactionDate"}) {
                        row.add(key, p.get(key));
                    }
                    row.add("accountNumber", p.get(maker ? "makerAccount" : "payerAccount"));
                    rows.add(row);
                }
            }
            return Reply.ok(rows);
        });
    }

    /** An active QR of another customer, which this one may pay or take. */
    private static JsonObject payable(Bank bank, JsonObject customer, String qrId) {
        JsonObject qr = find(list(bank, "qrCodes"), "qrId", qrId.trim());
        if (qr == null) {
            throw new Bank.Refused("There is no QR code " + qrId);
        }
        if (str(qr, "userName").equals(user(customer))) {
            throw new Bank.Refused("This is your own QR code");
        }
        if (qr.get("qrStatus").getAsInt() != ACTIVE) {
            throw new Bank.Refused("This QR code is no longer valid");
        }
        if (qr.get("qrPurposeCode").getAsInt() == SEND && bank.ownAccount(customer, receiver(bank, qr)) == null) {
            throw new Bank.Refused("This QR code is for another receiver");
        }
        return qr;
    }

    /** The account a send QR pays into: that of the maker's beneficiary it was made for. */
    private static String receiver(Bank bank, JsonObject qr) {
        JsonObject maker = bank.customer(str(qr, "userName"));
        return TransferApi.item(TransferApi.beneficiary(bank, maker, qr.get("beneficiaryId").getAsInt()), "AccountNumber");
    }

    private static JsonObject model(JsonObject qr) {
        JsonObject model = new JsonObject();
        for (String key : new String[]{"qrId", "amount", "remarks", "qrPurposeCode", "qrType", "qrStatus", "expireDateTime"}) {
            model.add(key, qr.get(key));
        }
        model.add("generatedQR", qr.get("qrId"));
        return model;
    }

    /** Whether a dd-MM-yyyy date is within the request's fromDate/toDate (either may be empty). */
    private static boolean within(String date, Call call) {
        String from = call.str("fromDate");
        String to = call.str("toDate");
        return (from.isEmpty() || !TransferApi.after(from, date)) && (to.isEmpty() || !TransferApi.after(date, to));
    }
}
