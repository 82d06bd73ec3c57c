/*
 * Shows a scanned QR payment's details and lets the user pick a source account before moving on to
 * confirmation. The QRModel comes in through the fragment arguments. setData copies its id,
 * purpose code, amount and remarks into qrDetails. The spinner's item listener adds the chosen
 * account's number and currency. The Next button checks the choice (and, for receive-type QR
 * codes, the amount), then passes qrDetails to QrPaymentConfirmationFragment through the toggle
 * callback. accountList is filled by showOwnAccountDropDown, and its order must match the
 * spinner's items.
 */
package com.belronex.features.fundTransfer.qrpayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.os.bundleOf
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.CustomerAccountModel
import com.belronex.models.qr.QRModel
import com.belronex.models.qr.QrPaymentDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.QRPurposeCode
import com.belronex.utils.required
import com.belronex.utils.toCommaSeparatedString
import kotlinx.android.synthetic.main.fragment_qr_code_details.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class QrPaymentDetailsFragment : TransferBaseFragment() {
    private var qrModel: QRModel = QRModel()
    private var accountList: ArrayList<CustomerAccountModel> = ArrayList()
    /**
     * Built up in two places, setData and the spinner listener, and only then sent on to
     * confirmation.
     */
    private var qrDetails: QrPaymentDetailsModel = QrPaymentDetailsModel()
    /**
     * Stays -1 until an account item is clicked; it then indexes accountList.
     */
    private var fromAccountPos = -1


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_qr_code_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackButtonIcon(R.drawable.ic_top_back)
        setRightButtonIcon(R.drawable.ic_log_out)

        // Callers must put a QRModel under DETAILS_KEY; a missing or null argument makes this cast
        // throw.
        qrModel = arguments?.getSerializable(AppHelper.DETAILS_KEY) as QRModel

        setupSpinner(sp_from_account)

        sp_from_account.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView, view, i, l ->
                sp_from_account.error = null
                // Position i maps straight into accountList because the adapter was built from
                // this list in the same order.
                val accountItem = accountList[i]
                tv_from_account_available_balance.text = accountItem.availableBalance.toCommaSeparatedString()
                tv_from_currency.text = accountItem.currencyCode
                qrDetails.accountCurrency = accountItem.currencyCode
                qrDetails.accountNumber = accountItem.accountNumber

                fromAccountPos = i
            }

        btn_own_fund_transfer_next.onClick {
            // An account is required; without one, only a toast is shown and nothing moves
            // forward.
            if (sp_from_account.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.select_account),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                hideKeyboard()
                // Only receive-type QR codes are checked against the balance and for a positive
                // amount; other purpose codes skip both checks. For example, amount 500 with
                // balance 300 shows the exceed message, and amount 0 shows the greater-than-zero
                // message.
                if ((qrModel.qrPurposeCode == QRPurposeCode.RECEIVE_GROUP.QR_TYPE) || (qrModel.qrPurposeCode == QRPurposeCode.RECEIVE_INDIVIDUAL.QR_TYPE)) {
                    if (qrModel.amount > accountList[fromAccountPos].availableBalance) {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.invalid_amount_exceed),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (qrModel.amount <= 0) {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.amount_greater_than_ziro),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // The new fragment is handed to the toggle callback together with its
                        // arguments; if toggleCallback() returns null, nothing is shown.
                        QrPaymentConfirmationFragment().apply {
                            arguments = bundleOf(
                                AppHelper.DETAILS_KEY to qrDetails
                            )
                            this@QrPaymentDetailsFragment.toggleCallback()?.onFirstToggle(this, true)
                        }
                    }
                } else {
                    QrPaymentConfirmationFragment().apply {
                        arguments = bundleOf(
                            AppHelper.DETAILS_KEY to qrDetails
                        )
                        this@QrPaymentDetailsFragment.toggleCallback()?.onFirstToggle(this, true)
                    }

                }
            }
        }

        analytics().logEvent("bdt")

        setData()
    }


    private fun setData() {
        // With SEND, the account label reads "to account" and the title adds "received"; every
        // other code reads "from account" and adds "send".
        if (qrModel.qrPurposeCode == QRPurposeCode.SEND.QR_TYPE) {
            tv_account_top.text = required(getString(R.string.to_account))
            setTitle(
                getString(R.string.confirmation_details) + " (${getString(R.string.received)})"
            )
        } else {
            setTitle(
                getString(R.string.confirmation_details) + " (${getString(R.string.send)})"
            )
            tv_account_top.text = required(getString(R.string.from_account))
        }

        tv_transfer_amount.text = qrModel.amount.toCommaSeparatedString()

        tv_transfer_narration.text = qrModel.remarks

        tv_qr_id.text = qrModel.qrId


        // Fills the QR-side fields of the payload; the spinner listener adds the account number
        // and currency.
        qrDetails.apply {
            qrId = qrModel.qrId
            qrPurposeCode = qrModel.qrPurposeCode
            totalAmount = qrModel.amount
            remarks = qrModel.remarks
        }

    }

    override fun showOwnAccountDropDown(accountList: ArrayList<CustomerAccountModel>) {
        this.accountList = accountList
        // Account numbers serve as the spinner labels, in the same order as accountList.
        val accountNameList = accountList.map { it.accountNumber }
        activity?.let {
            val adapter = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, accountNameList)
            sp_from_account.setAdapter(adapter)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
