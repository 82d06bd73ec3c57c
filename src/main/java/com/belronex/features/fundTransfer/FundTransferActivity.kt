package com.belronex.features.fundTransfer

import android.os.Bundle
import com.belronex.base.BottomTabBaseActivity
import com.belronex.features.fundTransfer.j.FundTransferView
import com.belronex.features.fundTransfer.j.TransferOwnBankAccountPresenter
import belronex.com.R

/**
 * Host of the fund-transfer and QR screens (dashboard tile 1 and the bottom bar's transfer tab;
 * the DI code calls it FundTransferActivity2): the transfer menu first, every step on top of it.
 */
class FundTransferActivity : BottomTabBaseActivity() {

    /** Set by FundTransferActivityInjector; the screens use their own presenter. */
    @JvmField
    var transferPresenter: TransferOwnBankAccountPresenter<FundTransferView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        if (savedInstanceState == null) {
            setContentFragment(FundTransferHomeFragment(), false)
        }
    }

    override fun onResume() {
        super.onResume()
        updateFundTransferTabBackground()
    }
}
