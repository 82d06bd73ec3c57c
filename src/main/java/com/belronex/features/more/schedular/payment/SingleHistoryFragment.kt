/*
 * Shows one scheduled payment's details and its execution history, both looked up by an integer id
 * taken from the fragment arguments. onViewCreated sends two requests with that id: one for the
 * details and one for the history. The results come back through the overridden showDetails and
 * setHistoryList. Each callback fills its own part of the layout and reads no state from the
 * other, so their order does not matter here.
 */
package com.belronex.features.more.schedular.payment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belronex.features.transfer.TransferBeneficiaryListAdapter
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.si.SISingleHistoryItem
import com.belronex.models.si.SchedularIndividualDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R

class SingleHistoryFragment : MoreBaseFragment() {
    /**
     * Id of the schedule being shown. It is read once from the arguments and used to key both
     * requests.
     */
    var detailsId = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_single_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(getMessageText(R.string.history))
        setActionBarRightIcon(R.drawable.ic_log_out)

        // The !! throws only when the fragment has no arguments Bundle at all. Bundle.getInt
        // returns 0 for an absent key, so a missing DETAILS_KEY yields id 0 instead of failing.
        detailsId = arguments?.getInt(AppHelper.DETAILS_KEY)!!
        // clearLoginSession() is called again for each request, and its result is the receiver of
        // that request.
        clearLoginSession().requestSchedularDetails(detailsId)
        clearLoginSession().requestSingleHistory(detailsId)
    }

    override fun showDetails(schedularDetails: SchedularIndividualDetailsModel) {
        // Dynamic rows are rebuilt first. The fixed fields are then set straight from the model:
        // counts are turned into text with toString, and the amount goes through
        // toCommaSeparatedString.
        populateDynamicItems(schedularDetails)
        requireView().findViewById<AppCompatTextView>(R.id.tv_from_account).text = schedularDetails.fromAccount
        requireView().findViewById<AppCompatTextView>(R.id.tv_amount).text = toCommaSeparatedString(schedularDetails.amount)
        requireView().findViewById<AppCompatTextView>(R.id.tv_transaction_type).text = schedularDetails.itemName
        requireView().findViewById<AppCompatTextView>(R.id.tv_payment_frequency).text = schedularDetails.transactionFrequencyAlias
        requireView().findViewById<AppCompatTextView>(R.id.tv_no_of_initial_payment).text = schedularDetails.numberOfInitTransaction.toString()
        requireView().findViewById<AppCompatTextView>(R.id.tv_no_of_perform_transaction).text = schedularDetails.numberOfPerformedTransaction.toString()
        requireView().findViewById<AppCompatTextView>(R.id.tv_next_payment_date).text = schedularDetails.nextTransactionDate
        requireView().findViewById<AppCompatTextView>(R.id.tv_start_date).text = schedularDetails.startDate
        requireView().findViewById<AppCompatTextView>(R.id.tv_notification_period).text = schedularDetails.notificationPeriodAlias
        requireView().findViewById<AppCompatTextView>(R.id.tv_status).text = schedularDetails.siStatusAlias

    }
    @SuppressLint("SetTextI18n")
    private fun populateDynamicItems(tempModel: SchedularIndividualDetailsModel) {
        // The container is cleared before rows are added, so a repeated showDetails call replaces
        // the rows instead of appending duplicates.
        requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).removeAllViews()
        for (item in tempModel.dynamicItems) {
            val inflater = activity?.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The row is inflated with no parent; it joins the layout only when addView attaches
            // it to dynamicItemLayout below.
            val view = inflater.inflate(R.layout.details_row, null)

            val titleKey: TextView = view.findViewById(R.id.titleKey)
            val titleValue: TextView = view.findViewById(R.id.titleValue)

            // Each row pairs the field name plus " :" with the raw value. For example, name
            // Reference and value 123 display as "Reference :" and "123".
            titleKey.text = "${item.fieldName} :"
            titleValue.text = item.fieldValue

            requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).addView(view)
        }
    }

    /**
     * Nothing is set up when the fragment has no activity. Otherwise every call installs a fresh
     * layout manager and adapter on rv_history, replacing any earlier ones.
     */
    override fun setHistoryList(historyList: ArrayList<SISingleHistoryItem>) {
        val activity = activity
        if (activity != null) {
            requireView().findViewById<RecyclerView>(R.id.rv_history).layoutManager = LinearLayoutManager(activity)
            // The history list is handed to the adapter as received; this method makes no copy of
            // it.
            val adapter = TransferBeneficiaryListAdapter(
                activity,
                historyList
            )
            requireView().findViewById<RecyclerView>(R.id.rv_history).adapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
