/*
 * Drives the screen for sending an email or SMS transfer. It asks the callback for source accounts
 * and security questions, fills the account and beneficiary dropdowns and a block of form fields
 * built at runtime from field definitions, and on the send button checks the inputs before handing
 * a filled BaseTransferDetailsModel to FundTransferDetailsFragment. Definitions arrive through
 * setItems and are sorted, and each becomes a label followed by an input view, so the views and
 * fieldDefinitionList() share one order that validateInputs, collectDynamicItems and
 * fillDynamicFields all depend on. Picking a beneficiary copies its stored values onto the
 * matching definitions and then into the views. accountList and fromAccountPos tie the account
 * dropdown's click position to the chosen account used for the balance check.
 */
package com.belronex.features.fundTransfer.emailTransfer.send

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
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import app.core.adapter.CustomerSpinnerAdapter
import app.core.adapter.FieldDefinitionComparator

import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.fundTransfer.FundTransferActivity
import com.belronex.features.fundTransfer.FundTransferDetailsFragment
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.BaseTransferDetailsModel
import com.belronex.models.CustomerAccountModel
import com.belronex.models.DataSource
import com.belronex.models.DetailsModel
import com.belronex.models.EmailTransferSetQuestionModel
import com.belronex.models.FieldDefinitionModel
import com.belronex.models.FromAccountRequestModel
import com.belronex.models.Items
import com.belronex.models.benificiary.DynamicItem
import com.belronex.models.benificiary.TransferBeneficiaryModel
import com.belronex.utils.AppHelper
import com.belronex.utils.DecimalDigitsInputFilter
import com.belronex.utils.isDouble
import com.belronex.utils.required
import com.belronex.utils.toCommaSeparatedString
import com.belronex.utils.NoteAddUtil
import com.belronex.features.fundTransfer.addBeneficiary.AddBeneficiaryHomeFragment
import com.belronex.features.fundTransfer.emailTransfer.setQuestion.EmailTransferSetQuestionFragment
import com.belronex.features.fundTransfer.emailTransfer.waiting.EmailTransferWaitingFragment as WaitingQuestionFragment

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch

import kotlinx.android.synthetic.main.fragment_email_transfer_send.*

import belronex.com.R

class EmailTransferSendFragment : TransferBaseFragment() {

    /**
     * Item reference looked up from category 104 in onViewCreated; this value, not itemRef, goes
     * into transferDetails.itemRef on submit.
     */
    var categoryItemRef = 0
    /**
     * Zero until onViewCreated reads the gray_dark color; createEditText and createLabel apply it
     * to every view built at runtime.
     */
    private var textColor: Int = 0
    private var categoryId: Int = 0
    var accountList = ArrayList<CustomerAccountModel>()
    private var items = Items()
    private var beneficiary = TransferBeneficiaryModel()
    private var beneficiaryList = ArrayList<TransferBeneficiaryModel>()
    /**
     * Index into accountList of the chosen source account; -1 means none is picked, which
     * validateAndSubmit rejects through its indices check.
     */
    private var fromAccountPos = -1
    /**
     * Security questions from setQuestionList; createSpinner fills a new spinner from this list
     * only when it is already non-empty.
     */
    private var questionList = ArrayList<EmailTransferSetQuestionModel>()
    /**
     * Gets currency and account type when an account is picked and the remaining values on a
     * successful submit; the same instance is reused across submits.
     */
    var transferDetails = BaseTransferDetailsModel()
    /**
     * Starts from the ITEM_REF argument, may be replaced by loadTransferItemRef, and is passed on
     * to the waiting and set-question screens.
     */
    var itemRef: Int? = 0
    var fromAccountRequest = FromAccountRequestModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_email_transfer_send, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        actionBarTitle = getString(R.string.email_or_sms_transfer)
        actionBarRightIcon =R.drawable.ic_log_out
        actionBarMidIcon =R.drawable.ic_home
        sp_from_account.setHint(resources.getString(R.string.from_account))
        tv_from_account.text = required(resources.getString(R.string.from))
        NoteAddUtil.showNote(webview, getString(R.string.email_transfer_note))
        tv_transfer_amount.text = required(resources.getString(R.string.transfer_amount))
        et_transfer_narration.hint = getString(R.string.narration)
        tv_transfer_narration.text = required(getString(R.string.narration))
        // The same category id 104 feeds categoryItemRef, categoryId and the CATEGORY_ID argument
        // on submit, so these must change together.
        categoryItemRef = AppHelper.getItemRefFromCategoryId(104)

        // Null when the fragment has no arguments; loadTransferItemRef, which runs next, may still
        // set it from the transfer type list.
        itemRef = arguments?.getInt(AppHelper.ITEM_REF, 0)
        categoryId = 104
        // Must run before the let block below, because the account request and the from-account
        // position use whatever itemRef this leaves.
        loadTransferItemRef()
        itemRef?.let {
            fromAccountRequest.itemRef = it
            callback.setFromAccountPosition(it)
        }

        // Read before the requests below are sent, so views built from their results get this
        // color rather than zero.
        textColor = ContextCompat.getColor(activity!!, R.color.gray_dark)

        // The overrides showAccounts and setQuestionList below are where the account and question
        // lists are put on screen.
        callback.requestForFromAccounts(fromAccountRequest)
        callback.requestQuestionList()

        setFragmentListener()
        et_transfer_amount.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter())
        sp_beneficiary.hint = getString(R.string.select_beneficiary)
        to.text = required(getString(R.string.to))

        setupSpinner(sp_from_account)

        // Closes the dropdown at once while no accounts are loaded, so an empty list never opens.
        sp_from_account.onTouch { _, event ->
            if (accountList.isEmpty())
                sp_from_account.dismissDropDown()
        }

        // Same guard for beneficiaries, keyed on the last Items passed to setItems.
        sp_beneficiary.onTouch { _, event ->
            if (items.beneficiaryList.isEmpty())
                sp_beneficiary.dismissDropDown()
        }


        // arg2 is the row position. The adapter was built from accountList in the same order, so
        // it indexes accountList directly; for example, the second account number shown is
        // accountList[1].
        sp_from_account.setOnItemClickListener(AdapterView.OnItemClickListener { arg0, arg1, arg2, arg3 ->
            sp_from_account.error = null
            fromAccountPos = arg2
            val accountModel = accountList[arg2]
            tv_from_currency.text = accountModel.currencyCode
            transferDetails.currency = accountModel.currencyCode
            transferDetails.transactionFromType = accountModel.accountType
            tv_from_account_available_balance.text = accountModel.availableBalance.toCommaSeparatedString()
        })


        btn_email_transfer.onClick {
            validateAndSubmit()
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast: source
     * account, amount present, amount numeric, amount not above the available balance, amount
     * above zero, beneficiary chosen, required runtime fields, narration. Example with a balance
     * of 500.0: "500" passes the balance check, "500.01" fails it, and "0" fails the zero check.
     */
    private fun validateAndSubmit() {
        clearViewCache()
        // Reads the runtime inputs before any check, so dynamicItemsList() and each definition's
        // fieldValue hold what is on screen even when a later check returns early.
        collectDynamicItems()

        // The text check alone is not enough: fromAccountPos must also index accountList, because
        // the balance check below reads accountList[fromAccountPos].
        if (TextUtils.isEmpty(sp_from_account.text.toString()) || fromAccountPos !in accountList.indices) {
            Toast.makeText(requireActivity(), getString(R.string.from_account_empty_msg), Toast.LENGTH_SHORT).show()
            return
        }

        if (TextUtils.isEmpty(et_transfer_amount.text.toString())) {
            Toast.makeText(requireActivity(), getString(R.string.amount_empty_msg), Toast.LENGTH_SHORT).show()
            return
        }

        if (!et_transfer_amount.text.toString().isDouble()) {
            Toast.makeText(requireActivity(), getString(R.string.amountMustbeNumber), Toast.LENGTH_SHORT).show()
            return
        }

        // Parsing here relies on the isDouble check just above having passed.
        if (et_transfer_amount.text.toString().toDouble() > accountList[fromAccountPos].availableBalance) {
            Toast.makeText(requireActivity(), getString(R.string.invalid_amount_exceed), Toast.LENGTH_SHORT).show()
            return
        }

        if (et_transfer_amount.text.toString().toDouble() <= 0) {
            Toast.makeText(requireActivity(), getString(R.string.amount_greater_than_ziro), Toast.LENGTH_SHORT).show()
            return
        }


        // Only the spinner text is checked; beneficiaryId below comes from whatever
        // applyBeneficiary last stored.
        val name = sp_beneficiary.text.toString()
        if (TextUtils.isEmpty(name.trim())) {
            Toast.makeText(requireActivity(), getString(R.string.select_beneficiary), Toast.LENGTH_SHORT).show()
            return
        }


        if (!validateInputs()) {
            return
        }


        if (TextUtils.isEmpty(et_transfer_narration.text.toString().trim())) {
            Toast.makeText(requireActivity(), getString(R.string.narration_required), Toast.LENGTH_SHORT).show()
            return
        }

        transferDetails.fromAccount = sp_from_account.text.toString()
        transferDetails.amount = et_transfer_amount.text.toString().toDouble()
        transferDetails.itemRef = categoryItemRef
        transferDetails.remarks = et_transfer_narration.text.toString()
        transferDetails.dynamicItems = dynamicItemsList()
        transferDetails.beneficiaryId = beneficiary.beneficiaryId
        transferDetails.categoryName = getString(R.string.email_transfer)

        // Cleared so that a repeated submit does not append a second set of rows.
        transferDetails.detailsList.clear()

        // Pairs each definition's display text with the value at the same index;
        // collectDynamicItems added one item per definition in the same order, so both lists line
        // up.
        for (i in fieldDefinitionList().indices) {
            val model = DetailsModel()
            model.placeHolder = fieldDefinitionList()[i].displayText
            model.placeHolderValue = dynamicItemsList()[i].fieldValue
            transferDetails.detailsList.add(model)
        }

        // The next screen gets the category id and the filled model, and it is opened through
        // onFirstToggle.
        val bundle = bundleOf(
            AppHelper.CATEGORY_ID to 104,
            AppHelper.DETAILS_KEY to transferDetails
        )

        val fragment = FundTransferDetailsFragment()
        fragment.arguments = bundle
        toggleCallback()?.onFirstToggle(fragment,true)
    }

    /**
     * Scans every transfer type. When several share categoryId, the last match wins; with no
     * match, both itemRef and the request keep their earlier values.
     */
    private fun loadTransferItemRef() {
        for (t in AppHelper.trasferTypeList) {
            if (t.categoryId == categoryId) {
                fromAccountRequest.itemRef = t.itemRef
                itemRef = t.itemRef
            }
        }
    }

    // Each field adds a label followed by its input, so the input of field i sits at child i * 2 + 1.
    private fun validateInputs(): Boolean {
        // Checks only for empty text, field by field in display order, and reports the first empty
        // field by its display text. The child index mapping holds while every definition has type
        // 1, 2 or 4, since buildDynamicFields adds views only for those types.
        if (fieldDefinitionList().size > 0) {
            for (i in fieldDefinitionList().indices) {
                val fieldObject = fieldDefinitionList()[i]

                if (fieldObject.fieldType == 1) {
                    val annualEtChildIndex = i * 2 + 1
                    val annualEtChild = emailTransferDynamicItemLayout.getChildAt(annualEtChildIndex)
                    val annualEt = annualEtChild as AppCompatEditText

                    val isEmpty =
                        if (annualEt.text.toString().isEmpty()) true else false
                    if (isEmpty) {
                        Toast.makeText(
                            requireActivity(),
                            fieldObject.displayText + " " + getString(R.string.is_required),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        return false
                    }

                } else if (fieldObject.fieldType == 2) {
                    // Type 2 inputs are BetterSpinner views, so this branch casts differently from
                    // the text types.
                    val annualEtChildIndex = i * 2 + 1
                    val annualSpChild = emailTransferDynamicItemLayout.getChildAt(annualEtChildIndex)
                    val annualSp = annualSpChild as BetterSpinner

                    val isEmpty =
                        if (annualSp.text.toString().isEmpty()) true else false

                    if (isEmpty) {
                        Toast.makeText(
                            requireActivity(),
                            fieldObject.displayText + " " + getString(R.string.is_required),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        return false
                    }

                } else if (fieldObject.fieldType == 4) {
                    val annualEtChildIndex = i * 2 + 1
                    val annualEtChild = emailTransferDynamicItemLayout.getChildAt(annualEtChildIndex)
                    val annualEt = annualEtChild as AppCompatEditText

                    val isEmpty =
                        if (annualEt.text.toString().isEmpty()) true else false
                    if (isEmpty) {
                        Toast.makeText(
                            requireActivity(),
                            fieldObject.displayText + " " + getString(R.string.is_required),
                            Toast.LENGTH_SHORT
                        ).show()
                        return false
                    }

                }
            }
        }
        return true
    }

    private fun collectDynamicItems() {
        // Cleared first so repeated submits rebuild the list rather than extend it. A definition
        // of any other type still gets an item, with fieldValue left at the DynamicItem default.
        dynamicItemsList().clear()

        for (i in fieldDefinitionList().indices) {
            val model = DynamicItem()
            val annualChildIndex = i * 2 + 1

            model.fieldName = fieldDefinitionList()[i].fieldName

            if (fieldDefinitionList()[i].fieldType == 1) {
                val annualInput = emailTransferDynamicItemLayout.getChildAt(annualChildIndex)
                val annualEt = annualInput as AppCompatEditText
                model.fieldValue = annualEt.text.toString()
            } else if (fieldDefinitionList()[i].fieldType == 2) {
                val annualInput = emailTransferDynamicItemLayout.getChildAt(annualChildIndex)
                val annualEt = annualInput as BetterSpinner
                model.fieldValue = annualEt.text.toString()
            } else if (fieldDefinitionList()[i].fieldType == 4) {
                val annualInput = emailTransferDynamicItemLayout.getChildAt(annualChildIndex)
                val annualEt = annualInput as AppCompatEditText
                model.fieldValue = annualEt.text.toString()
            }
            // keep the entered value on the field definition as well
            fieldDefinitionList()[i].fieldValue = model.fieldValue
            dynamicItemsList().add(model)
        }
    }

    /**
     * Replaces the stored list and shows account numbers in the same order, which the item click
     * listener relies on. If the fragment has no activity, the list is stored but no adapter is
     * set.
     */
    override fun showAccounts(accountList: ArrayList<CustomerAccountModel>){
        this.accountList = accountList

        val accountNameList = accountList.map { s ->
            s.accountNumber
        }

        activity?.let {
            val adapter = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, accountNameList)
            sp_from_account.setAdapter(adapter)
        }
    }

    /**
     * createFieldDefinitionViews gets the raw list first. The beneficiary dropdown and the runtime
     * fields are built only when at least one beneficiary exists; otherwise a message is shown and
     * the field layout stays as it was.
     */
    override fun setItems(item: Items) {
        items = item
        createFieldDefinitionViews(items.fieldDefinitionList)
        beneficiaryList = items.beneficiaryList

        //set beneficiary name
        if (items.beneficiaryList.size > 0) {
            val bNnameList = items.beneficiaryList.map {
                it.beneficiaryAlias
            }
            activity?.let {
                val adapter = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, bNnameList)
                sp_beneficiary.setAdapter(adapter)
                // Maps the click position back to an alias, and applyBeneficiary then finds the
                // beneficiary by that alias.
                sp_beneficiary.setOnItemClickListener(AdapterView.OnItemClickListener { arg0, arg1, arg2, arg3 ->
                    applyBeneficiary(bNnameList[arg2])
                })
            }

            // Built after the adapter is set, so the field views exist by the time a beneficiary
            // can be picked.
            buildDynamicFields()
        } else {
            showMessage(getString(R.string.email_transfer_beneficiary_empty_message))
        }

    }

    /**
     * Removes the back stack entry for this screen, including the screen itself, and opens the
     * add-beneficiary home screen.
     */
    override fun navigateToTransferHome() {
        (activity as FundTransferActivity).clearBackStackInclusive(EmailTransferSendFragment().javaClass.name)
        toggleCallback()?.onFirstToggle(AddBeneficiaryHomeFragment(),true)
    }

    /**
     * Matches by alias. For each stored value, only the first definition with the same fieldName
     * is updated, and values with no matching name are ignored. If aliases repeat, each match is
     * applied in turn, so the last match becomes beneficiary.
     */
    private fun applyBeneficiary(beneficiaryName: String) {
        for (i in beneficiaryList.indices) {
            if (beneficiaryName == beneficiaryList[i].beneficiaryAlias) {
                beneficiary = beneficiaryList[i]
                for (j in beneficiary.dynamicItems.indices) {
                    for (k in fieldDefinitionList().indices) {
                        if (fieldDefinitionList()[k].fieldName == beneficiary.dynamicItems[j].fieldName) {
                            fieldDefinitionList()[k].fieldValue = beneficiary.dynamicItems[j].fieldValue
                            break
                        }
                    }
                }

                fillDynamicFields()
            }
        }
    }

    /**
     * Writes definition values back into the views at index i * 2 + 1. Text inputs take the value
     * as it is. A spinner shows the dataSource entry whose value equals fieldValue, and stays
     * unchanged when none matches or dataSource is null.
     */
    private fun fillDynamicFields() {
        for (i in fieldDefinitionList().indices) {
            val annualChildIndex = i * 2 + 1

            if (fieldDefinitionList()[i].fieldType == 1 || fieldDefinitionList()[i].fieldType == 4) {
                val annualInput = emailTransferDynamicItemLayout.getChildAt(annualChildIndex)
                val annualEt = annualInput as AppCompatEditText
                annualEt.error = null
                annualEt.setText(fieldDefinitionList()[i].fieldValue)

            } else if (fieldDefinitionList()[i].fieldType == 2) {
                val annualInput = emailTransferDynamicItemLayout.getChildAt(annualChildIndex)
                val annualSp = annualInput as BetterSpinner

                if (fieldDefinitionList()[i].dataSource != null) {
                    for (j in fieldDefinitionList()[i].dataSource.indices) {
                        if (fieldDefinitionList()[i].fieldValue.equals((fieldDefinitionList()[i].dataSource[j] as DataSource).value)) {
                            annualSp.error = null
                            annualSp.setText((fieldDefinitionList()[i].dataSource[j] as DataSource).text)
                            annualSp.clearFocus()
                            break
                        }
                    }
                }
            }
        }
    }

    private fun buildDynamicFields() {
        // Sorting before building makes the view order match the list order, which every index
        // lookup in this class assumes.
        fieldDefinitionList().sortWith(FieldDefinitionComparator())

        // Cleared so that building again after another setItems does not stack a second set of
        // views.
        emailTransferDynamicItemLayout.removeAllViews()
        for (field in fieldDefinitionList()) {
            if (field.fieldType == 1) {
                emailTransferDynamicItemLayout.addView(createLabel(field))
                emailTransferDynamicItemLayout.addView(createEditText(field))
            } else if (field.fieldType == 2) {
                emailTransferDynamicItemLayout.addView(createLabel(field))
                emailTransferDynamicItemLayout.addView(createSpinner(field))
            } else if (field.fieldType == 4) {
                emailTransferDynamicItemLayout.addView(createLabel(field))
                emailTransferDynamicItemLayout.addView(createEditText(field))
            }
        }

    }

    /**
     * Keyboard type follows the field name: numbers for the account number, phone with a
     * 13-character limit for the mobile number, email for the email address, and plain text
     * otherwise.
     */
    private fun createEditText(item: FieldDefinitionModel): AppCompatEditText {
        val editText = AppCompatEditText(ContextThemeWrapper(context, R.style.edit_text_style)).apply {
            setSingleLine(true)
            background = ContextCompat.getDrawable(this@EmailTransferSendFragment.context!!, R.drawable.rounded_edttext)
            tag = item
            this.inputType = InputType.TYPE_CLASS_TEXT

            imeOptions = EditorInfo.IME_ACTION_NEXT
        }

        if (item.fieldName == AppHelper.ACCOUNT_NUMBER) {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
        } else if (item.fieldName == AppHelper.MOBILE_NO) {
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13))
            editText.inputType = InputType.TYPE_CLASS_PHONE
        } else if (item.fieldName == AppHelper.EMAIL_ADDRESS) {
            editText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            editText.inputType = InputType.TYPE_CLASS_TEXT
        }
        clearViewCache()
        // Only the security answer can be typed. Every other input is disabled and is filled from
        // the chosen beneficiary by fillDynamicFields.
        if (item.fieldName != AppHelper.SECURITY_ANSWER) editText.isEnabled = false
        editText.hint = item.displayText
        editText.setTextColor(textColor)
        return editText
    }

    /**
     * Padding is 8 dp rounded down to pixels: at density 2.0 it is 8 * 2.0 + 0.5 = 16.5, giving 16
     * px.
     */
    private fun createSpinner(item: FieldDefinitionModel): BetterSpinner {
        val spinner = BetterSpinner(ContextThemeWrapper(context, R.style.betterSpinnerStyle)).apply {
            setupSpinner(this)
            val scale = this@EmailTransferSendFragment.resources.displayMetrics.density
            val padding = (8 * scale + 0.5f).toInt()
            setPadding(padding, padding, padding, padding)
            background = ContextCompat.getDrawable(this@EmailTransferSendFragment.context!!, R.drawable.rounded_edttext)
            hint = item.displayText
        }
        // If the questions have not arrived yet, the spinner gets no adapter here; setQuestionList
        // attaches one when they arrive.
        if (questionList.size > 0) {
            val list = ArrayList<String>()
            for (data in questionList) {
                list.add(data.question)
            }
            val adapter = CustomerSpinnerAdapter(
                context,
                R.layout.list_item_better_spinner,
                list
            )
            spinner.setAdapter(adapter)
        }
        return spinner
    }

    /**
     * Walks every child of the field layout and gives each BetterSpinner an adapter of question
     * texts. The safe cast skips labels and text inputs, so this works whether the questions
     * arrive before or after the fields are built.
     */
    override fun setQuestionList(questionList: ArrayList<EmailTransferSetQuestionModel>) {
        this.questionList = questionList
        for (i in 0 until emailTransferDynamicItemLayout.childCount) {
            (emailTransferDynamicItemLayout.getChildAt(i) as? BetterSpinner)?.setAdapter(CustomerSpinnerAdapter(
                context, R.layout.list_item_better_spinner, questionList.map { it.question }))
        }
    }

    /**
     * Inflated with the field layout as parent for its layout parameters but not attached, so the
     * caller must add it.
     */
    private fun createDivider(): View {

        val layoutInflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        return layoutInflater.inflate(
            R.layout.item_devider,
            emailTransferDynamicItemLayout,
            false
        )
    }

    /**
     * Both links clear the back stack up to and including this screen's entry. Each then opens its
     * screen through onSecondToggle with the current itemRef, which may be null.
     */
    private fun setFragmentListener() {
        tv_waiting.onClick {
            (activity as FundTransferActivity).clearBackStackInclusive(EmailTransferSendFragment().javaClass.name)
            val bundles = bundleOf(
                AppHelper.ITEM_REF to itemRef
            )
            val fragment =
                WaitingQuestionFragment(
            )
            fragment.arguments = bundles
            toggleCallback()?.onSecondToggle(fragment,true)
        }
        tv_set_question.onClick {
            (activity as FundTransferActivity).clearBackStackInclusive(EmailTransferSendFragment().javaClass.name)
            val bundles = bundleOf(
                AppHelper.ITEM_REF to itemRef
            )
            val fragment =
                EmailTransferSetQuestionFragment(
            )
            fragment.arguments = bundles
            toggleCallback()?.onSecondToggle(fragment,true)
        }
    }

    private fun createLabel(item: FieldDefinitionModel): AppCompatTextView {
        // Label text goes through required, the same marker used for the fixed field titles in
        // onViewCreated; padding uses the same 8 dp rounding as createSpinner.
        val editText = AppCompatTextView(ContextThemeWrapper(context, R.style.textTitle))
        editText.text = required(item.displayText)
        val scale = resources.displayMetrics.density
        val pixels = (8 * scale + 0.5f).toInt()
        editText.setPadding(pixels, pixels, pixels, pixels)
        editText.setTextColor(textColor)
        return editText
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
