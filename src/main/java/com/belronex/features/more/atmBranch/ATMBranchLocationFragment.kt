/*
 * Shows a searchable list of ATM or branch locations for a city and opens an address screen for
 * the one tapped. When the view is created, it reads a city and a locator-type id from the
 * arguments. It then asks the presenter for ATM or branch locations, sending credentials and the
 * device IP in a BasicRequest. The loaded list arrives in showATMBranchLocations and is kept in
 * mainList, and each keystroke in the search box filters mainList into tempList and rebuilds the
 * adapter. A tap on either list passes the item id and the locator type on to
 * ATMBranchAdressFragment.
 */
package com.belronex.features.more.atmBranch

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belronex.features.adapter.LocationAdapter
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.atmBranch.BasicRequest
import com.belronex.models.atmBranch.LocationDetails
import com.belronex.networkIO.RequestBodyFactory
import com.belronex.utils.AppHelper
import belronex.com.R

class ATMBranchLocationFragment : MoreBaseFragment() {

    /**
     * Current filtered view of mainList, rewritten on every search keystroke.
     */
    var tempList: List<LocationDetails> = ArrayList()
    /**
     * Full result of the last load; search always filters from this, so clearing the query brings
     * back every location.
     */
    var mainList: List<LocationDetails> = ArrayList()

    /**
     * Locator type passed on to the address screen under the same "checkedId" key that this
     * fragment reads from its arguments.
     */
    var checkedRadioId : Int? = null

    private var url = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.atm_or_branch))
        setLogoutIcon(R.drawable.ic_log_out)
        setBackIcon(R.drawable.ic_top_back)
        setHomeIcon(R.drawable.ic_home)

        requireView().findViewById<View>(R.id.locatorSelectorLayout).visibility = View.GONE

        // -1 means no locator type was passed; with no arguments at all both values are null and
        // the city block is skipped.
        val savedRadioId = arguments?.getInt("checkedId", -1)
        val city = arguments?.getString("city", "")
        val requestModel = BasicRequest()
        requestModel.ipAddress = ipAddress()
        requestModel.username = RequestBodyFactory.getUsername()
        requestModel.password = RequestBodyFactory.getPassword()
        city?.let {

            if (savedRadioId == -1) {
                // no locator type chosen, nothing to load
            } else {
                // Only the ATM radio id selects ATM locations; any other id except -1 falls back
                // to branch locations and records the branch radio id.
                if (savedRadioId == R.id.rb_atm_locator) {

                    checkedRadioId = savedRadioId
                    getPresenter().requestForAtmLocations(it ,requestModel)
                } else {

                    checkedRadioId = R.id.rb_branch_locator
                    getPresenter().requestForBranchLocations(it,requestModel)
                }
            }
        }

        val et_search: EditText = requireView().findViewById<EditText>(R.id.searchEdittText)

        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {


                // Case-insensitive substring match made by upper-casing both sides, e.g. query
                // "ma" keeps "Main Street"; an empty query keeps every item. Before locations
                // load, mainList is empty and so is the result.
                tempList = mainList.filter {
                    it.name!!.toUpperCase().contains(p0.toString().toUpperCase())
                }
                showSearchResult(tempList)
            }

            override fun afterTextChanged(et: Editable?) {
            }

        })
    }

    private fun showSearchResult(tempList: List<LocationDetails>) {

        val adapter = LocationAdapter(activity!!, tempList)
        val rv_locator = requireView().findViewById<RecyclerView>(R.id.rvLocator)
        rv_locator.adapter = adapter
        rv_locator.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemClickListener(object : LocationAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {


                // The position indexes the filtered list being shown, not mainList, so the id
                // matches the tapped row.
                val bundle = bundleOf(AppHelper.ID to tempList[position].id, "checkedId" to checkedRadioId)
                val nextFrag = ATMBranchAdressFragment()
                nextFrag.arguments = bundle
                getFragmentNavigator()?.onFirstToggle(nextFrag, true)
            }
        })
    }

    override fun showATMBranchLocations(atmBranches: List<LocationDetails>) {

        // Stored before display so that later searches filter this latest result.
        mainList = atmBranches

        val adapter = LocationAdapter(activity!!, atmBranches)
        val rv_locator = requireView().findViewById<RecyclerView>(R.id.rvLocator)
        rv_locator.adapter = adapter
        rv_locator.layoutManager = LinearLayoutManager(context)

        adapter.setOnItemClickListener(object : LocationAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val bundle = bundleOf(AppHelper.ID to atmBranches[position].id, "checkedId" to checkedRadioId)
                val nextFrag = ATMBranchAdressFragment()
                nextFrag.arguments = bundle
                getFragmentNavigator()?.onFirstToggle(nextFrag, true)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
