/*
 * A Dagger Factory that hands out the ApiService of a given NetworkModule. Each get asks the
 * module, which builds the service once and returns that same instance afterwards.
 */
package app.core.di.module;

import app.network.di.NetworkModule;

import com.belronex.networkIO.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<ApiService> {
    private final NetworkModule module;

    public ApiServiceFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public ApiService get() {
        // A null from the module throws NullPointerException with this message instead of being
        // passed on.
        return Preconditions.checkNotNull(module.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiService> create(NetworkModule module) {
        return new ApiServiceFactory(module);
    }
}
