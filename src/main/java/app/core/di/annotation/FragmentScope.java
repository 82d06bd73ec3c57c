/*
 * Runtime-retained javax.inject Qualifier; AppComponent marks its Context getter with it.
 */
package app.core.di.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
