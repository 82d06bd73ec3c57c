/*
 * The screen moves through its callbacks in order. onViewCreated asks for the categories, and
 * showCategoryList fills the spinner. A pick stores the category and asks for its beneficiaries;
 * showTransferBeneficiaryList stores that list and builds a fresh adapter. A status tap asks for
 * confirmation and sends the change, then showBeneficiaryActiveDeActive reloads the same category.
 * The categories, category and beneficiaries fields carry state between these callbacks and must
 * match what the spinner and list show.
 */
package com.belronex.features.billsPay.beneficiaryManagement

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.features.adapter.TransferBeneficiaryListAdapter
import com.belronex.features.billsPay.BillPayBaseFragment
import com.belronex.features.billsPay.addBeneficiary.BillsPayAddBeneficiaryHomeFragment
import com.belronex.models.OwnAccountBeneficiaryModel
import com.belronex.models.benificiary.BeneficiaryCategoryModel
import com.belronex.models.responsePojo.BaseResponse
import com.belronex.utils.AppHelper
import com.belronex.utils.required
import kotlinx.android.synthetic.main.fragment_bills_pay_beneficiary_management.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * The customer's bill-pay beneficiaries, one category at a time: a row opens its details, the
 * status button turns an active beneficiary off or an inactive one on, and "add" starts the
 * add-beneficiary steps.
 */
class BeneficiaryManagementFragment : BillPayBaseFragment() {
    /**
     * Holds the last category reply in spinner order, so a spinner position indexes straight into
     * it.
     */
    private var categories: ArrayList<BeneficiaryCategoryModel> = ArrayList()
    /**
     * Null until the first pick. Later list requests, the details title and status changes all
     * read it.
     */
    private var category: BeneficiaryCategoryModel? = null
    /**
     * The list behind the current adapter; status taps index into it by position.
     */
    private var beneficiaries: ArrayList<OwnAccountBeneficiaryModel> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bills_pay_beneficiary_management, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarTitle(getString(R.string.beneficiary_management))
        sp_beneficiary_category.hint = getString(R.string.select_beneficiary_category).required()
        initializeBetterSpinner(sp_beneficiary_category)
        sp_beneficiary_category.setOnItemClickListener { _, _, position, _ ->
            val selected = categories[position]
            category = selected
            // Only the request is sent here; the list arrives later through
            // showTransferBeneficiaryList.
            presenter.requestForBeneficiaryList(selected.categoryId)
        }
        btn_add_beneficiary.text = getString(R.string.add_beneficiary)
        btn_add_beneficiary.onClick {
            // The add flow opens through the host communicator; with no communicator set, the tap
            // does nothing.
            myCommunicator?.onFirstToggle(BillsPayAddBeneficiaryHomeFragment(), true)
        }
        // Categories are requested on every view creation, so the spinner is refilled each time
        // the screen is shown.
        presenter.requestForBeneficiaryCategories()
        // Coming back from the details or add screens shows the list of the category picked before.
        category?.let { presenter.requestForBeneficiaryList(it.categoryId) }
    }

    override fun showCategoryList(item: ArrayList<BeneficiaryCategoryModel>) {
        // Stored even when the fragment has no activity, though then the spinner keeps its old
        // adapter.
        categories = item
        activity?.let {
            sp_beneficiary_category.setAdapter(CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, item.map { category -> category.name }))
        }
    }

    override fun showTransferBeneficiaryList(transferList: ArrayList<OwnAccountBeneficiaryModel>) {
        beneficiaries = transferList
        // An empty reply hides the list rather than showing an empty one.
        rv_beneficiary.visibility = if (transferList.isEmpty()) View.GONE else View.VISIBLE
        activity?.let { context ->
            rv_beneficiary.layoutManager = LinearLayoutManager(context)
            val adapter = TransferBeneficiaryListAdapter(context, transferList)
            rv_beneficiary.adapter = adapter
            adapter.setItemClickListener(object : TransferBeneficiaryListAdapter.ItemClickListener {
                override fun onItemClick(model: OwnAccountBeneficiaryModel) {
                    val fragment = BeneficiaryDetailsFragment()
                    val args = Bundle()
                    // The title falls back to an empty string when no category is set.
                    args.putString(AppHelper.TITLE_KEY, category?.name ?: "")
                    args.putInt(AppHelper.DETAILS_KEY, model.beneficiaryId)
                    // Tells the details screen that this is a bill-pay beneficiary.
                    args.putBoolean(AppHelper.API_BILL_PAY, true)
                    fragment.arguments = args
                    myCommunicator?.onFirstToggle(fragment, true)
                }

                override fun onItemStatusClick(position: Int) {
                    // The position comes from the adapter and indexes beneficiaries, the same list
                    // the adapter was built on.
                    val model = beneficiaries[position]
                    // The tap flips the current state: a beneficiary marked "Y" is deactivated,
                    // and any other value is activated.
                    val activate = model.isActive() != "Y"
                    val message = if (activate) getString(R.string.activate_beneficiary_message) else getString(R.string.deactivate_beneficiary_message)
                    confirm(message) {
                        // If no category is set, categoryId 0 is sent.
                        presenter.requestForBeneficiaryActiveDeActive(model.beneficiaryId, category?.categoryId ?: 0, activate)
                    }
                }
            })
        }
    }

    override fun showBeneficiaryActiveDeActive(response: BaseResponse) {
        // Shows the server's message, then reloads the list so the row's label matches the new
        // state.
        showMessage(response.customMessage)
        category?.let { presenter.requestForBeneficiaryList(it.categoryId) }
    }

    /** Yes runs the action, no only closes the dialog. */
    private fun confirm(message: String, action: () -> Unit) {
        // The dialog cannot be cancelled, so only yes or no closes it.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.remove_dialogue)
        dialog.findViewById<TextView>(R.id.body).text = message
        dialog.findViewById<Button>(R.id.yesBtn).setOnClickListener {
            // The dialog closes before the action runs, so a reply that arrives quickly is not
            // shown behind it.
            dialog.dismiss()
            action()
        }
        dialog.findViewById<TextView>(R.id.noBtn).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
