/*
 * Dagger-style implementation of ActivityComponent. Its Builder collects a NetworkModule and an
 * AppComponent, both required, and build then runs initialize. initialize wires providers in
 * order: the ApiService from the network module, then a login presenter provider built on that
 * service, then member injectors for LoginActivity and BaseActivity that both draw on the one
 * presenter provider. The inject methods only delegate to these injectors. No provider here is
 * wrapped in DoubleCheck.
 */
package app.di.component;

import app.core.di.module.ActivityModule;
import app.core.di.module.ApiServiceFactory;
import app.network.di.NetworkModule;

import com.belronex.base.BaseActivity;
import com.belronex.base.BaseActivityMembersInjector;
import com.belronex.features.login.LoginActivity;
import com.belronex.features.login.LoginActivityMembersInjector;
import com.belronex.features.login.LoginPresenter2;
import com.belronex.features.login.LoginPresenterFactory;
import com.belronex.features.login.LoginView;
import com.belronex.networkIO.ApiService;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
 private Provider<LoginPresenter2<LoginView>> networkService;

 private MembersInjector<LoginActivity> loginMembersInjector;

 private Provider<ApiService> apiService;

 private MembersInjector<BaseActivity> baseMembersInjector;

 private DaggerActivityComponent(Builder builder) {
  initialize(builder);
 }

 public static Builder builder() {
  return new Builder();
 }

 private void initialize(final Builder builder) {

  // Must come first, because the presenter factory below takes this provider.
  this.apiService = ApiServiceFactory.create(builder.networkModule);

  // Passes a no-op members injector, so the presenter gets nothing beyond what the factory
  // supplies.
  this.networkService = LoginPresenterFactory.create(MembersInjectors.noOp(), apiService);

  this.loginMembersInjector = LoginActivityMembersInjector.create(networkService);

  // BaseActivity gets the same presenter provider as LoginActivity.
  this.baseMembersInjector = BaseActivityMembersInjector.create(networkService);
 }

 @Override
 public void inject(LoginActivity loginActivity) {
  loginMembersInjector.injectMembers(loginActivity);
 }

 @Override
 public void inject(BaseActivity baseActivity) {
  baseMembersInjector.injectMembers(baseActivity);
 }

 public static final class Builder {
  private NetworkModule networkModule;

  private AppComponent appComponent;

  private Builder() {}

  public ActivityComponent build() {
   // Both checks run before initialize, so a missing dependency fails at build rather than at
   // first injection; initialize never reads appComponent.
   if (networkModule == null) {
    throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
   }
   if (appComponent == null) {
    throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
   }
   return new DaggerActivityComponent(this);
  }

  // The module is not used by this component; it is only checked for null.
  @Deprecated
  public Builder activityModule(ActivityModule activityModule) {
   Preconditions.checkNotNull(activityModule);
   return this;
  }

  public Builder networkModule(NetworkModule networkModule) {
   // checkNotNull throws on null when the module is set and otherwise returns it unchanged.
   this.networkModule = Preconditions.checkNotNull(networkModule);
   return this;
  }

  public Builder appComponent(AppComponent appComponent) {
   this.appComponent = Preconditions.checkNotNull(appComponent);
   return this;
  }
 }
}
