/*
 * A Dagger component whose inject methods fill the injected members of the account, card,
 * bill-pay, transfer, login, profile and sign-up screens, plus a few presenters and activities. It
 * depends on ActivityComponent, so bindings exposed there are usable here. It adds FragmentModule
 * for the fragment and NetworkModule for the ApiService. The compiler picks an overload by the
 * argument's static type, not its runtime class. A caller must therefore hold each target through
 * its own listed type, and a new screen must get its own overload before this component can fill
 * it.
 */
package app.di.component;

import app.core.di.annotation.ContextQualifier;
import app.core.di.module.FragmentModule;
import app.network.di.NetworkModule;
import com.belronex.features.accounts.accountList.AccountsFragment;
import com.belronex.features.accounts.accountDetails.AccountDetailsFragment;
import com.belronex.features.accounts.loanDetails.LoanDetailsFragment;
import com.belronex.features.accounts.loanRepayment.LoanRepaymentStatementFragment;
import com.belronex.features.accounts.statement.AccountStatementFragment;
import com.belronex.features.accounts.termDepositDetails.TermDepositDetailsFragment;
import com.belronex.features.billsPay.BillPayBaseFragment;
import com.belronex.features.billsPay.history.BillPayHistoryFragment;
import com.belronex.features.card.adapter.CreditCardFragment;
import com.belronex.features.card.cardDetails.CardDetailsFragment;
import com.belronex.features.card.cardDetails.CardDetailsBaseFragment;
import com.belronex.features.card.cardDetails.UnbilledStatementFragment;
import com.belronex.features.card.cardDetails.cardStatement.CardStatementFragment;
import com.belronex.features.card.cardDetails.generateStatement.GenerateStatementFragment;
import com.belronex.features.forgetPassword.mvp.ForgetPasswordScreen;
import com.belronex.features.fundTransfer.TransferBaseFragment;
import com.belronex.features.fundTransfer.beneficiaryManagement.BeneficiaryManagementFragment;
import com.belronex.features.fundTransfer.otherBankAccount.OtherBankAccountFragment;
import com.belronex.features.fundTransfer.FundTransferActivity;
import com.belronex.features.fundTransfer.j.TransferOwnBankAccountFragment;
import com.belronex.features.login.LoginFragment2;
import com.belronex.features.more.MoreBaseFragment;
import com.belronex.features.profile.customer.ProfileFragment;
import com.belronex.features.profile.customer.ProfileScreen;
import com.belronex.features.signUp.InputUserNameFragment;
import com.belronex.features.signUp.SignUpAccountDetailsFragment;
import com.belronex.features.signUp.SignUpBasePresenter;
import com.belronex.features.signUp.SignUpCardPinFragment;
import com.belronex.features.signUp.SignUpFragment;
import com.belronex.features.signUp.SignUpOtpFragment;
import com.belronex.features.signUp.accountnumber.InputAccountOrCardNumberFragment;

import dagger.Component;
import org.jetbrains.annotations.NotNull;

/**
 * Declares one inject overload per screen or presenter type. A type must be listed here to receive
 * members from this component, and a subclass is injected only through the overload for its
 * declared type.
 */
@ContextQualifier
@Component(dependencies = ActivityComponent.class, modules = {
                FragmentModule.class, NetworkModule.class})
public interface FragmentComponent {

  // Arguments are marked @NotNull. Passing null breaks that contract, and the delegated injector
  // will most likely throw when it tries to set fields on the target.
  void inject(@NotNull AccountDetailsFragment context);

  void inject(@NotNull AccountsFragment context);

  void inject(@NotNull AccountStatementFragment context);

  void inject(@NotNull LoanDetailsFragment context);

  void inject(@NotNull LoanRepaymentStatementFragment context);

  void inject(@NotNull TermDepositDetailsFragment context);

  // The bill-pay base fragment and the history fragment each have an overload. A reference typed
  // as BillPayBaseFragment receives only that type's members, whatever its runtime class.
  void inject(@NotNull BillPayBaseFragment activity);

  void inject(@NotNull BillPayHistoryFragment fragment);

  // CardDetailsFragment and CardDetailsBaseFragment are separate overloads. Each is filled
  // according to the type the caller passes it as.
  void inject(@NotNull CardDetailsFragment activity);

  void inject(@NotNull CardDetailsBaseFragment fragment);

  void inject(@NotNull UnbilledStatementFragment fragment);

  void inject(@NotNull CardStatementFragment fragment);

  void inject(@NotNull GenerateStatementFragment fragment);

  void inject(@NotNull CreditCardFragment fragment);

  void inject(@NotNull ForgetPasswordScreen activity);

  // The transfer base fragment and each concrete transfer screen are listed one by one and follow
  // the same static-type rule.
  void inject(@NotNull TransferBaseFragment activity);

  // Listed so callers can inject uniformly, but this type receives no members from this component.
  void inject(@NotNull BeneficiaryManagementFragment fragment);

  void inject(@NotNull OtherBankAccountFragment fragment);

  void inject(@NotNull TransferOwnBankAccountFragment fragment);

  // The target here is an activity class, filled from the same fragment-level graph as the
  // fragments around it.
  void inject(@NotNull FundTransferActivity fragment);

  void inject(@NotNull LoginFragment2 presenter);

  void inject(@NotNull MoreBaseFragment fragment);

  void inject(@NotNull ProfileScreen activity);

  // ProfileScreen and ProfileFragment each have their own overload, one per type.
  void inject(@NotNull ProfileFragment fragment);

  void inject(@NotNull SignUpAccountDetailsFragment fragment);


  // Unlike its neighbours, this target is a presenter class. It is still filled from the sign-up
  // presenter factory.
  void inject(@NotNull SignUpBasePresenter dialog);

  // Each sign-up step has its own overload. A new step fragment must be added here before this
  // component can inject it.
  void inject(@NotNull SignUpCardPinFragment fragment);

  void inject(@NotNull SignUpOtpFragment fragment);

  void inject(@NotNull InputUserNameFragment fragment);

  void inject(@NotNull SignUpFragment fragment);

  // The parameter name differs from the implementing method's, which has no effect on dispatch.
  // Only the parameter type selects the overload.
  void inject(@NotNull InputAccountOrCardNumberFragment inputCardNumberScreen);
}
