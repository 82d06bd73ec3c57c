/*
 * Single-method callback for an action with no arguments, usable as a lambda.
 */
package app.callback;

public interface ActionCallback {
    void onAction();
}
