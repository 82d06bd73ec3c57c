package app.callback;

import b.m.b.d_2;

/**
 * Toggle events that carry the fragment the switch sits in.
 */
public interface ToggleCallback {
    void onFirstToggle(d_2 fragment, boolean isChecked);
    void onSecondToggle(d_2 fragment, boolean isChecked);
    void onEnabledChanged(boolean enabled);
    void onVisibilityChanged(boolean visible);
}
