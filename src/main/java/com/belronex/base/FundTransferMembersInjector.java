/*
 * Dagger members injector that gives a TransferBaseFragment its presenter. The provider is stored
 * at construction or through create, and the fragment's field is assigned on each injectMembers
 * call.
 */
package com.belronex.base;

import com.belronex.features.fundTransfer.TransferBaseFragment;
import com.belronex.features.fundTransfer.j.FundTransferView;
import com.belronex.features.fundTransfer.j.TransferOwnBankAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter field of a TransferBaseFragment; a null instance throws
 * NullPointerException.
 */
public final class FundTransferMembersInjector implements MembersInjector<TransferBaseFragment> {
  private final Provider<TransferOwnBankAccountPresenter<FundTransferView>> presenterProvider;

  public FundTransferMembersInjector(
      Provider<TransferOwnBankAccountPresenter<FundTransferView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransferBaseFragment> create(
      Provider<TransferOwnBankAccountPresenter<FundTransferView>> presenterProvider) {
    return new FundTransferMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TransferBaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share one presenter depends on the
    // provider's scope, not on this class.
    instance.presenter = presenterProvider.get();
  }
}
