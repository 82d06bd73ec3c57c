/*
 * Single-method callback that signals a refresh, usable as a lambda.
 */
package app.callback;

public interface RefreshCallback {
    void onRefresh();
}
