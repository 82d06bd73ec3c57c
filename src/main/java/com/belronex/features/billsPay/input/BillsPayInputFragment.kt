/*
 * Collects the input for one bill payment (a source account, a beneficiary and a set of
 * server-defined fields) and hands a filled BillsPayDetailsModel to BillsPayDetailsFragment.
 * onViewCreated reads the BillPayTypeItem argument and requests accounts and basic items.
 * showOwnAccountDropDown and showBasicInfo fill the spinners, and showBasicInfo or
 * showApiDynamicList rebuild the field views from fieldDefinitionResponseList. After sorting, the
 * field views, apiDynamicList and fieldDefinitionResponseList stay aligned by position, with each
 * view followed by a divider, so lookups turn a definition index into a child index. Actionable
 * fields push their values into apiDynamicList and ask for checkBillPayAction once all actionable
 * values are filled; the continue button reads the views back, validates them and navigates.
 */
package com.belronex.features.billsPay.input

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.core.adapter.CustomerSpinnerAdapter
import app.core.adapter.FieldDefinitionComparator
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.billsPay.BillPayBaseFragment
import com.belronex.features.billsPay.BillsPayActivity
import com.belronex.features.billsPay.addBeneficiary.BillsPayAddBeneficiaryHomeFragment
import com.belronex.models.CustomerAccountModel
import com.belronex.models.DetailsModel
import com.belronex.models.FieldDefinitionModel
import com.belronex.models.benificiary.TransferBeneficiaryModel
import com.belronex.models.billpay.ApiDynamicItem
import com.belronex.models.billpay.BillPayActionCheckRequest
import com.belronex.models.billpay.BillPayTypeItem
import com.belronex.models.billpay.BillsPayBasicItems
import com.belronex.models.billpay.BillsPayDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.childIndexOf
import com.belronex.utils.isDouble
import com.belronex.utils.required
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch
import java.util.Collections

/**
 * Input screen for a bill payment. Most of its state lives in the fields below and in the
 * inherited fieldDefinitionResponseList, which the dynamic-field methods index by position.
 */
class BillsPayInputFragment : BillPayBaseFragment() {

    /**
     * Accounts from the last showOwnAccountDropDown call. The spinner's positions match this list,
     * so the item listener can index it directly.
     */
    var accountList = ArrayList<CustomerAccountModel>()
    /**
     * Holds one entry per field definition, in the same sorted order. rebuildDynamicFields
     * rebuilds it, collectDynamicItems refills it from the views, and updateDynamicItemValue
     * updates it by name. It is also the list sent with checkBillPayAction and stored in
     * billsPayModel.
     */
    var apiDynamicList = ArrayList<ApiDynamicItem>()
    /**
     * Bill type from the fragment arguments. Its itemRef keys the basic-items and action-check
     * requests, and its names form the title.
     */
    var model: BillPayTypeItem = BillPayTypeItem()
    private var billsPayBasicItems: BillsPayBasicItems = BillsPayBasicItems()
    private var beneficiaryModel = TransferBeneficiaryModel()
    /**
     * Built up across the screen: currency is set on an account pick and beneficiaryId on a
     * beneficiary pick. The rest is filled in validateAndContinue before the model is passed on.
     */
    private var billsPayModel = BillsPayDetailsModel()
    private var primaryColor: Int = 0
    private var fromAccountPos: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bills_pay_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must carry a BillPayTypeItem under DETAILS_KEY. A missing bundle or entry
        // makes this non-null cast throw.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as BillPayTypeItem
        setActionBarLeftIcon(R.drawable.ic_top_back)
        // The title joins the parent and item names, e.g. parent "Utility" and name "Electricity"
        // give "Utility(Electricity)". validateAndContinue builds billPayName the same way.
        setActionBarTitle(model.parentCatName + "(" + model.name + ")")
        setActionBarRightIcon(R.drawable.ic_log_out)
        primaryColor = ContextCompat.getColor(activity!!, R.color.gray_dark)
        val fromAccount = view.findViewById<BetterSpinner>(R.id.sp_from_account)
        fromAccount.hint = getString(R.string.from_account).required()
        val beneficiary = view.findViewById<BetterSpinner>(R.id.sp_beneficiary)
        initializeBetterSpinner(beneficiary)
        initializeBetterSpinner(fromAccount)

        // Close the drop-down again when there is nothing to choose from
        fromAccount.onTouch { _, _ ->
            if (accountList.isEmpty())
                fromAccount.dismissDropDown()
        }

        beneficiary.onTouch { _, _ ->
            if (billsPayBasicItems.beneficiaryList.isEmpty())
                beneficiary.dismissDropDown()
        }

        // Position i indexes accountList because the adapter was built from accountList in the
        // same order. Picking also sets the currency that billsPayModel carries forward.
        fromAccount.setOnItemClickListener { _, _, i, _ ->
            fromAccount.error = null
            fromAccountPos = i
            val fromModel = accountList[i]
            val fromAccAvailableBalance = requireView().findViewById<TextView>(R.id.tv_from_account_available_balance)
            fromAccAvailableBalance.text = fromModel.availableBalance.toCommaSeparatedString()
            val fromCurrency = requireView().findViewById<TextView>(R.id.tv_from_currency)
            fromCurrency.text = fromModel.currencyCode
            billsPayModel.currency = fromModel.currencyCode
        }

        val ownAccount = view.findViewById<View>(R.id.btn_own_account_transfer)
        ownAccount.onClick {
            validateAndContinue()
        }

        // Until showOwnAccountDropDown and showBasicInfo supply lists, the spinners have no
        // adapters; the touch guards above cover that gap.
        logOutAndRedirect().getCustomerAccounts("bdt")
        logOutAndRedirect().getBillsPayBasicItems(model.itemRef)

    }

    /**
     * Runs on the continue button. collectDynamicItems must run first so that apiDynamicList and
     * each definition's fieldValue reflect what is on screen. The checks then go from-account,
     * beneficiary, required fields, amount format; each stops at the first failure with a toast.
     */
    private fun validateAndContinue() {
        closeKeyboard()
        collectDynamicItems()

        val fromAccount = requireView().findViewById<BetterSpinner>(R.id.sp_from_account)
        if (TextUtils.isEmpty(fromAccount.text.toString())) {
            Toast.makeText(requireActivity(), getString(R.string.from_account_empty_msg), Toast.LENGTH_SHORT).show()
            return
        }
        val beneficiarySp = requireView().findViewById<BetterSpinner>(R.id.sp_beneficiary)
        if (TextUtils.isEmpty(beneficiarySp.text.toString())) {
            Toast.makeText(requireActivity(), getString(R.string.select_beneficiary), Toast.LENGTH_SHORT).show()
            return
        }
        if (validateRequiredFields()) {
            billsPayModel.fromAccount = fromAccount.text.toString()
            billsPayModel.itemRef = model.itemRef
            billsPayModel.dynamicItems = apiDynamicList
            billsPayModel.billPayName = model.parentCatName + "(" + model.name + ")"
            // i walks fieldDefinitionResponseList and apiDynamicList together. collectDynamicItems
            // has just built the latter with one entry per definition, so the indices match.
            var i = 0
            // Clearing and zeroing make a retry start fresh, since an earlier attempt may have
            // returned midway after filling part of the list.
            billsPayModel.detailsList.clear()
            billsPayModel.amount = 0.0
            for (item in fieldDefinitionResponseList) {

                val detailsModel = DetailsModel()
                detailsModel.placeHolder = fieldDefinitionResponseList[i].displayText
                detailsModel.placeHolderValue = apiDynamicList[i].fieldValue
                billsPayModel.detailsList.add(detailsModel)
                // Every transfer-amount field adds to the total, e.g. fields holding "100" and
                // "25.5" give an amount of 125.5. Its fieldValue was written by
                // collectDynamicItems.
                if (item.isTransferAmount) {
                    if (!item.fieldValue.isDouble()) {
                        Toast.makeText(requireActivity(), item.displayText + " " + getString(R.string.not_valid), Toast.LENGTH_SHORT).show()
                        return
                    }
                    billsPayModel.amount += item.fieldValue.toDouble()
                }
                i++
            }

            val bundle = Bundle()
            bundle.putSerializable(AppHelper.DETAILS_KEY, billsPayModel)
            val billsPayDetailsFragment = BillsPayDetailsFragment()
            billsPayDetailsFragment.arguments = bundle
            // Reached only when every check passed. The details fragment gets the whole
            // billsPayModel under DETAILS_KEY.
            myCommunicator?.onFirstToggle(billsPayDetailsFragment, true)

        }

    }

    /**
     * Returns false at the first empty field in sorted order, after a toast naming it. Only types
     * 1 and 4 (edit texts) and type 2 (spinners) are checked; other types have no view and always
     * pass. Type 4 fields are disabled but must still hold text.
     */
    private fun validateRequiredFields(): Boolean {
        if (fieldDefinitionResponseList.size > 0) {
            val total = fieldDefinitionResponseList.size
            for (i in 0 until total) {
                val item = fieldDefinitionResponseList[i]
                if ((item.fieldType == 1) || (item.fieldType == 4)) {
                    // every field view is followed by a divider view
                    val y = fieldDefinitionResponseList.childIndexOf(i)
                    // The cast relies on rebuildDynamicFields having put an AppCompatEditText at
                    // this index. Changing the definitions without a rebuild would misplace it.
                    val dynamicItem = requireView().findViewById<LinearLayout>(R.id.billPayDynamicItemLayout).getChildAt(y) as AppCompatEditText
                    val checkEmpty = dynamicItem.text.toString().length == 0
                    if (checkEmpty) {
                        Toast.makeText(requireActivity(), item.displayText + " " + getString(R.string.is_required), Toast.LENGTH_SHORT).show()
                        return false
                    }
                } else if (item.fieldType == 2) {
                    val y = fieldDefinitionResponseList.childIndexOf(i)
                    val dynamicItem = requireView().findViewById<LinearLayout>(R.id.billPayDynamicItemLayout).getChildAt(y) as BetterSpinner
                    val checkEmpty = dynamicItem.text.toString().length == 0

                    if (checkEmpty) {
                        Toast.makeText(requireActivity(), item.displayText + " " + getString(R.string.is_required), Toast.LENGTH_SHORT).show()
                        return false
                    }
                }
            }
        }
        return true
    }


    /**
     * Keeps the list and shows account numbers only. When the fragment has no activity, the
     * adapter is not replaced.
     */
    override fun showOwnAccountDropDown(accountList: ArrayList<CustomerAccountModel>) {
        this.accountList = accountList
        val accountNameList = accountList.map { it.accountNumber }
        if (activity != null) {
            val accountAdapter = CustomerSpinnerAdapter(activity!!, R.layout.list_item_better_spinner, accountNameList)
            requireView().findViewById<BetterSpinner>(R.id.sp_from_account).setAdapter(accountAdapter)
        }
    }


    /**
     * Stores the basic items and their field definitions. With beneficiaries, it shows the
     * beneficiary section, lists aliases by position and rebuilds the field views; with none, it
     * hides that section and shows an alert instead.
     */
    override fun showBasicInfo(item: BillsPayBasicItems) {
        billsPayBasicItems = item
        fieldDefinitionResponseList = item.fieldDefinitionList
        if (item.beneficiaryList.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.linear_beneficiary).visibility = View.VISIBLE
            requireView().findViewById<BetterSpinner>(R.id.sp_beneficiary)
                .hint = getString(R.string.select_beneficiary).required()
            val beneficiaryList = item.beneficiaryList.map { it.beneficiaryAlias }
            if (activity != null) {
                val beneficiaryAdapter = CustomerSpinnerAdapter(activity!!, R.layout.list_item_better_spinner, beneficiaryList)
                requireView().findViewById<BetterSpinner>(R.id.sp_beneficiary).setAdapter(beneficiaryAdapter)
                requireView().findViewById<BetterSpinner>(R.id.sp_beneficiary).setOnItemClickListener { _, _, i, _ ->
                    beneficiaryModel = item.beneficiaryList[i]
                    billsPayModel.beneficiaryId = beneficiaryModel.beneficiaryId
                    fillBeneficiaryFields(beneficiaryModel)
                }
            }
            // The field views are rebuilt only when beneficiaries exist. Otherwise the user gets
            // the beneficiary alert, whose button leads through clearFragmentAndGo to adding a
            // beneficiary.
            rebuildDynamicFields()
        } else {
            requireView().findViewById<LinearLayout>(R.id.linear_beneficiary).visibility = View.GONE
            showBeneficiaryAlert("${getString(R.string.you_do_not_have)} ${model.name} ${getString(R.string.beneficiary)}")
        }
    }

    /**
     * The new instance here only supplies this class's name to clearBackStackInclusive before the
     * add-beneficiary home screen is opened.
     */
    override fun clearFragmentAndGo() {
        (activity as BillsPayActivity).clearBackStackInclusive(BillsPayInputFragment().javaClass.name)
        myCommunicator?.onFirstToggle(BillsPayAddBeneficiaryHomeFragment(), true)
    }


    /**
     * Replaces all definitions and rebuilds every field view, so text typed so far is lost unless
     * the new definitions carry it in fieldValue.
     */
    override fun showApiDynamicList(dynamicList: ArrayList<FieldDefinitionModel>) {
        fieldDefinitionResponseList = dynamicList
        rebuildDynamicFields()
    }

    /**
     * For each definition, copies the value of any beneficiary item with the same fieldName into
     * its view. A spinner shows the data-source text whose value matches, else the raw value.
     * Setting edit-text content fires the watcher on actionable fields, which can send
     * checkBillPayAction.
     */
    private fun fillBeneficiaryFields(beneficiaryModel: TransferBeneficiaryModel) {
        val totalDynamic = fieldDefinitionResponseList.size
        for (i in 0 until totalDynamic) {
            // Child index of field i, counting only definitions that add views.
            val y = fieldDefinitionResponseList.childIndexOf(i)
            for (item in beneficiaryModel.dynamicItems) {
                if (fieldDefinitionResponseList[i].fieldName == item.fieldName) {
                    val def = fieldDefinitionResponseList[i]
                    if ((def.fieldType == 1) || (def.fieldType == 4)) {
                        val dynamicViewItem = requireView().findViewById<LinearLayout>(R.id.billPayDynamicItemLayout).getChildAt(y) as AppCompatEditText
                        dynamicViewItem.setText(item.fieldValue)
                    } else if (def.fieldType == 2) {
                        val dynamicViewItem = requireView().findViewById<LinearLayout>(R.id.billPayDynamicItemLayout).getChildAt(y) as BetterSpinner
                        dynamicViewItem.setText(def.dataSource.firstOrNull { it.value == item.fieldValue }?.text ?: item.fieldValue, false)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds all field views and apiDynamicList from the definitions. Types 1 and 4 become edit
     * texts and type 2 a spinner, each followed by a divider. Other types get no view but still
     * get an apiDynamicList entry, so that list stays index-aligned with the definitions while
     * child indices skip those types.
     */
    private fun rebuildDynamicFields() {
        apiDynamicList.clear()
        // Sorting here fixes the order that all the later child lookups and apiDynamicList
        // indices rely on. The list must not be reordered afterwards without rebuilding the views.
        Collections.sort(fieldDefinitionResponseList, FieldDefinitionComparator())
        requireView().findViewById<LinearLayout>(R.id.billPayDynamicItemLayout).removeAllViews()
        for (item in fieldDefinitionResponseList) {
            if ((item.fieldType == 1) || (item.fieldType == 4)) {
                requireView().findViewById<LinearLayout>(R.id.billPayDynamicItemLayout).addView(createEditText(item))
                requireView().findViewById<LinearLayout>(R.id.billPayDynamicItemLayout).addView(createDividerView())
            } else if (item.fieldType == 2) {
                requireView().findViewById<LinearLayout>(R.id.billPayDynamicItemLayout).addView(createSpinner(item))
                requireView().findViewById<LinearLayout>(R.id.billPayDynamicItemLayout).addView(createDividerView())
            }

            val apiDynamicItem = ApiDynamicItem()
            apiDynamicItem.displayText = item.displayText
            apiDynamicItem.fieldName = item.fieldName
            // Only a non-empty definition value is copied; otherwise the item keeps its own
            // default.
            if(!TextUtils.isEmpty(item.fieldValue)) apiDynamicItem.fieldValue = item.fieldValue
            apiDynamicItem.isActionable = item.isActionable
            apiDynamicItem.isTransferAmount = item.isTransferAmount
            apiDynamicList.add(apiDynamicItem)
        }
    }

    /**
     * Reads every field view back and writes each value both into a fresh apiDynamicList entry and
     * into its definition's fieldValue, so a later rebuild restores what was entered.
     */
    private fun collectDynamicItems() {
        apiDynamicList.clear()
        val total = fieldDefinitionResponseList.size
        for (i in 0 until total) {
            val k = ApiDynamicItem()
            k.displayText = fieldDefinitionResponseList[i].displayText
            k.isActionable = fieldDefinitionResponseList[i].isActionable
            k.isTransferAmount = fieldDefinitionResponseList[i].isTransferAmount
            // Same two-views-per-field layout as validateRequiredFields: field i sits at twice the
            // number of earlier definitions that add views.
            val y = fieldDefinitionResponseList.childIndexOf(i)

            k.fieldName = fieldDefinitionResponseList[i].fieldName
            if ((fieldDefinitionResponseList[i].fieldType == 1) || (fieldDefinitionResponseList[i].fieldType == 4)) {
                val dynamicItem = requireView().findViewById<LinearLayout>(R.id.billPayDynamicItemLayout).getChildAt(y) as AppCompatEditText
                k.fieldValue = dynamicItem.text.toString()

            } else if (fieldDefinitionResponseList[i].fieldType == 2) {
                val dynamicItem = requireView().findViewById<LinearLayout>(R.id.billPayDynamicItemLayout).getChildAt(y) as BetterSpinner
                // If no data-source entry has this text, e.g. when nothing is picked yet,
                // fieldValue keeps the ApiDynamicItem default.
                val txt = dynamicItem.text.toString()
                // map the shown text back to its data source value
                for (j in 0 until fieldDefinitionResponseList[i].dataSource.size) {
                    val kK = fieldDefinitionResponseList[i].dataSource[j]
                    if (kK.text == txt) {
                        k.fieldValue = kK.value
                        break
                    }
                }
            }
            fieldDefinitionResponseList[i].fieldValue = k.fieldValue
            apiDynamicList.add(k)
        }
    }


    /**
     * The dynamic layout is passed only for layout params. attachToRoot is false because
     * rebuildDynamicFields adds the view itself.
     */
    private fun createDividerView(): View {
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val editView = inflater.inflate(R.layout.item_devider, requireView().findViewById<LinearLayout>(R.id.billPayDynamicItemLayout), false) as View
        return editView
    }

    /**
     * Builds one edit text for a type 1 or 4 definition. The tag holds the definition so the
     * watcher can find its fieldName later.
     */
    private fun createEditText(item: FieldDefinitionModel): AppCompatEditText {

        val appCompatEditText = AppCompatEditText(ContextThemeWrapper(context, R.style.AppEditText))
        appCompatEditText.setSingleLine(true)
        appCompatEditText.tag = item
        appCompatEditText.inputType = InputType.TYPE_CLASS_TEXT
        appCompatEditText.imeOptions = EditorInfo.IME_ACTION_NEXT

        // Input type is chosen by field name: account numbers get digits, mobile numbers a phone
        // pad capped at 13 characters, and everything else plain text.
        if (item.fieldName == AppHelper.ACCOUNT_NUMBER)
            appCompatEditText.inputType = InputType.TYPE_CLASS_NUMBER
        else if (item.fieldName == AppHelper.MOBILE_NO) {
            appCompatEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13))
            appCompatEditText.inputType = InputType.TYPE_CLASS_PHONE
        } else
            appCompatEditText.inputType = InputType.TYPE_CLASS_TEXT

        // Transfer-amount fields override the above with signed decimal input, whatever their
        // name.
        if (item.isTransferAmount) {
            appCompatEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED

        }
        // Beneficiary fields and type 4 fields are read-only; their values come from the
        // definition or from fillBeneficiaryFields.
        if (item.isBeneficiaryField || (item.fieldType == 4)) {
            appCompatEditText.isEnabled = false
        }
        closeKeyboard()
        appCompatEditText.hint = item.displayText.required()
        // The text is set before the watcher is added, so the initial value does not trigger an
        // action check.
        appCompatEditText.setText(item.fieldValue)

        appCompatEditText.setTextColor(primaryColor)
        if (item.isActionable) {
            appCompatEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Each change stores the new text under the field's name. checkBillPayAction is
                // sent, with the whole apiDynamicList, only when every actionable item then has a
                // value. For example, with actionable fields A and B, typing in A while B is empty
                // sends nothing.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val x = appCompatEditText.tag as FieldDefinitionModel
                    if (updateDynamicItemValue(x, s.toString())) {
                        val model = BillPayActionCheckRequest()
                        model.dynamicItems = apiDynamicList
                        model.itemRef = this@BillsPayInputFragment.model.itemRef
                        logOutAndRedirect().checkBillPayAction(model)

                    }
                }
            })
        }

        return appCompatEditText
    }

    /**
     * Builds a spinner for a type 2 definition that shows data-source texts. With an empty data
     * source it gets no adapter and no listener.
     */
    private fun createSpinner(item: FieldDefinitionModel): BetterSpinner {
        val spinner = BetterSpinner(ContextThemeWrapper(context, R.style.betterSpinnerStyle))

        initializeBetterSpinner(spinner)
        spinner.background = null
        spinner.hint = item.displayText.required()
        spinner.setText(item.fieldValue)
        spinner.tag = item
        if (item.dataSource.size > 0) {
            val list = ArrayList<String>()
            for (kv in item.dataSource)
                list.add(kv.text)
            if (item.isActionable) {
                spinner.setOnItemClickListener { _, _, _, _ ->
                    spinner.error = null
                    val x = spinner.tag as FieldDefinitionModel
                    // The picked text is turned back into its data-source value before storing,
                    // falling back to the text itself.
                    if (updateDynamicItemValue(x, x.dataSource.firstOrNull { it.text == spinner.text.toString() }?.value ?: spinner.text.toString())) {
                        val model = BillPayActionCheckRequest()
                        model.dynamicItems = apiDynamicList
                        model.itemRef = this.model.itemRef
                        logOutAndRedirect().checkBillPayAction(model)
                    }
                }
            }
            val adapterDataSource = CustomerSpinnerAdapter(context, R.layout.list_item_better_spinner, list)
            spinner.setAdapter(adapterDataSource)
        }

        return spinner
    }

    /**
     * Sets the value of the first apiDynamicList item that shares the definition's fieldName, then
     * returns true only if no actionable item has an empty value. With no name match nothing is
     * updated, but the check still runs on the current values.
     */
    private fun updateDynamicItemValue(
        fileldDefination: FieldDefinitionModel,
        value: String
    ): Boolean {
        var i = 0
        var isAllActionable = true
        for (item in apiDynamicList) {
            if (fileldDefination.fieldName == item.fieldName) {
                apiDynamicList[i].fieldValue = value
                break
            }
            i++
        }
        i = 0
        for (item in apiDynamicList) {
            if (item.isActionable) {
                if (TextUtils.isEmpty(apiDynamicList[i].fieldValue)) {
                    isAllActionable = false
                    break
                }
            }
            i++
        }
        return isAllActionable
    }

}
