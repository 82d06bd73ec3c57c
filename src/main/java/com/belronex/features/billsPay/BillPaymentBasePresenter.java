/*
 * Each method pairs one ApiService call with the view method that receives its reply and hands
 * both to send from BasePresenter. The requests are independent, and the presenter keeps no state
 * between calls besides the injected ApiService. requestIssuePostDetail is the one exception: its
 * reply is a raw file body, so it subscribes itself. It runs the call on the io scheduler and
 * handles the result on the main thread.
 */
package com.belronex.features.billsPay;

import android.annotation.SuppressLint;


import com.belronex.base.BasePresenter;
import com.belronex.models.OtpWithAmount;
import com.belronex.models.billpay.BeneficiaryStatusRequest;
import com.belronex.models.billpay.BillPayActionCheckRequest;
import com.belronex.models.billpay.BillsPayDetailsModel;
import com.belronex.models.billpay.BillsPaymentDetailsRequest;
import com.belronex.models.billpay.BillsPaymentHistoryRequest;
import com.belronex.models.billpay.CreditCardDetailsModel;
import com.belronex.models.billpay.MobileTopUpDetailsModel;
import com.belronex.models.si.BaseBillPaySchedularRequestModel;
import com.belronex.networkIO.ApiService;
import com.belronex.networkIO.MessageResponseSubscriber;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import belronex.com.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * The bill-pay requests: billers and their forms, OTP, payments, standing instructions, history
 * and bill-pay beneficiaries. Each reply goes to the attached view's matching show... call;
 * refusals (any code but 100) reach the view as a warning through MessageResponseSubscriber.
 */
@SuppressLint("CheckResult")
public class BillPaymentBasePresenter<V extends BillsPayMvpView> extends BasePresenter<V> {
    /**
     * The only field; it is set once in the constructor and used by every request.
     */
    private final ApiService apiService;

    @Inject
    public BillPaymentBasePresenter(@NotNull ApiService apiService) {
        // BillPaymentBasePresenter_Factory calls this constructor with the ApiService its provider
        // returns.
        this.apiService = apiService;
    }

    /** The billers (or card types) of one bill-pay category. */
    public void loadBillPayTypes(int categoryId) {
        // Only the reply's items reach the view, here the biller list for showBillPayTypeList.
        send(apiService.requestForBillPayTypes(categoryId),
                (view, response) -> view.showBillPayTypeList(response.getItems()));
    }

    /** The saved beneficiaries and field definitions of one biller. */
    public void getBillsPayBasicItems(int itemRef) {
        send(apiService.requestForBillsPayBasicInfo(itemRef),
                (view, response) -> view.showBasicInfo(response.getItems()));
    }

    /** Accounts, operators, beneficiaries and field definitions for a mobile top-up. */
    public void requestForMobileBillsPayBasicInfo() {
        send(apiService.requestForMobileBillsPayBasicInfo(),
                (view, response) -> view.showBasicInfo(response.getItems()));
    }

    /** Once every actionable field is set, the server returns the definitions with values filled. */
    public void checkBillPayAction(BillPayActionCheckRequest request) {
        send(apiService.requestForBillPayActionCheck(request),
                (view, response) -> view.showApiDynamicList(response.getItems()));
    }

    /** The customer's accounts that can pay a bill in the given currency. */
    public void getCustomerAccounts(String currency) {
        send(apiService.requestForBillPayAccounts(currency),
                (view, response) -> view.showOwnAccountDropDown(response.getItems()));
    }

    /** The customer's own credit cards. */
    public void requestForCreditCardList() {
        send(apiService.requestForDashboardCardList(),
                (view, response) -> view.showCardList(response.getItems()));
    }

    /** Sends the one-time password for a payment of the given amount by the chosen channel. */
    public void requestForSendTransferAccountOTP(OtpWithAmount request) {
        // Unlike the list requests, the whole token reply reaches the view through getOtpCallback.
        send(apiService.requestForBillPayOtp(request),
                (view, response) -> view.getOtpCallback(response));
    }

    public void requestForBillsPay(BillsPayDetailsModel model) {
        // All four payment methods end in showSuccessScreen with the full
        // TransactionSuccessResponse. They differ only in the endpoint and the model sent.
        send(apiService.requestForBillsPay(model),
                (view, response) -> view.showSuccessScreen(response));
    }

    public void requestForMobileBillsPay(MobileTopUpDetailsModel model) {
        send(apiService.requestForMobileBillsPay(model),
                (view, response) -> view.showSuccessScreen(response));
    }

    public void requestForOwnCreditCardPayment(CreditCardDetailsModel model) {
        // Own-card and other-card payments take the same CreditCardDetailsModel and differ only in
        // the endpoint called.
        send(apiService.requestForOwnCreditCardPayment(model),
                (view, response) -> view.showSuccessScreen(response));
    }

    public void requestForOtherCreditCardPayment(CreditCardDetailsModel model) {
        send(apiService.requestForOtherCreditCardPayment(model),
                (view, response) -> view.showSuccessScreen(response));
    }

    /** Files a scheduled payment; the reply carries no payload. */
    public void requestForStandingInstruction(BaseBillPaySchedularRequestModel model) {
        send(apiService.requestForBillPayStandingInstruction(model),
                (view, response) -> view.showSchedularSuccess());
    }

    /** Frequencies, notification periods and the other schedule lists. */
    public void loadSchedularLookup() {
        send(apiService.requestForSchedularLookup(),
                (view, response) -> view.setSchedularLookup(response.getItems()));
    }

    public void loadBillsPaymentHistory(BillsPaymentHistoryRequest request) {
        // The request objects for history and details are sent unchanged, and only the reply's
        // items reach the view.
        send(apiService.requestForBillsPaymentHistory(request),
                (view, response) -> view.showBillsPaymentHistory(response.getItems()));
    }

    public void loadPaymentDetails(BillsPaymentDetailsRequest request) {
        send(apiService.requestForBillsPaymentDetails(request),
                (view, response) -> view.showBillsPaymentHistoryDetails(response.getItems()));
    }

    /** The categories a bill-pay beneficiary can be kept for. */
    public void requestForBeneficiaryCategories() {
        send(apiService.requestForBillPayBeneficiaryCategories(),
                (view, response) -> view.showCategoryList(response.getItems()));
    }

    /** The saved bill-pay beneficiaries of one category. */
    public void requestForBeneficiaryList(int categoryId) {
        send(apiService.requestForBillPayBeneficiaries(categoryId),
                (view, response) -> view.showTransferBeneficiaryList(response.getItems()));
    }

    /** Activates or deactivates a bill-pay beneficiary. */
    public void requestForBeneficiaryActiveDeActive(int beneficiaryId, int categoryId, boolean active) {
        // The caller passes plain values and a boolean; the request object is assembled here.
        BeneficiaryStatusRequest request = new BeneficiaryStatusRequest();
        request.setBeneficiaryId(beneficiaryId);
        request.setCategoryId(categoryId);
        // The flag is sent as a string: active=true sends "Y" and false sends "N".
        // TransferBeneficiaryListAdapter reads "Y" back from isActive() to label a row active.
        request.setActive(active ? "Y" : "N");
        send(apiService.requestForBillPayBeneficiaryStatus(request),
                (view, response) -> view.showBeneficiaryActiveDeActive(response));
    }

    /** One beneficiary's alias and fields; apiBillPay marks a bill-pay (not transfer) beneficiary. */
    public void loadBeneficiaryDetails(int beneficiaryId, boolean apiBillPay) {
        // apiBillPay is passed to the endpoint unchanged.
        send(apiService.requestForBillPayBeneficiaryDetails(beneficiaryId, apiBillPay),
                (view, response) -> view.showBeneficiaryDetails(response));
    }

    /** The posted issue documents. */
    public void requestForIssuePostList() {
        send(apiService.requestForIssuePostList(),
                (view, response) -> view.setIssuePostList(response.getItems()));
    }

    /**
     * Downloads one issue document, has the view store it, then opens it as a PDF when
     * contentType says so and as any other file otherwise.
     */
    public void requestIssuePostDetail(int id, String contentType) {
        // startLoading comes from BasePresenter; when it returns false the download is skipped
        // entirely and the view is told nothing.
        if (!startLoading()) {
            return;
        }
        // The reply is a raw ResponseBody, so this request subscribes here instead of going
        // through send. Network work runs on the io scheduler, and the callbacks run on the main
        // thread, where the view may be touched.
        apiService.requestIssuePostDetail(id, contentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(@NotNull ResponseBody body) {
                        // The view may have been detached while the file downloaded; in that case
                        // the body goes unused.
                        V attached = view();
                        if (attached == null) {
                            return;
                        }
                        // Loading is hidden before the file is written, so the write to storage
                        // runs with no loading shown.
                        attached.hideLoading();
                        try {
                            // saveFileInStorage belongs to the view and may throw IOException.
                            // That failure becomes the same could-not-connect warning a network
                            // error gives, and no file is shown.
                            File file = attached.saveFileInStorage(body);
                            // The test ignores case and matches a substring, so "application/PDF"
                            // opens as a PDF. A null contentType goes to showOtherFile.
                            if (contentType != null && contentType.toLowerCase().contains("pdf")) {
                                attached.showPdfFile(file);
                            } else {
                                attached.showOtherFile(file);
                            }
                        } catch (IOException e) {
                            attached.showWarning(attached.getMessageText(R.string.could_not_connect_server));
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // A failed download reports the same message as a failed write; with no
                        // view attached, the error is ignored.
                        V attached = view();
                        if (attached != null) {
                            attached.hideLoading();
                            attached.showWarning(attached.getMessageText(R.string.could_not_connect_server));
                        }
                    }

                    // There is nothing to do here, because the single body is fully handled in
                    // onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
