package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Accounts and statements: the customer's account lists and summary, account, loan and term
 * deposit details, mini statements, statements over a period, loan repayments, and the statement
 * PDFs, all built from the accounts and transactions the bank holds.
 */
final class AccountsApi {

    private AccountsApi() {
    }

    static void register(BankServer server, Bank bank) {
        for (String type : new String[]{"casa", "term", "loan", "odcc"}) {
            server.get("accounts/" + type, call -> Reply.ok(list(bank, call.customer(), type)));
        }
        server.get("accounts/summary", call -> {
            JsonObject customer = call.customer();
            JsonArray current = new JsonArray();
            JsonArray savings = new JsonArray();
            for (JsonElement account : list(bank, customer, "casa")) {
                boolean isCurrent = "Current".equalsIgnoreCase(str(account.getAsJsonObject(), "accountTypeDesc"));
                (isCurrent ? current : savings).add(account);
            }
            JsonObject items = new JsonObject();
            items.add("currentAcItems", current);
            items.add("savingsAcItems", savings);
            items.add("termDepositItems", list(bank, customer, "term"));
            items.add("loanItems", list(bank, customer, "loan"));
            return Reply.ok(items);
        });
        server.post("accounts/mini-statement", call ->
                Reply.ok(mini(own(bank, call, "accountNumber", "casa", "odcc"))));
        server.post("accounts/term/mini-statement", call ->
                Reply.ok(mini(own(bank, call, "accountNumber", "term"))));
        server.post("accounts/details", call ->
                Reply.ok(view(own(bank, call, "accountNumber", "casa", "odcc"))));
        server.post("accounts/loan/details", call -> {
            JsonObject loan = view(own(bank, call, "loanAccountNumber", "loan"));
            loan.addProperty("customerName", call.customer().get("customerName").getAsString());
            return Reply.ok(loan);
        });
        server.post("accounts/term/details", call -> {
            JsonObject deposit = view(own(bank, call, "tdAccountNumber", "term"));
            deposit.addProperty("outstandingBalance", money(num(deposit, "outstandingBalance")));
            return Reply.ok(deposit);
        });
        server.post("accounts/loan/repayment", call -> {
            JsonObject loan = own(bank, call, "accountNumber", "loan");
            LocalDate[] period = period(call);
            JsonArray rows = new JsonArray();
            for (JsonObject row : repayments(loan)) {
                if (within(day(str(row, "scheduleDueDate")), period)) {
                    rows.add(row);
                }
            }
            return Reply.ok(rows);
        });
        server.post("accounts/loan/repayment/file", call -> {
            JsonObject loan = own(bank, call, "accountNumber", "loan");
            pdfOnly(call);
            List<String> lines = header(call.customer(), loan,
                    call.integer("repaymentType") == 1 ? "Loan repayment" : "Loan repayment statement");
            lines.add(String.format("%-4s %-12s %14s %14s %14s %14s", "No", "Due date", "EMI", "Principal", "Interest", "Settled"));
            List<JsonObject> rows = repayments(loan);
            for (JsonObject row : rows) {
                lines.add(String.format("%-4s %-12s %14s %14s %14s %14s", str(row, "scheduleNumber"), str(row, "scheduleDueDate"),
                        str(row, "emiAmount"), str(row, "principal"), str(row, "interest"), str(row, "amountSettled")));
            }
            lines.add("");
            lines.add(rows.size() + " installments paid; outstanding balance " + money(num(loan, "outstandingBalance")));
            return Pdf.of(lines);
        });
        server.post("statement/today", call -> {
            LocalDate today = LocalDate.now();
            return Reply.ok(statement(own(bank, call, "accountNumber"), new LocalDate[]{today, today}));
        });
        server.post("statement/casa", call ->
                Reply.ok(statement(own(bank, call, "accountNumber", "casa", "odcc"), period(call))));
        server.post("statement/tda", call ->
                Reply.ok(statement(own(bank, call, "accountNumber", "term"), period(call))));
        server.post("statement/loan", call ->
                Reply.ok(statement(own(bank, call, "accountNumber", "loan"), period(call))));
        // The app asks for loan statement files here too.
        server.post("statement/casa/file", call ->
                statementFile(call, own(bank, call, "accountNumber", "casa", "loan")));
        server.post("statement/tda/file", call ->
                statementFile(call, own(bank, call, "accountNumber", "term")));
        server.post("statement/odcc/file", call ->
                statementFile(call, own(bank, call, "accountNumber", "odcc")));
    }

    /** One of the signed-in customer's accounts, named by the request field, of one of the types. */
    private static JsonObject own(Bank bank, Call call, String field, String... types) {
        JsonObject customer = call.customer();
        String number = call.str(field).trim();
        if (number.isEmpty()) {
            throw new Bank.Refused("Please select an account");
        }
        JsonObject account = bank.ownAccount(customer, number);
        if (account == null) {
            throw new Bank.Refused("The account " + number + " is not yours");
        }
        if (types.length > 0 && !Arrays.asList(types).contains(str(account, "accountType"))) {
            throw new Bank.Refused("This service is not available for the account " + number);
        }
        return account;
    }

    /** The account as the app sees it: no transactions, the type by its name, derived balances. */
    private static JsonObject view(JsonObject account) {
        JsonObject view = account.deepCopy();
        view.remove("transactions");
        view.addProperty("accountType", str(account, "accountTypeDesc"));
        if (!view.has("blockedAmount")) {
            view.addProperty("blockedAmount", 0);
        }
        if ("term".equals(str(account, "accountType"))) {
            view.addProperty("outstandingBalance", num(account, "availableBalance"));
        }
        if ("odcc".equals(str(account, "accountType")) && !view.has("principalDue")) {
            view.addProperty("principalDue", money(num(account, "outstandingBalance")));
        }
        return view;
    }

    private static JsonArray list(Bank bank, JsonObject customer, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement account : bank.accounts(customer, type)) {
            list.add(view(account.getAsJsonObject()));
        }
        return list;
    }

    /** The last ten transactions, newest first. */
    private static JsonArray mini(JsonObject account) {
        List<JsonObject> all = history(account);
        JsonArray rows = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && rows.size() < 10; i--) {
            JsonObject row = all.get(i);
            row.remove("balanceAfter");
            rows.add(row);
        }
        return rows;
    }

    /**
     * The account's transactions by date, each with the balance after it (for a loan, the
     * outstanding balance, which a credit lowers), worked back from today's balance.
     */
    private static List<JsonObject> history(JsonObject account) {
        List<JsonObject> list = new ArrayList<>();
        if (account.has("transactions")) {
            for (JsonElement transaction : account.getAsJsonArray("transactions")) {
                list.add(transaction.getAsJsonObject().deepCopy());
            }
        }
        list.sort(Comparator.comparing(t -> day(str(t, "transactionDate")), Comparator.nullsFirst(Comparator.naturalOrder())));
        boolean loan = "loan".equals(str(account, "accountType"));
        double balance = num(account, loan ? "outstandingBalance" : "availableBalance");
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject transaction = list.get(i);
            transaction.addProperty("balanceAfter", balance);
            balance -= signed(transaction, loan);
        }
        return list;
    }

    private static double signed(JsonObject transaction, boolean loan) {
        double amount = num(transaction, "transactionAmount");
        return "C".equals(str(transaction, "drCrFlag")) != loan ? amount : -amount;
    }

    private static List<JsonObject> inPeriod(JsonObject account, LocalDate[] period) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject transaction : history(account)) {
            if (within(day(str(transaction, "transactionDate")), period)) {
                rows.add(transaction);
            }
        }
        return rows;
    }

    private static JsonObject statement(JsonObject account, LocalDate[] period) {
        JsonArray rows = new JsonArray();
        for (JsonObject transaction : inPeriod(account, period)) {
            boolean credit = "C".equals(str(transaction, "drCrFlag"));
            String amount = money(num(transaction, "transactionAmount"));
            String balance = money(num(transaction, "balanceAfter"));
            JsonObject row = new JsonObject();
            row.addProperty("transactionDate", str(transaction, "transactionDate"));
            row.addProperty("transactionReference", str(transaction, "transactionReference"));
            row.addProperty("transactionCode", credit ? "CR" : "DR");
            row.addProperty("narration", str(transaction, "description"));
            row.addProperty("tranDescription", str(transaction, "description"));
            row.addProperty("debitAmount", credit ? "" : amount);
            row.addProperty("creditAmount", credit ? amount : "");
            row.addProperty("transactionAmount", amount);
            row.addProperty("currentBalance", balance);
            row.addProperty("outstandingBalance", balance);
            row.addProperty("interestCredit", "");
            row.addProperty("checkNo", str(transaction, "chequeNumber"));
            rows.add(row);
        }
        JsonObject items = new JsonObject();
        items.addProperty("accountNumber", str(account, "accountNumber"));
        items.add("transactionHistoryItemList", rows);
        return items;
    }

    private static byte[] statementFile(Call call, JsonObject account) {
        pdfOnly(call);
        LocalDate[] period = call.bool("todaysReport") ? new LocalDate[]{LocalDate.now(), LocalDate.now()} : period(call);
        List<String> lines = header(call.customer(), account, "Account statement");
        lines.add("Period: " + Bank.DATE.format(period[0]) + " to " + Bank.DATE.format(period[1]));
        lines.add("");
        lines.add(String.format("%-11s %-16s %-26s %13s %13s %15s", "Date", "Reference", "Description", "Debit", "Credit", "Balance"));
        List<JsonObject> rows = inPeriod(account, period);
        boolean loan = "loan".equals(str(account, "accountType"));
        for (JsonObject t : rows) {
            boolean credit = "C".equals(str(t, "drCrFlag"));
            String amount = money(num(t, "transactionAmount"));
            String description = str(t, "description");
            lines.add(String.format("%-11s %-16s %-26s %13s %13s %15s", str(t, "transactionDate"), str(t, "transactionReference"),
                    description.length() > 26 ? description.substring(0, 26) : description,
                    credit ? "" : amount, credit ? amount : "", money(num(t, "balanceAfter"))));
        }
        lines.add("");
        if (rows.isEmpty()) {
            lines.add("No transactions in this period");
        } else {
            JsonObject first = rows.get(0);
            lines.add("Opening balance: " + money(num(first, "balanceAfter") - signed(first, loan)));
            lines.add("Closing balance: " + money(num(rows.get(rows.size() - 1), "balanceAfter")));
            lines.add(rows.size() + " transactions");
        }
        return Pdf.of(lines);
    }

    private static List<String> header(JsonObject customer, JsonObject account, String title) {
        List<String> lines = new ArrayList<>();
        lines.add("Belronex Bank - " + title);
        lines.add("Customer: " + customer.get("customerName").getAsString());
        lines.add("Account: " + str(account, "accountNumber") + " (" + str(account, "accountTypeDesc") + ", "
                + str(account, "accountCurrency") + ")");
        lines.add("Printed: " + Bank.now());
        return lines;
    }

    private static void pdfOnly(Call call) {
        if (!"pdf".equalsIgnoreCase(call.str("exportType"))) {
            throw new Bank.Refused("Statements are exported as PDF only");
        }
    }

    /**
     * The loan's paid installments: each credit to the loan settles one, numbered so the last is
     * the count paid; the interest part is a month's interest on the outstanding balance before it.
     */
    private static List<JsonObject> repayments(JsonObject loan) {
        List<JsonObject> payments = new ArrayList<>();
        for (JsonObject transaction : history(loan)) {
            if ("C".equals(str(transaction, "drCrFlag"))) {
                payments.add(transaction);
            }
        }
        int paid = loan.has("noOfInstallmentPaid") ? loan.get("noOfInstallmentPaid").getAsInt() : payments.size();
        double emi = num(loan, "installmentAmount");
        double rate = num(loan, "interestRate");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < payments.size(); i++) {
            JsonObject payment = payments.get(i);
            double settled = num(payment, "transactionAmount");
            double before = num(payment, "balanceAfter") + settled;
            double interest = Math.round(before * rate / 1200 * 100) / 100.0;
            JsonObject row = new JsonObject();
            row.addProperty("scheduleNumber", paid - payments.size() + i + 1);
            row.addProperty("scheduleDueDate", str(payment, "transactionDate"));
            row.addProperty("emiAmount", money(emi));
            row.addProperty("amountDue", money(emi));
            row.addProperty("principal", money(settled - interest));
            row.addProperty("interest", money(interest));
            row.addProperty("totalDue", money(emi));
            row.addProperty("overdueInterest", money(0));
            row.addProperty("totalOverdue", money(Math.max(0, emi - settled)));
            row.addProperty("amountSettled", money(settled));
            rows.add(row);
        }
        return rows;
    }

    private static LocalDate[] period(Call call) {
        LocalDate from = day(call.str("startDate"));
        LocalDate to = day(call.str("endDate"));
        if (from == null || to == null) {
            throw new Bank.Refused("Please select the statement period");
        }
        if (from.isAfter(to)) {
            throw new Bank.Refused("The start date must not be after the end date");
        }
        return new LocalDate[]{from, to};
    }

    private static boolean within(LocalDate date, LocalDate[] period) {
        return date != null && !date.isBefore(period[0]) && !date.isAfter(period[1]);
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text.trim(), Bank.DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double num(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : Double.parseDouble(value.getAsString().replace(",", ""));
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%,.2f", amount);
    }
}
