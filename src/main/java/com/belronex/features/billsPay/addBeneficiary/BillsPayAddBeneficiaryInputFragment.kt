/*
 * Collects the details for a new bill-pay beneficiary through input fields that the server
 * defines, then passes them to a confirmation screen. When the view is created, the fragment asks
 * the presenter for the field definitions. showBeneficiaryBasicInfo receives them, sorts them and
 * builds one edit text or spinner per field, each followed by a divider. When Next is pressed, the
 * alias is checked, the current view values are copied into dynamicItemList and every field is
 * validated. Only then is an AddBeneficiaryModel built and the AddBeneficiaryDetailsFragment
 * opened. In category 502, typing in the card-number and client-id fields triggers a card check,
 * and the result fills the read-only card-holder field.
 */
package com.belronex.features.billsPay.addBeneficiary

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.core.adapter.CustomerSpinnerAdapter
import app.core.adapter.FieldDefinitionComparator
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.CustomerAccountDetailsModel
import com.belronex.models.DetailsModel
import com.belronex.models.FieldDefinitionModel
import com.belronex.models.FundTransferType
import com.belronex.models.benificiary.AddBeneficiaryModel
import com.belronex.models.benificiary.DynamicItem
import com.belronex.models.billpay.CardCheckRequest
import com.belronex.models.billpay.CardDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.childIndexOf
import com.belronex.utils.isValidRegex
import com.belronex.utils.required
import kotlinx.android.synthetic.main.fragment_bills_pay_beneficary_input_home.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.Collections

/**
 * Field views are found by each definition's position in fieldDefinitionResponseList, so that list
 * must not be reordered or changed between building the views and reading them back.
 */
class BillsPayAddBeneficiaryInputFragment : TransferBaseFragment() {

    /**
     * Holds the text color resolved from gray_dark in onViewCreated, which getAppCompatEditText
     * applies to every edit text it builds.
     */
    private var primaryColor = 0
    private var routingName = ""

    /**
     * Holds a placeholder until onViewCreated replaces it with the category passed in the
     * arguments; the category's itemRef and categoryId drive the field request and the 502
     * card-check branch.
     */
    private var categoryModel: FundTransferType = FundTransferType(0, "", 0)
    /**
     * card_number and client_id keep the latest text of the card-number and client-id fields, so
     * that either text watcher can send a card check once both values are long enough.
     */
    var card_number: String = ""
    var client_id: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bills_pay_beneficary_input_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLogoutIcon(R.drawable.ic_log_out)
        setBackIcon(R.drawable.ic_top_back)

        primaryColor = ContextCompat.getColor(activity!!, R.color.gray_dark)
        // The arguments must carry a FundTransferType under DETAILS_KEY; a missing value fails the
        // non-null cast and throws here.
        categoryModel = arguments?.getSerializable(AppHelper.DETAILS_KEY) as FundTransferType

        val backTextview = tv_back as TextView
        backTextview.text = getString(R.string.back)
        edit_alias_name.hint = required(getString(R.string.alias_name))

        backTextview.onClick {
            activity?.onBackPressed()
        }

        setToolbarTitle(categoryModel.name + " " + getString(R.string.beneficiary))
        // The answer arrives later in showBeneficiaryBasicInfo, which builds the field views, so
        // the dynamic fields appear only after that callback.
        presenter.requestForBeneficiaryBasicInfo(categoryModel.itemRef, categoryModel.categoryId)
        presenter.loadData()

        (tv_next as Button).onClick {
            // The alias must be non-empty and at least four characters long: "abc" shows the
            // length message, "abcd" goes on to validateAllData.
            if (TextUtils.isEmpty(edit_alias_name.text.toString())) {
                Toast.makeText(requireActivity(), getString(R.string.alias_name_required), Toast.LENGTH_SHORT).show()
            } else if (edit_alias_name.text.toString().length < 4) {
                Toast.makeText(requireActivity(), getString(R.string.alias_name_length), Toast.LENGTH_SHORT).show()
            } else {
                validateAllData()
            }

        }
    }

    /**
     * Replaces any earlier definitions and rebuilds all field views, because setDynamicPaymentInfo
     * removes the old views first.
     */
    override fun showBeneficiaryBasicInfo(dynamicList: ArrayList<FieldDefinitionModel>) {
        fieldDefinitionResponseList = dynamicList
        setDynamicPaymentInfo()
    }

    /**
     * The order matters: values are copied from the views first, and validation and the model
     * built here both rely on that copy.
     */
    private fun validateAllData() {
        hideKeyboard()
        fillDynamicItemsValueFromView()

        if (validateDynamicField()) {
            val addBeneficiaryModel = AddBeneficiaryModel()
            addBeneficiaryModel.alias = edit_alias_name.text.toString()
            addBeneficiaryModel.items = dynamicItemList
            addBeneficiaryModel.referenceId = categoryModel.itemRef

            // dynamicItemList gets one entry per definition in fillDynamicItemsValueFromView, so
            // index i matches in both lists. Each detail pairs a field's display text with its
            // entered value for the next screen.
            for (i in fieldDefinitionResponseList.indices) {
                val detailsModel = DetailsModel()
                detailsModel.placeHolder = fieldDefinitionResponseList[i].displayText
                detailsModel.placeHolderValue = dynamicItemList[i].fieldValue
                addBeneficiaryModel.detailsList.add(detailsModel)
            }

            val bundle = Bundle()
            bundle.putSerializable(AppHelper.DETAILS_KEY, addBeneficiaryModel)
            bundle.putSerializable(AppHelper.CATEGORY_KEY, categoryModel)

            val fragment = AddBeneficiaryDetailsFragment()
            fragment.arguments = bundle
            // The beneficiary model and the category travel in the bundle to
            // AddBeneficiaryDetailsFragment; nothing is saved from this screen.
            navigationListener?.onFirstToggle(fragment, true)
        }
    }

    private fun setDynamicPaymentInfo() {
        // Sorting happens before views are built so that the field views follow the order of
        // fieldDefinitionResponseList; every later lookup by childIndexOf depends on this order.
        Collections.sort(fieldDefinitionResponseList, FieldDefinitionComparator())
        beneficiaryDynamicItemLayout.removeAllViews()
        for (fieldDefinitionModel in fieldDefinitionResponseList) {
            if (fieldDefinitionModel.fieldType == 1 || fieldDefinitionModel.fieldType == 4) {
                // A routing-number field is remembered by name; like every field it gets its view
                // and a divider, so the index-times-two lookups elsewhere find the right child.
                if (fieldDefinitionModel.fieldName == AppHelper.ROUTING_NUMBER) {
                    routingName = fieldDefinitionModel.fieldName
                }
                beneficiaryDynamicItemLayout.addView(getAppCompatEditText(fieldDefinitionModel))
                beneficiaryDynamicItemLayout.addView(itemDevider)


            } else if (fieldDefinitionModel.fieldType == 2) {
                beneficiaryDynamicItemLayout.addView(getSpinner(fieldDefinitionModel))
                beneficiaryDynamicItemLayout.addView(itemDevider)
            }
        }
    }

    /**
     * Builds a single-line edit text tagged with its definition. The keyboard type comes from the
     * field name: account numbers get a number keypad, phone, mobile, card and client-id fields
     * get a phone keypad, and every other field gets plain text.
     */
    private fun getAppCompatEditText(item: FieldDefinitionModel): AppCompatEditText {
        val editText = AppCompatEditText(ContextThemeWrapper(context, R.style.AppEditText))
        editText.setSingleLine(true)
        editText.tag = item
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        if (item.fieldName == AppHelper.ACCOUNT_NUMBER) {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
        }
        else if (item.fieldName == AppHelper.MOBILE_NO || item.fieldName == AppHelper.PHONE_NUMBER || item.fieldName == AppHelper.CARD_NUMBER || item.fieldName == AppHelper.CLIENT_ID) {
            editText.inputType = InputType.TYPE_CLASS_PHONE
        }
        else {
            editText.inputType = InputType.TYPE_CLASS_TEXT
        }


        // Type 4 fields are read-only and filled from lookups (card holder, account holder,
        // currency), though they are still validated like other text fields.
        if (item.fieldType == 4) {
            editText.isEnabled = false
        }

        // Only category 502 attaches the card-check watchers; other categories just get the field
        // views.
        if (categoryModel.categoryId == 502) {
            editText.imeOptions = EditorInfo.IME_ACTION_NEXT

            if (item.fieldName == AppHelper.CARD_NUMBER) {
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        card_number = p0.toString()
                        // A check is sent only when the card text has at least 16 characters and
                        // the stored client id has at least 6. For example, typing the sixteenth
                        // digit while the client id is "123456" sends a check, and each later
                        // keystroke sends another.
                        if (p0?.length!! >= 16 && !TextUtils.isEmpty(card_number) && !TextUtils.isEmpty(client_id) && client_id.length >= 6 ) {
                            val model = CardCheckRequest()
                            model.cardNumber = card_number
                            model.clientId = client_id

                            presenter.checkCard(model)
                        }
                    }

                    override fun afterTextChanged(p0: Editable?) {}
                })
            }

            if (item.fieldName == AppHelper.CLIENT_ID) {
                editText.addTextChangedListener(object : TextWatcher{
                    override fun afterTextChanged(p0: Editable?) {

                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        client_id = p0.toString()
                        // This mirrors the card watcher from the other side: reaching six
                        // client-id characters sends a check if a card number of 16 or more is
                        // already stored.
                        if (p0?.length!! >= 6 && !TextUtils.isEmpty(card_number) && !TextUtils.isEmpty(client_id) && card_number.length >=16) {
                            val model = CardCheckRequest()
                            model.cardNumber = card_number
                            model.clientId = client_id
                            presenter.checkCard(model)
                        }
                    }

                })
            }

        }


        hideKeyboard()

        // The hint reflects isRequired; validateDynamicField rejects an empty text field only when
        // it is required.
        if (item.isRequired) {
            editText.hint = required(item.displayText)
        } else {
            editText.hint = item.displayText
        }
        editText.setTextColor(primaryColor)
        return editText
    }

    /**
     * Handles the card-check result by finding each read-only CardHolderName field, clearing any
     * error on it and writing the returned name into it.
     */
    override fun showCardHolderName(model: CardDetailsModel) {
        for (itemModel in fieldDefinitionResponseList.indices) {
            if (fieldDefinitionResponseList[itemModel].fieldType == 4 && fieldDefinitionResponseList[itemModel].fieldName == "CardHolderName") {
                val editText = beneficiaryDynamicItemLayout.getChildAt(fieldDefinitionResponseList.childIndexOf(itemModel)) as AppCompatEditText

                editText.error = null
                editText.setText(model.name)
            }
        }

    }

    /**
     * Fills the read-only AccountHolderName and ACCOUNT_CURRENCY fields from the account details.
     * Text fields of other names and non-read-only fields are left unchanged.
     */
    override fun showAccountInfo(model: CustomerAccountDetailsModel) {
        for (itemModel in fieldDefinitionResponseList.indices) {
            if (fieldDefinitionResponseList[itemModel].fieldType == 4) {
                if (fieldDefinitionResponseList[itemModel].fieldName == "AccountHolderName") {
                    val editText = beneficiaryDynamicItemLayout.getChildAt(fieldDefinitionResponseList.childIndexOf(itemModel)) as AppCompatEditText

                    editText.setText(model.customerName)
                }

                if (fieldDefinitionResponseList[itemModel].fieldName == AppHelper.ACCOUNT_CURRENCY) {
                    val editText = beneficiaryDynamicItemLayout.getChildAt(fieldDefinitionResponseList.childIndexOf(itemModel)) as AppCompatEditText

                    editText.setText(model.accountCurrency)
                }
            }
        }

    }


    /**
     * Inflates a new divider on every read. Each addView in setDynamicPaymentInfo needs its own
     * view, because one view cannot sit in two places in the layout.
     */
    private val itemDevider: View
        private get() {
            val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            return inflater.inflate(R.layout.item_devider, beneficiaryDynamicItemLayout, false)
        }

    private fun getSpinner(item: FieldDefinitionModel): BetterSpinner {
        val spinner = BetterSpinner(ContextThemeWrapper(context, R.style.betterSpinnerStyle))

        setupSpinner(spinner)
        spinner.setBackground(null)
        // Every spinner hint is marked required, whatever isRequired says, and
        // validateDynamicField rejects any empty spinner.
        spinner.hint = required(item.displayText)
        // A definition with no data source gets a spinner with no adapter and no click listener,
        // so nothing can be picked and validation will stop at it.
        if (item.dataSource.size > 0) {
            val items = ArrayList<String>()
            for (dataSource in item.dataSource) {
                items.add(dataSource.text)
            }
            val adapter = CustomerSpinnerAdapter(context,
                    R.layout.list_item_better_spinner, items)
            spinner.setAdapter(adapter)
            spinner.onItemClickListener = SpinnerItemClickListener(spinner)
        }
        return spinner
    }

    /**
     * Clears a validation error shown on the spinner as soon as the user picks an entry.
     */
    private class SpinnerItemClickListener(private val betterSpinner: BetterSpinner) : AdapterView.OnItemClickListener {
        override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
            betterSpinner.error = null
        }
    }

    /**
     * Rebuilds dynamicItemList from the views, one item per definition in list order, and also
     * writes each value back into its definition's fieldValue.
     */
    private fun fillDynamicItemsValueFromView() {
        dynamicItemList.clear()
        for (i in fieldDefinitionResponseList.indices) {
            val dynamicItem = DynamicItem()
            dynamicItem.fieldName = fieldDefinitionResponseList[i].fieldName
            if (fieldDefinitionResponseList[i].fieldType == 1) {
                val editText = beneficiaryDynamicItemLayout.getChildAt(fieldDefinitionResponseList.childIndexOf(i)) as AppCompatEditText
                dynamicItem.fieldValue = editText.text.toString()
            } else if (fieldDefinitionResponseList[i].fieldType == 2) {
                val betterSpinner = beneficiaryDynamicItemLayout.getChildAt(fieldDefinitionResponseList.childIndexOf(i)) as BetterSpinner

                val text = betterSpinner.text.toString()
                // A spinner shows only display text, so the chosen text is matched back to its
                // data-source entry to store the entry's value. The first match wins, and with no
                // match fieldValue keeps whatever DynamicItem starts with.
                for (j in fieldDefinitionResponseList[i].dataSource.indices) {
                    val dataSource = fieldDefinitionResponseList[i].dataSource[j]
                    if (dataSource.text == text) {
                        dynamicItem.fieldValue = dataSource.value
                        break
                    }
                }
            } else if (fieldDefinitionResponseList[i].fieldType == 4) {
                val editText = beneficiaryDynamicItemLayout.getChildAt(fieldDefinitionResponseList.childIndexOf(i)) as AppCompatEditText
                dynamicItem.fieldValue = editText.text.toString()
            }

            fieldDefinitionResponseList[i].fieldValue = dynamicItem.fieldValue
            dynamicItemList.add(dynamicItem)
        }
    }

    /**
     * Checks fields in list order and stops at the first failure, showing one toast naming that
     * field. An empty definition list passes.
     */
    private fun validateDynamicField(): Boolean {
        if (fieldDefinitionResponseList.size > 0) {
            for (i in fieldDefinitionResponseList.indices) {
                val definitionModel = fieldDefinitionResponseList[i]
                if (definitionModel.fieldType == 1 || definitionModel.fieldType == 4) {
                    val editText = beneficiaryDynamicItemLayout.getChildAt(fieldDefinitionResponseList.childIndexOf(i)) as AppCompatEditText
                    if (definitionModel.isRequired && editText.text.toString().isEmpty()) {
                        Toast.makeText(requireActivity(), definitionModel.displayText + " " + getString(R.string.is_required),
                                Toast.LENGTH_SHORT).show()
                        return false
                    }
                    // The pattern check is skipped for empty text, so an optional field left blank
                    // passes even when it has a validation expression.
                    if (editText.text.toString().isNotEmpty() && !TextUtils.isEmpty(definitionModel.validationExpression) && !editText.text.toString().isValidRegex(definitionModel.validationExpression)) {
                        Toast.makeText(requireActivity(), definitionModel.displayText + " " + getString(R.string.not_valid),
                                Toast.LENGTH_SHORT).show()
                        return false
                    }
                }
                if (definitionModel.fieldType == 2) {
                    val spinner = beneficiaryDynamicItemLayout.getChildAt(fieldDefinitionResponseList.childIndexOf(i)) as BetterSpinner
                    if (spinner.text.toString().isEmpty()) {
                        Toast.makeText(requireActivity(), definitionModel.displayText + " " + getString(R.string.is_required),
                                Toast.LENGTH_SHORT).show()
                        return false
                    }
                    // The pattern is tested against the spinner's display text, not the
                    // data-source value that fillDynamicItemsValueFromView stores.
                    if (!TextUtils.isEmpty(definitionModel.validationExpression) && !spinner.text.toString().isValidRegex(definitionModel.validationExpression)) {
                        Toast.makeText(requireActivity(), definitionModel.displayText + " " + getString(R.string.not_valid),
                                Toast.LENGTH_SHORT).show()
                        return false
                    }
                }
            }
        }
        return true
    }

}
