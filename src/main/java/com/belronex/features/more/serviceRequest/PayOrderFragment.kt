/*
 * Collects a pay-order request in a form, validates it and passes it to a review screen. The
 * presenter supplies data through showPayorderBasicInfo, which stores the response and fills the
 * received-by dropdown, and through showOwnAccountDropDown, which fills the account dropdown.
 * Picking an account copies its balance into tv_balance and its number and currency into the
 * shared model. The Next button runs a chain of checks that stops at the first failure with a
 * toast, then writes the form values into the same model and calls sentDetailsScreen. When the
 * received-by option equals AppHelper.payOrderOptionType_Own, the recipient section is hidden and
 * its checks are skipped.
 */
package com.belronex.features.more.serviceRequest

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.os.bundleOf
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.CustomerAccountModel
import com.belronex.models.PayOrderDetails
import com.belronex.models.PayorderAccountResponse
import com.belronex.utils.AppHelper
import com.belronex.utils.DecimalDigitsInputFilter
import com.belronex.utils.isDouble
import com.belronex.utils.isValidPhoneNumber
import com.belronex.utils.required
import kotlinx.android.synthetic.main.fragment_pay_order.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class PayOrderFragment : MoreBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pay_order, container, false)
    }
    /**
     * Holds the last response from showPayorderBasicInfo. Account clicks look up the chosen
     * account in its transactionAccounts, so an account picked before a response with non-null
     * items arrives leaves the balance and the model unchanged.
     */
    private var basicResponse = PayorderAccountResponse()
    /**
     * One model is shared by the account-click listener, which sets fromAccount and currency, and
     * the Next button, which sets amount and the rest. The model then goes into the review
     * screen's arguments.
     */
    private  var model :PayOrderDetails = PayOrderDetails()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLeftIcon(R.drawable.ic_top_back)
        setTitle(getLabel(R.string.pay_order))
        setRightIcon(R.drawable.ic_log_out)
        setupSpinner(sp_account)
        setupSpinner(sp_branch)
        sp_account.hint =  getLabel(R.string.select_account).required()
        sp_branch.hint =  getLabel(R.string.select_received_by).required()
        et_amount.hint      = getString(R.string.amount).required()
        et_narration.hint      = getString(R.string.narration).required()
        et_recipient_nid.hint      = getString(R.string.recipient_nid).required()
        et_recipient_phone.hint      = getString(R.string.recipient_phone_no).required()
        et_recipient_address.hint      = getString(R.string.recipient_address).required()
        et_recipient_name.hint      = getString(R.string.recipient_name).required()

        et_amount.filters = arrayOf(DecimalDigitsInputFilter())

            btn_tag_next.onClick {

                // The else-if chain stops at the first failing check and shows its toast; in that
                // case nothing is written to the model and no screen opens.
                if (TextUtils.isEmpty(sp_account.text.toString())) {
                    Toast.makeText(
                        requireActivity(), getString(R.string.select_account), Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (TextUtils.isEmpty(et_amount.text.toString())) {
                    Toast.makeText(
                        requireActivity(), getString(R.string.amount_empty_msg), Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (!et_amount.text.toString().isDouble()) {
                    Toast.makeText(
                        requireActivity(), getString(R.string.amountMustbeNumber), Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (et_amount.text.toString().toDouble() > tv_balance.text.toString()
                        .toDoubleOrNull() ?: 0.0
                ) {
                    // Elvis binds tighter than the comparison, so balance text that does not
                    // parse, such as an empty field before any account is picked, counts as 0.0.
                    // With a balance of "500.0", an amount of 600 stops here and 500 passes.
                    Toast.makeText(
                        requireActivity(), getString(R.string.invalid_amount_exceed), Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (et_amount.text.toString().toDouble() <= 0) {
                    // Zero and negative amounts reuse the exceed message. For example, 0 passes
                    // the balance check above but stops here.
                    Toast.makeText(
                        requireActivity(), getString(R.string.invalid_amount_exceed), Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (TextUtils.isEmpty(sp_branch.text.toString())) {
                    Toast.makeText(
                        requireActivity(), getString(R.string.select_received_by), Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (TextUtils.isEmpty(et_narration.text.toString().trim())) {
                    // Narration is trimmed, so a value made only of spaces counts as empty; the
                    // other text fields are checked without trimming.
                    Toast.makeText(
                        requireActivity(), getString(R.string.narration_required), Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (sp_branch.text.toString() == AppHelper.payOrderOptionType_Own) {
                    // Own pay order: recipient fields are not needed
                    if (cb_remember_id.isChecked) {
                        // Own pay orders still need the checkbox ticked. Only amount, receiveBy
                        // and remarks are written on this path; recipient fields are not read.
                        rememberId()
                        model .amount =et_amount.text.toString().toDouble()
                        model .receiveBy = sp_branch.text.toString()
                        model .remarks = et_narration.text.toString()
                        sentDetailsScreen()
                    } else {
                        Toast.makeText(
                            requireActivity(), getString(R.string.please_accept_terms_condition),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else if (TextUtils.isEmpty(et_recipient_name.text.toString())) {
                    // This point is reached only for received-by options other than Own. Recipient
                    // fields are then checked in order: name, address, phone, phone format and
                    // NID.
                    Toast.makeText(
                        requireActivity(), getString(R.string.enterRecipientName),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (TextUtils.isEmpty(et_recipient_address.text.toString())) {
                    Toast.makeText(
                        requireActivity(), getString(R.string.enter_recipient_address),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (TextUtils.isEmpty(et_recipient_phone.text.toString())) {
                    Toast.makeText(
                        requireActivity(), getString(R.string.enter_recipient_phone),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (!et_recipient_phone.text.toString().isValidPhoneNumber()) {
                    Toast.makeText(
                        requireActivity(), getString(R.string.message_invalid_phone),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (TextUtils.isEmpty(et_recipient_nid.text.toString())) {
                    Toast.makeText(
                        requireActivity(), getString(R.string.enter_recipient_nid),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }else if (cb_remember_id.isChecked) {
                    // All checks have passed and the checkbox gates navigation, as in the Own
                    // branch. fromAccount and currency were already set by the account-click
                    // listener.
                    model .amount =et_amount.text.toString().toDouble()
                    model .receiveBy = sp_branch.text.toString()
                    model .remarks = et_narration.text.toString()
                    model .receiverName = et_recipient_name.text.toString()
                    model .receiverAddress = et_recipient_address.text.toString()
                    model .receiverNid = et_recipient_nid.text.toString()
                    model .receiverPhoneNumber = et_recipient_phone.text.toString()
                    sentDetailsScreen()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.please_accept_terms_condition),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

            }
        // These calls run each time the view is created, after the Next listener is attached.
        presenter().reset()
        presenter().setCurrency("bdt")

    }

    override fun showOwnAccountDropDown(accounts: ArrayList<CustomerAccountModel>) {
        // The dropdown shows only account numbers, in the order of the given list.
        val accountNameList = accounts.map { it.accountNumber }
        sp_account.setAdapter(
            CustomerSpinnerAdapter(
                context, R.layout.list_item_better_spinner,
                accountNameList
            )
        )

        // The clicked position indexes basicResponse's transactionAccounts, not the accounts list
        // passed to this method. An empty list or null items leaves the balance and the model
        // unchanged.
        sp_account.setOnItemClickListener(object :AdapterView.OnItemClickListener{
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
               sp_branch.error =null
                sp_account.error =null
                basicResponse.items?.let {
                    if (!it.transactionAccounts.isEmpty()) {
                        val account = it.transactionAccounts[position]
                        // The Next button parses this text as the upper limit for the amount.
                        tv_balance.setText("${account.availableBalance}")
                        model .fromAccount = account.accountNumber
                        model .currency = account.currencyCode
                    }
                }
            }

        })

    }


    override fun showPayorderBasicInfo(response: PayorderAccountResponse) {
        // The response is stored before the dropdown is filled so that later account clicks can
        // read it.
        basicResponse = response
        // If items or receiveByOptions is null, the dropdown gets an empty list.
        val optionList = response.items?.receiveByOptions?.map { it.text } ?: emptyList()
        sp_branch.setAdapter(
            CustomerSpinnerAdapter(
                context, R.layout.list_item_better_spinner,
                optionList
            )
        )


        sp_branch.setOnItemClickListener(object :AdapterView.OnItemClickListener{
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
               sp_branch.error =null
                // This compares the displayed text with AppHelper.payOrderOptionType_Own, the same
                // comparison the Next button uses to skip recipient checks. Hidden fields keep
                // their text, but the Own path does not read it.
                if (sp_branch.text.toString() == AppHelper.payOrderOptionType_Own){

                    other_layout.visibility = View.GONE
                }else{
                    other_layout.visibility = View.VISIBLE
                }

            }

        })
    }


    /**
     * This opens the review step (PayOrderReviewFragment) with the filled model as its arguments.
     */
    fun sentDetailsScreen(){
        // The model itself goes into the arguments under AppHelper.DETAILS_KEY, so the review
        // screen gets every field set so far.
        val args = bundleOf(AppHelper.DETAILS_KEY to model)
        val frag = PayOrderReviewFragment().apply {
            arguments = args
        }
        // toggleCallback may return null; the safe call then does nothing and no screen opens.
        val toggle = toggleCallback()
        toggle?.onFirstToggle(frag, true)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
