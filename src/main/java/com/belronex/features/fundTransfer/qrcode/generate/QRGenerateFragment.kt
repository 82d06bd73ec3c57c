/*
 * Builds the form for generating an individual QR code in two modes, send and receive, and hands a
 * filled QRGenerateDetailsModel to QRGenerateDetailsFragment. onViewCreated fixes the QR type and
 * item reference, asks the presenter for currency and field definitions, and wires the account
 * spinner, the send/receive toggle and the submit button. The overridden callbacks
 * showOwnAccountDropDown, showBasicInfo and showAccountInfo fill the account list, the beneficiary
 * spinner and the dynamic field views. Dynamic field views sit in billPayDynamicItemLayout, and
 * every lookup finds a field's view by its index in the shared fieldDefinitionResponseList through
 * childIndexOf, so the list order and the built views must stay in step. Submission validates in a
 * fixed order, copies the dynamic values and passes the one shared transferModel onward through
 * toggleCallback.
 */
package com.belronex.features.fundTransfer.qrcode.generate

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import app.core.adapter.CustomerSpinnerAdapter
import app.core.adapter.FieldDefinitionComparator
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.CustomerAccountDetailsModel
import com.belronex.models.CustomerAccountModel
import com.belronex.models.DetailsModel
import com.belronex.models.FieldDefinitionModel
import com.belronex.models.Items
import com.belronex.models.benificiary.DynamicItem
import com.belronex.models.benificiary.TransferBeneficiaryModel
import com.belronex.models.qr.QRGenerateDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.childIndexOf
import com.belronex.utils.QRPurposeCode
import com.belronex.utils.QRType
import com.belronex.utils.isDouble
import com.belronex.utils.required
import com.belronex.utils.toCommaSeparatedString

import java.util.Collections

import belronex.com.R
import belronex.com.R.id.billPayDynamicItemLayout
import belronex.com.R.id.btn_own_account_transfer
import belronex.com.R.id.et_narration
import belronex.com.R.id.et_transfer_amount
import belronex.com.R.id.linear_beneficiary
import belronex.com.R.id.sp_beneficiary
import belronex.com.R.id.sp_from_account
import belronex.com.R.id.tv_from_account_available_balance
import belronex.com.R.id.tv_from_currency
import belronex.com.R.id.tv_received
import belronex.com.R.id.tv_send

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch

/**
 * Keeps all entered state in transferModel and in the views; savedInstanceState is never read, so
 * a recreated view starts again from the defaults set in onViewCreated.
 */
class QRGenerateFragment : TransferBaseFragment() {
    /**
     * Text colour for the read-only dynamic edit texts; it stays 0 until onViewCreated reads
     * gray_dark.
     */
    private var primaryColor: Int = 0
    /**
     * Set to 107 in onViewCreated; getAppCompatEditText compares it with 102 to pick the keyboard
     * action for account number fields.
     */
    private var catId: Int = 0
    /**
     * Latest Items passed to showBasicInfo; its beneficiaryList backs sp_beneficiary and the touch
     * check that closes an empty beneficiary dropdown.
     */
    private var item: Items = Items()
    /**
     * Item reference derived from category 107; it is sent both to fetchFieldDefinitions and as
     * transferModel.itemRef.
     */
    var type: Int = 0
    /**
     * The beneficiary last picked in sp_beneficiary; its dynamicItems are copied into the matching
     * field views.
     */
    private var beneficiaryModel: TransferBeneficiaryModel = TransferBeneficiaryModel()
    /**
     * The single model built up across selections and submissions and put into the details
     * fragment's arguments. validateAllData overwrites amount, remarks and category and rebuilds
     * detailsList on each submit, while the account and beneficiary fields keep their values until
     * another pick changes them.
     */
    private var transferModel: QRGenerateDetailsModel = QRGenerateDetailsModel()
    /**
     * Indices match the sp_from_account adapter positions because showOwnAccountDropDown builds
     * the adapter from this same list; the account item click listener relies on that match.
     */
    var accountList: ArrayList<CustomerAccountModel> = arrayListOf()
    /**
     * -1 means no account is chosen; resetData sets it back to -1 and validateAllData rejects it
     * before anything else. Otherwise it indexes accountList for the balance check.
     */
    var fromAccountPos: Int = -1
    var receivedType: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_qr_generate, container, false)
    }

    /**
     * Sets static hints and listeners, fixes the QR defaults in transferModel and requests data.
     * Each view lookup goes through requireView(), which throws once the view is destroyed, so the
     * listeners assume they fire while the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        receivedType = resources.getString(R.string.individual)
        setLeftIcon(R.drawable.ic_top_back)
        setToolbarTitle(resources.getString(R.string.generate_qr))
        setRightIcon(R.drawable.ic_log_out)
        // activity!! throws when the fragment is not attached; getAppCompatEditText reads this
        // colour later for each dynamic text field.
        primaryColor = ContextCompat.getColor(activity!!, R.color.gray_dark)
        requireView().findViewById<BetterSpinner>(sp_from_account).setHint(
            required(resources.getString(R.string.from_account))
        )
        requireView().findViewById<AppCompatEditText>(et_narration).setHint(
            required(resources.getString(R.string.narration))
        )
        // Both fixed spinners and every dynamic type 2 spinner from getSpinner go through the base
        // class setupSpinner.
        setupSpinner(requireView().findViewById<BetterSpinner>(sp_beneficiary))
        setupSpinner(requireView().findViewById<BetterSpinner>(sp_from_account))
        requireView().findViewById<BetterSpinner>(sp_beneficiary)
            .setHint(required(resources.getString(R.string.select_beneficiary)))

        // The defaults match send mode: the purpose stays SEND until tv_received is clicked, while
        // category 107 and the item ref derived from it never change on this screen.
        type = AppHelper.getItemRefFromCategoryId(107)
        catId = 107
        transferModel.qrType = QRType.INDIVIDUAL_QR.QR_TYPE
        transferModel.qrPurposeCode = QRPurposeCode.SEND.QR_TYPE
        transferModel.itemRef = type
        // The own accounts to make the QR on, and the QR beneficiaries with their fields.
        presenter.setCurrency(AppHelper.CURRENCY_BDT)
        presenter.fetchFieldDefinitions(type)

        // Touching a spinner that has nothing to list closes the dropdown at once, so an empty
        // popup does not stay open before the account or beneficiary data has arrived.
        requireView().findViewById<BetterSpinner>(sp_from_account).onTouch { _, _ ->
            if (accountList.isEmpty())
                requireView().findViewById<BetterSpinner>(sp_from_account).dismissDropDown()
        }
        requireView().findViewById<BetterSpinner>(sp_beneficiary).onTouch { _, _ ->
            if (item.beneficiaryList.isEmpty())
                requireView().findViewById<BetterSpinner>(sp_beneficiary).dismissDropDown()
        }

        // position indexes accountList directly, which holds because the adapter lists accountList
        // in the same order.
        requireView().findViewById<BetterSpinner>(sp_from_account)
            .setOnItemClickListener { _, _, position, _ ->
                requireView().findViewById<BetterSpinner>(sp_from_account).error = null
                val model: CustomerAccountModel = accountList[position]
                fromAccountPos = position
                // Account type 1 is booked against an account and clears any card fields. Other
                // types are booked against the card and clear the account fields.
                if (model.accountType == 1) {
                    transferModel.accountNumber = model.accountNumber
                    transferModel.accountCurrency = model.currencyCode
                    transferModel.creditCardNumber = ""
                    transferModel.creditCardCurrency = ""
                    transferModel.isTransactionOnAccount = true
                } else {
                    transferModel.accountNumber = ""
                    transferModel.accountCurrency = ""
                    transferModel.creditCardNumber = model.accountNumber
                    transferModel.creditCardCurrency = model.currencyCode
                    transferModel.isTransactionOnAccount = false
                }
                // The balance and currency shown come from the picked model, and
                // transferModel.currency takes the model's currency whether the booking is on the
                // account or on the card.
                requireView().findViewById<AppCompatTextView>(tv_from_account_available_balance).text =
                    toCommaSeparatedString(model.availableBalance)
                requireView().findViewById<AppCompatTextView>(tv_from_currency).text =
                    model.currencyCode
                transferModel.currency = model.currencyCode
            }

        // Switching mode clears every entry through resetData and rebuilds the dynamic fields, so
        // no account, amount or beneficiary text carries across modes. transferModel's account and
        // beneficiary fields are not cleared, but fromAccountPos going back to -1 forces a new
        // account choice before submit.
        requireView().findViewById<TextView>(tv_send).onClick {
            transferModel.qrPurposeCode = QRPurposeCode.SEND.QR_TYPE
            requireView().findViewById<LinearLayout>(linear_beneficiary).visibility =
                View.VISIBLE
            resetData()
            setDynamicPaymentInfo()
            requireView().findViewById<AppCompatEditText>(et_transfer_amount).hint =
                getString(R.string.transfer_amount)
            requireView().findViewById<TextView>(tv_send)
                .setBackgroundResource(R.drawable.bg_round_corner_red)
            requireView().findViewById<TextView>(tv_received)
                .setBackgroundColor(resources.getColor(R.color.color_white))
            requireView().findViewById<TextView>(tv_send)
                .setTextColor((resources.getColor(R.color.color_white)))
            requireView().findViewById<TextView>(tv_received)
                .setTextColor((resources.getColor(R.color.gray_dark)))
        }
        // Receive mode hides the beneficiary row; validateAllData then skips the balance,
        // beneficiary and dynamic field checks and builds no detail rows.
        requireView().findViewById<TextView>(tv_received).onClick {
            requireView().findViewById<AppCompatEditText>(et_transfer_amount).hint =
                getString(R.string.receive_amount)
            transferModel.qrPurposeCode = QRPurposeCode.RECEIVE_INDIVIDUAL.QR_TYPE
            requireView().findViewById<LinearLayout>(linear_beneficiary).visibility = View.GONE
            resetData()
            setDynamicPaymentInfo()
            requireView().findViewById<TextView>(tv_received)
                .setBackgroundResource(R.drawable.bg_round_corner_red)
            requireView().findViewById<TextView>(tv_send)
                .setBackgroundColor(resources.getColor(R.color.color_white))
            requireView().findViewById<TextView>(tv_received)
                .setTextColor(resources.getColor(R.color.color_white))
            requireView().findViewById<TextView>(tv_send)
                .setTextColor((resources.getColor(R.color.gray_dark)))
        }
        requireView().findViewById<View>(btn_own_account_transfer).onClick {
            validateAllData()
        }
        requireView().findViewById<AppCompatEditText>(et_transfer_amount).required()
    }

    /**
     * Clears only the visible inputs and the account selection; the dynamic field views are left
     * to setDynamicPaymentInfo, which both toggle handlers run right after this.
     */
    private fun resetData() {
        fromAccountPos = -1
        requireView().findViewById<BetterSpinner>(sp_from_account).setText("")
        requireView().findViewById<BetterSpinner>(sp_from_account).clearFocus()
        requireView().findViewById<AppCompatTextView>(tv_from_account_available_balance).text = ""
        requireView().findViewById<AppCompatEditText>(et_transfer_amount).setText("")
        requireView().findViewById<AppCompatTextView>(tv_from_currency).text = ""
        requireView().findViewById<AppCompatEditText>(et_narration).setText("")
        requireView().findViewById<BetterSpinner>(sp_beneficiary).setText("")
        requireView().findViewById<BetterSpinner>(sp_beneficiary).clearFocus()
    }

    /**
     * Checks the form, fills transferModel and opens QRGenerateDetailsFragment; any failed check
     * shows a toast and returns without navigating.
     */
    private fun validateAllData() {
        transferModel.detailsList.clear()
        clearFieldErrors()
        val amountText = requireView().findViewById<AppCompatEditText>(et_transfer_amount).text.toString()
        val narration = requireView().findViewById<AppCompatEditText>(et_narration).text.toString().trim()
        // A send QR pays a beneficiary from the chosen account; a receive QR only asks for money.
        val sending = transferModel.qrPurposeCode == QRPurposeCode.SEND.QR_TYPE
        // The first failing check wins. Example: amount "0" passes isDouble, then 0.0 <= 0 gives
        // amount_greater_than_ziro; amount 1500 against an available balance of 1000 in send mode
        // gives invalid_amount_exceed. The balance check indexes accountList only after the first
        // branch has ruled out -1.
        val error = when {
            fromAccountPos < 0 -> R.string.from_account_empty_msg
            amountText.isEmpty() -> R.string.amount_empty_msg
            !amountText.isDouble() -> R.string.amountMustbeNumber
            amountText.toDouble() <= 0 -> R.string.amount_greater_than_ziro
            sending && amountText.toDouble() > accountList[fromAccountPos].availableBalance -> R.string.invalid_amount_exceed
            sending && requireView().findViewById<BetterSpinner>(sp_beneficiary).text.isEmpty() -> R.string.select_beneficiary
            narration.isEmpty() -> R.string.narration_required
            else -> 0
        }
        // 0 stands for no error, since Android resource ids are never 0.
        if (error != 0) {
            Toast.makeText(requireActivity(), getString(error), Toast.LENGTH_SHORT).show()
            return
        }
        // Read after the checks: a send QR's fields exist only once its beneficiary is chosen.
        fillDynamicItemsValueFromView()
        if (sending && !validateDynamicField()) {
            return
        }
        transferModel.amount = amountText.toDouble()
        transferModel.remarks = narration
        transferModel.categoryName = getString(if (sending) R.string.send else R.string.received)
        if (sending) {
            // fillDynamicItemsValueFromView adds one DynamicItem per field definition in list
            // order, so index i pairs each definition's displayText with that definition's own
            // value.
            for (i in fieldDefinitionResponseList.indices) {
                val row = DetailsModel()
                row.placeHolder = fieldDefinitionResponseList[i].displayText
                row.placeHolderValue = dynamicItemList[i].fieldValue
                transferModel.detailsList.add(row)
            }
        }
        // bundleOf accepts the model only if it is Parcelable or Serializable and throws
        // otherwise; when toggleCallback is null, nothing is shown.
        val fragment = QRGenerateDetailsFragment()
        fragment.arguments = bundleOf(AppHelper.DETAILS_KEY to transferModel)
        toggleCallback?.onFirstToggle(fragment, true)
    }

    /**
     * Returns false when any required type 1, 2 or 4 field is empty. It does not stop at the first
     * gap, so one toast is shown for each empty field.
     */
    private fun validateDynamicField(): Boolean {
        var result = true
        if (fieldDefinitionResponseList.size > 0) {
            // Each field of type 1, 2 or 4 occupies two children of billPayDynamicItemLayout, the
            // input view and the divider added after it; a field of any other type adds no views.
            for (i in fieldDefinitionResponseList.indices) {
                val item = fieldDefinitionResponseList[i]
                if (item.isRequired) {
                    // Type 1 and 4 fields are edit texts and type 2 fields are spinners; each cast
                    // throws if the child at that position is of another kind or is missing.
                    if (item.fieldType == 1 || item.fieldType == 4) {
                        val edt: AppCompatEditText = requireView().findViewById<LinearLayout>(
                            billPayDynamicItemLayout
                        ).getChildAt(fieldDefinitionResponseList.childIndexOf(i)) as AppCompatEditText
                        val value = edt.text.toString()
                        if (value.isEmpty()) {
                            result = false
                            val message = item.displayText + " " + getString(R.string.is_required)
                            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
                        }
                    } else if (item.fieldType == 2) {
                        val spinner: BetterSpinner = requireView().findViewById<LinearLayout>(
                            billPayDynamicItemLayout
                        ).getChildAt(fieldDefinitionResponseList.childIndexOf(i)) as BetterSpinner
                        val value = spinner.text.toString()
                        if (value.isEmpty()) {
                            result = false
                            val message = item.displayText + " " + getString(R.string.is_required)
                            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Replaces the held list by reference and rebuilds the adapter from its account numbers.
     * Without an activity the list is still stored, but the spinner keeps its old adapter.
     */
    override fun showOwnAccountDropDown(accountList: ArrayList<CustomerAccountModel>) {
        this.accountList = accountList
        val accountNumberList: List<String> = accountList.map { it.accountNumber }
        activity?.let {
            val adapter = CustomerSpinnerAdapter(
                it,
                R.layout.list_item_better_spinner, accountNumberList
            )
            requireView().findViewById<BetterSpinner>(sp_from_account).setAdapter(adapter)
        }
    }

    /**
     * Stores the item and its field definitions. With beneficiaries present it wires the
     * beneficiary spinner and builds the dynamic field views; with none it shows a message and
     * builds no field views.
     */
    override fun showBasicInfo(item: Items) {
        this.item = item
        setFieldDefinitionList(item.fieldDefinitionList)
        if (item.beneficiaryList != null && item.beneficiaryList.size > 0) {
            requireView().findViewById<LinearLayout>(linear_beneficiary).visibility = View.VISIBLE
            val beneficiaryList = item.beneficiaryList.map { it.beneficiaryAlias }
            activity?.let {
                val adapter = CustomerSpinnerAdapter(
                    it,
                    R.layout.list_item_better_spinner, beneficiaryList
                )
                requireView().findViewById<BetterSpinner>(sp_beneficiary).setAdapter(adapter)

                // The listener reads the item passed to this call, so positions match the aliases
                // in this adapter. Picking a beneficiary copies its id and fills the matching
                // field views.
                requireView().findViewById<BetterSpinner>(sp_beneficiary)
                    .setOnItemClickListener { _, _, position, _ ->
                        beneficiaryModel = item.beneficiaryList[position]
                        transferModel.beneficiaryId = beneficiaryModel.beneficiaryId
                        setValueFromDynamicField(beneficiaryModel)
                    }
            }
            // Runs after setFieldDefinitionList so that the built views follow the new
            // definitions.
            setDynamicPaymentInfo()
        } else {
            val message = getString(R.string.qr_beneficiary_empty_message)
            showMessage(message)
        }
    }

    /**
     * Resets the screen to receive mode by simulating a tap on tv_received, which runs that whole
     * click handler: purpose, visibility, resetData and the rebuilt fields.
     */
    override fun clearFragmentAndGo() {
        requireView().findViewById<TextView>(tv_received).performClick()
    }

    /**
     * Blanks each field's view. getChildAt returns null past the last child, and the safe cast
     * skips that case or any non-text child instead of throwing.
     */
    private fun reSetValueFromDynamicField() {
        for (i in fieldDefinitionResponseList.indices) {
            val editText: TextView = requireView().findViewById<LinearLayout>(
                billPayDynamicItemLayout
            ).getChildAt(fieldDefinitionResponseList.childIndexOf(i)) as? TextView ?: continue
            editText.setText("")
        }
    }

    /**
     * Copies each of the beneficiary's dynamicItems into the view of the field with the same
     * fieldName. If the beneficiary lists a name twice, the later value is the one left in the
     * view; items with no matching definition are ignored.
     */
    private fun setValueFromDynamicField(beneficiaryModel: TransferBeneficiaryModel) {
        for (i in fieldDefinitionResponseList.indices) {
            for (dynamicItem in beneficiaryModel.dynamicItems) {
                if (fieldDefinitionResponseList[i].fieldName == dynamicItem.fieldName) {
                    // The matching field may be an edit text or, for type 2, a BetterSpinner;
                    // both are text views.
                    val et: TextView =
                        requireView().findViewById<LinearLayout>(billPayDynamicItemLayout)
                            .getChildAt(fieldDefinitionResponseList.childIndexOf(i)) as TextView
                    et.setText(dynamicItem.fieldValue)
                }
            }
        }
    }

    private fun resetBeneficairyInfo() {
        requireView().findViewById<BetterSpinner>(sp_beneficiary).setText("")
        requireView().findViewById<BetterSpinner>(sp_beneficiary).clearFocus()
        reSetValueFromDynamicField()
    }

    /**
     * Sorts the shared definition list in place, so every later index-based lookup, including the
     * detail rows, follows the comparator's order. Fields of types other than 1, 2 and 4 get no
     * view.
     */
    private fun setDynamicPaymentInfo() {
        Collections.sort(fieldDefinitionResponseList, FieldDefinitionComparator())
        // Views from an earlier build are removed first; otherwise the new input views would be
        // appended after the old ones and the childIndexOf positions would point at stale children.
        requireView().findViewById<LinearLayout>(billPayDynamicItemLayout).removeAllViews()
        for (item in fieldDefinitionResponseList) {
            if (item.fieldType == 1 || item.fieldType == 4) {
                requireView().findViewById<LinearLayout>(billPayDynamicItemLayout).addView(
                    getAppCompatEditText(item)
                )
                requireView().findViewById<LinearLayout>(billPayDynamicItemLayout)
                    .addView(getItemDevider())
            } else if (item.fieldType == 2) {
                requireView().findViewById<LinearLayout>(billPayDynamicItemLayout).addView(
                    getSpinner(item)
                )
                requireView().findViewById<LinearLayout>(billPayDynamicItemLayout)
                    .addView(getItemDevider())
            }
        }
    }

    /**
     * Rebuilds dynamicItemList with exactly one entry per definition, in list order, and writes
     * each value back into the definition's fieldValue. Fields of other types keep DynamicItem's
     * default value. The views must already exist for the current list, or the casts throw.
     */
    private fun fillDynamicItemsValueFromView() {
        dynamicItemList.clear()
        for (i in fieldDefinitionResponseList.indices) {
            val item = DynamicItem()
            item.fieldName = fieldDefinitionResponseList[i].fieldName
            if (fieldDefinitionResponseList[i].fieldType == 1 || fieldDefinitionResponseList[i].fieldType == 4) {
                val editText: AppCompatEditText =
                    requireView().findViewById<LinearLayout>(billPayDynamicItemLayout)
                        .getChildAt(fieldDefinitionResponseList.childIndexOf(i)) as AppCompatEditText
                item.fieldValue = editText.text.toString()
            } else if (fieldDefinitionResponseList[i].fieldType == 2) {
                val spinner: BetterSpinner =
                    requireView().findViewById<LinearLayout>(billPayDynamicItemLayout)
                        .getChildAt(fieldDefinitionResponseList.childIndexOf(i)) as BetterSpinner
                val value = spinner.text.toString()
                // A type 2 spinner shows the lookup text, but the stored value is the matching
                // lookup value. When no entry's text equals the shown text (the spinner lists
                // account numbers), the shown text is the value.
                item.fieldValue = value
                // Example: with an entry whose text is "Savings" and whose value is "S", a shown
                // "Savings" stores "S"; when several entries share that text, the first one wins.
                for (j in fieldDefinitionResponseList[i].dataSource.indices) {
                    val lookupItem = fieldDefinitionResponseList[i].dataSource[j]
                    if (lookupItem.text == value) {
                        item.fieldValue = lookupItem.value
                        break
                    }
                }
            }
            fieldDefinitionResponseList[i].fieldValue = item.fieldValue
            dynamicItemList.add(item)
        }
    }

    /**
     * Inflates with the field layout as parent so the divider gets matching layout params, but
     * with attachToRoot false so the caller adds it in order; context!! throws when the fragment
     * is detached.
     */
    private fun getItemDevider(): View {
        val inflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(
            R.layout.item_devider,
            requireView().findViewById<LinearLayout>(billPayDynamicItemLayout),
            false
        )
    }

    /**
     * Builds a disabled text field, so users cannot type in it; its text is set by
     * setValueFromDynamicField and showAccountInfo, and its tag keeps its field definition.
     */
    private fun getAppCompatEditText(item: FieldDefinitionModel): AppCompatEditText {
        val edtDynamicTextView = AppCompatEditText(
            ContextThemeWrapper(
                context,
                R.style.AppEditText
            )
        )
        edtDynamicTextView.setSingleLine(true)
        edtDynamicTextView.tag = item

        edtDynamicTextView.inputType = InputType.TYPE_CLASS_TEXT
        edtDynamicTextView.imeOptions = EditorInfo.IME_ACTION_NEXT
        // Account numbers are capped at 16 characters with a numeric keyboard and mobile numbers
        // at 13 with a phone keyboard; assigning filters replaces any earlier filters.
        if (item.fieldName == AppHelper.ACCOUNT_NUMBER) {
            edtDynamicTextView.filters = arrayOf<InputFilter>(
                LengthFilter(16)
            )
            edtDynamicTextView.inputType = InputType.TYPE_CLASS_NUMBER
            if (catId == 102) {
                edtDynamicTextView.imeOptions = EditorInfo.IME_ACTION_DONE
            }
        } else if (item.fieldName == AppHelper.MOBILE_NO) {
            edtDynamicTextView.filters = arrayOf<InputFilter>(
                LengthFilter(13)
            )
            edtDynamicTextView.inputType = InputType.TYPE_CLASS_PHONE
        } else {
            edtDynamicTextView.inputType = InputType.TYPE_CLASS_TEXT
        }
        edtDynamicTextView.isEnabled = false
        clearFieldErrors()
        if (item.isRequired) {
            edtDynamicTextView.hint = required(item.displayText)
        } else {
            edtDynamicTextView.hint = item.displayText
        }
        edtDynamicTextView.setTextColor(primaryColor)
        return edtDynamicTextView
    }

    /**
     * Fills only the type 4 fields named AccountHolderName or ACCOUNT_CURRENCY from the account
     * details; every other field keeps its text.
     */
    override fun showAccountInfo(model: CustomerAccountDetailsModel) {
        for (i in fieldDefinitionResponseList.indices) {
            if (fieldDefinitionResponseList[i].fieldType == 4) {
                if (fieldDefinitionResponseList[i].fieldName == "AccountHolderName") {
                    val text: AppCompatEditText =
                        requireView().findViewById<LinearLayout>(billPayDynamicItemLayout)
                            .getChildAt(fieldDefinitionResponseList.childIndexOf(i)) as AppCompatEditText
                    text.setText(model.customerName)
                }
                if (fieldDefinitionResponseList[i].fieldName == AppHelper.ACCOUNT_CURRENCY) {
                    val text: AppCompatEditText =
                        requireView().findViewById<LinearLayout>(billPayDynamicItemLayout)
                            .getChildAt(fieldDefinitionResponseList.childIndexOf(i)) as AppCompatEditText
                    text.setText(model.accountCurrency)
                }
            }
        }
    }

    /**
     * Every dynamic spinner gets a required hint, whatever the definition says, and lists the
     * account numbers held when it is built. If accountList is still empty, it gets no adapter
     * until the fields are rebuilt.
     */
    private fun getSpinner(item: FieldDefinitionModel): BetterSpinner {
        val spinner = BetterSpinner(
            ContextThemeWrapper(
                context,
                R.style.betterSpinnerStyle
            )
        )
        setupSpinner(spinner)
        spinner.background = null
        spinner.setHint(required(item.displayText))
        if (accountList.size > 0) {
            val list: ArrayList<String> = arrayListOf()
            for (data in accountList) {
                list.add(data.accountNumber)
            }
            val spinnerAdapter = CustomerSpinnerAdapter(
                context,
                R.layout.list_item_better_spinner, list
            )
            spinner.setAdapter(spinnerAdapter)
        }
        return spinner
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
