/*
 * Singleton Dagger root over ApplicationModule that exposes Context and Application to dependent
 * components and injects BaseApplication.
 */
package app.di.component;

import android.app.Application;
import android.content.Context;

import app.core.di.annotation.FragmentScope;
import app.core.di.module.ApplicationModule;

import com.belronex.base.BaseApplication;

import dagger.Component;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
@Component(modules = ApplicationModule.class)
public interface AppComponent {
 /**
  * A dependent component must request Context with this same qualifier to get this binding.
  */
 @FragmentScope
 @NotNull
 Context getContext();
 void inject(@NotNull BaseApplication application);

 @NotNull
 Application getApplication();


}
