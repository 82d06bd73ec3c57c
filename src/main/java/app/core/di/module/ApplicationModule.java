/*
 * Keeps the application given at construction and returns it both as an Application and as a
 * Context, so both bindings are the same object.
 */
package app.core.di.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;

/**
 * Supplies the application and its context to the application graph.
 */
@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }

    public Application provideApplication() {
        return application;
    }
}
