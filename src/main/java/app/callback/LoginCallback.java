/*
 * Reports the start of a login and its failure, the latter with a message.
 */
package app.callback;

public interface LoginCallback {
    void onLoginStart();
    void onLoginFailed(String message);
}
