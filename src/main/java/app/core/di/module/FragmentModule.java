/*
 * Holds the fragment it is given and returns that same instance from provideFragment.
 */
package app.core.di.module;

import androidx.fragment.app.Fragment;

import dagger.Module;

/**
 * The fragment a graph was built for.
 */
@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment provideFragment() {
        return fragment;
    }
}
