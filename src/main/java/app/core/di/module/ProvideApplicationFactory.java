/*
 * A Dagger Factory over ApplicationModule.provideApplication. Every get calls the module and
 * returns the one application instance the module was built with.
 */
package app.core.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApplicationFactory implements Factory<Application> {
    private final ApplicationModule module;

    public ProvideApplicationFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        // A null application throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Application> create(ApplicationModule module) {
        return new ProvideApplicationFactory(module);
    }
}
