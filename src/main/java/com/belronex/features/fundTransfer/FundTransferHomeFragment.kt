/*
 * Builds a two-column grid of menu tiles from FundTransferMenu's parallel titles, icons and ids,
 * then adds a QR tile. A tap opens the matching screen through the toggle callback. Once the grid
 * is set up, it asks the shared transfer presenter for the fund-transfer types. The reply reaches
 * showTransactionType, which does nothing here.
 */
package com.belronex.features.fundTransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belronex.features.FeatureItem
import com.belronex.features.FundTransferMenu
import com.belronex.features.adapter.CardsAdapter
import com.belronex.features.fundTransfer.beneficiaryManagement.BeneficiaryManagementFragment
import com.belronex.features.fundTransfer.emailTransfer.send.EmailTransferSendFragment
import com.belronex.features.fundTransfer.history.FundTransferHistoryFragment
import com.belronex.features.fundTransfer.j.TransferOwnBankAccountFragment
import com.belronex.features.fundTransfer.otherBankAccount.OtherBankAccountFragment
import com.belronex.features.fundTransfer.qrcode.QRCodeDashboardFragment
import com.belronex.models.FundTransferType
import com.belronex.utils.AppHelper
import belronex.com.R

/**
 * The transfer menu (FundTransferMenu: own bank, other bank, email transfer, beneficiary
 * management, transfer history) and the QR code screens. Opening it loads the transfer types, so
 * the screens can find each category's item reference in AppHelper.trasferTypeList.
 */
class FundTransferHomeFragment : TransferBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fund_transfer_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super attaches this screen to the presenter, which must happen before
        // loadTransactionTypes below.
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.fund_transfer))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        val menu = FundTransferMenu()
        val items = ArrayList<FeatureItem>()
        // titles, icons and ids are read at the same index, so icons and ids must be at least as
        // long as titles.
        for (i in menu.titles.indices) {
            // The last slot has no title: it only fills the grid.
            if (menu.titles[i].isNotEmpty()) {
                items.add(FeatureItem(menu.titles[i], menu.icons[i], menu.ids[i]))
            }
        }
        items.add(FeatureItem(getString(R.string.qr_code), R.drawable.ic_qr_code, QR_CODE_ID))

        val adapter = CardsAdapter(items, requireActivity())
        adapter.setOnItemClickListener(object : CardsAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Tiles are matched by id rather than by grid position. An unknown id or a missing
                // callback does nothing.
                screenFor(items[position].id)?.let { toggleCallback()?.onFirstToggle(it, true) }
            }
        })
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_fund_transfer_menu)
        recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        recyclerView.adapter = adapter

        // This runs each time the view is created, so coming back to the menu loads the types
        // again.
        getPresenter().loadTransactionTypes(AppHelper.FUND_TRANSFER_TYPE)
    }

    /**
     * Ids 0 to 4 are the menu's screens and QR_CODE_ID is the QR dashboard. Each tap creates a new
     * fragment.
     */
    private fun screenFor(id: Int): Fragment? = when (id) {
        0 -> TransferOwnBankAccountFragment()
        1 -> OtherBankAccountFragment()
        2 -> EmailTransferSendFragment()
        3 -> BeneficiaryManagementFragment()
        4 -> FundTransferHistoryFragment()
        QR_CODE_ID -> QRCodeDashboardFragment()
        else -> null
    }

    /** The types are kept by the presenter in AppHelper.trasferTypeList; nothing to show here. */
    override fun showTransactionType(types: ArrayList<FundTransferType>) {
    }

    companion object {
        /**
         * Must differ from the menu ids handled by screenFor (0 to 4), or a QR tap would open a
         * transfer screen instead.
         */
        private const val QR_CODE_ID = 6
    }
}
