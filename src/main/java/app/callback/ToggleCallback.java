/*
 * Callbacks for two toggles tied to a Fragment and for enabled and visibility changes.
 */
package app.callback;

import androidx.fragment.app.Fragment;

public interface ToggleCallback {
    void onFirstToggle(Fragment fragment, boolean isChecked);
    void onSecondToggle(Fragment fragment, boolean isChecked);
    void onEnabledChanged(boolean enabled);
    void onVisibilityChanged(boolean visible);

    /**
     * Forwards to onFirstToggle, so an override of that method also changes what this does.
     */
    default void showFragment(Fragment fragment, boolean isChecked) {
        onFirstToggle(fragment, isChecked);
    }
}
