/*
 * Collects a new beneficiary for one fund-transfer category and passes it on to a details screen.
 * Field definitions for the category arrive through showBeneficiaryBasicInfo, which builds a
 * label/input pair for each field in beneficiaryDynamicItemLayout. Category-specific pickers fill
 * edit_routing_number: a district→bank→branch cascade or a single NPSB bank list, with each step
 * answered by a presenter callback override. When next is tapped, validateAllData reads the inputs
 * back by child position through inputChildIndex, so the layout's child order must keep matching
 * the sorted definition list. It then validates the values and sends an AddBeneficiaryModel on
 * through toggleCallback.
 */
package com.belronex.features.fundTransfer.beneficiaryManagement.addBeneficiary

import android.content.Context
import android.os.Build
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
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.features.fundTransfer.addBeneficiary.AddBeneficiaryDetailsFragment
import com.belronex.models.CustomerAccountDetailsModel
import com.belronex.models.DetailsModel
import com.belronex.models.FieldDefinitionModel
import com.belronex.models.FundTransferType
import com.belronex.models.benificiary.AddBeneficiaryModel
import com.belronex.models.benificiary.DynamicItem
import com.belronex.models.lookup.BankBranchItem
import com.belronex.models.lookup.BankItem
import com.belronex.models.lookup.DistrictItem
import com.belronex.utils.AlphaNumericInputFilter
import com.belronex.utils.AppHelper
import com.belronex.utils.isValidRegex
import com.belronex.utils.required

import app.core.adapter.CustomerSpinnerAdapter
import app.core.adapter.FieldDefinitionComparator
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlinx.android.synthetic.main.fragment_beneficary_input_home.*
import belronex.com.R

import java.util.Collections

/**
 * Relies on members used but not declared here: presenter(), fieldDefinitionList(),
 * dynamicItemList(), clearErrors() and toggleCallback(), plus the toolbar setters.
 */
class TransferBeneficairyInputFragment : TransferBaseFragment() {
    /**
     * Set in onViewCreated before the basic-info request goes out, so labels and inputs built from
     * its answer use the gray color. It is 0 until then.
     */
    private var primaryColor: Int = 0
    private var routingName: String = ""

    /**
     * Empty placeholder that onViewCreated replaces with the category passed in the arguments.
     * setToolbar and all category checks read the replaced value.
     */
    private var categoryModel: FundTransferType = FundTransferType(0, "", 0)
    private var districtItems: ArrayList<DistrictItem> = arrayListOf()
    /**
     * Code of the last picked district. Choosing the same district again is ignored because of
     * this comparison.
     */
    private var districtCode: String = ""
    /**
     * Shared by the NPSB bank picker and the district bank picker. Clearing it on a district
     * change makes the next bank pick always count as a change.
     */
    private var bankCode: String = ""
    private var bankItemList: ArrayList<BankItem> = arrayListOf()
    private var bankBranchList: ArrayList<BankBranchItem> = arrayListOf()
    private var bankCodeKey: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_beneficary_input_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRightIcon(R.drawable.ic_log_out)
        setLeftIcon(R.drawable.ic_top_back)
        // The !! means this line throws if the fragment is not attached to an activity.
        primaryColor = ContextCompat.getColor(activity!!, R.color.gray_dark)

        // The arguments must carry a FundTransferType under CATEGORY_KEY. If they are missing or
        // hold another type, the cast throws.
        categoryModel = arguments?.getSerializable(AppHelper.CATEGORY_KEY) as FundTransferType
        setToolbarTitle("${categoryModel.name} ${getString(R.string.beneficiary)}")
        setToolbar()

        tv_back.text = getString(R.string.back)
        tv_alias_name.text = required(getString(R.string.alias_name))
        tv_back.onClick {
            activity?.onBackPressed()
        }

        // The definitions this asks for are handled by showBeneficiaryBasicInfo. Until it runs,
        // the dynamic layout stays empty and validation has no fields to check.
        presenter().requestForBeneficiaryBasicInfo(
            categoryModel.itemRef,
            categoryModel.categoryId
        )

        initSpinner()

        // The alias must be non-empty and at least 4 characters long, spaces included. "Mom" is
        // rejected with the length message and "Home" passes on to full validation.
        tv_next.onClick {
            if (TextUtils.isEmpty(edit_alias_name.text.toString())) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.alias_name_required),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (edit_alias_name.text.toString().length < 4) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.alias_name_length),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                validateAllData()
            }
        }
    }

    /**
     * Only styles and labels the fixed pickers. Their items are set later by the presenter
     * callbacks.
     */
    private fun initSpinner() {
        styleSpinner(sp_district)
        styleSpinner(sp_bank)
        styleSpinner(sp_branch)
        styleSpinner(sp_npsb_bank)

        tv_district.text = required(getString(R.string.district))
        tv_bank.text = required(getString(R.string.bank))
        tv_branch.text = required(getString(R.string.branch))
        tv_npsb.text = required(getString(R.string.bank))
    }

    /**
     * Despite its name, this picks which fixed section is visible. Both sections are hidden first,
     * so any category other than 103, 105 and 106 shows neither. Categories 103 and 106 show the
     * district/bank/branch section and request the bank list. Only 103 also makes
     * routing_number_layout visible here. 105 shows the NPSB picker and relabels the routing field
     * as a bank code.
     */
    private fun setToolbar() {
        eftnAndRtgsLayout.visibility = View.GONE
        npsb_layout.visibility = View.GONE

        when (categoryModel.categoryId) {
            103-> {
                eftnAndRtgsLayout.visibility = View.VISIBLE
                npsb_layout.visibility = View.GONE
                tv_routing_number.text = required(getString(R.string.routing_number))
                presenter().requestBankList()
                routing_number_layout.visibility = View.VISIBLE
            }
            106-> {
                eftnAndRtgsLayout.visibility = View.VISIBLE
                npsb_layout.visibility = View.GONE
                tv_routing_number.text = required(getString(R.string.routing_number))
                presenter().requestBankList()
            }
            // For NPSB, edit_routing_number holds the chosen bank's code rather than a branch
            // routing number.
            105-> { //NPSB
                eftnAndRtgsLayout.visibility = View.GONE
                npsb_layout.visibility = View.VISIBLE
                tv_routing_number.text = required(getString(R.string.bank_code))

                presenter().requestNpsbBanks(categoryModel.itemRef)
            }
        }
    }

    /**
     * Fills the NPSB bank picker. The cast requires the presenter to pass an ArrayList. Picking a
     * bank writes its code into edit_routing_number, which the BankCode field reads later.
     */
    override fun getBankList(banklist: List<BankItem>) {
        bankItemList = banklist as ArrayList<BankItem>
        val bankNameList = bankItemList.map { it.name }
        activity?.let {
            val bankNameAdapter =
                CustomerSpinnerAdapter(
                    it,
                    R.layout.list_item_better_spinner,
                    bankNameList
                )
            sp_npsb_bank.setAdapter(bankNameAdapter)

            sp_npsb_bank.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Re-picking the bank already chosen leaves the code field untouched.
                    if (bankCode != bankItemList[position].code) {
                        bankCode = bankItemList[position].code

                        edit_routing_number.text = bankCode
                    }
                }
            })
        }
    }

    /**
     * Fills the district picker. A new district invalidates the bank, branch and routing number
     * chosen under the old one, so all three are cleared before banks for the new district are
     * requested.
     */
    override fun getDistrictList(districtList: List<DistrictItem>) {
        districtItems = districtList as ArrayList<DistrictItem>
        val districtNameList = districtList.map {
            it.name
        }
        activity?.let {
            val districtNameAdapter =
                CustomerSpinnerAdapter(
                    it,
                    R.layout.list_item_better_spinner,
                    districtNameList
                )
            sp_district.setAdapter(districtNameAdapter)

            sp_district.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    if (districtCode != districtItems[position].code) {

                        sp_bank.setText("")
                        sp_branch.setText("")
                        edit_routing_number.text = ""

                        bankCode = ""
                        districtCode = districtItems[position].code
                        // Category 106 asks with 106. Every other category, including 103, asks
                        // with 103.
                        if (categoryModel.categoryId == 106) {
                            presenter().requestBanksByDistrict(districtCode, 106)
                        }
                        else {
                            presenter().requestBanksByDistrict(districtCode, 103)
                        }
                    }
                }
            })
        }
    }

    /**
     * Replaces bankItemList with the banks of the current district. The NPSB picker's listener
     * indexes this same field, so the last list loaded wins for both pickers.
     */
    override fun getBankListFromDistrict(bankList: List<BankItem>) {
        bankItemList = bankList as ArrayList<BankItem>
        val bankNameList = bankList.map { it.name }
        activity?.let {
            val bankNameAdapter =
                CustomerSpinnerAdapter(
                    it,
                    R.layout.list_item_better_spinner,
                    bankNameList
                )
            sp_bank.setAdapter(bankNameAdapter)
            sp_bank.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A different bank resets the branch and routing number, then requests
                    // branches for the stored district and this bank. Both codes must already be
                    // set by the earlier picks.
                    if (bankCode != bankItemList[position].code) {

                        sp_branch.setText("")
                        edit_routing_number.text = ""

                        bankCode = bankItemList[position].code
                        presenter().requestBranchList(districtCode, bankCode)
                    }
                }
            })
        }
    }

    /**
     * Fills the branch picker. Picking a branch copies its routing number into edit_routing_number
     * and clears any error shown there. The listener indexes the branchList passed to this call.
     */
    override fun getBranchListFromDistrictAndBank(branchList: List<BankBranchItem>) {
        bankBranchList = branchList as ArrayList<BankBranchItem>
        val branchNameList = branchList.map { it.name }
        activity?.let {
            val branchNameAdapter =
                CustomerSpinnerAdapter(
                    it,
                    R.layout.list_item_better_spinner,
                    branchNameList
                )
            sp_branch.setAdapter(branchNameAdapter)
            sp_branch.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    edit_routing_number.text = branchList[position].routingNumber
                    edit_routing_number.error = null
                }
            })
        }
    }

    /**
     * Stores the definitions first, because setDynamicPaymentInfo reads them back through
     * fieldDefinitionList().
     */
    override fun showBeneficiaryBasicInfo(dynamicList: ArrayList<FieldDefinitionModel>) {
        setFieldDefinitionList(dynamicList)
        setDynamicPaymentInfo()
    }

    /**
     * The steps run in order: clear old errors, copy every input into dynamicItemList and the
     * definitions, validate, then build the model. Validation must follow the copy, and the NPSB
     * type lookup below reads values the copy wrote into the definitions.
     */
    private fun validateAllData() {
        clearErrors()
        fillDynamicItemsValueFromView()

        if (validateDynamicField()) {
            val addNewBeneficiary = AddBeneficiaryModel()
            addNewBeneficiary.apply {
                alias = edit_alias_name.text.toString()
                items = dynamicItemList()
                referenceId = categoryModel.itemRef

                // Builds one details row per definition. It indexes dynamicItemList()[i] in
                // parallel, which holds because fillDynamicItemsValueFromView adds exactly one
                // item per definition in the same order.
                for (i in 0..fieldDefinitionList().size - 1) {
                    val detailsItem = DetailsModel()
                    detailsItem.placeHolder = fieldDefinitionList()[i].displayText

                    if (categoryModel.categoryId == 105 && fieldDefinitionList()[i].fieldName == "NpsbTransferType") {
                        // The stored value "1" shows the account label. Any other value, empty
                        // included, shows the card label.
                        if (fieldDefinitionList()[i].fieldValue == "1")
                            detailsItem.placeHolderValue = getString(R.string.account)
                        else
                            detailsItem.placeHolderValue = getString(R.string.card)
                    }
                    else if (categoryModel.categoryId == 105 && fieldDefinitionList()[i].fieldName == "BankCode") {

                        // For NPSB an extra row with the picked bank's name goes in just before
                        // the BankCode row, so detailsList has one more entry than there are
                        // definitions.
                        val bankCodeDetailsItem = DetailsModel()
                        bankCodeDetailsItem.placeHolder = getString(R.string.bank)
                        bankCodeDetailsItem.placeHolderValue = sp_npsb_bank.text.toString()

                        addNewBeneficiary.detailsList.add(bankCodeDetailsItem)
                        detailsItem.placeHolderValue = dynamicItemList()[i].fieldValue
                    }
                    else {
                        detailsItem.placeHolderValue = dynamicItemList()[i].fieldValue
                    }

                    addNewBeneficiary.detailsList.add(detailsItem)
                }
            }
            val bundle = Bundle()
            bundle.putSerializable(AppHelper.DETAILS_KEY, addNewBeneficiary)
            bundle.putSerializable(AppHelper.CATEGORY_KEY, categoryModel)
            val targetFragment = AddBeneficiaryDetailsFragment().apply {
                arguments = bundle
            }

            // If toggleCallback() returns null, nothing is opened and the built model is dropped.
            toggleCallback()?.onFirstToggle(targetFragment, true)
        }
    }

    private fun setDynamicPaymentInfo() {
        // Sorts the shared list in place. inputChildIndex and every later positional read rely on
        // this same sorted order.
        Collections.sort(fieldDefinitionList(), FieldDefinitionComparator())
        // The synthetic view reference can be null once the fragment's view is gone, so building
        // is skipped in that case.
        if (beneficiaryDynamicItemLayout != null) {
            beneficiaryDynamicItemLayout.removeAllViews()

            // Each field adds either two children, a label then its input, or none.
            // inputChildIndex repeats exactly this rule, so the two must change together.
            for (element in fieldDefinitionList()) {
                when (element.fieldType) {
                    1, 4 -> {
                        when {
                            (categoryModel.categoryId == 105) && (element.fieldName == "BankCode") -> {
                                bankCodeKey = element.fieldName
                            }
                            (element.fieldName == AppHelper.ROUTING_NUMBER) -> {
                                routingName = element.fieldName
                            }
                            else -> {
                                beneficiaryDynamicItemLayout.addView(getAppCompatTextView(element))
                                beneficiaryDynamicItemLayout.addView(getAppCompatEditText(element))
                            }
                        }
                    }
                    // Any field type other than 1, 2 or 4 adds no views.
                    2 -> {
                        beneficiaryDynamicItemLayout.addView(getAppCompatTextView(element))
                        beneficiaryDynamicItemLayout.addView(getSpinner(element))
                    }
                }
            }
        }
    }

    /**
     * The layout child holding the input of definition i: a label and an input for every field
     * before it that setDynamicPaymentInfo shows (routing number, NPSB BankCode and unknown field
     * types have no views).
     */
    private fun inputChildIndex(i: Int): Int {
        // Counts the earlier fields that added a label/input pair, using the same skip rule as
        // setDynamicPaymentInfo.
        val shown = (0 until i).count {
            val field = fieldDefinitionList()[it]
            when (field.fieldType) {
                1, 4 -> !(field.fieldName == AppHelper.ROUTING_NUMBER ||
                        (categoryModel.categoryId == 105 && field.fieldName == "BankCode"))
                2 -> true
                else -> false
            }
        }
        // Example: fields [Name type 1, routing number type 1, Purpose type 2], i = 2. Only Name
        // counts, so shown = 1 and the result is 3. The children are Name label 0, Name input 1,
        // Purpose label 2, Purpose spinner 3.
        return shown * 2 + 1
    }

    /**
     * The definition is kept as the tag. Padding converts dp to pixels with rounding: at density
     * 2.0, 12 dp becomes (24 + 0.5) → 24 px and 8 dp becomes 16 px.
     */
    private fun getAppCompatEditText(it: FieldDefinitionModel): AppCompatEditText {
        val editText =
            AppCompatEditText(ContextThemeWrapper(context, R.style.AppEditText)).apply {
                setSingleLine(true)
                tag = it
                background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_edttext)
                val density = requireContext().resources.displayMetrics.density
                setPadding(
                    (12 * density + 0.5f).toInt(),
                    (8 * density + 0.5f).toInt(),
                    (8 * density + 0.5f).toInt(),
                    (8 * density + 0.5f).toInt()
                )
                inputType = InputType.TYPE_CLASS_TEXT
                imeOptions = EditorInfo.IME_ACTION_NEXT
                // The account number gets a numeric keyboard. Only in category 102 does it also
                // end the IME chain and request a routing number.
                if (it.fieldName == AppHelper.ACCOUNT_NUMBER) {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    if (categoryModel.categoryId == 102) {
                        imeOptions = EditorInfo.IME_ACTION_DONE
                        addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(s: Editable?) {}

                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                // Once the text reaches 15 characters, every further change sends
                                // another routing-number request with the full current text and
                                // clears errors.
                                if (s!!.length >= 15) {
                                    presenter().requestRoutingNumber(
                                        text.toString(),
                                        categoryModel.itemRef
                                    )
                                    clearErrors()
                                }
                            }
                        })
                    }
                } else if (it.fieldName == AppHelper.MOBILE_NO) {
                    inputType = InputType.TYPE_CLASS_PHONE
                } else {
                    inputType = InputType.TYPE_CLASS_TEXT
                }
                // Type 4 fields cannot be edited by the user. showAccountInfo fills them in.
                if (it.fieldType == 4)
                    isEnabled = false
                clearErrors()
                hint = it.displayText
                setTextColor(primaryColor)
                // Category 103's account holder name gets AlphaNumericInputFilter placed at index
                // 0, so it runs before any filters the style already set.
                if (categoryModel.categoryId == 103 && it.fieldName == "AccountHolderName") {
                    val currentFilters = filters
                    val curInputFilters = currentFilters.toMutableList()
                    curInputFilters.add(0, AlphaNumericInputFilter())
                    //add the new filter
                    filters = curInputFilters.toTypedArray()
                }
            }

        return editText
    }

    /**
     * Writes the returned account title and currency into the disabled type-4 AccountHolderName
     * and ACCOUNT_CURRENCY inputs. Other type-4 fields are left as they are.
     */
    override fun showAccountInfo(model: CustomerAccountDetailsModel) {
            for (index in 0..fieldDefinitionList().size - 1) {
                // Same layout rule as when the views were built: a label and an input for each
                // field shown before this one.
                val itemIndex = inputChildIndex(index)
                if (fieldDefinitionList()[index].fieldType == 4) {
                    if (fieldDefinitionList()[index].fieldName == "AccountHolderName") {
                        // The cast holds because a type-4 field with this name is never one of the
                        // skipped fields, so its child is an edit text.
                        val editText = beneficiaryDynamicItemLayout.getChildAt(itemIndex) as AppCompatEditText
                        editText.setText(model.accountTitle)
                    }
                    if (fieldDefinitionList()[index].fieldName == AppHelper.ACCOUNT_CURRENCY) {
                        val editText = beneficiaryDynamicItemLayout.getChildAt(itemIndex) as AppCompatEditText
                        editText.setText(model.accountCurrency)
                    }
                }
            }
    }

    private fun getItemDevider(): View {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dividerView = inflater.inflate(R.layout.item_devider, beneficiaryDynamicItemLayout, false)
        return dividerView
    }

    /**
     * Builds a dropdown for a type-2 field from the definition's data source texts. With an empty
     * data source no adapter is set, so there is nothing to pick.
     */
    private fun getSpinner(it: FieldDefinitionModel): BetterSpinner {
        val spinner =
            BetterSpinner(ContextThemeWrapper(context, R.style.betterSpinnerStyle))
        styleSpinner(spinner)
        // The rounded background is only applied on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            spinner.background = context?.getDrawable(R.drawable.rounded_edttext)
        }
        spinner.hint = it.displayText
        if (it.dataSource.size > 0) {
            val dataList: ArrayList<String> = arrayListOf()
            for (data in it.dataSource) {
                dataList.add(data.text)
            }
            val spinnerAdapter = CustomerSpinnerAdapter(
                context,
                R.layout.list_item_better_spinner,
                dataList
            )
            spinner.setAdapter(spinnerAdapter)
            // Picking any entry clears the "required" error that validation may have set.
            spinner.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    spinner.error = null
                }
            }
        }
        return spinner
    }

    /**
     * Rebuilds dynamicItemList from scratch so repeated taps on next never leave stale or
     * duplicate items. Each item takes the field name of definition i.
     */
    private fun fillDynamicItemsValueFromView() {
        dynamicItemList().clear()
        for (i in 0..fieldDefinitionList().size - 1) {
            val itemModel = DynamicItem()
            // each field adds a label view followed by its input view
            val freeIndex = inputChildIndex(i)
            itemModel.fieldName = fieldDefinitionList()[i].fieldName

            if (fieldDefinitionList()[i].fieldType == 1 || fieldDefinitionList()[i].fieldType == 4) {
                // The routing number and the NPSB bank code have no dynamic input, so they read
                // the fixed edit_routing_number.
                if (itemModel.fieldName == AppHelper.ROUTING_NUMBER) {
                    itemModel.fieldValue = edit_routing_number.text.toString()
                }
                else if (categoryModel.categoryId == 105 && itemModel.fieldName == "BankCode") {
                        itemModel.fieldValue = edit_routing_number.text.toString()
                    }
                else{
                    val editText = beneficiaryDynamicItemLayout.getChildAt(freeIndex) as AppCompatEditText
                    itemModel.fieldValue = editText.text.toString()
                }

            } else if (fieldDefinitionList()[i].fieldType == 2) {
                // The spinner shows texts, but the stored value is the matching entry's value. The
                // first entry whose text equals the shown text wins. With no match, fieldValue
                // keeps DynamicItem's default.
                val editText = beneficiaryDynamicItemLayout.getChildAt(freeIndex) as BetterSpinner
                val value = editText.text.toString()
                for (k in 0..fieldDefinitionList()[i].dataSource.size - 1) {
                    val spinnerData = fieldDefinitionList()[i].dataSource[k]
                    if (spinnerData.text == value) {
                        itemModel.fieldValue = spinnerData.value
                        break
                    }
                }
            }
            // Copying back into the definition lets validateAllData read the NPSB transfer type
            // straight from the definitions.
            fieldDefinitionList()[i].fieldValue = itemModel.fieldValue
            dynamicItemList().add(itemModel)
        }
    }

    /**
     * Stops at the first failing required field, shows one toast for it and returns false. Fields
     * that are not required, and an empty definition list, always pass.
     */
    private fun validateDynamicField(): Boolean {
        var isValid = true
        if (fieldDefinitionList().size <= 0)
            return isValid

        for (i in 0..fieldDefinitionList().size - 1) {

            val fieldDefinitionModel = fieldDefinitionList()[i]
            if (fieldDefinitionModel.isRequired.not())
                continue

            if (fieldDefinitionModel.fieldType == 1 || fieldDefinitionModel.fieldType == 4) {
                // Input views follow their labels, so field i's input is child inputChildIndex(i), matching
                // how setDynamicPaymentInfo added them.
                val valuePosition = inputChildIndex(i)

                if (fieldDefinitionModel.fieldName == AppHelper.ROUTING_NUMBER) {
                    // The routing field fails only while edit_routing_number is empty. District,
                    // bank and branch are checked in that order, so the toast names the first
                    // empty picker. Any routing text passes, whatever the pickers show.
                    if (edit_routing_number.text.toString().isEmpty() && sp_district.text.toString().isEmpty()) {
                        isValid = false
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.select) + " " + getString(R.string.district),
                            Toast.LENGTH_SHORT
                        ).show()
                        break
                    } else if (edit_routing_number.text.toString().isEmpty() && sp_bank.text.toString().isEmpty()) {
                        isValid = false
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.select) + " " + getString(R.string.bank),
                            Toast.LENGTH_SHORT
                        ).show()
                        break
                    } else if (edit_routing_number.text.toString().isEmpty() && sp_branch.text.toString().isEmpty()) {
                        isValid = false
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.select) + " " + getString(R.string.branch),
                            Toast.LENGTH_SHORT
                        ).show()
                        break
                    }
                } else if (categoryModel.categoryId == 105 && fieldDefinitionModel.fieldName == "BankCode") {
                    // For NPSB the bank is missing exactly when no bank code has been written into
                    // edit_routing_number.
                    if (edit_routing_number.text.toString().isEmpty()) {
                        isValid = false
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.select) + " " + getString(R.string.bank),
                            Toast.LENGTH_SHORT
                        ).show()
                        break
                    }
                } else {
                    // An empty input fails first. The regex is applied only to non-empty text and
                    // only when the definition supplies one.
                    val editText = beneficiaryDynamicItemLayout.getChildAt(valuePosition) as AppCompatEditText
                    if (editText.text.toString().isEmpty()) {
                        isValid = false
                        Toast.makeText(
                            requireActivity(),
                            "${fieldDefinitionModel.displayText} ${getString(R.string.is_required)}",
                            Toast.LENGTH_SHORT
                        ).show()
                        break
                    }

                    if (!TextUtils.isEmpty(fieldDefinitionModel.validationExpression)) {
                        if (!(editText.text.toString().isValidRegex(fieldDefinitionModel.validationExpression))) {
                            isValid = false
                            Toast.makeText(
                                requireActivity(),
                                "${fieldDefinitionModel.displayText} ${getString(R.string.not_valid)}",
                                Toast.LENGTH_SHORT
                            ).show()
                            break
                        }
                    }
                }
            } else if (fieldDefinitionModel.fieldType == 2) {
                //Spinner
                val position = inputChildIndex(i)
                val editText =
                    beneficiaryDynamicItemLayout.getChildAt(position) as BetterSpinner
                // The spinner is checked on its shown text, not the mapped value, so a typed text
                // that matches no entry still passes here.
                if (editText.text.toString().isEmpty()) {
                    isValid = false
                    Toast.makeText(
                        requireActivity(),
                        "${fieldDefinitionModel.displayText} ${getString(R.string.is_required)}",
                        Toast.LENGTH_SHORT
                    ).show()
                    break
                }

                if (!TextUtils.isEmpty(fieldDefinitionModel.validationExpression)) {
                    if (!(editText.text.toString().isValidRegex(fieldDefinitionModel.validationExpression))) {
                        isValid = false
                        Toast.makeText(
                            requireActivity(),
                            "${fieldDefinitionModel.displayText} ${getString(R.string.not_valid)}",
                            Toast.LENGTH_SHORT
                        ).show()
                        break
                    }
                }
            }
        }
        return isValid
    }

    /**
     * Required fields are labelled through required(). The 5 dp top and bottom margins round the
     * same way: at density 3.0, (15 + 0.5) → 15 px.
     */
    private fun getAppCompatTextView(it: FieldDefinitionModel): AppCompatTextView {
        val textView =
            AppCompatTextView(ContextThemeWrapper(context, R.style.textTitle))
        if (it.isRequired)
            textView.text = required(it.displayText)
        else
            textView.text = it.displayText
        val density = resources.displayMetrics.density
        val paddingPx = (5 * density + 0.5f).toInt()
        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        params.setMargins(0, paddingPx, 0, paddingPx)
        textView.layoutParams = params
        textView.setTextColor(primaryColor)
        return textView
    }
}
