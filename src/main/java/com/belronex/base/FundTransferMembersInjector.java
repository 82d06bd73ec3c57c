package com.belronex.base;

import com.belronex.features.fundTransfer.j.FundTransferPresenter2;
import com.belronex.features.fundTransfer.j.FundTransferView;

/**
 * Injects the presenter field of a BaseTransferSchedularFragment; a null instance throws
 * NullPointerException.
 */
public final class FundTransferMembersInjector implements d.g_2<BaseTransferSchedularFragment> {
  private final g.a.c_2<FundTransferPresenter2<FundTransferView>> presenterProvider;

  public FundTransferMembersInjector(
      g.a.c_2<FundTransferPresenter2<FundTransferView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static d.g_2<BaseTransferSchedularFragment> create(
      g.a.c_2<FundTransferPresenter2<FundTransferView>> presenterProvider) {
    return new FundTransferMembersInjector(presenterProvider);
  }

  @Override
  public void a(BaseTransferSchedularFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces any presenter already set with a new value from the provider.
    instance.presenter = presenterProvider.get();
  }
}
