/*
 * Collects a from account, a beneficiary, an amount and a narration, and checks them in a fixed
 * order. When all checks pass, the values are packed into a BaseTransferDetailsModel and handed to
 * FundTransferDetailsFragment through toggleCallback. On view creation the fragment resolves the
 * itemRef for category 102 and makes two presenter calls whose answers arrive separately:
 * showOwnAccountDropDown fills the from-account spinner, and onItemLoaded stores the field
 * definitions and fills the beneficiary spinner. Spinner taps record positions that index into
 * accountList and beneficiaryList. The field definitions later turn each beneficiary's dynamic
 * field names into display labels for the confirm and receipt rows.
 */
package com.belronex.features.fundTransfer.j

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.fundTransfer.FundTransferDetailsFragment
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.BaseTransferDetailsModel
import com.belronex.models.CustomerAccountModel
import com.belronex.models.DetailsModel
import com.belronex.models.FromAccountRequestModel
import com.belronex.models.Items
import com.belronex.models.benificiary.TransferBeneficiaryModel
import com.belronex.utils.AppHelper
import com.belronex.utils.DecimalDigitsInputFilter
import com.belronex.utils.isDouble
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R

/**
 * Transfer to an account of this bank (the transfer menu's first entry, category 102): from
 * account, a saved beneficiary, amount and narration, then the shared confirm, OTP and receipt.
 */
class TransferOwnBankAccountFragment : TransferBaseFragment() {

    /**
     * Both lists are filled by the presenter callbacks, and validateAndGo reads them through the
     * recorded positions below.
     */
    private var accountList = ArrayList<CustomerAccountModel>()
    private var beneficiaryList = ArrayList<TransferBeneficiaryModel>()
    /**
     * Stays at -1 until the user picks an entry; validateAndGo treats any negative value as
     * nothing selected.
     */
    private var fromAccountPos = -1
    private var beneficiaryPos = -1
    /**
     * The item reference for category 102, sent with both presenter requests and copied into the
     * outgoing model.
     */
    private var itemRef = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_own_bank_account_transfer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackIcon(R.drawable.ic_top_back)
        setLogoutIcon(R.drawable.ic_log_out)
        setHomeIcon(R.drawable.ic_home)
        setToolbarTitle(getString(R.string.own_bank_account))

        val fromSpinner = view.findViewById<BetterSpinner>(R.id.sp_from_account)
        val beneficiarySpinner = view.findViewById<BetterSpinner>(R.id.sp_beneficiary)
        setupSpinner(fromSpinner)
        setupSpinner(beneficiarySpinner)
        // The filter shapes what can be typed, but validateAndGo still checks that the text is
        // present, parses as a number and is above zero.
        view.findViewById<EditText>(R.id.et_transfer_amount).filters = arrayOf<InputFilter>(DecimalDigitsInputFilter())

        // Picking an account clears any error, records its position and shows its currency and
        // available balance; that balance is the limit the amount is later checked against.
        fromSpinner.setOnItemClickListener { _, _, position, _ ->
            fromSpinner.error = null
            fromAccountPos = position
            val account = accountList[position]
            view.findViewById<TextView>(R.id.tv_from_currency).text = account.currencyCode
            view.findViewById<TextView>(R.id.tv_from_account_available_balance).text =
                account.availableBalance.toCommaSeparatedString()
        }
        beneficiarySpinner.setOnItemClickListener { _, _, position, _ ->
            beneficiarySpinner.error = null
            beneficiaryPos = position
        }
        view.findViewById<View>(R.id.btn_own_account_transfer).setOnClickListener { validateAndGo() }

        // Both requests share this itemRef. The field-definition answer arrives in onItemLoaded
        // and brings the beneficiaries with it.
        itemRef = AppHelper.getItemRefFromCategoryId(CATEGORY_OWN_BANK)
        val request = FromAccountRequestModel()
        request.itemRef = itemRef
        getPresenter().requestForFromAccounts(request)
        getPresenter().fetchFieldDefinitions(itemRef)
    }

    override fun showOwnAccountDropDown(accountList: ArrayList<CustomerAccountModel>) {
        // The list is stored before the view check, so an answer that arrives late still updates
        // the data used by validation.
        this.accountList = accountList
        val root = view ?: return
        root.findViewById<BetterSpinner>(R.id.sp_from_account).setAdapter(
            CustomerSpinnerAdapter(requireActivity(), R.layout.list_item_better_spinner, accountList.map { it.accountNumber })
        )
    }

    override fun onItemLoaded(item: Items) {
        // The definitions are saved first so that labels are available when validateAndGo builds
        // the detail rows.
        setFieldDefinitions(item.fieldDefinitionList)
        beneficiaryList = item.beneficiaryList
        val root = view ?: return
        // An empty list shows an error but still binds an empty adapter, so submitting later stops
        // at the beneficiary check.
        if (beneficiaryList.isEmpty()) {
            showError(getString(R.string.own_bank_beneficiary_empty_message))
        }
        root.findViewById<BetterSpinner>(R.id.sp_beneficiary).setAdapter(
            CustomerSpinnerAdapter(requireActivity(), R.layout.list_item_better_spinner, beneficiaryList.map { it.beneficiaryAlias })
        )
    }

    private fun message(id: Int) = Toast.makeText(requireActivity(), getString(id), Toast.LENGTH_SHORT).show()

    /**
     * Runs the checks in order and stops at the first failure with a short toast. With a balance
     * of 1000, the amount "1500" fails the exceed check, "0" passes that check and fails the
     * greater-than-zero check, and "500" moves on to the beneficiary check.
     */
    private fun validateAndGo() {
        hideKeyboard()
        val root = requireView()
        val amountText = root.findViewById<EditText>(R.id.et_transfer_amount).text.toString()
        val narration = root.findViewById<EditText>(R.id.et_narration).text.toString().trim()
        when {
            fromAccountPos < 0 -> message(R.string.from_account_empty_msg)
            TextUtils.isEmpty(amountText) -> message(R.string.amount_empty_msg)
            !amountText.isDouble() -> message(R.string.amountMustbeNumber)
            // The amount is compared as a Double with the picked account's balance, and equality
            // passes, so the full balance can be sent.
            amountText.toDouble() > accountList[fromAccountPos].availableBalance -> message(R.string.invalid_amount_exceed)
            amountText.toDouble() <= 0 -> message(R.string.amount_greater_than_ziro)
            beneficiaryPos < 0 -> message(R.string.select_beneficiary)
            narration.isEmpty() -> message(R.string.narration_required)
            else -> {
                // By this point both positions are non-negative; they are used as indexes into the
                // lists as they stand now.
                val account = accountList[fromAccountPos]
                val beneficiary = beneficiaryList[beneficiaryPos]
                val model = BaseTransferDetailsModel()
                model.fromAccount = account.accountNumber
                model.currency = account.currencyCode
                model.transactionFromType = account.accountType
                model.amount = amountText.toDouble()
                model.remarks = narration
                model.itemRef = itemRef
                model.beneficiaryId = beneficiary.beneficiaryId
                model.dynamicItems = beneficiary.dynamicItems
                model.categoryName = getString(R.string.own_bank_account)
                // The first detail row always holds the beneficiary alias; the dynamic fields
                // follow in the beneficiary's own order.
                model.detailsList.add(DetailsModel().apply {
                    placeHolder = getString(R.string.beneficiary)
                    placeHolderValue = beneficiary.beneficiaryAlias
                })
                for (item in beneficiary.dynamicItems) {
                    // Finds the label by matching field names among the stored definitions; the
                    // first match wins, and a field without a definition falls back to its raw
                    // name.
                    val label = fieldDefinitionList().firstOrNull { it.fieldName == item.fieldName }?.displayText
                    model.detailsList.add(DetailsModel().apply {
                        placeHolder = label ?: item.fieldName
                        placeHolderValue = item.fieldValue
                    })
                }
                val fragment = FundTransferDetailsFragment()
                // The details screen receives the category id under CATEGORY_ID and the model
                // under DETAILS_KEY. TransferSuccessFragment reads a model from the same key and
                // draws its detailsList as receipt rows.
                fragment.arguments = bundleOf(AppHelper.CATEGORY_ID to CATEGORY_OWN_BANK, AppHelper.DETAILS_KEY to model)
                toggleCallback()?.onFirstToggle(fragment, true)
            }
        }
    }

    companion object {
        /**
         * The category of this transfer type: it selects the itemRef and is passed on to the
         * details screen.
         */
        private const val CATEGORY_OWN_BANK = 102
    }
}
