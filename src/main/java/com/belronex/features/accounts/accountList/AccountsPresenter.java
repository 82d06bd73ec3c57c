/*
 * Fetches account lists from ApiService on an IO thread, receives the replies on the Android main
 * thread, groups the accounts into AccountTypeModel buckets and hands those buckets to the
 * attached view. Each list request checks the view's connectivity and shows a progress bar first.
 * Its onNext hides the bar and, for response code 100, builds buckets with getAccountTypeList; any
 * other code tags the failed category with showError2 and sends the reply to errorHandle.
 * Transport errors also tag the category and show a connectivity or server warning.
 * getAccountTypeList stamps each AccountModel with a category tag, and requestForMiniStatement
 * later switches on that tag to pick its endpoint, so statements depend on accounts that went
 * through the grouping step. The reference from getMvpView() and its get() are both null-checked
 * before each use, because either can be null when a reply arrives.
 */
package com.belronex.features.accounts.accountList;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;

import com.belronex.base.BasePresenter;
import com.belronex.models.AccountModel;
import com.belronex.models.AccountTypeModel;
import com.belronex.models.AccountsBaseResponseModel;
import com.belronex.models.TransactionModel;
import com.belronex.models.responsePojo.AccountsListResponse;
import com.belronex.models.responsePojo.BaseResponse;
import com.belronex.models.responsePojo.TransactionListResponse;
import com.belronex.networkIO.ApiService;
import com.belronex.networkIO.BaseResponseSubscriber;
import com.belronex.networkIO.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import belronex.com.R;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

/**
 * subscribeWith returns a value that every request method here drops, so the lint check for unused
 * results is suppressed for the whole class.
 */
@SuppressLint("CheckResult")
public final class AccountsPresenter<V extends AccountsMvpView> extends BasePresenter    <V> implements AccountsMvpPresenter<V> {


    /**
     * Source of every Observable this presenter subscribes to. It is assigned only in the
     * constructor.
     */
    private ApiService apiService;


    /**
     * Built by dependency injection, which supplies the ApiService.
     */
    @Inject
    public AccountsPresenter(@NotNull ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Loads current/savings-style accounts and passes them to showCasaAccounts. When a view is
     * attached and offline, it shows a message and sends no request. When no view is attached,
     * neither the connectivity check nor the progress bar runs, but the request still goes out.
     */
    @Override
    public void requestForCASAList(@NotNull ProgressBar  progressBar) {
        if(getMvpView() != null && getMvpView().get() != null)
        {
            // Returning here skips the request entirely, so the progress bar is never shown and
            // never needs hiding.
            if(!getMvpView().get().isOnline())
            {
                getMvpView().get().showMessage(getMvpView().get().getMessageText(R.string.message_no_internet));
                return;
            }
            // Shown only on the attached-view path; hideProgress in every callback undoes it.
            showProgress(progressBar);

        }
        // Work runs on the IO scheduler, and callbacks are observed on the main thread because
        // they change view visibility and call the view.
        apiService.requestForAccountList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<AccountsListResponse>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {

            }

            @Override
            public void onNext(@NotNull AccountsListResponse response) {
                // Hidden before the code is checked, so the bar goes away on success and on
                // server-side failure alike.
                hideProgress(progressBar);
                // 100 is the only code treated as success. Null items here means nothing is shown
                // at all, while the other list requests pass an empty list in that case.
                if(response.getResponseCode()==100) {
                    if(response.getItems()!=null) {
                        if(getMvpView() != null && getMvpView().get() != null)
                            getMvpView().get().showCasaAccounts(getAccountTypeList(response,"current"));
                    }

                }
                else
                {
                    // The "current" tag tells the view which section failed. errorHandle then adds
                    // a message chosen by the response code.
                    if(getMvpView() != null && getMvpView().get() != null)
                        getMvpView().get().showError2("current");
                    errorHandle(response);
                }

            }

            @Override
            public void onError(@NotNull Throwable e) {
                // Covers transport failures, where no response code exists, so errorHandle is not
                // used.
                hideProgress(progressBar);
                if(getMvpView() != null && getMvpView().get() != null)
                    getMvpView().get().showError2("current");
                if(getMvpView() != null && getMvpView().get() != null)
                {
                    // Connectivity is re-read at failure time to choose between the no-internet
                    // and could-not-connect warnings.
                    if(!getMvpView().get().isOnline())
                        getMvpView().get().showWarning(getMvpView().get().getMessageText(R.string.message_no_internet));
                    else
                        getMvpView().get().showWarning(getMvpView().get().getMessageText(R.string.could_not_connect_server));
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Tolerates a null bar so callers can pass one that no longer exists.
     */
    private void showProgress(ProgressBar pro) {
        if (pro != null)
            pro.setVisibility(View.VISIBLE);
    }

    private void hideProgress(ProgressBar pro) {
        if (pro != null)
            pro.setVisibility(View.GONE);
    }

    /**
     * Each bar is checked on its own, so any mix of null and non-null bars is accepted.
     */
    private void hideProgressBars(ProgressBar pro1, ProgressBar pro2, ProgressBar pro3, ProgressBar pro4) {
        if (pro1 != null)
            pro1.setVisibility(View.GONE);
        if (pro2 != null)
            pro2.setVisibility(View.GONE);
        if (pro3 != null)
            pro3.setVisibility(View.GONE);
        if (pro4 != null)
            pro4.setVisibility(View.GONE);
    }

    /**
     * Turns a non-success response code into view feedback. 500 shows a fixed server warning. 101
     * shows the server's custom message as an error. 1102 passes the custom message to
     * setSessionToken instead of displaying it. Any other code shows the custom message as a
     * warning. Callers only reach this method after the code has failed the == 100 test.
     */
    private void errorHandle(BaseResponse response) {

        // Example: a reply with code 1102 shows nothing on screen from here; its custom message
        // goes only to setSessionToken.
        switch (response.getResponseCode()){

            case 500:
                if(getMvpView() != null && getMvpView().get() != null)
                    getMvpView().get().showWarning(getMvpView().get().getMessageText(R.string.could_not_connect_server));
                break;

            case 101:
                if(getMvpView() != null && getMvpView().get() != null)
                    getMvpView().get().showError(response.getCustomMessage());
                break;

            case 1102:
                if(getMvpView() != null && getMvpView().get() != null)
                    getMvpView().get().setSessionToken(response.getCustomMessage());
                break;

            default:
                if(getMvpView() != null && getMvpView().get() != null)
                    getMvpView().get().showWarning(response.getCustomMessage());
        }
    }

    /**
     * Same flow as requestForCASAList, but for term deposits under the "tda" tag and delivered
     * through showTermDepositAccounts.
     */
    @Override
    public void requestForTermList(@NotNull ProgressBar progressBar) {
        if(getMvpView() != null && getMvpView().get() != null)
        {
            if(!getMvpView().get().isOnline())
            {
                getMvpView().get().showMessage(getMvpView().get().getMessageText(R.string.message_no_internet));
                return;
            }
            showProgress(progressBar);

        }
        apiService.requestForTermList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<AccountsListResponse>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {

            }

            @Override
            public void onNext(@NotNull AccountsListResponse response) {
                hideProgress(progressBar);
                // Unlike the CASA path, items are not null-checked here. getAccountTypeList
                // returns an empty list for null items, so the view receives an empty section.
                if(response.getResponseCode()==100) {
                    if(getMvpView() != null && getMvpView().get() != null)
                        getMvpView().get().showTermDepositAccounts(getAccountTypeList(response,"tda"));
                }
                else
                {
                    if(getMvpView() != null && getMvpView().get() != null)
                        getMvpView().get().showError2("tda");
                    errorHandle(response);
                }

            }

            @Override
            public void onError(@NotNull Throwable e) {
                hideProgress(progressBar);
                if(getMvpView() != null && getMvpView().get() != null)
                    getMvpView().get().showError2("tda");
                if(getMvpView() != null && getMvpView().get() != null)
                {
                    if(!getMvpView().get().isOnline())
                        getMvpView().get().showWarning(getMvpView().get().getMessageText(R.string.message_no_internet));
                    else
                        getMvpView().get().showWarning(getMvpView().get().getMessageText(R.string.could_not_connect_server));
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow under the "loans" tag. The grouped buckets go to showOdccAccounts.
     */
    @Override
    public void requestForLoanList(@NotNull ProgressBar progressBar) {
        if(getMvpView() != null && getMvpView().get() != null)
        {
            if(!getMvpView().get().isOnline())
            {
                getMvpView().get().showMessage(getMvpView().get().getMessageText(R.string.message_no_internet));
                return;
            }
            showProgress(progressBar);

        }
        apiService.requestForLoanList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<AccountsListResponse>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {

            }

            @Override
            public void onNext(@NotNull AccountsListResponse response) {
                hideProgress(progressBar);
                // Buckets here are keyed by product description, as getAccountTypeList does for
                // "loans".
                if(response.getResponseCode()==100) {
                    if(getMvpView() != null && getMvpView().get() != null)
                        getMvpView().get().showOdccAccounts(getAccountTypeList(response,"loans"));
                }
                else
                {
                    if(getMvpView() != null && getMvpView().get() != null)
                        getMvpView().get().showError2("loans");
                    errorHandle(response);
                }

            }

            @Override
            public void onError(@NotNull Throwable e) {
                hideProgress(progressBar);
                if(getMvpView() != null && getMvpView().get() != null)
                getMvpView().get().showError2("loans");
                if(getMvpView() != null && getMvpView().get() != null)
                {
                    if(!getMvpView().get().isOnline())
                        getMvpView().get().showWarning(getMvpView().get().getMessageText(R.string.message_no_internet));
                    else
                        getMvpView().get().showWarning(getMvpView().get().getMessageText(R.string.could_not_connect_server));
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow under the "ODCC" tag. The grouped buckets go to showLoanAccounts.
     */
    @Override
    public void requestForODCCList(@NotNull ProgressBar progressBar) {
        if(getMvpView() != null && getMvpView().get() != null)
        {
            if(!getMvpView().get().isOnline())
            {
                getMvpView().get().showMessage(getMvpView().get().getMessageText(R.string.message_no_internet));
                return;
            }
            showProgress(progressBar);

        }
        apiService.requestForODCCList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<AccountsListResponse>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {

            }

            @Override
            public void onNext(@NotNull AccountsListResponse response) {
                hideProgress(progressBar);
                // Buckets here are keyed by getAccountType, as getAccountTypeList does for "ODCC".
                if(response.getResponseCode()==100) {
                    if(getMvpView() != null && getMvpView().get() != null)
                        getMvpView().get().showLoanAccounts(getAccountTypeList(response,"ODCC"));
                }
                else
                {
                    if(getMvpView() != null && getMvpView().get() != null)
                        getMvpView().get().showError2("ODCC");
                    errorHandle(response);
                }

            }

            @Override
            public void onError(@NotNull Throwable e) {
                hideProgress(progressBar);
                if(getMvpView() != null && getMvpView().get() != null)
                    getMvpView().get().showError2("ODCC");
                if(getMvpView() != null && getMvpView().get() != null)
                {
                    if(!getMvpView().get().isOnline())
                        getMvpView().get().showWarning(getMvpView().get().getMessageText(R.string.message_no_internet));
                    else
                        getMvpView().get().showWarning(getMvpView().get().getMessageText(R.string.could_not_connect_server));
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Loads cards from the dashboard card endpoint under the "amex" tag and passes the buckets to
     * showAccountTypes.
     */
    @Override
    public void requestForCardList(@NotNull ProgressBar progressBar) {
        if(getMvpView() != null && getMvpView().get() != null)
        {
            if(!getMvpView().get().isOnline())
            {
                getMvpView().get().showMessage(getMvpView().get().getMessageText(R.string.message_no_internet));
                return;
            }
            showProgress(progressBar);

        }
        apiService.requestForDashboardCardList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<AccountsListResponse>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {

            }

            @Override
            public void onNext(@NotNull AccountsListResponse response) {
                hideProgress(progressBar);
                // Card buckets are keyed by card brand and list card numbers rather than account
                // numbers.
                if(response.getResponseCode()==100) {
                    if(getMvpView() != null && getMvpView().get() != null)
                        getMvpView().get().showAccountTypes(getAccountTypeList(response,"amex"));
                }
                else
                {
                    if(getMvpView() != null && getMvpView().get() != null)
                        getMvpView().get().showError2("amex");
                    errorHandle(response);
                }

            }

            @Override
            public void onError(@NotNull Throwable e) {
                hideProgress(progressBar);
                if(getMvpView() != null && getMvpView().get() != null)
                    getMvpView().get().showError2("amex");
                if(getMvpView() != null && getMvpView().get() != null)
                {
                    if(!getMvpView().get().isOnline())
                        getMvpView().get().showWarning(getMvpView().get().getMessageText(R.string.message_no_internet));
                    else
                        getMvpView().get().showWarning(getMvpView().get().getMessageText(R.string.could_not_connect_server));
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Groups a flat account list into buckets, one per distinct key, in the order each key first
     * appears. The key and the bucket's category name depend on catType. Every account is also
     * stamped with catType, the tag requestForMiniStatement later switches on. Null items, or a
     * catType that matches no branch, give an empty list. Example: three current accounts whose
     * type descriptions are A, B, A give two buckets, A holding accounts 1 and 3 and B holding
     * account 2.
     */
    private ArrayList<AccountTypeModel> getAccountTypeList(AccountsListResponse response,String catType)
    {

        ArrayList<AccountTypeModel> accountTypeList = new ArrayList<>();
        ArrayList<AccountModel> accounts;
        accounts = response.getItems();

        if(accounts != null)
        {

            // Tag strings are compared exactly and are case-sensitive, so "ODCC" and "odcc" are
            // different tags.
            if(catType.equals("current"))
            {
                for (int i = 0; i < accounts.size(); i++) {
                    AccountModel model;
                    model = accounts.get(i);
                    // When the list is empty, a lookup would return -1 anyway, so both branches
                    // end up creating a new bucket the same way.
                    if(accountTypeList.size()>0) {
                        // The position is the bucket whose name equals this account's type
                        // description, or -1 when there is none.
                        int pos = getExistingAccountPosition(accountTypeList, model);
                        if (pos !=-1) {
                            model.setAccountCategoryType("current");
                            // The account list and the number list grow together, so both keep the
                            // same order within a bucket.
                            accountTypeList.get(pos).getAccountList().add(model);
                            accountTypeList.get(pos).getCustomAccoutList().add(model.getAccountNumber());
                        } else {
                            AccountTypeModel modl;
                            modl = new AccountTypeModel();
                            // The first account with a given key sets the bucket name. Later
                            // matches are found by comparing against this name.
                            modl.setAccountTypeName(model.getAccountTypeDesc());
                            modl.getCustomAccoutList().add(model.getAccountNumber());
                            model.setAccountCategoryType("current");
                            modl.getAccountList().add(model);
                            modl.setCategoryName("account");
                            accountTypeList.add(modl);
                        }
                    }
                    else {
                        AccountTypeModel modl;
                        modl = new AccountTypeModel();
                        modl.setAccountTypeName(model.getAccountTypeDesc());
                        modl.getCustomAccoutList().add(model.getAccountNumber());
                        model.setAccountCategoryType("current");
                        modl.getAccountList().add(model);
                        modl.setCategoryName("account");
                        accountTypeList.add(modl);
                    }

                }
            }
            else if(catType.equals("tda"))
            {
                // Term deposits use the same key as current accounts, the type description, but
                // are labelled "term_deposit".
                for (int i = 0; i < accounts.size(); i++) {
                    AccountModel model;
                    model = accounts.get(i);
                    if(accountTypeList.size()>0) {
                        int pos = getExistingTermPosition(accountTypeList, model);
                        if (pos !=-1) {
                            model.setAccountCategoryType("tda");
                            accountTypeList.get(pos).getAccountList().add(model);
                            accountTypeList.get(pos).getCustomAccoutList().add(model.getAccountNumber());
                        } else {
                            AccountTypeModel modl;
                            modl = new AccountTypeModel();
                            modl.setAccountTypeName(model.getAccountTypeDesc());
                            modl.getCustomAccoutList().add(model.getAccountNumber());
                            model.setAccountCategoryType("tda");
                            modl.getAccountList().add(model);
                            modl.setCategoryName("term_deposit");
                            accountTypeList.add(modl);
                        }
                    }
                    else {
                        AccountTypeModel modl;
                        modl = new AccountTypeModel();
                        modl.setAccountTypeName(model.getAccountTypeDesc());
                        modl.getCustomAccoutList().add(model.getAccountNumber());
                        model.setAccountCategoryType("tda");
                        modl.getAccountList().add(model);
                        modl.setCategoryName("term_deposit");
                        accountTypeList.add(modl);
                    }
                }
            }
            else if(catType.equals("loans"))
            {
                // Loans are keyed and named by product description, not type description.
                for (int i = 0; i < accounts.size(); i++) {
                    AccountModel model;
                    model = accounts.get(i);
                    if(accountTypeList.size()>0) {
                        int pos = getExistingLoanPosition(accountTypeList, model);
                        if (pos !=-1) {
                            model.setAccountCategoryType("loans");
                            accountTypeList.get(pos).getAccountList().add(model);
                            accountTypeList.get(pos).getCustomAccoutList().add(model.getAccountNumber());
                        } else {
                            AccountTypeModel modl;
                            modl = new AccountTypeModel();
                            // The name must come from the same getter that getExistingLoanPosition
                            // compares, or later loans would never match this bucket.
                            modl.setAccountTypeName(model.getProductDesc());
                            modl.getCustomAccoutList().add(model.getAccountNumber());
                            model.setAccountCategoryType("loans");
                            modl.getAccountList().add(model);
                            modl.setCategoryName("loan");
                            accountTypeList.add(modl);
                        }
                    }
                    else {
                        AccountTypeModel modl;
                        modl = new AccountTypeModel();
                        modl.setAccountTypeName(model.getProductDesc());
                        modl.getCustomAccoutList().add(model.getAccountNumber());
                        model.setAccountCategoryType("loans");
                        modl.getAccountList().add(model);
                        modl.setCategoryName("loan");
                        accountTypeList.add(modl);
                    }
                }
            }
            else if(catType.equals("ODCC"))
            {
                // Overdraft buckets are keyed and named by getAccountType.
                for (int i = 0; i < accounts.size(); i++) {
                    AccountModel model;
                    model = accounts.get(i);
                    if(accountTypeList.size()>0) {
                        int pos = getExistingODCCPosition(accountTypeList, model);
                        if (pos !=-1) {
                            model.setAccountCategoryType("ODCC");
                            accountTypeList.get(pos).getAccountList().add(model);
                            accountTypeList.get(pos).getCustomAccoutList().add(model.getAccountNumber());
                        } else {
                            AccountTypeModel modl;
                            modl = new AccountTypeModel();
                            modl.setAccountTypeName(model.getAccountType());
                            modl.getCustomAccoutList().add(model.getAccountNumber());
                            model.setAccountCategoryType("ODCC");
                            modl.getAccountList().add(model);
                            modl.setCategoryName("ODCC");
                            accountTypeList.add(modl);
                        }
                    }
                    else {
                        AccountTypeModel modl;
                        modl = new AccountTypeModel();
                        modl.setAccountTypeName(model.getAccountType());
                        modl.getCustomAccoutList().add(model.getAccountNumber());
                        model.setAccountCategoryType("ODCC");
                        modl.getAccountList().add(model);
                        modl.setCategoryName("ODCC");
                        accountTypeList.add(modl);
                    }
                }
            }
            else if(catType.equals("amex"))
            {
                // Cards are keyed by brand, and their card numbers fill the custom list.
                for (int i = 0; i < accounts.size(); i++) {
                    AccountModel model;
                    model = accounts.get(i);
                    if(accountTypeList.size()>0) {
                        int pos = getExistingCardPosition(accountTypeList, model);
                        if (pos !=-1) {
                            model.setAccountCategoryType("amex");
                            accountTypeList.get(pos).getAccountList().add(model);
                            // The card number, not the account number, is what this bucket's
                            // number list holds.
                            accountTypeList.get(pos).getCustomAccoutList().add(model.getCardNumber());
                        } else {
                            AccountTypeModel modl;
                            modl = new AccountTypeModel();
                            modl.setAccountTypeName(model.getCardBrandType());
                            modl.getCustomAccoutList().add(model.getCardNumber());
                            model.setAccountCategoryType("amex");
                            modl.getAccountList().add(model);
                            modl.setCategoryName("credit_card");
                            accountTypeList.add(modl);
                        }
                    }
                    else {
                        AccountTypeModel modl;
                        modl = new AccountTypeModel();
                        modl.setAccountTypeName(model.getCardBrandType());
                        modl.getCustomAccoutList().add(model.getCardNumber());
                        model.setAccountCategoryType("amex");
                        modl.getAccountList().add(model);
                        modl.setCategoryName("credit_card");
                        accountTypeList.add(modl);
                    }
                }
            }


        }


        return accountTypeList;
    }

    /**
     * Same grouping for the summary reply, which holds separate sections per category. Bucket
     * title and product name are also set from the first account in each bucket. The section for
     * catType is read directly, so a null items object or a null section throws
     * NullPointerException; requestForAccountSummeryList catches that. "ODCC" and "amex" have no
     * branch here and give an empty list.
     */
    private ArrayList<AccountTypeModel> getAccountTypeList(AccountsBaseResponseModel response,String catType)
    {

        ArrayList<AccountTypeModel> accountTypeList = new ArrayList<>();

        if(catType.equals("current"))
        {
            // getCurrentAcItems() is read again on every pass, so the section is fetched through
            // getItems() once per account.
            for (int i = 0; i < response.getItems().getCurrentAcItems().size(); i++) {
                AccountModel model;
                model = response.getItems().getCurrentAcItems().get(i);
                if(accountTypeList.size()>0) {
                    int pos = getExistingAccountPosition(accountTypeList, model);
                    if (pos !=-1) {
                        model.setAccountCategoryType("current");
                        accountTypeList.get(pos).getAccountList().add(model);
                        accountTypeList.get(pos).getCustomAccoutList().add(model.getAccountNumber());
                    } else {
                        AccountTypeModel modl;
                        modl = new AccountTypeModel();
                        modl.setAccountTypeName(model.getAccountTypeDesc());
                        // Product name and title come from the first account only. Later accounts
                        // added to this bucket do not change them.
                        modl.setProductName(model.getProductName());
                        modl.getCustomAccoutList().add(model.getAccountNumber());
                        modl.setAccountTitle(model.getProductName());
                        model.setAccountCategoryType("current");
                        modl.getAccountList().add(model);
                        modl.setCategoryName("account");
                        accountTypeList.add(modl);
                    }
                }
                else {
                    AccountTypeModel modl;
                    modl = new AccountTypeModel();
                    modl.setProductName(model.getProductName());
                    modl.setAccountTypeName(model.getAccountTypeDesc());
                    modl.setAccountTitle(model.getProductName());
                    modl.getCustomAccoutList().add(model.getAccountNumber());
                    model.setAccountCategoryType("current");
                    modl.getAccountList().add(model);
                    modl.setCategoryName("account");
                    accountTypeList.add(modl);
                }

            }
        }
        else if(catType.equals("savings"))
        {
            // Savings accounts are grouped by type description like current accounts.
            for (int i = 0; i < response.getItems().getSavingsAcItems().size(); i++) {
                AccountModel model;
                model = response.getItems().getSavingsAcItems().get(i);

                if(accountTypeList.size()>0) {
                    int pos = getExistingAccountPosition(accountTypeList, model);
                    if (pos !=-1) {
                        // Savings accounts are stamped "current" and labelled "account", so a mini
                        // statement for them takes the current-account endpoint.
                        model.setAccountCategoryType("current");
                        accountTypeList.get(pos).getAccountList().add(model);
                        accountTypeList.get(pos).getCustomAccoutList().add(model.getAccountNumber());
                    } else {
                        AccountTypeModel modl;
                        modl = new AccountTypeModel();
                        modl.setAccountTypeName(model.getAccountTypeDesc());
                        modl.setProductName(model.getProductName());
                        modl.getCustomAccoutList().add(model.getAccountNumber());
                        modl.setAccountTitle(model.getProductName());
                        model.setAccountCategoryType("current");
                        modl.getAccountList().add(model);
                        modl.setCategoryName("account");
                        accountTypeList.add(modl);
                    }
                }
                else {
                    AccountTypeModel modl;
                    modl = new AccountTypeModel();
                    modl.setProductName(model.getProductName());
                    modl.setAccountTypeName(model.getAccountTypeDesc());
                    modl.setAccountTitle(model.getProductName());
                    modl.getCustomAccoutList().add(model.getAccountNumber());
                    model.setAccountCategoryType("current");
                    modl.getAccountList().add(model);
                    modl.setCategoryName("account");
                    accountTypeList.add(modl);
                }
            }
        }
        else if(catType.equals("tda"))
        {
            // Term deposits here also carry a maturity date into the bucket.
            for (int i = 0; i < response.getItems().getTermDepositItems().size(); i++) {
                AccountModel model;
                model = response.getItems().getTermDepositItems().get(i);
                if(accountTypeList.size()>0) {
                    int pos = getExistingTermPosition(accountTypeList, model);
                    if (pos !=-1) {
                        model.setAccountCategoryType("tda");
                        accountTypeList.get(pos).getAccountList().add(model);
                        accountTypeList.get(pos).getCustomAccoutList().add(model.getAccountNumber());
                    } else {
                        AccountTypeModel modl;
                        modl = new AccountTypeModel();
                        modl.setAccountTypeName(model.getAccountTypeDesc());
                        // The maturity date is copied from the first account in the bucket only.
                        // Example: two deposits of one type maturing on different dates give a
                        // bucket showing the first one's date.
                        modl.setMaturityDate(model.getMaturityDate());
                        modl.setProductName(model.getProductName());
                        modl.setAccountTitle(model.getProductName());
                        modl.getCustomAccoutList().add(model.getAccountNumber());
                        model.setAccountCategoryType("tda");
                        modl.getAccountList().add(model);
                        modl.setCategoryName("term_deposit");
                        accountTypeList.add(modl);
                    }
                }
                else {
                    AccountTypeModel modl;
                    modl = new AccountTypeModel();
                    modl.setAccountTitle(model.getProductName());
                    modl.setAccountTypeName(model.getAccountTypeDesc());
                    modl.setMaturityDate(model.getMaturityDate());
                    modl.setProductName(model.getProductName());
                    modl.getCustomAccoutList().add(model.getAccountNumber());
                    model.setAccountCategoryType("tda");
                    modl.getAccountList().add(model);
                    modl.setCategoryName("term_deposit");
                    accountTypeList.add(modl);
                }
            }
        }
        else if(catType.equals("loans"))
        {
            // Loans are keyed by product description, matching getExistingLoanPosition.
            for (int i = 0; i < response.getItems().getLoanItems().size(); i++) {
                AccountModel model;
                model = response.getItems().getLoanItems().get(i);
                if(accountTypeList.size()>0) {
                    int pos = getExistingLoanPosition(accountTypeList, model);
                    if (pos !=-1) {
                        model.setAccountCategoryType("loans");
                        accountTypeList.get(pos).getAccountList().add(model);
                        accountTypeList.get(pos).getCustomAccoutList().add(model.getAccountNumber());
                    } else {
                        AccountTypeModel modl;
                        modl = new AccountTypeModel();
                        modl.setAccountTitle(model.getProductName());
                        modl.setAccountTypeName(model.getProductDesc());
                        modl.setProductName(model.getProductName());
                        modl.getCustomAccoutList().add(model.getAccountNumber());
                        model.setAccountCategoryType("loans");
                        modl.getAccountList().add(model);
                        modl.setCategoryName("loan");
                        accountTypeList.add(modl);
                    }
                }
                else {
                    AccountTypeModel modl;
                    modl = new AccountTypeModel();
                    modl.setAccountTitle(model.getProductName());
                    modl.setProductName(model.getProductName());
                    modl.setAccountTypeName(model.getProductDesc());
                    modl.getCustomAccoutList().add(model.getAccountNumber());
                    model.setAccountCategoryType("loans");
                    modl.getAccountList().add(model);
                    modl.setCategoryName("loan");
                    accountTypeList.add(modl);
                }
            }
        }
        return accountTypeList;

    }


    /**
     * Loads recent transactions for one account and hands them to the given holder rather than to
     * the view. The endpoint is chosen by the category tag stamped in getAccountTypeList. When a
     * view is attached and offline, no request is sent.
     */
    @Override
    public void requestForMiniStatement(@NotNull AccountModel model, @NotNull TransactionListView holder) {
        if(getMvpView() != null && getMvpView().get() != null)
        {
            if(!getMvpView().get().isOnline())
            {
                getMvpView().get().showMessage(getMvpView().get().getMessageText(R.string.message_no_internet));
                return;
            }
            getMvpView().get().showLoading();
        }

        // This body carries only the account number and serves every branch except cards.
        RequestBody body = RequestBodyFactory.createAccountRequest(model.getAccountNumber());

        if(getMvpView() != null && getMvpView().get() != null)
        {
            getMvpView().get().showLoading();
        }
        Observable<TransactionListResponse> observer;

        // A null category tag makes this String switch throw NullPointerException, so the model
        // must already have passed through getAccountTypeList.
        switch (model.getAccountCategoryType())
        {
            // Savings accounts also land here, because they were stamped "current".
            case "current": observer = apiService.requestForAccountMiniStatement(body);
                            break;

            case "tda": observer = apiService.requestForTermDepositMiniStatement(body);
                break;

            // Cards need their own body, built from the card number and getTemp_card_currency().
            case "amex": {
                RequestBody bodyNew = RequestBodyFactory.createCardCurrencyRequest(model.getCardNumber(),model.getTemp_card_currency());
                observer = apiService.requestForCreditCardMiniStatement(bodyNew);
            }
            break;

            // The "loans" and "ODCC" tags, and any unrecognised tag, use the current-account
            // statement endpoint.
            default: observer = apiService.requestForAccountMiniStatement(body);
                     break;
        }
        // Only the success callback is overridden here. Other handling is left to
        // BaseResponseSubscriber, which gets the view reference.
        observer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseResponseSubscriber<TransactionListResponse, V>(getMvpView())
                {

                    @Override
                    public void onSuccess(@NotNull TransactionListResponse response) {
                        ArrayList<TransactionModel> list;
                        list = response.getTransactionList();
                        // A null transaction list leaves the holder untouched.
                        if(list!=null)
                        holder.showTransactions(list);
                    }

                    }
                );
    }


    /**
     * Returns the index of the bucket whose name equals the account's type description, or -1 when
     * none does. The loop does not stop early, so it returns the last match. The callers keep one
     * bucket per key, so at most one can match. Objects.equals lets a null description match a
     * bucket with a null name, so all accounts with no description share one bucket.
     */
    private int getExistingAccountPosition(ArrayList<AccountTypeModel> accounts,AccountModel model) {
        int pos = -1;
        int i = 0;
        for (AccountTypeModel typeModel : accounts) {
            if(Objects.equals(model.getAccountTypeDesc(), typeModel.getAccountTypeName()))
              pos = i;
            i++;
        }
        return pos;
    }

    /**
     * Same lookup keyed by product description, used for loans.
     */
    private int getExistingLoanPosition(ArrayList<AccountTypeModel> accounts,AccountModel model) {
        int pos = -1;
        int i = 0;
        for (AccountTypeModel typeModel : accounts) {
            if(Objects.equals(model.getProductDesc(), typeModel.getAccountTypeName()))
                pos = i;
            i++;
        }
        return pos;
    }

    /**
     * Same comparison as getExistingAccountPosition, used for term deposits.
     */
    private int getExistingTermPosition(ArrayList<AccountTypeModel> accounts,AccountModel model) {
        int pos = -1;
        int i = 0;
        for (AccountTypeModel typeModel : accounts) {
            if(Objects.equals(model.getAccountTypeDesc(), typeModel.getAccountTypeName()))
                pos = i;
            i++;
        }
        return pos;
    }

    /**
     * Same lookup keyed by card brand, used for cards.
     */
    private int getExistingCardPosition(ArrayList<AccountTypeModel> accounts,AccountModel model) {
        int pos = -1;
        int i = 0;
        for (AccountTypeModel typeModel : accounts) {
            if(Objects.equals(model.getCardBrandType(), typeModel.getAccountTypeName()))
                pos = i;
            i++;
        }
        return pos;
    }

    /**
     * Same lookup keyed by getAccountType, used for overdraft accounts.
     */
    private int getExistingODCCPosition(ArrayList<AccountTypeModel> accounts,AccountModel model) {
        int pos = -1;
        int i = 0;
        for (AccountTypeModel typeModel : accounts) {
            if(Objects.equals(model.getAccountType(), typeModel.getAccountTypeName()))
                pos = i;
            i++;
        }
        return pos;
    }

    /**
     * Fills four view sections from one summary reply. No bar is shown here; the four bars are
     * only hidden when a reply or error arrives. When offline, the method returns early and the
     * bars are left as they were.
     */
    @Override
    public void requestForAccountSummeryList(@NotNull ProgressBar pro1, @NotNull ProgressBar pro2, @NotNull ProgressBar pro3, @NotNull ProgressBar pro4) {
        if(getMvpView() != null && getMvpView().get() != null)
        {
            if(!getMvpView().get().isOnline())
            {
                getMvpView().get().showMessage(getMvpView().get().getMessageText(R.string.message_no_internet));
                return;
            }

        }
        apiService.requestForAccountSummeryList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<AccountsBaseResponseModel>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {

            }

            @Override
            public void onNext(@NotNull AccountsBaseResponseModel response) {
                // All four bars are hidden together, whatever the outcome.
                hideProgressBars(pro1, pro2, pro3, pro4);
                if(response.getResponseCode()==100) {
                    // Sections are delivered in order: current, savings (through
                    // showCreditCardAccounts), term deposits, then loans (through
                    // showOdccAccounts). A missing section throws NullPointerException. Sections
                    // already delivered stay on screen, and onError is called directly. Example:
                    // with a null term deposit section, current and savings are shown, and then
                    // the error path runs.
                    try {
                    if(getMvpView() != null && getMvpView().get() != null)
                        getMvpView().get().showCasaAccounts(getAccountTypeList(response,"current"));
                    if(getMvpView() != null && getMvpView().get() != null)
                        getMvpView().get().showCreditCardAccounts(getAccountTypeList(response,"savings"));
                    if(getMvpView() != null && getMvpView().get() != null)
                        getMvpView().get().showTermDepositAccounts(getAccountTypeList(response,"tda"));
                    if(getMvpView() != null && getMvpView().get() != null)
                        getMvpView().get().showOdccAccounts(getAccountTypeList(response,"loans"));
                    } catch (NullPointerException e) {
                        onError(e);
                    }
                }
                else
                {
                    // A failed summary is reported under the "ODCC" tag, whichever section the
                    // view shows it against.
                    if(getMvpView() != null && getMvpView().get() != null)
                        getMvpView().get().showError2("ODCC");
                    errorHandle(response);
                }

            }

            @Override
            public void onError(@NotNull Throwable e) {
                // A failed request, or a reply missing a section, hides the bars and tells the
                // view like the single-list requests do.
                hideProgressBars(pro1, pro2, pro3, pro4);
                // The NullPointerException path usually arrives while online, so it shows the
                // could-not-connect warning.
                if(getMvpView() != null && getMvpView().get() != null)
                {
                    getMvpView().get().showError2("ODCC");
                    if(!getMvpView().get().isOnline())
                        getMvpView().get().showWarning(getMvpView().get().getMessageText(R.string.message_no_internet));
                    else
                        getMvpView().get().showWarning(getMvpView().get().getMessageText(R.string.could_not_connect_server));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
