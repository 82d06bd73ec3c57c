/*
 * View contract for card screens: it receives a list of account types to display and a message
 * string to show.
 */
package com.belronex.features.card;

import com.belronex.base.MvpView;
import com.belronex.models.AccountTypeModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public interface CardView2 extends MvpView {

    void showAccountTypes(@NotNull ArrayList<AccountTypeModel> accountTypes);

    void showMessage2(@NotNull String msg);
}
