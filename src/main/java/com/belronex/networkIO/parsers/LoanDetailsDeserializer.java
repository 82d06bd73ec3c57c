/*
 * Turns a loan-account detail reply into a LoanDetailsModel. The response code and message are
 * read first, and the message is also appended to the model's message list. The loan itself comes
 * from a single object under "fundTransferItems". Each field of that object is copied by a typed
 * helper: getString for text and codes, getDouble for balances, amounts and rates, getInt for
 * installment counts, and getDate for the start date.
 */
package com.belronex.networkIO.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belronex.models.LoanDetailsModel;

import java.lang.reflect.Type;

public final class LoanDetailsDeserializer extends ResponseDeserializer<LoanDetailsModel> {
    /**
     * A public no-argument constructor lets the adapter be created without arguments.
     */
    public LoanDetailsDeserializer() {
    }

    @Override
    public LoanDetailsModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        LoanDetailsModel model = new LoanDetailsModel();
        JsonObject jsonObj = json.getAsJsonObject();
        model.setResponseCode(this.parseResponseCode(jsonObj));
        model.setResponseMessage(this.parseResponseMessage(jsonObj));
        // The parsed message is appended to the list as well, so list-based readers see it without
        // a separate step.
        model.getResponseMessages().add(model.getResponseMessage());

        // For this reply, "fundTransferItems" is an object, not an array; if the helper returns
        // null, every loan field keeps the value the model gives it by default.
        JsonObject fundTransferItem = this.getObject(jsonObj, "fundTransferItems");
        if (fundTransferItem != null) {

            // The setter names do not always match the keys: accountNumber fills loanNumber,
            // accountOpenDate fills openingDate, and accountTitle fills title.
            model.setCurrency(this.getString(fundTransferItem, "accountCurrency"));
            model.setLoanNumber(this.getString(fundTransferItem, "accountNumber"));
            model.setOpeningDate(this.getString(fundTransferItem, "accountOpenDate"));
            model.setStatus(this.getString(fundTransferItem, "accountStatus"));
            model.setTitle(this.getString(fundTransferItem, "accountTitle"));
            model.setType(this.getString(fundTransferItem, "accountType"));
            model.setTypeDesc(this.getString(fundTransferItem, "accountTypeDesc"));
            model.setAddress(this.getString(fundTransferItem, "address"));
            model.setBranchCode(this.getString(fundTransferItem, "branchCode"));
            // The key is "branchMnemonic" while the setter is setBranchMonemonic; a rename on
            // either side must keep this pairing.
            model.setBranchMonemonic(this.getString(fundTransferItem, "branchMnemonic"));
            model.setBranchName(this.getString(fundTransferItem, "branchName"));
            model.setCustomerName(this.getString(fundTransferItem, "customerName"));
            model.setCustomerNumber(this.getString(fundTransferItem, "customerNumber"));
            model.setCustomerType(this.getString(fundTransferItem, "customerType"));
            model.setCustomerTypeDesc(this.getString(fundTransferItem, "customerTypeDesc"));
            // Monetary values such as ledgerBalance, outstandingBalance and principleAmount are
            // read as doubles, so they carry binary floating-point precision rather than exact
            // decimal amounts.
            model.setLedgerBalance(this.getDouble(fundTransferItem, "ledgerBalance"));
            model.setLoanCalculationBasis(this.getString(fundTransferItem, "loanCalculationBasis"));
            model.setLoanCapitalizeInterest(this.getString(fundTransferItem, "loanCapitalizeInterest"));
            model.setLoanRepaymentMethod(this.getString(fundTransferItem, "loanRepaymentMethod"));
            model.setLoanStatus(this.getString(fundTransferItem, "loanStatus"));
            model.setMaturityDate(this.getString(fundTransferItem, "maturityDate"));
            model.setOutstandingBalance(this.getDouble(fundTransferItem, "outstandingBalance"));
            model.setPrincipleAmount(this.getDouble(fundTransferItem, "principleAmount"));
            model.setRate(this.getDouble(fundTransferItem, "rate"));
            // tenor is kept as a string, so it is stored as sent, with no unit conversion.
            model.setTenor(this.getString(fundTransferItem, "tenor"));
            model.setTotalOverDue(this.getDouble(fundTransferItem, "totalOverDue"));
            model.setSanctionedLoanAmount(this.getDouble(fundTransferItem, "sanctionedLoanAmount"));
            model.setDisbursedLoanAmount(this.getDouble(fundTransferItem, "disbursedLoanAmount"));
            model.setInterestRate(this.getDouble(fundTransferItem, "interestRate"));
            model.setLastPaymentFeeRate(this.getDouble(fundTransferItem, "lastPaymentFeeRate"));
            model.setInstallmentAmount(this.getDouble(fundTransferItem, "installmentAmount"));
            // Only startDate goes through getDate, with the pattern "yyyy-MM-dd" (four-digit year,
            // then two-digit month and day, separated by dashes); maturityDate and
            // nextInstallmentDate stay raw strings.
            model.setStartDate(this.getDate(fundTransferItem, "startDate","yyyy-MM-dd"));
            model.setTenor(this.getString(fundTransferItem, "tenor"));
            model.setTotalOverDue(this.getDouble(fundTransferItem, "totalOverDue"));
            model.setOverdueAmount(this.getDouble(fundTransferItem, "overdueAmount"));
            // The installment counts noOfInstallmentPaid and remainingInstallment are ints, while
            // noOfOverDeuInstallment is read as a string.
            model.setNoOfInstallmentPaid(this.getInt(fundTransferItem, "noOfInstallmentPaid"));
            model.setRemainingInstallment(this.getInt(fundTransferItem, "remainingInstallment"));
            model.setNextInstallmentDate(this.getString(fundTransferItem, "nextInstallmentDate"));
            model.setNoOfOverDeuInstallment(this.getString(fundTransferItem, "noOfOverDeuInstallment"));


        }

        // The model is returned whether or not the detail object was present, so callers must
        // check the response code rather than assume the loan fields are filled.
        return model;
    }
}
