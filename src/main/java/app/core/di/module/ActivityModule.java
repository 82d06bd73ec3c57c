/*
 * Holds the activity it is given and returns that same instance from provideActivity.
 */
package app.core.di.module;

import android.app.Activity;

import dagger.Module;

/**
 * The activity a graph was built for.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Activity provideActivity() {
        return activity;
    }
}
