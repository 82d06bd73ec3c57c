/*
 * Uses Dagger to build the object graph that injects members into the view and presenter classes
 * passed to the inject overloads. The graph has one ApiService provider made from the
 * NetworkModule, one presenter provider per feature drawing on it, and member injectors that take
 * those presenter providers. The Builder requires a NetworkModule and an ActivityComponent. The
 * private constructor then runs initialize once, which wires every provider in dependency order.
 * After that, each inject overload only forwards its argument to one injector field. Several
 * screens share a single presenter provider, so a change to that factory reaches all of them.
 */
package app.di.component;

import app.core.di.module.ApiServiceFactory;
import app.core.di.module.FragmentModule;
import app.network.di.NetworkModule;
import com.belronex.features.accounts.accountList.AccountsFragment;
import com.belronex.features.accounts.accountList.AccountsMembersInjector;
import com.belronex.features.accounts.accountList.AccountsMvpView;
import com.belronex.features.accounts.accountList.AccountsPresenter;
import com.belronex.features.accounts.accountList.AccountsPresenterFactory;
import com.belronex.features.accounts.details.AccountDetailsMembersInjector;
import com.belronex.features.accounts.accountDetails.AccountDetailsMvpView;
import com.belronex.features.accounts.accountDetails.AccountDetailsPresenter;
import com.belronex.features.accounts.details.AccountDetailsPresenterFactory;
import com.belronex.features.accounts.accountDetails.AccountDetailsFragment;
import com.belronex.features.accounts.loanDetails.LoanDetailsFragment;
import com.belronex.features.accounts.loanDetails.LoanDetailsMvpView;
import com.belronex.features.accounts.loanDetails.LoanDetailsPresenter;
import com.belronex.features.accounts.loanDetails.LoanDetailsPresenter_Factory;
import com.belronex.features.accounts.loanDetails.LoanDetailsPresenter_MembersInjector;
import com.belronex.features.accounts.loanRepayment.LoanRepaymentStatementFragment;
import com.belronex.features.accounts.loanRepayment.LoanRepaymentStatementPresenter;
import com.belronex.features.accounts.loanRepayment.LoanRepaymentStatementPresenter_Factory;
import com.belronex.features.accounts.loanRepayment.LoanRepaymentStatementPresenter_MembersInjector;
import com.belronex.features.accounts.loanDetails.loadRepayment.GenerateStatementMvpView;
import com.belronex.features.accounts.loanDetails.loadRepayment.LoanRepaymentStatementMvpView;
import com.belronex.features.accounts.statement.AccountStatementActivityMembersInjector;
import com.belronex.features.accounts.statement.AccountStatementFragment;
import com.belronex.features.accounts.statement.AccountStatementMvpView;
import com.belronex.features.accounts.statement.AccountStatementPresenter;
import com.belronex.features.accounts.statement.AccountStatementPresenter_Factory;
import com.belronex.features.accounts.termDepositDetails.TermDepositDetailsFragment;
import com.belronex.features.accounts.termDepositDetails.TermDepositDetailsMembersInjector;
import com.belronex.features.accounts.termDepositDetails.TermDepositDetailsMvpView;
import com.belronex.features.accounts.termDepositDetails.TermDepositDetailsPresenter;
import com.belronex.features.accounts.termDepositDetails.TermDepositDetailsPresenter_Factory;
import com.belronex.features.billsPay.BillPayBaseFragment;
import com.belronex.features.billsPay.BillPaymentBasePresenter;
import com.belronex.features.billsPay.BillPaymentBasePresenter_Factory;
import com.belronex.features.billsPay.BillsPayMembersInjector;
import com.belronex.features.billsPay.BillsPayMvpView;
import com.belronex.features.billsPay.history.BillPayFragmentMembersInjector;
import com.belronex.features.billsPay.history.BillPayHistoryFragment;
import com.belronex.features.card.CardPresenterFactory;
import com.belronex.features.card.CardsMvpView;
import com.belronex.features.card.CardsPresenter;
import com.belronex.features.card.adapter.CreditCardFragment;
import com.belronex.features.card.adapter.CreditCardFragmentMembersInjector;
import com.belronex.features.card.cardDetails.CardDetailsFragment;
import com.belronex.features.card.cardDetails.CardDetailsBaseFragment;
import com.belronex.features.card.cardDetails.CardDetailsFragmentMembersInjector;
import com.belronex.features.card.cardDetails.CardDetailsMembersInjector;
import com.belronex.features.card.cardDetails.UnbilledStatementFragmentMembersInjector;
import com.belronex.features.card.cardDetails.CardDetailsMvpView;
import com.belronex.features.card.cardDetails.CardDetailsPresenter;
import com.belronex.features.card.cardDetails.CardDetailsPresenterFactory;
import com.belronex.features.card.cardDetails.UnbilledStatementFragment;
import com.belronex.features.card.cardDetails.cardStatement.CardStatementFragment;
import com.belronex.features.card.cardDetails.generateStatement.GenerateStatementFragment;
import com.belronex.features.card.cardDetails.generateStatement.GenerateStatementFragmentMembersInjector;
import com.belronex.features.card.cardDetails.generateStatement.GenerateStatementPresenter;
import com.belronex.features.card.cardDetails.generateStatement.GenerateStatementPresenterFactory;
import com.belronex.base.FundTransferMembersInjector;
import com.belronex.features.fundTransfer.TransferBaseFragment;
import com.belronex.features.fundTransfer.beneficiaryManagement.BeneficiaryManagementFragment;
import com.belronex.features.fundTransfer.otherBankAccount.FundTransferActivityMembersInjector;
import com.belronex.features.fundTransfer.otherBankAccount.OtherBankAccountFragment;
import com.belronex.features.fundTransfer.FundTransferActivity;
import com.belronex.features.fundTransfer.injection.FundTransferActivityInjector;
import com.belronex.features.fundTransfer.j.TransferOwnBankAccountPresenter;
import com.belronex.features.fundTransfer.j.FundTransferView;
import com.belronex.features.fundTransfer.j.TransferOwnBankAccountFragment;
import com.belronex.features.fundTransfer.j.TransferPresenterFactory;
import com.belronex.features.fundTransfer.j.TransferPresenterMembersInjector;
import com.belronex.features.forgetPassword.mvp.ForgetPasswordDataView;
import com.belronex.features.forgetPassword.mvp.ForgetPasswordMembersInjector;
import com.belronex.features.forgetPassword.mvp.ForgetPasswordPresenter;
import com.belronex.features.forgetPassword.mvp.ForgetPasswordPresenterFactory;
import com.belronex.features.forgetPassword.mvp.ForgetPasswordScreen;
import com.belronex.features.login.LoginFragment2;
import com.belronex.features.login.LoginFragmentMembersInjector;
import com.belronex.features.login.LoginPresenter2;
import com.belronex.features.login.LoginPresenterFactory;
import com.belronex.features.login.LoginView;
import com.belronex.features.more.AccountPresenter;
import com.belronex.features.more.MoreBaseFragment;
import com.belronex.features.more.MorePresenter_Factory;
import com.belronex.features.more.MoreView;
import com.belronex.features.more.PresenterMembersInjector;
import com.belronex.features.profile.customer.ProfileBaseFragmentInjector;
import com.belronex.features.profile.customer.ProfileFragment;
import com.belronex.features.profile.customer.ProfileFragmentInjector;
import com.belronex.features.profile.customer.ProfilePresenter;
import com.belronex.features.profile.customer.ProfilePresenterProvider;
import com.belronex.features.profile.customer.ProfileScreen;
import com.belronex.features.profile.customer.ProfileView;
import com.belronex.features.signUp.InputUserNameFragment;
import com.belronex.features.signUp.SignUpAccountDetailsFragment;
import com.belronex.features.signUp.SignUpBaseFragmentInjector;
import com.belronex.features.signUp.SignUpBasePresenter;
import com.belronex.features.signUp.SignUpCardPinFragment;
import com.belronex.features.signUp.SignUpFragment;
import com.belronex.features.signUp.SignUpFragmentInjector;
import com.belronex.features.signUp.SignUpOtpFragment;
import com.belronex.features.signUp.SignUpOtpFragmentInjector;
import com.belronex.features.signUp.SignUpPresenterInjector;
import com.belronex.features.signUp.SignUpStepFragmentInjector;
import com.belronex.features.signUp.SignUpViewInjector;
import com.belronex.features.signUp.accountnumber.InputAccountOrCardNumberFragment;
import com.belronex.features.signUp.accountnumber.SignUpMvpView;
import com.belronex.features.signUp.accountnumber.SignUpPresenter;
import com.belronex.features.signUp.accountnumber.SignUpPresenterFactory;
import com.belronex.features.signUp.accountnumber.SignUpPresenterMembersInjector;
import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements FragmentComponent by wiring one presenter Provider per feature and one MembersInjector
 * per screen type. All wiring happens once in the constructor, and the inject methods only
 * delegate.
 */
public final class AppComponentImpl implements FragmentComponent {
  /**
   * Root of the graph: every presenter factory in initialize receives this provider, so all
   * presenters get their ApiService through it. No scoping wrapper is applied in this class, so
   * whether repeated get() calls reuse an instance depends on ApiServiceFactory.
   */
  private Provider<ApiService> apiServiceProvider;

  /**
   * Yields AccountStatementPresenter<AccountStatementMvpView>; accountsPresenterProvider is the
   * only injector built on it.
   */
  private Provider<AccountStatementPresenter<AccountStatementMvpView>> accountsApiProvider;
  /**
   * A MembersInjector, not a Provider; inject(AccountStatementFragment) forwards here.
   */
  private MembersInjector<AccountStatementFragment> accountsPresenterProvider;

  /**
   * Shared by four injectors: CardDetailsBaseFragment, CardStatementFragment,
   * UnbilledStatementFragment and CardDetailsFragment. Changing this factory changes what all four
   * screens receive.
   */
  private Provider<CardDetailsPresenter<CardDetailsMvpView>> cardApiClientProvider;
  /**
   * Used by inject(CardDetailsBaseFragment); built by CardDetailsMembersInjector on the shared
   * cardApiClientProvider.
   */
  private MembersInjector<CardDetailsBaseFragment> cardPresenterProvider;

  /**
   * Yields AccountPresenter<MoreView>; only morePresenterProvider, the injector for
   * MoreBaseFragment, reads it.
   */
  private Provider<AccountPresenter<MoreView>> moreApiProvider;
  private MembersInjector<MoreBaseFragment> morePresenterProvider;

  /**
   * Yields LoanDetailsPresenter<LoanDetailsMvpView> for the single injector on the next line,
   * which serves LoanDetailsFragment.
   */
  private Provider<LoanDetailsPresenter<LoanDetailsMvpView>> accountsStatementApiProvider;
  private MembersInjector<LoanDetailsFragment> accountsStatementPresenterProvider;

  /**
   * Yields TermDepositDetailsPresenter<TermDepositDetailsMvpView>; read only by the
   * TermDepositDetailsFragment injector below it.
   */
  private Provider<TermDepositDetailsPresenter<TermDepositDetailsMvpView>> accountsLimitApiProvider;
  private MembersInjector<TermDepositDetailsFragment> accountsLimitPresenterProvider;

  /**
   * Shared by the injectors for TransferOwnBankAccountFragment, OtherBankAccountFragment,
   * FundTransferActivity and TransferBaseFragment.
   */
  private Provider<TransferOwnBankAccountPresenter<FundTransferView>> fundTransferApiProvider;
  private MembersInjector<TransferOwnBankAccountFragment> fundTransferPresenterProvider;

  /**
   * The card statement screen has no presenter provider field of its own; its injector is built on
   * cardApiClientProvider.
   */
  private MembersInjector<CardStatementFragment> cardLimitPresenterProvider;

  /**
   * Yields ForgetPasswordPresenter<ForgetPasswordDataView>; its one injector serves
   * ForgetPasswordScreen.
   */
  private Provider<ForgetPasswordPresenter<ForgetPasswordDataView>> forgetPasswordApiProvider;
  private MembersInjector<ForgetPasswordScreen> forgetPasswordPresenterProvider;

  /**
   * Read by two injectors, profilePresenterProvider for ProfileScreen and profileFragmentProvider
   * for ProfileFragment, so both profile screens get the same presenter type.
   */
  private Provider<ProfilePresenter<ProfileView>> profileApiProvider;
  private MembersInjector<ProfileScreen> profilePresenterProvider;

  /**
   * Yields LoanRepaymentStatementPresenter<LoanRepaymentStatementMvpView>; read only by the
   * LoanRepaymentStatementFragment injector below it.
   */
  private Provider<LoanRepaymentStatementPresenter<LoanRepaymentStatementMvpView>> accountsDetailsApiProvider;
  private MembersInjector<LoanRepaymentStatementFragment> accountsDetailsViewProvider;

  /**
   * Yields GenerateStatementPresenter<GenerateStatementMvpView>; its single injector serves
   * GenerateStatementFragment.
   */
  private Provider<GenerateStatementPresenter<GenerateStatementMvpView>> cardStatusApiProvider;
  private MembersInjector<GenerateStatementFragment> cardStatusPresenterProvider;

  /**
   * The most shared provider in the class. Seven injectors are built on it, for
   * InputAccountOrCardNumberFragment, SignUpAccountDetailsFragment, SignUpCardPinFragment,
   * InputUserNameFragment, SignUpOtpFragment, SignUpBasePresenter and SignUpFragment. A change to
   * SignUpPresenterFactory therefore reaches every one of those types.
   */
  private Provider<SignUpPresenter<SignUpMvpView>> signUpApiProvider;
  private MembersInjector<InputAccountOrCardNumberFragment> signUpPresenterModuleProvider;

  private MembersInjector<SignUpAccountDetailsFragment> signUpCoreProvider;

  /**
   * Injector for OtherBankAccountFragment, built on fundTransferApiProvider.
   */
  private MembersInjector<OtherBankAccountFragment> fundTransferStatusProvider;

  private MembersInjector<SignUpCardPinFragment> signUpPresenterProvider;

  private MembersInjector<InputUserNameFragment> signUpActivityProvider;

  private MembersInjector<SignUpOtpFragment> signUpFragmentProvider;

  /**
   * Targets a presenter class rather than a view: inject(SignUpBasePresenter) forwards here, and
   * the injector draws on signUpApiProvider.
   */
  private MembersInjector<SignUpBasePresenter> signUpDialogProvider;

  /**
   * Injector for FundTransferActivity, the third consumer of fundTransferApiProvider.
   */
  private MembersInjector<FundTransferActivity> fundTransferFragmentProvider;

  /**
   * Yields AccountsPresenter<AccountsMvpView>; read only by the AccountsFragment injector on the
   * next line.
   */
  private Provider<AccountsPresenter<AccountsMvpView>> accountsHistoryProvider;
  private MembersInjector<AccountsFragment> accountsHistoryPresenterProvider;

  /**
   * Yields AccountDetailsPresenter<AccountDetailsMvpView>; read only by the AccountDetailsFragment
   * injector on the next line.
   */
  private Provider<AccountDetailsPresenter<AccountDetailsMvpView>> accountsDetailsProvider;
  private MembersInjector<AccountDetailsFragment> accountsDetailsPresenterProvider;

  /**
   * Injector for TransferBaseFragment, built by FundTransferMembersInjector on
   * fundTransferApiProvider.
   */
  private MembersInjector<TransferBaseFragment> fundTransferActivityProvider;

  private MembersInjector<ProfileFragment> profileFragmentProvider;

  /**
   * Shared by two injectors, billsPayFragmentProvider for BillPayHistoryFragment and
   * billsPayActivityProvider for BillPayBaseFragment.
   */
  private Provider<BillPaymentBasePresenter<BillsPayMvpView>> billsPayProvider;
  private MembersInjector<BillPayHistoryFragment> billsPayFragmentProvider;

  /**
   * Yields LoginPresenter2<LoginView>; read only by loginPresenterProvider, which serves
   * LoginFragment2.
   */
  private Provider<LoginPresenter2<LoginView>> loginProvider;
  private MembersInjector<LoginFragment2> loginPresenterProvider;

  /**
   * Injector for UnbilledStatementFragment, another consumer of cardApiClientProvider.
   */
  private MembersInjector<UnbilledStatementFragment> cardFragmentProvider;

  private MembersInjector<BillPayBaseFragment> billsPayActivityProvider;

  private MembersInjector<SignUpFragment> signUpFragmentInjector;


  /**
   * Injector for CardDetailsFragment, built by the CardDetailsFragmentMembersInjector imported
   * from the cardDetails package.
   */
  private MembersInjector<CardDetailsFragment> cardActivityProvider;

  /**
   * Created last in initialize and read only by cardDetailsPresenterProvider.
   */
  private Provider<CardsPresenter<CardsMvpView>> cardApiProvider;
  private MembersInjector<CreditCardFragment> cardDetailsPresenterProvider;

  /**
   * Private, so the only way in is Builder.build, which has already checked the required modules.
   * All wiring finishes in initialize before the constructor returns, so no inject call can reach
   * an unassigned field.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers chain setNetworkModule and setActivityComponent on the returned Builder, then call
   * build. For example, builder().setNetworkModule(m).build() throws IllegalStateException because
   * no ActivityComponent was set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the current value of a field, so
   * apiServiceProvider must be assigned first, and every presenter provider must come before the
   * injectors built on it. Moving an injector above its provider would hand it null.
   */
  private void initialize(final Builder builder) {
    // Reads the module from the Builder once. Assigning a different module to that Builder
    // afterwards does not change this component.
    this.apiServiceProvider =
        ApiServiceFactory.create(builder.networkModule);

    // Pattern repeated for every presenter. The factory gets a no-op MembersInjector, so its
    // member injection step does nothing, and it gets the shared apiServiceProvider as its
    // dependency.
    this.accountsApiProvider =
        AccountStatementPresenter_Factory.create(MembersInjectors.<AccountStatementPresenter<AccountStatementMvpView>>noOp(), apiServiceProvider);

    // Each screen injector is created right after the provider it needs and takes the Provider
    // itself, not a presenter instance.
    this.accountsPresenterProvider =
        AccountStatementActivityMembersInjector.create(accountsApiProvider);

    // Built once and reused by cardPresenterProvider, cardLimitPresenterProvider,
    // cardFragmentProvider and cardActivityProvider. All four of those assignments come after this
    // one.
    this.cardApiClientProvider =
        CardDetailsPresenterFactory.create(MembersInjectors.<CardDetailsPresenter<CardDetailsMvpView>>noOp(), apiServiceProvider);

    this.cardPresenterProvider =
        CardDetailsMembersInjector.create(cardApiClientProvider);

    this.moreApiProvider =
        MorePresenter_Factory.create(MembersInjectors.<AccountPresenter<MoreView>>noOp(), apiServiceProvider);

    this.morePresenterProvider =
        PresenterMembersInjector.create(moreApiProvider);

    this.accountsStatementApiProvider =
       LoanDetailsPresenter_Factory.create(MembersInjectors.<LoanDetailsPresenter<LoanDetailsMvpView>>noOp(), apiServiceProvider);

    this.accountsStatementPresenterProvider =
        LoanDetailsPresenter_MembersInjector.create(accountsStatementApiProvider);

    this.accountsLimitApiProvider =
        TermDepositDetailsPresenter_Factory.create(
            MembersInjectors.<TermDepositDetailsPresenter<TermDepositDetailsMvpView>>noOp(), apiServiceProvider);

    this.accountsLimitPresenterProvider =
        TermDepositDetailsMembersInjector.create(accountsLimitApiProvider);

    // Shared fund-transfer provider. Its four injectors (fundTransferPresenterProvider,
    // fundTransferStatusProvider, fundTransferFragmentProvider and fundTransferActivityProvider)
    // are created at different points below, all after this assignment.
    this.fundTransferApiProvider = TransferPresenterFactory.create(MembersInjectors.<TransferOwnBankAccountPresenter<FundTransferView>>noOp(), apiServiceProvider);

    this.fundTransferPresenterProvider = TransferPresenterMembersInjector.create(fundTransferApiProvider);

    // Reuses cardApiClientProvider rather than building a new factory, so CardStatementFragment
    // gets the same presenter type as CardDetailsBaseFragment.
    this.cardLimitPresenterProvider =
        com.belronex.features.card.cardDetails.cardStatement.CardDetailsFragmentMembersInjector.create(cardApiClientProvider);

    this.forgetPasswordApiProvider =
        ForgetPasswordPresenterFactory.create(
           MembersInjectors.<ForgetPasswordPresenter<ForgetPasswordDataView>>noOp(), apiServiceProvider);

    this.forgetPasswordPresenterProvider =
        ForgetPasswordMembersInjector.create(forgetPasswordApiProvider);

    this.profileApiProvider =
        ProfilePresenterProvider.create(
           MembersInjectors.<com.belronex.features.profile.customer.ProfilePresenter<ProfileView>>noOp(), apiServiceProvider);

    // First of two injectors on profileApiProvider; the second, profileFragmentProvider, is
    // created further down.
    this.profilePresenterProvider = ProfileBaseFragmentInjector.create(profileApiProvider);

    this.accountsDetailsApiProvider =
        LoanRepaymentStatementPresenter_Factory.create(
            MembersInjectors.<LoanRepaymentStatementPresenter<LoanRepaymentStatementMvpView>>noOp(), apiServiceProvider);

    this.accountsDetailsViewProvider =
        LoanRepaymentStatementPresenter_MembersInjector.create(accountsDetailsApiProvider);

    // The injector's type parameter has to match exactly what the fragment's injector expects.
    this.cardStatusApiProvider =
        GenerateStatementPresenterFactory.create(
            MembersInjectors.<GenerateStatementPresenter<GenerateStatementMvpView>>noOp(), apiServiceProvider);

    this.cardStatusPresenterProvider =
        GenerateStatementFragmentMembersInjector.create(cardStatusApiProvider);

    this.signUpApiProvider =
        SignUpPresenterFactory.create(MembersInjectors.<SignUpPresenter<SignUpMvpView>>noOp(), apiServiceProvider);

    // First of seven injectors on signUpApiProvider, so that provider's assignment must stay above
    // every one of them.
    this.signUpPresenterModuleProvider =
        SignUpPresenterMembersInjector.create(signUpApiProvider);

    this.signUpCoreProvider = SignUpBaseFragmentInjector.create(signUpApiProvider);

    // Second consumer of fundTransferApiProvider, serving OtherBankAccountFragment.
    this.fundTransferStatusProvider = FundTransferActivityMembersInjector.create(fundTransferApiProvider);

    this.signUpPresenterProvider = SignUpStepFragmentInjector.create(signUpApiProvider);

    this.signUpActivityProvider = SignUpPresenterInjector.create(signUpApiProvider);

    this.signUpFragmentProvider = SignUpOtpFragmentInjector.create(signUpApiProvider);

    // SignUpViewInjector is typed to SignUpBasePresenter, so this step wires a presenter class and
    // not a view.
    this.signUpDialogProvider = SignUpViewInjector.create(signUpApiProvider);

    // Third consumer of fundTransferApiProvider, for FundTransferActivity.
    this.fundTransferFragmentProvider = FundTransferActivityInjector.create(fundTransferApiProvider);

    this.accountsHistoryProvider =
        AccountsPresenterFactory.create(MembersInjectors.<AccountsPresenter<AccountsMvpView>>noOp(), apiServiceProvider);

    this.accountsHistoryPresenterProvider =
        AccountsMembersInjector.create(accountsHistoryProvider);

    this.accountsDetailsProvider =
        AccountDetailsPresenterFactory.create(
            MembersInjectors.<AccountDetailsPresenter<AccountDetailsMvpView>>noOp(), apiServiceProvider);

    this.accountsDetailsPresenterProvider =
        AccountDetailsMembersInjector.create(accountsDetailsProvider);

    // FundTransferMembersInjector comes from a different package from the other fund-transfer
    // injectors, yet it is built on the same provider. That makes TransferBaseFragment the fourth
    // consumer.
    this.fundTransferActivityProvider = FundTransferMembersInjector.create(fundTransferApiProvider);

    // Second consumer of profileApiProvider, for ProfileFragment.
    this.profileFragmentProvider =
        ProfileFragmentInjector.create(profileApiProvider);

    this.billsPayProvider =
        BillPaymentBasePresenter_Factory.create(
           MembersInjectors.<BillPaymentBasePresenter<BillsPayMvpView>>noOp(), apiServiceProvider);

    this.billsPayFragmentProvider =
        BillPayFragmentMembersInjector.create(billsPayProvider);

    this.loginProvider =
        LoginPresenterFactory.create(MembersInjectors.<LoginPresenter2<LoginView>>noOp(), apiServiceProvider);

    this.loginPresenterProvider =
        LoginFragmentMembersInjector.create(loginProvider);

    // Third consumer of cardApiClientProvider.
    this.cardFragmentProvider = UnbilledStatementFragmentMembersInjector.create(cardApiClientProvider);

    // Second consumer of billsPayProvider, for BillPayBaseFragment.
    this.billsPayActivityProvider = BillsPayMembersInjector.create(billsPayProvider);

    // Last of the seven sign-up injectors.
    this.signUpFragmentInjector = SignUpFragmentInjector.create(signUpApiProvider);

    // Fourth consumer of cardApiClientProvider; this class is the cardDetails-package
    // CardDetailsFragmentMembersInjector, not the one named in full above.
    this.cardActivityProvider = CardDetailsFragmentMembersInjector.create(cardApiClientProvider);

    // A separate factory from cardApiClientProvider. CreditCardFragment alone receives
    // CardsPresenter<CardsMvpView>.
    this.cardApiProvider =
        CardPresenterFactory.create(MembersInjectors.<CardsPresenter<CardsMvpView>>noOp(), apiServiceProvider);

    this.cardDetailsPresenterProvider =
        CreditCardFragmentMembersInjector.create(cardApiProvider);
  }

  @Override
  public void inject(AccountDetailsFragment context) {
    // Each inject overload forwards straight to one injector field. Java picks the overload from
    // the argument's declared type at compile time, so an object passed through a variable of
    // another type reaches the overload for that type, or fails to compile if none matches.
    accountsDetailsPresenterProvider.injectMembers(context);
  }

  @Override
  public void inject(AccountsFragment context) {
    accountsHistoryPresenterProvider.injectMembers(context);
  }

  @Override
  public void inject(AccountStatementFragment context) {
    accountsPresenterProvider.injectMembers(context);
  }

  @Override
  public void inject(LoanDetailsFragment context) {
    accountsStatementPresenterProvider.injectMembers(context);
  }

  @Override
  public void inject(LoanRepaymentStatementFragment context) {
    accountsDetailsViewProvider.injectMembers(context);
  }

  @Override
  public void inject(TermDepositDetailsFragment context) {
    accountsLimitPresenterProvider.injectMembers(context);
  }

  @Override
  public void inject(BillPayBaseFragment activity) {
    billsPayActivityProvider.injectMembers(activity);
  }

  @Override
  public void inject(BillPayHistoryFragment fragment) {
    billsPayFragmentProvider.injectMembers(fragment);
  }

  @Override
  public void inject(CardDetailsFragment activity) {
    // Trace for this call: cardActivityProvider, then CardDetailsFragmentMembersInjector, then
    // cardApiClientProvider, then CardDetailsPresenterFactory, then apiServiceProvider, which
    // ApiServiceFactory built from the Builder's NetworkModule.
    cardActivityProvider.injectMembers(activity);
  }

  @Override
  public void inject(CardDetailsBaseFragment fragment) {
    cardPresenterProvider.injectMembers(fragment);
  }

  @Override
  public void inject(UnbilledStatementFragment fragment) {
    cardFragmentProvider.injectMembers(fragment);
  }

  @Override
  public void inject(CardStatementFragment fragment) {
    // Goes through the cardStatement-package injector but ends at the same cardApiClientProvider
    // as inject(CardDetailsBaseFragment).
    cardLimitPresenterProvider.injectMembers(fragment);
  }

  @Override
  public void inject(GenerateStatementFragment fragment) {
    cardStatusPresenterProvider.injectMembers(fragment);
  }

  @Override
  public void inject(CreditCardFragment fragment) {
    // The only overload whose chain runs through CardPresenterFactory and CardsPresenter rather
    // than the shared card details provider.
    cardDetailsPresenterProvider.injectMembers(fragment);
  }

  @Override
  public void inject(ForgetPasswordScreen activity) {
    forgetPasswordPresenterProvider.injectMembers(activity);
  }

  @Override
  public void inject(TransferBaseFragment activity) {
    fundTransferActivityProvider.injectMembers(activity);
  }


  @Override
  public void inject(BeneficiaryManagementFragment fragment) {
    // No injector field exists for this type. A no-op injector is fetched on each call and leaves
    // the fragment's fields as they were.
    MembersInjectors.<BeneficiaryManagementFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(OtherBankAccountFragment fragment) {
    fundTransferStatusProvider.injectMembers(fragment);
  }

  @Override
  public void inject(TransferOwnBankAccountFragment fragment) {
    fundTransferPresenterProvider.injectMembers(fragment);
  }

  @Override
  public void inject(FundTransferActivity fragment) {
    fundTransferFragmentProvider.injectMembers(fragment);
  }

  @Override
  public void inject(LoginFragment2 presenter) {
    loginPresenterProvider.injectMembers(presenter);
  }

  @Override
  public void inject(MoreBaseFragment fragment) {
    morePresenterProvider.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileScreen activity) {
    profilePresenterProvider.injectMembers(activity);
  }

  @Override
  public void inject(ProfileFragment fragment) {
    profileFragmentProvider.injectMembers(fragment);
  }

  @Override
  public void inject(SignUpAccountDetailsFragment fragment) {
    signUpCoreProvider.injectMembers(fragment);
  }

  @Override
  public void inject(SignUpBasePresenter dialog) {
    // Injects into SignUpBasePresenter itself, using the injector built on signUpApiProvider.
    signUpDialogProvider.injectMembers(dialog);
  }

  @Override
  public void inject(SignUpCardPinFragment fragment) {
    signUpPresenterProvider.injectMembers(fragment);
  }

  @Override
  public void inject(SignUpOtpFragment fragment) {
    signUpFragmentProvider.injectMembers(fragment);
  }

  @Override
  public void inject(InputUserNameFragment fragment) {
    signUpActivityProvider.injectMembers(fragment);
  }

  @Override
  public void inject(SignUpFragment fragment) {
    signUpFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InputAccountOrCardNumberFragment fragment) {
    signUpPresenterModuleProvider.injectMembers(fragment);
  }

  public static final class Builder {
    /**
     * Source of apiServiceProvider; must be non-null by the time build runs.
     */
    private NetworkModule networkModule;

    private ActivityComponent activityComponent;

    /**
     * Private, so instances come only from AppComponentImpl.builder().
     */
    private Builder() {
    }

    /**
     * Checks run here rather than only in the setters, so the setters can be called in any order.
     * Each message carries the missing class's canonical name.
     */
    public FragmentComponent build() {
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      // Each build call yields a separate component with its own providers; components built from
      // one Builder share only the modules set on it.
      return new AppComponentImpl(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder setFragmentModule(FragmentModule fragmentModule) {
      // Still rejects null, so a null argument fails here even though the module is not kept.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      // checkNotNull returns its argument, so checking and assignment happen in one step and a
      // null module fails here rather than in build. Calling this again replaces the earlier
      // module.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder setActivityComponent(ActivityComponent activityComponent) {
      // Same contract as setNetworkModule: null fails at once, and a later call replaces the
      // stored component.
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}
