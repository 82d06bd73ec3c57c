/*
 * Lets the user pick a request type and then a status, then fetches the matching request items and
 * lists them. onViewCreated asks for the types. showRequestTypes fills the type spinner, and
 * picking a type asks for that type's statuses. showRequestStatus fills the status spinner and
 * records the chosen status. The Next button sends both refs, and showRequestItems fills the list
 * and sets how the toolbar scrolls. typeRef and statusRef are shared across these steps, and an
 * empty value means not chosen yet.
 */
package com.belronex.features.more.serviceRequest.requestMonitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.requestMonitor.ItemList
import com.belronex.models.requestMonitor.RequestItemsResponse
import com.belronex.models.requestMonitor.RequestStatusResponse
import com.belronex.models.requestMonitor.RequestTypeResponse

import app.core.adapter.CustomerSpinnerAdapter
import belronex.com.R

class RequestMonitorFragment : MoreBaseFragment() {

    /**
     * Empty until a type is picked in the type spinner; Next refuses to send while it is empty.
     */
    var typeRef: String = ""
    var statusRef: String = ""
    /**
     * Replaced on every showRequestItems call, so it only holds the latest result.
     */
    var requestItem = ArrayList<ItemList>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_request_monitor, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = getString(R.string.request_monitor)
        setActionBarTitle(text)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        requireView().findViewById<BetterSpinner>(R.id.sp_requestType).hint = getString(R.string.select_request_type)
        requireView().findViewById<BetterSpinner>(R.id.sp_statusType).hint = getString(R.string.select_status_type)


        initializeBetterSpinner(requireView().findViewById(R.id.sp_requestType))
        initializeBetterSpinner(requireView().findViewById(R.id.sp_statusType))
        // Starts the chain: the returned types are shown through showRequestTypes, which fills
        // sp_requestType.
        clearLoginSession().requestForServiceRequestType()

        requireView().findViewById<View>(R.id.btn_next)?.setOnClickListener {

            // The type is checked before the status, so when both are missing only the
            // request-type message shows.
            if (typeRef.isNotEmpty()) {

                if (statusRef.isNotEmpty()) {
                    clearLoginSession().requestForServiceRequestItems(typeRef, statusRef)
                } else {
                    showMessage(getString(R.string.select_status_type))
                }
            } else {
                showMessage(getString(R.string.select_request_type))
            }

        }

    }

    override fun showRequestTypes(requestTypeResponse: List<RequestTypeResponse>) {
        // The spinner lists names in the same order as the response, so a click position indexes
        // straight back into requestTypeResponse. For example, picking the third name gives
        // position 2, which reads requestTypeResponse[2].typeRef.
        val opt = requestTypeResponse.map { it.name }

        // activity!! throws if the fragment is no longer attached when the types arrive.
        val requestTypeAdapter =
            CustomerSpinnerAdapter(activity!!, R.layout.list_item_better_spinner, opt)
        requireView().findViewById<BetterSpinner>(R.id.sp_requestType).setAdapter(requestTypeAdapter)

        requireView().findViewById<BetterSpinner>(R.id.sp_requestType)
            .setOnItemClickListener { parent, view, position, id ->
                initializeBetterSpinner(requireView().findViewById(R.id.sp_statusType))
                // The status spinner is reset before the new statuses are requested, so statuses
                // of the previous type are not left on show.
                clearLoginSession().requestForServiceRequestStatus(requestTypeResponse.get(position).typeRef.toString())

                // typeRef is set after the status request is sent. statusRef is cleared, so Next
                // asks for a status of the new type instead of sending one picked for the old type.
                typeRef = requestTypeResponse.get(position).typeRef.toString()
                statusRef = ""
            }


    }

    override fun showRequestStatus(requestStatusResponse: List<RequestStatusResponse>) {
        val opt = requestStatusResponse.map { it.name }
        val statusAdapter =
            CustomerSpinnerAdapter(activity!!, R.layout.list_item_better_spinner, opt)
        requireView().findViewById<BetterSpinner>(R.id.sp_statusType)
            .setAdapter(statusAdapter)

        requireView().findViewById<BetterSpinner>(R.id.sp_statusType)
            .setOnItemClickListener { parent, view, position, id ->
                statusRef = requestStatusResponse.get(position).id
            }
    }

    override fun showRequestItems(requestItemsResponse: RequestItemsResponse) {
        // Reset first so that a null itemList gives an empty list instead of the previous results.
        // In that case the toolbar scroll flags are left as they were.
        requestItem = ArrayList()
        requestItemsResponse.itemList?.let {
            requestItem = it
            // With items, the collapsing toolbar scrolls away and comes back collapsed. With none,
            // flags 0 keep it fixed in place.
            if (requestItem.size > 0) {
                val param =
                    requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).layoutParams as AppBarLayout.LayoutParams
                param.scrollFlags =
                    SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
                // The params are assigned back to the view so the new scroll flags take effect.
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).layoutParams =
                    param
            } else {
                val param =
                    requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).layoutParams as AppBarLayout.LayoutParams
                param.scrollFlags = 0
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).layoutParams =
                    param
            }
        }
        // If the fragment has no activity, no adapter or layout manager is set and the list keeps
        // its old content.
        activity?.let {
            val requestListAdapter =
                RequestItemsAdapter(
                    it,
                    requestItem,
                    requestItemsResponse.header
                )
            requireView().findViewById<RecyclerView>(R.id.rvRequestItems).adapter =
                (requestListAdapter)
            requireView().findViewById<RecyclerView>(R.id.rvRequestItems).layoutManager =
                LinearLayoutManager(it)
        }

    }
}
