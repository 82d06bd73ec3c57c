/*
 * Runs the other-bank transfer form for categories 103, 105 and 106, from loading the form to
 * handing a filled transfer model to FundTransferDetailsFragment. onViewCreated starts on 103 and
 * asks the presenter for field definitions, source accounts and account details; overridden
 * callbacks such as onItemLoaded, showAccounts and showRemarks then fill the spinners and build
 * the per-category fields. buildDynamicItems adds a label and an input for each shown definition,
 * and inputChildIndex must follow that same order for fillFromBeneficiary and
 * fillDynamicItemsValueFromView to reach the right inputs. Choosing a beneficiary fills those
 * inputs, and validateAllData checks the screen before it builds the details list and navigates.
 * The category buttons reset the form and fetch the new category's definitions.
 */
package com.belronex.features.fundTransfer.otherBankAccount

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import app.core.adapter.CustomerSpinnerAdapter
import app.core.adapter.FieldDefinitionComparator
import com.belronex.base.BaseTransferSchedularFragment
import com.belronex.features.fundTransfer.FundTransferActivity
import com.belronex.features.fundTransfer.FundTransferDetailsFragment
import com.belronex.features.fundTransfer.addBeneficiary.AddBeneficiaryHomeFragment
import com.belronex.models.BaseTransferDetailsModel
import com.belronex.models.CustomerAccountModel
import com.belronex.models.DetailsModel
import com.belronex.models.FieldDefinitionModel
import com.belronex.models.FromAccountRequestModel
import com.belronex.models.Items
import com.belronex.models.benificiary.DynamicItem
import com.belronex.models.benificiary.TransferBeneficiaryModel
import com.belronex.models.lookup.BankBranchItem
import com.belronex.models.lookup.BankItem
import com.belronex.utils.AppHelper
import com.belronex.utils.DecimalDigitsInputFilter
import com.belronex.utils.isDouble
import com.belronex.utils.required
import com.belronex.utils.toCommaSeparatedString
import java.util.Collections
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch
import kotlinx.android.synthetic.main.fragment_transfer_other_account.*
import belronex.com.R

// Category ids: 103 = EFTN, 105 = NPSB, 106 = RTGS
class OtherBankAccountFragment : BaseTransferSchedularFragment() {

    /**
     * Currently selected transfer category; it decides which fields buildDynamicItems skips, which
     * layout is visible and which category name is sent on.
     */
    private var categoryId: Int = 0
    /**
     * Text colour for generated labels and inputs, read from gray_dark in onViewCreated before any
     * field is built.
     */
    private var primaryColor: Int = 0
    /**
     * Source accounts in spinner order, so a spinner position indexes straight into this list when
     * the balance is checked.
     */
    var accountList = ArrayList<CustomerAccountModel>()
    var remarksList = ArrayList<CustomerAccountModel>()

    /**
     * Last item delivered to onItemLoaded; the beneficiary spinner's touch handler reads its
     * beneficiary list.
     */
    private var item = Items()
    /**
     * Records that a routing-number definition was met while building fields; changeButtonBg
     * clears it.
     */
    private var routingName = ""
    private var bankCode = ""
    /**
     * Position of the chosen source account, -1 until the user picks one from sp_from_account.
     */
    private var fromAccountPos = -1
    private var beneficiaryList: ArrayList<TransferBeneficiaryModel> = arrayListOf()
    private var beneficiaryModel = TransferBeneficiaryModel()
    /**
     * Collects currency, account type and beneficiary id as the user picks them; validateAllData
     * fills in the rest before passing it on.
     */
    private var transferModel = BaseTransferDetailsModel()
    var itemRef: Int? = 0
    var fromAccountRequestModel = FromAccountRequestModel()
    /**
     * Item ref derived from categoryId, sent with fetchFieldDefinitions and copied into the
     * transfer model.
     */
    var type = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transfer_other_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(getMessageText(R.string.other_bank_account))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)
        sp_from_account.hint = resources.getString(R.string.from_account)
        tv_from_account.text = resources.getString(R.string.from_account).required()
        tv_routing_number.hint = resources.getString(R.string.routing_number)
        label_routing_number.text = resources.getString(R.string.routing_number).required()
        et_narration.hint = getString(R.string.input_narration)
        sp_remarks.hint = getString(R.string.narration)
        tv_narration.text = getString(R.string.narration).required()

        sp_Other_beneficiary.hint = getString(R.string.select_beneficiary)
        to.text = getString(R.string.to).required()
        // Arguments may be absent, so itemRef can be null, and then the request model keeps its
        // default.
        itemRef = arguments?.getInt(AppHelper.ITEM_REF, 0)
        itemRef?.let({
            fromAccountRequestModel.itemRef = it
        })
        // The screen always opens on category 103, whatever was passed in.
        categoryId = 103
        // Runs after the argument is read, so a matching entry in trasferTypeList for category 103
        // replaces the passed item ref.
        initItemRefs()
        primaryColor = ContextCompat.getColor(activity!!, R.color.gray_dark)
        type = AppHelper.getItemRefFromCategoryId(categoryId)

        presenter.fetchFieldDefinitions(type)

        presenter.requestForFromAccounts(fromAccountRequestModel)
        presenter.requestAccountDetails(fromAccountRequestModel)
       // Assigning filters replaces any the layout set, leaving only the decimal-digit filter on
       // the amount.
       et_transfer_amount.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter())

        setupFieldHints()
        schedularLayoutVisible(true)
        // Closes the drop-down when no accounts have arrived yet, so an empty list is never shown.
        sp_from_account.onTouch { _, _ ->
            if (accountList.isEmpty()) {
                sp_from_account.dismissDropDown()
            }
        }
        sp_Other_beneficiary.onTouch { _, _ ->

            if (item.beneficiaryList.isEmpty()) {
                sp_Other_beneficiary.dismissDropDown()
            }
        }

        // The position is kept for the balance check in validateAllData, and the currency and
        // account type go into the transfer model right away.
        sp_from_account.setOnItemClickListener { _, _, i, _ ->
            fromAccountPos = i
            sp_from_account.error = null
            val model = accountList[i]
            tv_from_currency.text = model.currencyCode
            transferModel.currency = model.currencyCode
            transferModel.transactionFromType = model.accountType
            tv_from_account_available_balance.text = model.availableBalance.toCommaSeparatedString()

        }

        btn_other_account_transfer.onClick {
            validateAllData()
        }
        tv_transfer_amount.text = resources.getString(R.string.transfer_amount).required()
        // Each category button first resets the form, then sets category and type, highlights
        // itself, switches between the routing-number layout and the NPSB bank layout, and fetches
        // the new definitions.
        tv_eftn.onClick {
            resetData()
            categoryId = 103
            type = AppHelper.getItemRefFromCategoryId(categoryId)
            changeButtonBg(103)
            eftnAndRtgsLayout.visibility = View.VISIBLE
            npsb_bank_layout.visibility = View.GONE
            tv_routing_number.visibility = View.VISIBLE
            presenter.fetchFieldDefinitions(type)
        }
        tv_rtgs.onClick {
            resetData()
            categoryId = 106
            type = AppHelper.getItemRefFromCategoryId(categoryId)
            changeButtonBg(106)
            eftnAndRtgsLayout.visibility = View.VISIBLE
            npsb_bank_layout.visibility = View.GONE
            tv_routing_number.visibility = View.VISIBLE
            presenter.fetchFieldDefinitions(type)
        }
        tv_npsb.onClick {
            resetData()

            // Type is taken from the literal 105 before categoryId is set, which gives the same
            // value as deriving it from categoryId afterwards.
            type = AppHelper.getItemRefFromCategoryId(105)
            categoryId = 105
            changeButtonBg(105)
            eftnAndRtgsLayout.visibility = View.GONE
            npsb_bank_layout.visibility = View.VISIBLE
            tv_routing_number.visibility = View.GONE
            presenter.fetchFieldDefinitions(type)
        }
    }

    /**
     * Stores the item and its definitions, then offers the beneficiaries by alias; if there are
     * none, a category-specific error is shown and no fields are built.
     */
    override fun onItemLoaded(item: Items) {
        this.item = item
        setFieldDefinitions(item.fieldDefinitionList)
        beneficiaryList = item.beneficiaryList
        if (item.beneficiaryList.size > 0) {
            val beneficiaryNames = item.beneficiaryList.map {
                it.beneficiaryAlias
            }
            activity?.let { context ->
                linear_beneficiary.visibility = View.VISIBLE
                val beneficiaryAdapter = CustomerSpinnerAdapter(context, R.layout.list_item_better_spinner, beneficiaryNames)
                sp_Other_beneficiary.setAdapter(beneficiaryAdapter)
                // Selection is by index into item.beneficiaryList, which has the same order as the
                // alias list given to the adapter.
                sp_Other_beneficiary.setOnItemClickListener { _, _, i, _ ->
                    beneficiaryModel = item.beneficiaryList[i]
                    transferModel.beneficiaryId = beneficiaryModel.beneficiaryId
                    fillFromBeneficiary(beneficiaryModel)
                    // For every category but 105 the branch is looked up from the beneficiary's
                    // routing number; showBasicInfo then fills district, bank and branch.
                    if (categoryId != 105) {
                        presenter.fetchBranchByRoutingNumber(findRoutingNumber(beneficiaryModel.dynamicItems))
                    }
                }
            }
            // Runs as soon as the list is loaded, so the generated inputs exist before a
            // beneficiary can be picked and fillFromBeneficiary can write into them.
            buildDynamicItems()
        } else {
            when (categoryId) {
                103 -> {
                    val message = getString(R.string.eftn_beneficiary_empty_message)
                    showError(message)
                }
                105 -> {
                    val message = getString(R.string.npsb_beneficiary_empty_message)
                    showError(message)
                }
                else -> {
                    val message = getString(R.string.rtgs_beneficiary_empty_message)
                    showError(message)
                }
            }
        }

    }

    /**
     * Pops the back stack up to and including this fragment's class name, then opens
     * AddBeneficiaryHomeFragment.
     */
    override fun openTransferHome() {
        val baseActivity = (activity as? FundTransferActivity)
        baseActivity?.clearBackStackInclusive(OtherBankAccountFragment().javaClass.name)
        getToggleCallback()?.onFirstToggle(AddBeneficiaryHomeFragment(), true)
    }

    /**
     * Copies a saved beneficiary's values into the generated form. Each field definition i is
     * matched by field name against the beneficiary's dynamic items. Routing number and, for
     * category 105, BankCode go to their fixed views. Every other match is written into the layout
     * child inputChildIndex(i).
     */
    private fun fillFromBeneficiary(beneficiaryModel: TransferBeneficiaryModel) {
        val size = fieldDefinitionList().size
        for (i in 0 until size) {
            // each field occupies a label followed by its edit text in the layout
            val pos = inputChildIndex(i)
            // Every dynamic item is compared with every definition, so a definition whose name
            // matches no item leaves its input as it was.
            for (model in beneficiaryModel.dynamicItems) {
                if (fieldDefinitionList()[i].fieldName == model.fieldName) {
                    if (fieldDefinitionList()[i].fieldName == AppHelper.ROUTING_NUMBER) {
                        tv_routing_number.text = model.fieldValue
                        continue
                    }
                    if (categoryId == 105 && model.fieldName == "BankCode") {
                        tv_npsb_bank_code.text = model.fieldValue
                        presenter.fetchBankCode(model.fieldValue)
                        continue
                    }
                    // inputChildIndex returns an odd index, which is always the input of a
                    // label/input pair, so the cast matches what buildDynamicItems added.
                    val appCompatEditText = billPayDynamicItemLayout.getChildAt(pos) as AppCompatEditText
                    if (categoryId == 105 && model.fieldName == "NpsbTransferType") {
                        // "1" is shown as the account string and any other value as the card
                        // string; fillDynamicItemsValueFromView maps them back.
                        if (model.fieldValue == "1") {
                            appCompatEditText.setText(getString(R.string.account))
                        } else {
                            appCompatEditText.setText(getString(R.string.card))
                        }
                    } else {
                        appCompatEditText.setText(model.fieldValue)
                    }
                }
            }
        }
    }

    /**
     * Shows the bank name in the NPSB bank view, next to the code fillFromBeneficiary wrote.
     */
    override fun showBank(bank: BankItem) {
        tv_npsb_bank.text = bank.name
    }

    /**
     * Fills the routing number and its district, bank and branch views from one branch record.
     */
    override fun showBasicInfo(bankBranchItem: BankBranchItem) {
        tv_routing_number.text = bankBranchItem.routingNumber
        tv_district.text = bankBranchItem.district.name
        tv_bank.text = bankBranchItem.bank.name
        tv_branch.text = bankBranchItem.name
    }

    /**
     * Returns the value of the first routing-number item, or an empty string when there is none.
     */
    private fun findRoutingNumber(dynamicList: ArrayList<DynamicItem>): String {
        var routingNumber = ""
        for (item in dynamicList) {
            if (item.fieldName == AppHelper.ROUTING_NUMBER) {
                routingNumber = item.fieldValue
                break
            }
        }
        return routingNumber
    }

    /**
     * Sets up the three spinners and the district, bank and branch hints; required() marks those
     * labels as mandatory.
     */
    private fun setupFieldHints() {
        initBetterSpinner(sp_from_account)
        initBetterSpinner(sp_Other_beneficiary)
        initBetterSpinner(sp_remarks)
        tv_district.hint = getString(R.string.district)
        label_district.text = getString(R.string.district).required()
        tv_bank.hint = getString(R.string.bank)
        label_bank.text = getString(R.string.bank).required()
        tv_branch.hint = getString(R.string.branch)
        label_branch.text = getString(R.string.branch).required()
    }

    /**
     * Appends to accountList instead of replacing it, then rebuilds the adapter from the whole
     * list so spinner positions keep matching list indices.
     */
    override fun showOwnAccountDropDown(accountList: ArrayList<CustomerAccountModel>) {
        this.accountList.addAll(accountList)
        val accountNameList = this.accountList.map {
            it.accountNumber
        }
        activity?.let { context ->
            val accountTypeAdapter = CustomerSpinnerAdapter(context, R.layout.list_item_better_spinner, accountNameList)
            sp_from_account.setAdapter(accountTypeAdapter)
        }

    }

    /**
     * Same rule as showOwnAccountDropDown: append, then rebuild the adapter from every stored
     * account number.
     */
    override fun showAccounts(accountList: ArrayList<CustomerAccountModel>) {

        this.accountList.addAll(accountList)
        val accountNameList = this.accountList.map {
            it.accountNumber
        }

        activity?.let { context ->
            val accountTypeAdapter = CustomerSpinnerAdapter(context, R.layout.list_item_better_spinner, accountNameList)
            sp_from_account.setAdapter(accountTypeAdapter)
        }
    }

    /**
     * Sets all three buttons to the red unselected style, then inverts only the one for the given
     * type; an unknown type leaves all three unselected.
     */
    private fun changeButtonBg(type: Int) {

        routingName = ""

        tv_eftn.setBackgroundResource(R.drawable.bg_round_corner_red)
        tv_eftn.setTextColor(resources.getColor(R.color.color_white))
        tv_rtgs.setBackgroundResource(R.drawable.bg_round_corner_red)
        tv_rtgs.setTextColor(resources.getColor(R.color.color_white))
        tv_npsb.setBackgroundResource(R.drawable.bg_round_corner_red)
        tv_npsb.setTextColor(resources.getColor(R.color.color_white))

        when (type) {

            103 -> {


                tv_eftn.setTextColor(resources.getColor(R.color.gray_dark))
                tv_eftn.setBackgroundColor(resources.getColor(R.color.color_white))

            }

            105 -> {

                tv_npsb.setTextColor(resources.getColor(R.color.gray_dark))
                tv_npsb.setBackgroundColor(resources.getColor(R.color.color_white))
            }

            106 -> {

                tv_rtgs.setTextColor(resources.getColor(R.color.gray_dark))
                tv_rtgs.setBackgroundColor(resources.getColor(R.color.color_white))

            }


        }
    }

    private fun buildDynamicItems() {
        // Sorted in place before any view is added; the index lookups in inputChildIndex assume
        // the definitions are read back in this sorted order.
        Collections.sort(fieldDefinitionList(), FieldDefinitionComparator())
        billPayDynamicItemLayout.removeAllViews()
        for (item in fieldDefinitionList()) {
            // Routing number and, for category 105, BankCode get no generated views because they
            // have fixed views on the screen.
            if (item.fieldName == AppHelper.ROUTING_NUMBER) {
                routingName = item.fieldName
                continue
            } else if (categoryId == 105 && item.fieldName == "BankCode") {
                bankCode = item.fieldName
                continue
            }
            // The label goes first and the input second, so shown field k has its label at child
            // 2k and its input at 2k+1.
            billPayDynamicItemLayout.addView(getAppCompatTextView(item))
            billPayDynamicItemLayout.addView(getAppCompatEditText(item))

        }
    }

    /**
     * The layout child holding the input of definition i: a label and an input for every field
     * before it that buildDynamicItems shows (routing number and NPSB BankCode have no views).
     */
    private fun inputChildIndex(i: Int): Int {
        // For example, with definitions [Name, RoutingNumber, Account] and i = 2, only Name
        // counts, so shown = 1 and the result is 3: Account's input after Name's label, Name's
        // input and Account's label.
        val shown = (0 until i).count {
            val name = fieldDefinitionList()[it].fieldName
            !(name == AppHelper.ROUTING_NUMBER || (categoryId == 105 && name == "BankCode"))
        }
        return shown * 2 + 1
    }

    private fun fillDynamicItemsValueFromView() {
        // Rebuilt from scratch each time, one item per definition in the same order, so
        // dynamicItemList()[i] lines up with fieldDefinitionList()[i] when the details rows are
        // built.
        dynamicItemList().clear()
        val size = fieldDefinitionList().size
        for (i in 0 until size) {
            val dynamicItem = DynamicItem()
            val pos = inputChildIndex(i)
            dynamicItem.fieldName = fieldDefinitionList()[i].fieldName
            if (dynamicItem.fieldName == AppHelper.ROUTING_NUMBER) {
                dynamicItem.fieldValue = tv_routing_number.text.toString()
            } else if (categoryId == 105 && dynamicItem.fieldName == "BankCode") {
                dynamicItem.fieldValue = tv_npsb_bank_code.text.toString()
            } else if (dynamicItem.fieldName == "NpsbTransferType") {
                val appCompatEditText = billPayDynamicItemLayout.getChildAt(pos) as AppCompatEditText
                if (appCompatEditText.text.toString() == getString(R.string.account))
                    dynamicItem.fieldValue = "1"
                else
                    dynamicItem.fieldValue = "2"

            } else {
                val appCompatEditText = billPayDynamicItemLayout.getChildAt(pos) as AppCompatEditText
                dynamicItem.fieldValue = appCompatEditText.text.toString()
            }
            // Written back into the definition because the details rows for NpsbTransferType read
            // fieldValue from the definition.
            fieldDefinitionList()[i].fieldValue = dynamicItem.fieldValue
            dynamicItemList().add(dynamicItem)
        }
    }

    /**
     * Has no break, so when several entries share the category the last one sets the item ref.
     */
    private fun initItemRefs() {
        for (item in AppHelper.trasferTypeList) {
            if (item.categoryId == categoryId) {
                fromAccountRequestModel.itemRef = item.itemRef
                itemRef = item.itemRef
            }
        }
    }


    /**
     * Inflates with billPayDynamicItemLayout as parent for layout parameters but does not attach
     * the view.
     */
    private fun getItemDevider(): View {
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return inflater.inflate(R.layout.item_devider, billPayDynamicItemLayout, false)
    }

    private fun getAppCompatEditText(item: FieldDefinitionModel): AppCompatEditText {
        val appCompatEditText = AppCompatEditText(ContextThemeWrapper(context, R.style.AppEditText))
        appCompatEditText.setSingleLine(true)
        // The definition is kept as the view's tag so the input carries the field it was built
        // for.
        appCompatEditText.tag = item
        appCompatEditText.background = ContextCompat.getDrawable(context!!, R.drawable.rounded_edttext)
        val scale = this.resources.displayMetrics.density
        // Converts dp to pixels rounded to nearest: at density 2.0, 12 dp is 12 * 2 + 0.5 = 24.5,
        // which truncates to 24 px, and 8 dp becomes 16 px.
        val dpAsPixels12 = (12 * scale + 0.5f).toInt()
        val dpAsPixels8 = (8 * scale + 0.5f).toInt()

        appCompatEditText.setPadding(dpAsPixels12, dpAsPixels8, dpAsPixels8, dpAsPixels8)
        appCompatEditText.inputType = InputType.TYPE_CLASS_TEXT
        appCompatEditText.imeOptions = EditorInfo.IME_ACTION_NEXT


        when {
            item.fieldName == AppHelper.ACCOUNT_NUMBER -> appCompatEditText.inputType = InputType.TYPE_CLASS_NUMBER
            item.fieldName == AppHelper.MOBILE_NO -> {
                // Mobile numbers are limited to 13 characters and get the phone keypad; account
                // numbers get the number keypad.
                appCompatEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13))
                appCompatEditText.inputType = InputType.TYPE_CLASS_PHONE
            }
            else -> appCompatEditText.inputType = InputType.TYPE_CLASS_TEXT
        }
        hideKeyboard()
        // Beneficiary fields and fieldType 4 are read-only, so their values only come from a
        // chosen beneficiary.
        if (item.isBeneficiaryField || item.fieldType == 4) {
            appCompatEditText.isEnabled = false
        }

        appCompatEditText.hint = item.displayText
        appCompatEditText.setTextColor(primaryColor)
        return appCompatEditText
    }

    /**
     * Builds the label for a definition with the required marker and 8 dp padding on every side.
     */
    private fun getAppCompatTextView(item: FieldDefinitionModel): AppCompatTextView {

        val appCompatTextView = AppCompatTextView(ContextThemeWrapper(context, R.style.textTitle))
        appCompatTextView.text = item.displayText.required()
        val scale = this.resources.displayMetrics.density
        val dpAsPixels4 = (8 * scale + 0.5f).toInt()
        appCompatTextView.setPadding(dpAsPixels4, dpAsPixels4, dpAsPixels4, dpAsPixels4)
        appCompatTextView.setTextColor(primaryColor)
        return appCompatTextView
    }

    /**
     * Replaces the remarks list. Picking the entry whose value is "-1" shows the free-text remarks
     * layout, and any other entry hides it.
     */
    override fun showRemarks(accountList: ArrayList<CustomerAccountModel>) {
        remarksList = accountList
        val accountNameList = accountList.map {
            it.text
        }

        activity?.let { context ->
            val accountTypeAdapter = CustomerSpinnerAdapter(context, R.layout.list_item_better_spinner, accountNameList)
            sp_remarks.setAdapter(accountTypeAdapter)
            sp_remarks.setOnItemClickListener { _, _, i, _ ->
                if (i < remarksList.size) {
                    if (remarksList[i].value == "-1") {
                        remarks_layout.visibility = View.VISIBLE
                    } else {
                        remarks_layout.visibility = View.GONE
                    }
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Clears every input and fixed field and removes the generated fields. accountList is emptied
     * before accounts are requested again, so the appending callbacks start from an empty list.
     */
    private fun resetData() {
        sp_from_account.setText("")
        sp_remarks.setText("")
        tv_from_account_available_balance.text = ""
        et_transfer_amount.setText("")
        billPayDynamicItemLayout.removeAllViews()

        tv_district.text = ""

        tv_bank.text = ""

        tv_branch.text = ""

        tv_routing_number.text = ""
        et_narration.setText("")
        sp_Other_beneficiary.setText(null)
        tv_from_currency.text = ""
        tv_npsb_bank_code.text = ""
        tv_npsb_bank.text = ""
        accountList.clear()
        presenter.requestForFromAccounts(fromAccountRequestModel)
    }

    /**
     * The checks run in a fixed order and stop at the first failure, showing one toast. The
     * dynamic values are collected once a beneficiary is chosen, when the generated fields exist,
     * so the details rows below always reflect the current screen.
     */
    private fun validateAllData() {
        hideKeyboard()

        // An empty source account stops here, before fromAccountPos is used to index accountList
        // further down.
        if (TextUtils.isEmpty(sp_from_account.text.toString())) {
            Toast.makeText(requireActivity(), getString(R.string.from_account_empty_msg), Toast.LENGTH_SHORT).show()
            return
        }


        if (TextUtils.isEmpty(et_transfer_amount.text.toString())) {
            Toast.makeText(requireActivity(), getString(R.string.amount_empty_msg), Toast.LENGTH_SHORT).show()
            return
        } else if (!et_transfer_amount.text.toString().isDouble()) {
            Toast.makeText(requireActivity(), getString(R.string.amountMustbeNumber), Toast.LENGTH_SHORT).show()
            return
        } else if (et_transfer_amount.text.toString().toDouble() > accountList[fromAccountPos].availableBalance) {
            Toast.makeText(requireActivity(), getString(R.string.invalid_amount_exceed), Toast.LENGTH_SHORT).show()
            return
        } else if (et_transfer_amount.text.toString().toDouble() <= 0) {
            Toast.makeText(requireActivity(), getString(R.string.amount_greater_than_ziro), Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(sp_Other_beneficiary.text.toString())) {
            Toast.makeText(requireActivity(), getString(R.string.select_beneficiary), Toast.LENGTH_SHORT).show()
            return
        }
        // Runs only after all the earlier checks pass, so values are read only once a beneficiary
        // is picked and its fields are filled.
        fillDynamicItemsValueFromView()


        // Exactly one remarks source is required: the typed narration when the remarks layout is
        // visible, the spinner text when it is gone.
        if (remarks_layout.visibility == View.VISIBLE) {
            val remarks = et_narration.text.toString()
            if (TextUtils.isEmpty(remarks.trim())) {
                Toast.makeText(requireActivity(), getString(R.string.remarks_required), Toast.LENGTH_SHORT).show()
                return
            }
        }
         if( remarks_layout.visibility == View.GONE) {
            val remarks = sp_remarks.text.toString()
            if (TextUtils.isEmpty(remarks.trim())) {
                Toast.makeText(requireActivity(), getString(R.string.remarks_required), Toast.LENGTH_SHORT).show()
                return
            }
        }
        // payment type 1 is a scheduled payment
        if (selectedPaymentType == 1) {
            if (!checkSchedularVlidation()) {
                return
            }
        }

        // Inside apply, the bare names resolve to transferModel's properties; the
        // this@OtherBankAccountFragment ones read the fragment's values.
        transferModel.apply {
            fromAccount = sp_from_account.text.toString()
            amount = et_transfer_amount.text.toString().toDouble()
            // The transfer model gets the category-derived type, not the itemRef field of this
            // fragment.
            itemRef = this@OtherBankAccountFragment.type
            remarks = if (remarks_layout.visibility == View.VISIBLE) {
                et_narration.text.toString()
            } else sp_remarks.text.toString()

            dynamicItems = dynamicItemList()
            detailsList.clear()
            for (i in fieldDefinitionList().indices) {
                val item = DetailsModel()
                item.placeHolder = fieldDefinitionList()[i].displayText
                // Details rows go one per definition in order, except that for category 105 a
                // BankCode definition adds a bank-name row before its code row.
                if (categoryId == 105 && fieldDefinitionList()[i].fieldName == "NpsbTransferType") {
                    if (fieldDefinitionList()[i].fieldValue == "1")
                        item.placeHolderValue = getString(R.string.account)
                    else
                        item.placeHolderValue = getString(R.string.card)
                } else if (categoryId == 105 && fieldDefinitionList()[i].fieldName == "BankCode") {
                    val bankModel = DetailsModel()
                    bankModel.placeHolder = getString(R.string.bank)
                    bankModel.placeHolderValue = tv_npsb_bank.text.toString()
                    detailsList.add(bankModel)
                    item.placeHolderValue = dynamicItemList()[i].fieldValue
                } else {
                    item.placeHolderValue = dynamicItemList()[i].fieldValue
                }
                detailsList.add(item)
            }
            // Scheduled payments append the scheduler's rows and copy its date, frequency, count
            // and notification settings.
            if (this@OtherBankAccountFragment.selectedPaymentType == 1) {
                this.detailsList.addAll(schedularItemList)
                notificationPeriod = notificationPeriodValue
                paymentDate = this@OtherBankAccountFragment.paymentDate
                numberOfPayments = this@OtherBankAccountFragment.numberOfPayment
                paymentFrequency = this@OtherBankAccountFragment.paymentFrequency
            }
            when (categoryId) {
                103 -> categoryName = getString(R.string.eftn)
                106 -> categoryName = getString(R.string.rtgs)
                else -> categoryName = getString(R.string.npsb)
            }
            selectedPaymentType = this@OtherBankAccountFragment.selectedPaymentType
        }

        // Passes the finished model and the category id in the arguments of the details fragment,
        // which is then opened in place of this one.
        val args = bundleOf(
                AppHelper.DETAILS_KEY to transferModel,
                AppHelper.CATEGORY_ID to categoryId
        )
        val fundTransferDetailsFragment = FundTransferDetailsFragment()
        fundTransferDetailsFragment.arguments = args
        getToggleCallback()?.onFirstToggle(fundTransferDetailsFragment, true)

    }


}
