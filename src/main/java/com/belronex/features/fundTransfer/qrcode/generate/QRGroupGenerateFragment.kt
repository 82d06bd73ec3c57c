/*
 * Collects the inputs for a group QR receive request and hands them to the QR details screen. The
 * account drop-down is filled by showOwnAccountDropDown, and picking an entry copies that
 * account's number and currency into a single shared QRGenerateDetailsModel. onViewCreated fills
 * the model's QR type, purpose code and item reference, the item click adds the account or card
 * fields, and validateAllData adds the amount, remarks and category name. The model is then passed
 * in a bundle to a new QRGenerateDetailsFragment through toggleCallback. Accounts must be
 * delivered before a selection can index into accountList.
 */
package com.belronex.features.fundTransfer.qrcode.generate

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.CustomerAccountModel
import com.belronex.models.qr.QRGenerateDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.QRPurposeCode
import com.belronex.utils.QRType
import com.belronex.utils.isDouble
import com.belronex.utils.required
import com.belronex.utils.toCommaSeparatedString
import kotlinx.android.synthetic.main.fragment_qr_group_generate.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch

class QRGroupGenerateFragment : TransferBaseFragment() {

    /**
     * Item reference looked up for category 107 in onViewCreated and copied into
     * transferModel.itemRef.
     */
    var type: Int = 0
    private var primaryColor: Int = 0
    private var catId = 0

    var accountList = arrayListOf<CustomerAccountModel>()

    private var transferModel = QRGenerateDetailsModel()

    /**
     * Stays -1 until an account is picked from the drop-down.
     */
    var fromAccountPos = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_qr_group_generate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackIcon(R.drawable.ic_top_back)
        setTitle(titleString(R.string.qr_group))
        setRightIcon(R.drawable.ic_log_out)

        primaryColor = ContextCompat.getColor(activity!!, R.color.gray_dark)
        sp_from_account.hint = getString(R.string.from_account).required()
        et_narration.hint = getString(R.string.narration).required()
        setupSpinner(sp_from_account)

        // type and catId both come from the same category id 107, so they stay in step.
        type = AppHelper.getItemRefFromCategoryId(107)
        catId = 107

        transferModel.qrType = QRType.GROUP_QR.QR_TYPE
        transferModel.qrPurposeCode = QRPurposeCode.RECEIVE_GROUP.QR_TYPE
        transferModel.itemRef = type

        // Keep the drop-down closed while there are no accounts to show
        sp_from_account.onTouch { _, _ ->
            if (accountList.isEmpty())
                sp_from_account.dismissDropDown()
        }

        // position indexes accountList directly, which works because the adapter list is built
        // from accountList in the same order.
        sp_from_account.setOnItemClickListener {_, _, position, _ ->
            sp_from_account.error = null

            val data = accountList[position]
            fromAccountPos = position

            //setting value
            if (data.accountType == 1) {
                transferModel.accountNumber = data.accountNumber
                transferModel.accountCurrency = data.currencyCode
                transferModel.creditCardNumber = ""
                transferModel.creditCardCurrency = ""
                transferModel.transactionOnAccount = true
            } else {
                transferModel.accountNumber = ""
                transferModel.accountCurrency = ""
                transferModel.creditCardNumber = data.accountNumber
                transferModel.creditCardCurrency = data.currencyCode
                transferModel.transactionOnAccount = false
            }

            tv_from_account_available_balance.text = data.availableBalance.toCommaSeparatedString()
            tv_from_currency.text = data.currencyCode

            // The model currency always follows the picked account, whichever of the two pairs was
            // filled.
            transferModel.currency = data.currencyCode
        }

        btn_own_account_transfer.onClick {
            validateAllData()
        }

        et_transfer_amount.required()

        transferPresenter().setCurrency("bdt")
    }

    private fun validateAllData() {
        // Each attempt starts with an empty details list and no leftover field errors.
        transferModel.detailsList.clear()
        clearErrors()

        // Check for from account select.
        if (TextUtils.isEmpty(sp_from_account.text.toString())) {
            val message = getString(R.string.from_account_empty_msg)
            val toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT)
            toast.show()
        } else if (TextUtils.isEmpty(et_transfer_amount.text.toString())) {
            val message = getString(R.string.amount_empty_msg)
            val toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT)
            toast.show()
        } else if (!et_transfer_amount.text.toString().isDouble()) {
            val message = getString(R.string.amountMustbeNumber)
            val toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT)
            toast.show()
        } else if (et_transfer_amount.text.toString().toDouble() <= 0) {
            val message = getString(R.string.amount_greater_than_ziro)
            val toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT)
            toast.show()
        } else if (et_narration.text.toString().trim().isEmpty()) {
            val message = getString(R.string.narration_required)
            val toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT)
            toast.show()
        } else {
            // Reached only after all checks pass, so the amount has already been checked as a
            // number above zero.
            transferModel.amount = et_transfer_amount.text.toString().toDouble()
            transferModel.remarks = et_narration.text.toString().trim()
            transferModel.categoryName = getString(R.string.received)
            val bundle = bundleOf(AppHelper.DETAILS_KEY to transferModel)
            val jokeFragment = QRGenerateDetailsFragment().apply {
                arguments = bundle
            }
            // Passing true with the new fragment hands navigation to the callback; if
            // toggleCallback() returns null, nothing happens.
            toggleCallback()?.onFirstToggle(jokeFragment, true)
        }
    }

    /**
     * accountList is replaced even when activity is null, but the adapter is only set while the
     * fragment has an activity. Entries show account numbers only.
     */
    override fun showOwnAccountDropDown(accountList: ArrayList<CustomerAccountModel>) {
        this.accountList = accountList

        val accountNameList = accountList.map { it.accountNumber }
        activity?.let {
            val walletTypeAdapter = CustomerSpinnerAdapter(it,
                R.layout.list_item_better_spinner,
                accountNameList
            )
            sp_from_account.setAdapter(walletTypeAdapter)
        }
    }

    /**
     * Only calls through to the base class; this fragment keeps no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
