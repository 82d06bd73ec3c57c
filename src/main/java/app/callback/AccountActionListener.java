/*
 * Callback contract for an account screen: lifecycle and refresh signals, create, update, delete
 * and selection events for an AccountModel, plus error and message text.
 */
package app.callback;

import com.belronex.models.AccountModel;

import org.jetbrains.annotations.NotNull;

public interface AccountActionListener {
    void onStart();
    void onStop();
    void onRefresh();

    void onAccountCreated(@NotNull AccountModel account);
    void onAccountUpdated(@NotNull AccountModel account);
    void onAccountDeleted(@NotNull AccountModel account);

    void onAccountSelected(@NotNull AccountModel account);

    void onError(@NotNull String error);
    void onMessage(@NotNull String message);
}
