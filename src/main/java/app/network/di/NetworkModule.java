/*
 * Creates one ApiService per module instance. It uses Retrofit with a Gson converter that knows
 * the app's reply types, an RxJava 2 call adapter, and an OkHttp client that adds a header to
 * every request. provideApiService builds the service lazily under the module's lock and caches
 * it, so later calls and every ApiServiceFactory.get return the same instance. baseUrl and gson
 * are static, so other code can build a matching Retrofit or parser without a module.
 */
package app.network.di;

import android.content.Context;

import com.belronex.models.AccountDetailsValidationBaseResponse;
import com.belronex.models.TransactionStatementListBaseResponse;
import com.belronex.models.login.LoginBaseResponse;
import com.belronex.models.responsePojo.OtpRequestBaseResponse;
import com.belronex.models.signup.AccountOrCardNumberValidationBaseResponse;
import com.belronex.models.responsePojo.AccountDetailsValidationResponse;
import com.belronex.models.responsePojo.AccountOrCardNumberValidationResponse;
import com.belronex.models.responsePojo.AccountsListResponse;
import com.belronex.models.responsePojo.BeneficiaryListResponse;
import com.belronex.models.responsePojo.EmailTransferWaitingListResponse;
import com.belronex.models.responsePojo.FundTransferHistoryListResponse;
import com.belronex.models.responsePojo.FundTransferTypeListResponse;
import com.belronex.models.responsePojo.LoanRepaymentListResponse;
import com.belronex.models.responsePojo.LoginResponse;
import com.belronex.models.responsePojo.OtpRequestResponse;
import com.belronex.models.responsePojo.TransactionListResponse;
import com.belronex.models.responsePojo.TransactionStatementListResponse;
import com.belronex.models.responsePojo.billPay.CreditCardBillPayHistoryResponse;
import com.belronex.models.responsePojo.billPay.InsuranceBillPayHistoryResponse;
import com.belronex.models.responsePojo.billPay.MobileBillPayHistoryResponse;
import com.belronex.models.responsePojo.billPay.TuitionFeeBillPayHistoryResponse;
import com.belronex.models.responsePojo.billPay.UtilityBillPayHistoryResponse;
import com.belronex.models.LoanDetailsModel;
import com.belronex.models.benificiary.BeneficiaryModel;
import com.belronex.networkIO.ApiConfig;
import com.belronex.networkIO.ApiService;
import com.belronex.networkIO.billPayHistory.CreditCardBillPayHistoryDeserializer;
import com.belronex.networkIO.billPayHistory.InsuranceBillPayHistoryDeserializer;
import com.belronex.networkIO.billPayHistory.MobileBillPayHistoryDeserializer;
import com.belronex.networkIO.billPayHistory.TuitionFeeBillPayHistoryDeserializer;
import com.belronex.networkIO.billPayHistory.UtilityBillPayHistoryDeserializer;
import com.belronex.networkIO.parsers.AccountDetailsValidationDeserializer;
import com.belronex.networkIO.parsers.AccountOrCardNumberValidationDeserializer;
import com.belronex.networkIO.parsers.AccountsListDeserializer;
import com.belronex.networkIO.parsers.BeneficiaryListDeserializer;
import com.belronex.networkIO.parsers.BeneficiaryModelDeserializer;
import com.belronex.networkIO.parsers.EmailTransferWaitingDeserializer;
import com.belronex.networkIO.parsers.FundTransferHistoryDeserializer;
import com.belronex.networkIO.parsers.FundTransferTypeDeserializer;
import com.belronex.networkIO.parsers.ItemsDeserializer;
import com.belronex.networkIO.parsers.LoanDetailsDeserializer;
import com.belronex.networkIO.parsers.LoanRepaymentDeserializer;
import com.belronex.networkIO.parsers.LoginResponseDeserializer;
import com.belronex.networkIO.parsers.OtpRequestDeserializer;
import com.belronex.networkIO.parsers.TransactionListDeserializer;
import com.belronex.networkIO.parsers.TransactionStatementDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService: Retrofit over OkHttp, Gson with the app's reply deserializers, RxJava 2
 * observables. The server is the "api.base.url" system property, ApiConfig.BASE_URL by default.
 * Every request carries the stored session token.
 */
@Module
public class NetworkModule {
    /**
     * Holds the application context rather than the caller's, so keeping it for the module's life
     * keeps no activity or fragment alive. The interceptor reads preferences through it on every
     * request.
     */
    private final Context context;
    /**
     * Null until the first provideApiService call, and written and read only inside that
     * synchronized method.
     */
    private ApiService apiService;

    public NetworkModule(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Read on each call, so a property set before the service is first built takes effect. Once
     * built, the cached service keeps the URL it was made with. Retrofit's baseUrl rejects a URL
     * it cannot parse, and one whose path does not end in '/'.
     */
    public static String baseUrl() {
        return System.getProperty("api.base.url", ApiConfig.BASE_URL);
    }

    /**
     * Returns a new Gson on every call. Each reply class maps to its own deserializer. Gson
     * matches registerTypeAdapter entries by exact type, so a subclass of a registered class gets
     * Gson's default handling.
     */
    public static Gson gson() {
        // One instance serves all five wrapper types below. Gson passes each deserialize call the
        // type being read, which is how one object can handle them all.
        ItemsDeserializer items = new ItemsDeserializer();
        return new GsonBuilder()
                .registerTypeAdapter(LoginResponse.class, new LoginResponseDeserializer())
                .registerTypeAdapter(OtpRequestResponse.class, new OtpRequestDeserializer())
                .registerTypeAdapter(AccountDetailsValidationResponse.class, new AccountDetailsValidationDeserializer())
                .registerTypeAdapter(AccountOrCardNumberValidationResponse.class, new AccountOrCardNumberValidationDeserializer())
                .registerTypeAdapter(AccountsListResponse.class, new AccountsListDeserializer())
                .registerTypeAdapter(BeneficiaryListResponse.class, new BeneficiaryListDeserializer())
                .registerTypeAdapter(BeneficiaryModel.class, new BeneficiaryModelDeserializer())
                .registerTypeAdapter(EmailTransferWaitingListResponse.class, new EmailTransferWaitingDeserializer())
                .registerTypeAdapter(FundTransferHistoryListResponse.class, new FundTransferHistoryDeserializer())
                .registerTypeAdapter(FundTransferTypeListResponse.class, new FundTransferTypeDeserializer())
                .registerTypeAdapter(LoanDetailsModel.class, new LoanDetailsDeserializer())
                .registerTypeAdapter(LoanRepaymentListResponse.class, new LoanRepaymentDeserializer())
                .registerTypeAdapter(TransactionListResponse.class, new TransactionListDeserializer())
                .registerTypeAdapter(TransactionStatementListResponse.class, new TransactionStatementDeserializer())
                .registerTypeAdapter(CreditCardBillPayHistoryResponse.class, new CreditCardBillPayHistoryDeserializer())
                .registerTypeAdapter(InsuranceBillPayHistoryResponse.class, new InsuranceBillPayHistoryDeserializer())
                .registerTypeAdapter(MobileBillPayHistoryResponse.class, new MobileBillPayHistoryDeserializer())
                .registerTypeAdapter(TuitionFeeBillPayHistoryResponse.class, new TuitionFeeBillPayHistoryDeserializer())
                .registerTypeAdapter(UtilityBillPayHistoryResponse.class, new UtilityBillPayHistoryDeserializer())
                // Replies that wrap one of the types above as their items.
                .registerTypeAdapter(LoginBaseResponse.class, items)
                .registerTypeAdapter(OtpRequestBaseResponse.class, items)
                .registerTypeAdapter(AccountDetailsValidationBaseResponse.class, items)
                .registerTypeAdapter(AccountOrCardNumberValidationBaseResponse.class, items)
                .registerTypeAdapter(TransactionStatementListBaseResponse.class, items)
                .create();
    }

    /**
     * Synchronized on the module, so two threads asking for the first time together still share
     * one service. The lock is held while the service is built.
     */
    public synchronized ApiService provideApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // Preferences are read on every request rather than once. A token stored
                        // after login, or cleared at logout, applies to the very next call.
                        String token = context.getSharedPreferences("mmbl_share_pref", Context.MODE_PRIVATE)
                                .getString("access_token", "");
                        Request request = chain.request().newBuilder()
                                .header("Authorization", token == null ? "" : token)
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            // With this converter and call adapter, ApiService methods can declare RxJava 2 return
            // types with Gson-parsed bodies.
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
