package com.belronex.features.accounts.termDepositDetails;

import com.belronex.base.MvpView;
import com.belronex.models.TermDepositDetailsModel;

import org.jetbrains.annotations.NotNull;

/**
 * Details of one term deposit.
 */
public interface TermDepositDetailsMvpView extends MvpView {
    void showTermDespotDetails(@NotNull TermDepositDetailsModel model);
}
