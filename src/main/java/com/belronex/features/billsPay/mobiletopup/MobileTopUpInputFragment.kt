/*
 * Collects a mobile top-up payment (source account, beneficiary, operator, amount and
 * server-defined extra fields), checks it, and opens MobileTopUpDetailsFragment with a filled
 * MobileTopUpDetailsModel. onViewCreated reads the BillPayTypeItem argument, sets up the spinners
 * and asks the presenter for basic info. The showBasicInfo callback fills the account, operator
 * and beneficiary drop-downs, keeps the field definitions and builds one EditText per definition.
 * Each EditText is followed by a divider, so the field at index k of fieldDefinitionResponseList
 * is always child 2k of billPayDynamicItemLayout; validation, binding and beneficiary autofill all
 * rely on that. Choosing a beneficiary fills those fields, and the submit button binds their
 * values before validating.
 */
package com.belronex.features.billsPay.mobiletopup

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import app.core.adapter.CustomerSpinnerAdapter
import app.core.adapter.FieldDefinitionComparator

import com.belronex.base.BillsPaySchedularFragment as BaseBillsPaySchedularFragment
import com.belronex.features.billsPay.BillsPayActivity
import com.belronex.features.billsPay.addBeneficiary.BillsPayAddBeneficiaryHomeFragment
import com.belronex.models.CustomerAccountModel
import com.belronex.models.DetailsModel
import com.belronex.models.FieldDefinitionModel
import com.belronex.models.benificiary.DynamicItem
import com.belronex.models.benificiary.TransferBeneficiaryModel
import com.belronex.models.billpay.BillPayTypeItem
import com.belronex.models.billpay.BillsPayBasicItems
import com.belronex.models.billpay.MobileTopUpDetailsModel
import com.belronex.models.billpay.MobileTopUpItemModel
import com.belronex.models.si.BaseBillPaySchedularRequestModel
import com.belronex.utils.AppHelper
import com.belronex.utils.DecimalDigitsInputFilter
import com.belronex.utils.isDouble
import com.belronex.utils.required
import com.belronex.utils.toCommaSeparatedString

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch

import kotlinx.android.synthetic.main.fragment_mobile_bills_pay_input.*

import belronex.com.R

import java.util.ArrayList
import java.util.Collections

class MobileTopUpInputFragment : BaseBillsPaySchedularFragment() {
    /**
     * Text colour for the dynamic EditTexts. It is set in onViewCreated before the presenter
     * request, so fields built later get the gray colour rather than 0.
     */
    private var primaryColor: Int = 0
    /**
     * Replaced by showOwnAccountDropDown. Its order matches the from-account adapter, so a clicked
     * position indexes it directly.
     */
    var accountList: ArrayList<CustomerAccountModel> = ArrayList()
    private var basicItems: BillsPayBasicItems = BillsPayBasicItems()
    private var beneficiaryModel: TransferBeneficiaryModel = TransferBeneficiaryModel()
    /**
     * Gathers selections as they happen: account type and currency from the account click, itemRef
     * from the operator click, beneficiaryId from the beneficiary click. An itemRef of 0 means no
     * operator is chosen.
     */
    private var billsPayModel: MobileTopUpDetailsModel = MobileTopUpDetailsModel()
    /**
     * Comes from the arguments. Its name is overwritten by the chosen operator and ends up in the
     * bill name as "parentCatName(name)".
     */
    var model: BillPayTypeItem = BillPayTypeItem()
    /**
     * Stays -1 until an account is clicked. validateAllData uses it as an index into accountList.
     */
    private var fromAccountPos = -1
    /**
     * Rebuilt on every submit in the same order as fieldDefinitionResponseList, so index i in both
     * lists refers to the same field.
     */
    var dynamicItemList: ArrayList<DynamicItem> = ArrayList()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.fragment_mobile_bills_pay_input,
                container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment must be created with a BillPayTypeItem under DETAILS_KEY, because this
        // non-null cast throws if the argument is missing.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as BillPayTypeItem
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(model.parentCatName)
        setActionBarRightIcon(R.drawable.ic_log_out)
        primaryColor = ContextCompat.getColor(activity!!, R.color.gray_dark)
        et_transfer_amount.inputType = InputType.TYPE_CLASS_NUMBER
        et_transfer_amount.hint = getString(R.string.amount)
        sp_from_account.hint = getString(R.string.from_account).required()
        sp_operator.hint = getString(R.string.select_operator).required()
        initializeBetterSpinner(sp_beneficiary)
        initializeBetterSpinner(sp_from_account)
        initializeBetterSpinner(sp_operator)
        setSchedularLayoutVisible(true)

        // keep the drop-down closed while there is nothing to choose
        sp_from_account.onTouch { _, event ->
            if (accountList.isEmpty()) {
                sp_from_account.dismissDropDown()
            }
        }

        sp_beneficiary.onTouch { _, event ->
            if (basicItems.beneficiaryList.isEmpty()) {
                sp_beneficiary.dismissDropDown()
            }
        }

        // setFilters replaces the whole filter array, so DecimalDigitsInputFilter is the only
        // filter on the amount.
        et_transfer_amount.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter()))

        sp_from_account.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The adapter was built from accountList, so the clicked position is a valid index
                // into it.
                if (accountList.isNotEmpty()) {
                    sp_from_account.error = null
                    fromAccountPos = position
                    val account = accountList[position]
                    tv_from_account_available_balance.text = account.availableBalance.toCommaSeparatedString()
                    tv_from_currency.text = account.currencyCode
                    //bind currency
                    billsPayModel.accountType = account.accountType
                    billsPayModel.currency = account.currencyCode
                }
            }
        }


        btn_own_account_transfer.onClick {
            validateAllData()
        }

        et_transfer_amount.required()
        // Results arrive through showBasicInfo, which fills accountList, the drop-downs and the
        // dynamic fields.
        presenter.requestForMobileBillsPayBasicInfo()
    }

    /**
     * Runs the checks in a fixed order; the first one that fails shows a toast and stops. For
     * example, an amount of "150" against an available balance of 100 fails the balance check. "0"
     * passes the number and balance checks and is rejected by the next one. Only when every check
     * passes is the model filled and the details screen opened.
     */
    private fun validateAllData() {
        closeKeyboard()
        // Binds the dynamic field values first, so dynamicItemList is current for the
        // required-field check and the details list.
        bindFrequencyData()
        if (TextUtils.isEmpty(sp_from_account.text.toString())) {
            Toast.makeText(requireActivity(), getString(R.string.from_account_empty_msg), Toast.LENGTH_SHORT).show()
        } else if (TextUtils.isEmpty(et_transfer_amount.text.toString())) {
            Toast.makeText(requireActivity(), getString(R.string.amount_empty_msg), Toast.LENGTH_SHORT).show()
        } else if (!et_transfer_amount.text.toString().isDouble()) {
            Toast.makeText(requireActivity(), getString(R.string.amountMustbeNumber), Toast.LENGTH_SHORT).show()
        } else if ((et_transfer_amount.text.toString().toDouble()) > (accountList[fromAccountPos].availableBalance)) {
            Toast.makeText(requireActivity(), getString(R.string.invalid_amount_exceed), Toast.LENGTH_SHORT).show()
        } else if ((et_transfer_amount.text.toString().toDouble()) <= 0) {
            Toast.makeText(requireActivity(), getString(R.string.amount_greater_than_ziro), Toast.LENGTH_SHORT).show()
        } else if (TextUtils.isEmpty(sp_beneficiary.text.toString().trim())) {
            Toast.makeText(requireActivity(), getString(R.string.select_beneficiary), Toast.LENGTH_SHORT).show()
        } else if (billsPayModel.itemRef == 0) {
            Toast.makeText(requireActivity(), getString(R.string.select_operator), Toast.LENGTH_SHORT).show()
        } else if (validateRequiredFields()) {
            // validate scheduler field
            if (selectedPaymentType == 1) {
                if (!checkSchedularValidation()) {
                    return
                }
            }

            billsPayModel.selectPaymentType = selectedPaymentType
            billsPayModel.dynamicItems = dynamicItemList //pass dynamic item
            billsPayModel.billPayName = model.parentCatName + "(" + model.name + ")" //make bill name

            billsPayModel.detailsList.clear() // clear list before add it
            billsPayModel.fromAccount = sp_from_account.text.toString()
            billsPayModel.amount = et_transfer_amount.text.toString().toDouble()
            billsPayModel.dynamicItems = dynamicItemList //pass dynamic item
            billsPayModel.billPayName = model.parentCatName + "(" + model.name + ")"//make bill name

            billsPayModel.detailsList.clear() // clear list before add it
            billsPayModel.itemRef = billsPayModel.itemRef
            // Pairs each field's display text with the value at the same index of dynamicItemList,
            // relying on the order that bindFrequencyData keeps.
            for (i in fieldDefinitionResponseList.indices) {
                val detailsModel = DetailsModel()
                detailsModel.placeHolder = fieldDefinitionResponseList[i].displayText
                detailsModel.placeHolderValue = dynamicItemList[i].fieldValue
                billsPayModel.detailsList.add(detailsModel)
            }

            // For a scheduled payment, adds the scheduler summary rows and builds a
            // standing-instruction request. Its dynamic items are the bound fields plus one
            // "AccountType" item; for example, two fields give three items.
            if (selectedPaymentType == 1) {
                billsPayModel.detailsList.addAll(schedularItemList)
                val siModel = BaseBillPaySchedularRequestModel()
                siModel.fromAccount = sp_from_account.text.toString()
                siModel.amount = et_transfer_amount.text.toString().toDouble()
                siModel.itemRef = billsPayModel.itemRef
                siModel.notificationPeriod = notificationPeriodValue
                siModel.paymentDate = paymentDate
                siModel.numberOfPayments = numberOfPayment
                siModel.paymentFrequency = paymentFrequency
                siModel.dynamicItems.addAll(dynamicItemList)
                val dynamicItem = DynamicItem()
                dynamicItem.fieldName = "AccountType"
                dynamicItem.fieldValue = billsPayModel.accountType.toString()
                siModel.dynamicItems.add(dynamicItem)
                billsPayModel.siModel = siModel
            }

            // The whole model goes on as a Serializable under DETAILS_KEY to the next screen.
            val bundle = Bundle()
            bundle.putSerializable(AppHelper.DETAILS_KEY, billsPayModel)
            val changeFragment = MobileTopUpDetailsFragment()
            changeFragment.arguments = bundle
            myCommunicator?.onFirstToggle(changeFragment, true)
        }
    }

    /**
     * Reads the EditText at child i*2 for each definition, skipping the dividers at odd positions.
     * It stops at the first empty one and shows its display text followed by the "is required"
     * text. With no definitions it returns true.
     */
    private fun validateRequiredFields(): Boolean {
        var valid = true
        if (fieldDefinitionResponseList.size > 0) {
            for (i in fieldDefinitionResponseList.indices) {
                val fieldDefinitionModel = fieldDefinitionResponseList[i]
                val editText = billPayDynamicItemLayout.getChildAt(i * 2) as AppCompatEditText
                if (editText.text.toString().isEmpty()) {
                    valid = false
                    val message = fieldDefinitionModel.displayText + " " + getString(R.string.is_required)
                    Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
                    break
                }
            }
            return valid
        }
        return valid
    }


    // all presenter callback
    override fun showOwnAccountDropDown(accountList: ArrayList<CustomerAccountModel>) {
        this.accountList = accountList
        val accountNameList = accountList.map { it.accountNumber }
        activity?.let {
            val spinnerAdapter = CustomerSpinnerAdapter(
                    it, R.layout.list_item_better_spinner, accountNameList)
            sp_from_account.setAdapter(spinnerAdapter)
        }
    }

    /**
     * The click listener captures operatorList and nameList, so a position maps to both the
     * operator's itemRef and its name. The name then replaces model.name for the bill name.
     */
    private fun showOperatorDropDown(operatorList: ArrayList<MobileTopUpItemModel>) {
        val nameList = operatorList.map { it.name }
        activity?.let {
            val adapter = CustomerSpinnerAdapter(
                    it,
                    R.layout.list_item_better_spinner,
                    nameList
            )
            sp_operator.setAdapter(adapter)
            sp_operator.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                    billsPayModel.itemRef = operatorList.get(position).itemRef
                    model.name = nameList.get(position)
                }
            }
        }
    }

    // all presenter callback
    override fun showBasicInfo(item: BillsPayBasicItems) {

        if (item.accountList != null) {
            showOwnAccountDropDown(item.accountList)
        }

        // Stored so the beneficiary touch handler can see whether the list is empty.
        basicItems = item
        showOperatorDropDown(item.mobileOperatorList)

        // Must be assigned before setupDynamicFields, which sorts this same list in place. Later
        // index-based lookups therefore follow the sorted order.
        fieldDefinitionResponseList = item.fieldDefinitionList

        if (item.beneficiaryList.isNotEmpty()) {

            linear_beneficiary.visibility = View.VISIBLE
            sp_beneficiary.hint = getString(R.string.select_beneficiary).required()

            val operatorList = item.beneficiaryList.map {
                it.beneficiaryAlias
            }
            activity?.let {
                val consumerSpinnerAdapter = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, operatorList)
                sp_beneficiary.setAdapter(consumerSpinnerAdapter)
                sp_beneficiary.onItemClickListener = object : AdapterView.OnItemClickListener {
                    override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                        // Choosing a different beneficiary clears the operator choice and its
                        // name, so the user must choose the operator again.
                        billsPayModel.itemRef = 0 //clear first
                        model.name = ""
                        sp_operator.setText("")
                        sp_operator.clearFocus()

                        beneficiaryModel = item.beneficiaryList[p2]
                        billsPayModel.beneficiaryId = beneficiaryModel.beneficiaryId
                        applyBeneficiary(beneficiaryModel)
                    }
                }
            }
            // The dynamic fields are built only in this branch, when at least one beneficiary
            // exists.
            setupDynamicFields()
        } else {
            // With no beneficiaries, an alert is shown that names the current bill type.
            showBeneficiaryAlert(getString(R.string.you_do_not_have) + " " + model.name + " " + getString(R.string.beneficiary))
        }
    }

    /**
     * Pops the back stack up to and including this fragment, found by its class name, then opens
     * the add-beneficiary home screen.
     */
    override fun clearFragmentAndGo() {
        (activity as BillsPayActivity).clearBackStackInclusive(MobileTopUpInputFragment().javaClass.name)
        myCommunicator?.onFirstToggle(BillsPayAddBeneficiaryHomeFragment(), true)
    }

    /**
     * For each field definition, looks through the beneficiary's dynamic items for ones with the
     * same fieldName and writes the value into the EditText at child j*2. If several items match,
     * the last one wins; fields with no match keep their text.
     */
    private fun applyBeneficiary(beneficiary: TransferBeneficiaryModel) {
        for (j in fieldDefinitionResponseList.indices) {
            for (i in beneficiary.dynamicItems) {
                if (fieldDefinitionResponseList[j].fieldName == i.fieldName) {
                    val childAt = billPayDynamicItemLayout.getChildAt(j * 2) as AppCompatEditText
                    childAt.setText(i.fieldValue)
                }
            }
        }
    }

    /**
     * Sorts the definitions and then adds one EditText and one divider per definition. For
     * example, three fields give six children, and the third field sits at index 4.
     */
    private fun setupDynamicFields() {
        Collections.sort(fieldDefinitionResponseList, FieldDefinitionComparator())
        billPayDynamicItemLayout.removeAllViews()
        for (item in fieldDefinitionResponseList) {
            billPayDynamicItemLayout.addView(getAppCompatEditText(item))
            billPayDynamicItemLayout.addView(getItemDevider())
        }
    }

    /**
     * Reads every dynamic EditText in list order into a fresh DynamicItem. It also writes each
     * value back onto its field definition.
     */
    private fun bindFrequencyData() {
        dynamicItemList.clear()
        for (i in fieldDefinitionResponseList.indices) {
            val dynamicItem = DynamicItem()
            dynamicItem.fieldName = fieldDefinitionResponseList[i].fieldName
            val editText = billPayDynamicItemLayout.getChildAt(i * 2) as AppCompatEditText
            dynamicItem.fieldValue = editText.text.toString()
            fieldDefinitionResponseList[i].fieldValue = dynamicItem.fieldValue
            dynamicItemList.add(dynamicItem)
        }
    }

    /**
     * The parent is passed only for layout params, and false keeps the divider unattached;
     * setupDynamicFields adds it itself.
     */
    private fun getItemDevider(): View {
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(R.layout.item_devider, billPayDynamicItemLayout, false)
    }

    /**
     * Builds a single-line EditText whose tag is its definition. The input type is chosen by field
     * name: account numbers get a number keyboard, and mobile numbers get a phone keyboard and at
     * most 13 characters. Fields marked as beneficiary fields, or with fieldType 4, are disabled,
     * so only applyBeneficiary can fill them.
     */
    private fun getAppCompatEditText(item: FieldDefinitionModel): AppCompatEditText {
        val appCompatEditText = AppCompatEditText(ContextThemeWrapper(context, R.style.AppEditText))
        appCompatEditText.setSingleLine(true)
        appCompatEditText.tag = item
        appCompatEditText.inputType = InputType.TYPE_CLASS_TEXT
        appCompatEditText.imeOptions = EditorInfo.IME_ACTION_NEXT

        if (item.fieldName == AppHelper.ACCOUNT_NUMBER) {
            appCompatEditText.inputType = InputType.TYPE_CLASS_NUMBER
        } else if (item.fieldName == AppHelper.MOBILE_NO) {
            val filter = InputFilter.LengthFilter(13)
            appCompatEditText.filters = arrayOf<InputFilter>(filter)
            appCompatEditText.inputType = InputType.TYPE_CLASS_PHONE
        } else {
            appCompatEditText.inputType = InputType.TYPE_CLASS_TEXT
        }

        if (item.isBeneficiaryField || item.fieldType == 4) {
            appCompatEditText.isEnabled = false
        }
        closeKeyboard()
        // The hint is the display text passed through required(), the same marker used on the
        // other mandatory inputs.
        appCompatEditText.hint = item.displayText.required()
        appCompatEditText.setTextColor(primaryColor)
        return appCompatEditText
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
