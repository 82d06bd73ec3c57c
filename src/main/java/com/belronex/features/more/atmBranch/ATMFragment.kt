/*
 * Shows a list of cities with ATMs or branches, lets the user filter it by typed text, and opens a
 * location screen for the tapped city. The radio group picks which list the presenter is asked
 * for. The presenter returns that list through showATMBranch, which keeps it as the full list that
 * the search watcher filters. Both the full and the filtered lists rebuild the RecyclerView with a
 * new adapter. A tap passes the city name and the checked radio id to ATMBranchLocationFragment.
 */
package com.belronex.features.more.atmBranch

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belronex.features.adapter.AtmBranchAdapter
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.atmBranch.BasicRequest
import com.belronex.networkIO.RequestBodyFactory
import belronex.com.R

class ATMFragment : MoreBaseFragment() {

    /**
     * Full city list from the latest presenter response. It stays null until showATMBranch runs.
     */
    var MainList: List<String>?=null

    /**
     * Result of the latest search, keeping the order of MainList.
     */
    var TempList: List<String> = ArrayList()

    /**
     * Id of the checked radio button, sent as "checkedId" in the bundle with each tapped city.
     */
    var checkedRadioId: Int? = null

    private var url: String = ""
    /**
     * Built once, on first use after the fragment is attached, so the IP address and credentials are read at
     * that point and reused for every request.
     */
    val requestModel by lazy { BasicRequest().apply {
        this.ipAddress = getDeviceIpAddress()
        this.username = RequestBodyFactory.getUsername()
        this.password = RequestBodyFactory.getPassword()
    } }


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
        setRightButton(R.drawable.ic_log_out)
        setLeftButton(R.drawable.ic_top_back)
        setMAIN_BUTTON(R.drawable.ic_home)

        val radioGroupSelect = requireView().findViewById<RadioGroup>(R.id.rg_selection_group)

        radioGroupSelect.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

                checkedRadioId = checkedId

                // Each change of selection sends a new request. Any id other than rb_atm_locator
                // asks for branch cities.
                if (checkedId == R.id.rb_atm_locator) {
                    presenter.requestForAtmCities(requestModel)
                } else {
                    presenter.requestForBranchCities(requestModel)
                }
            }
        })

        val etSearch = requireView().findViewById<EditText>(R.id.searchEdittText)
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Before showATMBranch has set MainList nothing matches; the comparison ignores
                // case by upper-casing both sides.
                TempList = MainList?.filter {
                    it.toUpperCase().contains(charSequence.toString().toUpperCase())
                } ?: emptyList()

                // The list is rebuilt on every keystroke. An empty query shows every entry,
                // because contains("") is always true.
                ShowSearchResult(TempList)
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        mActivity?.onEnabledChanged(true)

        // remember the initially checked option
        val radioGroup = requireView().findViewById<RadioGroup>(R.id.rg_selection_group)
        // This sets the id without calling the listener, so the first request below is made by
        // hand.
        checkedRadioId = radioGroup.checkedRadioButtonId

        // The first request always asks for ATM cities, whichever button is checked at the start.
        presenter.requestForAtmCities(requestModel)

    }


    private fun ShowSearchResult(TempList: List<String>) {
        // Needs an attached activity, because activity!! throws when it is null.
        val myAdapter = AtmBranchAdapter(activity!!, TempList)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvLocator)
        recyclerView.adapter = myAdapter
        val myLinearLayoutManager: LinearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = myLinearLayoutManager
        myAdapter.setOnCityClickListener(object : AtmBranchAdapter.OnCityClickListener {
            override fun onCityClick(position: Int) {

                // The position indexes the list this adapter was built from, so the city matches
                // the row that was tapped.
                val bundle = bundleOf("city" to TempList[position], "checkedId" to checkedRadioId)

                val toFragment = ATMBranchLocationFragment().apply {
                    arguments = bundle
                }

                mActivity?.onFirstToggle(toFragment, true)
            }

        })
    }

    /**
     * Called by the presenter with a fresh city list. It replaces MainList but does not reapply
     * any text already typed, so the full list shows until the next keystroke.
     */
    override fun showATMBranch(cities: List<String>) {

        MainList = cities

        val myAdapter = AtmBranchAdapter(activity!!, cities)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvLocator)
        recyclerView.adapter = myAdapter

        val myLinearLayoutManager: LinearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = myLinearLayoutManager

        myAdapter.setOnCityClickListener(object : AtmBranchAdapter.OnCityClickListener {
            override fun onCityClick(position: Int) {

                // Uses this response's list rather than MainList, so a tap stays tied to the rows
                // currently shown.
                val bundle = bundleOf("city" to cities[position], "checkedId" to checkedRadioId)

                val toFragment = ATMBranchLocationFragment().apply {
                    arguments = bundle
                }

                mActivity?.onFirstToggle(toFragment, true)
            }

        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
