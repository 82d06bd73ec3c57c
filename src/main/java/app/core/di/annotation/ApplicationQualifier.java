/*
 * Runtime-retained javax.inject Scope; ActivityComponent carries it as its scope.
 */
package app.core.di.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationQualifier {
}
