/*
 * Shows the details of one scheduled transaction and lets the user reactivate, suspend, delete or
 * edit it. onViewCreated reads the transaction id from the arguments and asks the presenter for
 * details. The result arrives in showIndividualDetails, which fills the text views, rebuilds the
 * dynamic rows and decides which action buttons appear. Each action button passes a code of 1, 2
 * or 3 to showMessage, matching the branches of callService that call the presenter with the
 * stored id. onTaskCompleted and showSchedularSuccessStatus both fetch the details again, so the
 * same render path redraws the screen.
 */
package com.belronex.features.more.schedular.payment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.belronex.callBacks.TaskCompletionListener
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.si.SchedularIndividualDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString

import belronex.com.R

import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.sdk27.coroutines.onClick

class TransactionDetailsFragment : MoreBaseFragment(), TaskCompletionListener {
    /**
     * Stays 0 until onViewCreated sets it, and every presenter call after that uses it.
     */
    var transactionId = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transaction_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLeftIcon(R.drawable.ic_top_back)
        setTitle(getString(R.string.schedule_transaction))
        setRightIcon(R.drawable.ic_log_out)
        // If arguments is null, the !! throws. If the bundle lacks the key, getInt returns 0, and
        // 0 is then fetched.
        transactionId = arguments?.getInt(AppHelper.DETAILS_KEY)!!
        presenter.fetchDetails(transactionId)
    }

    override fun showIndividualDetails(model: SchedularIndividualDetailsModel) {
        // Runs first, so the dynamic rows are rebuilt on every render, including refetches.
        addDynamicView(model)
        requireView().findViewById<TextView>(R.id.tv_from_account).text = model.fromAccount
        requireView().findViewById<TextView>(R.id.tv_amount).text = model.amount.toCommaSeparatedString()
        requireView().findViewById<TextView>(R.id.tv_transaction_type).text = model.itemName
        requireView().findViewById<TextView>(R.id.tv_payment_frequency).text = model.transactionFrequencyAlias
        requireView().findViewById<TextView>(R.id.tv_no_of_initial_payment).text = model.numberOfInitTransaction.toString()
        requireView().findViewById<TextView>(R.id.tv_no_of_perform_transaction).text = model.numberOfPerformedTransaction.toString()
        requireView().findViewById<TextView>(R.id.tv_next_payment_date).text = model.nextTransactionDate
        requireView().findViewById<TextView>(R.id.tv_start_date).text = model.startDate
        requireView().findViewById<TextView>(R.id.tv_notification_period).text = model.notificationPeriodAlias
        requireView().findViewById<TextView>(R.id.tv_status).text = model.siStatusAlias
        // Status 5 hides the whole action bar, so none of the edit, suspend or delete controls can
        // be reached for that status.
        if (model.siStatus == 5) {
            requireView().findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.GONE
        } else {
            val reactiveButton = requireView().findViewById<AppCompatButton>(R.id.reactive_btn)
            // The handler reads individualSISuspended from the model captured at this render. Each
            // new render replaces the listener, so a refetch updates which prompt it shows.
            reactiveButton.onClick {
                if (model.individualSISuspended) {
                    // Code 1 matches the reactivate branch of callService.
                    showMessage(
                        getString(R.string.are_you_want) + " " + getString(R.string.reactive) + " " + getString(R.string.transaction),
                        1
                    )
                } else {
                    // Code 2 matches the suspend branch of callService.
                    showMessage(
                        getString(R.string.are_you_want) + " " + getString(R.string.suspend) + " " + getString(R.string.transaction),
                        2
                    )
                }
            }
            requireView().findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.VISIBLE
            // Editing is offered only when the status is 1.
            if (model.siStatus == 1) {
                val editButton = requireView().findViewById<AppCompatButton>(R.id.edit_btn)
                editButton.visibility = View.VISIBLE
                editButton.onClick {
                    val bundle = bundleOf(AppHelper.DETAILS_KEY to model)
                    val fragment = TransactionDetailsEditFragment()
                    // This fragment is registered as the edit screen's completion listener, and
                    // its onTaskCompleted refetches the details with transactionId.
                    fragment.setUpdateListner(this@TransactionDetailsFragment)
                    fragment.setArguments(bundle)
                    toggleCallback?.onFirstToggle(fragment, true)
                }
            } else {
                // INVISIBLE keeps the button's space in the layout, so the neighbouring buttons
                // don't shift; the delete button below uses GONE instead.
                requireView().findViewById<Button>(R.id.edit_btn).visibility = View.INVISIBLE
            }
            // The label follows the same flag as the click handler, so a suspended item reads
            // "reactive" and sends code 1.
            if (model.individualSISuspended) {
                requireView().findViewById<Button>(R.id.reactive_btn).text = getString(R.string.reactive)
            } else {
                requireView().findViewById<Button>(R.id.reactive_btn).text = getString(R.string.suspend)
            }
            if (model.individualSIDeleted) {
                requireView().findViewById<Button>(R.id.delete_btn).visibility = View.GONE
            } else {
                val deleteButton = requireView().findViewById<AppCompatButton>(R.id.delete_btn)
                deleteButton.visibility = View.VISIBLE
                deleteButton.onClick {
                    // Code 3 falls into the else branch of callService, which deletes.
                    showMessage(
                        getString(R.string.are_you_want) + " " + getString(R.string.delete) + " " + getString(R.string.transaction),
                        3
                    )
                }
            }
        }
    }

    // type: 1 reactivates, 2 suspends, anything else deletes
    override fun callService(type: Int) {
        if (type == 1) {
            presenter.reactivate(transactionId)
        } else if (type == 2) {
            presenter.suspend(transactionId)
        } else {
            presenter.delete(transactionId)
        }
    }

    override fun onTaskCompleted() {
        // Reloads after the edit screen reports completion, so the edited values show.
        presenter.fetchDetails(transactionId)
    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView(tempModel: SchedularIndividualDetailsModel) {
        // Clearing first keeps repeated fetches from appending duplicate rows.
        requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).removeAllViews()
        for (dynamicItem in tempModel.dynamicItems) {
            val layoutInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rowView: View = layoutInflater.inflate(R.layout.details_row, null)
            val tvLeft = rowView.findViewById<TextView>(R.id.titleKey)
            val tvRight = rowView.findViewById<TextView>(R.id.titleValue)
            // A field named "Reference" with value "42" renders as "Reference :" on the left and
            // "42" on the right.
            tvLeft.text = dynamicItem.fieldName + " :"
            tvRight.text = dynamicItem.fieldValue
            requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).addView(rowView)
        }
    }

    override fun showSchedularSuccessStatus() {
        // Called after a reactivate, suspend or delete succeeds, and reloads the details so the
        // status and button labels update.
        presenter.fetchDetails(transactionId)
    }

    /**
     * A failure report changes nothing, and the screen keeps its last rendered state.
     */
    override fun onTaskFailed(failedReason: String?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
