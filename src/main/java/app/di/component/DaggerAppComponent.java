/*
 * Dagger-style AppComponent implementation whose Builder requires an ApplicationModule. initialize
 * makes a Context provider and an Application provider from that module, and wraps the Application
 * provider in DoubleCheck so the Application is created once and then cached.
 */
package app.di.component;

import android.app.Application;
import android.content.Context;

import app.core.di.module.ApplicationModule;
import app.core.di.module.ProvideApplicationFactory;
import app.core.di.module.ProvideContextFactory;

import com.belronex.base.BaseApplication;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
 private Provider<Context> contextProvider;

 private Provider<Application> applicationProvider;

 private DaggerAppComponent(Builder builder) {
  initialize(builder);
 }

 public static Builder builder() {
  return new Builder();
 }

 private void initialize(final Builder builder) {
  this.contextProvider = ProvideContextFactory.create(builder.applicationModule);
  // DoubleCheck caches behind double-checked locking; the Context provider is not wrapped, so
  // every getContext call goes to the factory provider.
  this.applicationProvider = DoubleCheck.provider(ProvideApplicationFactory.create(builder.applicationModule));
 }

 @Override
 public void inject(BaseApplication application) {
  // Uses a no-op injector, so the application object is left unchanged.
  MembersInjectors.noOp().injectMembers(application);
 }

 @Override
 public Context getContext() {
  return contextProvider.get();
 }

 @Override
 public Application getApplication() {
  return applicationProvider.get();
 }

 public static final class Builder {
  private ApplicationModule applicationModule;

  private Builder() {}

  public AppComponent build() {
   // A missing module fails here rather than on the first get.
   if (applicationModule == null) {
    throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
   }
   return new DaggerAppComponent(this);
  }

  public Builder applicationModule(ApplicationModule applicationModule) {
   this.applicationModule = Preconditions.checkNotNull(applicationModule);
   return this;
  }
 }
}
