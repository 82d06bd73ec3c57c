/*
 * Receives notice when an AccountModel is loaded, removed or chosen; every method takes a non-null
 * account.
 */
package app.callback;

import com.belronex.models.AccountModel;

import org.jetbrains.annotations.NotNull;

public interface AccountSelectionCallback {
    void onAccountLoaded(@NotNull AccountModel account);
    void onAccountRemoved(@NotNull AccountModel account);
    void onAccountChosen(@NotNull AccountModel account);
}
