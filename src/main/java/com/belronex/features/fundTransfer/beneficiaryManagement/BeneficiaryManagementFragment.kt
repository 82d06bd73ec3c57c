/*
 * Shows a two-column grid of tiles built from the fund transfer types. If
 * AppHelper.trasferTypeList is already filled it is reused; otherwise the presenter loads the
 * types, and they arrive through showTransactionType. Both paths end in showTiles, which drops
 * category ids 105 and 106 and appends the add-beneficiary tile. A tap opens either the
 * add-beneficiary home or a beneficiary list for that category through toggleCallback.
 */
package com.belronex.features.fundTransfer.beneficiaryManagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belronex.features.FeatureItem
import com.belronex.features.adapter.CardsAdapter
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.features.fundTransfer.addBeneficiary.AddBeneficiaryHomeFragment
import com.belronex.models.FundTransferType
import com.belronex.utils.AppHelper
import belronex.com.R

/**
 * The beneficiary hub: one tile per transfer category (its saved beneficiaries) and one to add a
 * beneficiary. NPSB and RTGS are reached through the tabs of the EFTN list.
 */
class BeneficiaryManagementFragment : TransferBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_beneficiary_management, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackIcon(R.drawable.ic_top_back)
        setLogoutIcon(R.drawable.ic_log_out)
        setHomeIcon(R.drawable.ic_home)
        setToolbarTitle(getString(R.string.beneficiary_management))
        // The shared list works as a cache across screens: only an empty list triggers a load, and
        // its result comes back asynchronously in showTransactionType.
        if (AppHelper.trasferTypeList.isEmpty()) {
            getPresenter().loadTransactionTypes(AppHelper.FUND_TRANSFER_TYPE)
        } else {
            showTiles(AppHelper.trasferTypeList)
        }
    }

    override fun showTransactionType(types: ArrayList<FundTransferType>) {
        showTiles(types)
    }

    private fun showTiles(types: List<FundTransferType>) {
        // A load can finish after the view is gone, and then there is nothing to bind, so no tiles
        // are built.
        val root = view ?: return
        val shown = types.filter { it.categoryId != NPSB && it.categoryId != RTGS }
        val items = ArrayList<FeatureItem>()
        for (type in shown) {
            items.add(FeatureItem(type.name, R.drawable.ic_benediciary_management, type.categoryId))
        }
        // The add tile is always last. Its id, ADD (-1), is the only thing the click handler uses
        // to tell it apart from the category tiles.
        items.add(FeatureItem(getString(R.string.add_beneficiary), R.drawable.benificiary, ADD))

        val adapter = CardsAdapter(items, requireActivity())
        adapter.setOnItemClickListener(object : CardsAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Positions map straight onto items because the adapter was built from this same
                // list. For example, with three categories shown, position 3 is the add tile.
                val item = items[position]
                val fragment = if (item.id == ADD) {
                    AddBeneficiaryHomeFragment()
                } else {
                    TransferBeneficiaryListFragment().apply {
                        // The list screen receives the tile's category id under DETAILS_KEY and
                        // its label under TITLE_KEY.
                        arguments = bundleOf(AppHelper.DETAILS_KEY to item.id, AppHelper.TITLE_KEY to item.feature)
                    }
                }
                // If toggleCallback returns null, the tap opens nothing.
                toggleCallback()?.onFirstToggle(fragment, true)
            }
        })
        val recyclerView = root.findViewById<RecyclerView>(R.id.rv_beneficiary_management)
        recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        recyclerView.adapter = adapter
    }

    companion object {
        /**
         * NPSB and RTGS are the category ids filtered out of the grid; ADD marks the
         * add-beneficiary tile.
         */
        private const val NPSB = 105
        private const val RTGS = 106
        private const val ADD = -1
    }
}
