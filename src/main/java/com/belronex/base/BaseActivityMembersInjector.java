package com.belronex.base;

import com.belronex.features.login.LoginPresenter2;
import com.belronex.features.login.LoginView;

/**
 * Injects the presenter field of a BaseActivity; a null instance throws NullPointerException
 * instead of being skipped.
 */
public final class BaseActivityMembersInjector implements d.g_2<BaseActivity> {
  private final g.a.c_2<LoginPresenter2<LoginView>> presenterProvider;

  public BaseActivityMembersInjector(g.a.c_2<LoginPresenter2<LoginView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static d.g_2<BaseActivity> create(g.a.c_2<LoginPresenter2<LoginView>> presenterProvider) {
    return new BaseActivityMembersInjector(presenterProvider);
  }

  @Override
  public void a(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh value from the provider, so injecting twice replaces the earlier
    // presenter.
    instance.presenter = presenterProvider.get();
  }
}
