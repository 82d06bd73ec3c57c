/*
 * Fills the presenter field of a BaseActivity from a Dagger provider. The constructor and create
 * only store the provider, and each injectMembers call asks it for a presenter.
 */
package com.belronex.base;

import com.belronex.features.login.LoginPresenter2;
import com.belronex.features.login.LoginView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<LoginPresenter2<LoginView>> presenterProvider;

  public BaseActivityMembersInjector(Provider<LoginPresenter2<LoginView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<LoginPresenter2<LoginView>> presenterProvider) {
    return new BaseActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity throws here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
