/*
 * Dagger component, scoped with ApplicationQualifier, that injects LoginActivity and BaseActivity
 * using ActivityModule and NetworkModule and depends on AppComponent for the bindings it exposes.
 */
package app.di.component;

import app.core.di.annotation.ApplicationQualifier;
import app.core.di.module.ActivityModule;
import app.network.di.NetworkModule;

import com.belronex.base.BaseActivity;
import com.belronex.features.login.LoginActivity;

import dagger.Component;

import org.jetbrains.annotations.NotNull;

@ApplicationQualifier
@Component(
 dependencies = AppComponent.class,
 modules = {
  ActivityModule.class,
  NetworkModule.class
 }
)
public interface ActivityComponent {
    void inject(@NotNull LoginActivity loginActivity);
    void inject(@NotNull BaseActivity baseActivity);
}
