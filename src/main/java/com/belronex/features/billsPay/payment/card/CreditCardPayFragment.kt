package com.belronex.features.billsPay.payment.card

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.base.BillsPaySchedularFragment
import com.belronex.features.billsPay.BillsPayActivity
import com.belronex.features.billsPay.addBeneficiary.BillsPayAddBeneficiaryHomeFragment
import com.belronex.models.AccountModel
import com.belronex.models.CustomerAccountModel
import com.belronex.models.DetailsModel
import com.belronex.models.benificiary.DynamicItem
import com.belronex.models.benificiary.TransferBeneficiaryModel
import com.belronex.models.billpay.BillPayTypeItem
import com.belronex.models.billpay.BillsPayBasicItems
import com.belronex.models.billpay.CreditCardDetailsModel
import com.belronex.models.si.BaseBillPaySchedularRequestModel
import com.belronex.utils.AppHelper
import com.belronex.utils.DecimalDigitsInputFilter
import com.belronex.utils.isDouble
import com.belronex.utils.required
import com.belronex.utils.toCommaSeparatedString
import kotlinx.android.synthetic.main.fragment_credit_card_pay.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Credit-card bill payment input. The card types come from the dashboard (AppHelper's
 * billsPayTypeList): category 501 pays one of the customer's own cards, any other category pays
 * a saved credit-card beneficiary. The payment is made now or scheduled, then confirmed on
 * CreditCardDetailsFragment.
 */
class CreditCardPayFragment : BillsPaySchedularFragment() {
    private var cardTypes: ArrayList<BillPayTypeItem> = ArrayList()
    private var cardType: BillPayTypeItem? = null
    private var accountList: ArrayList<CustomerAccountModel> = ArrayList()
    private var fromAccount: CustomerAccountModel? = null
    private var ownCards: ArrayList<AccountModel> = ArrayList()
    private var ownCard: AccountModel? = null
    private var beneficiaries: ArrayList<TransferBeneficiaryModel> = ArrayList()
    private var beneficiary: TransferBeneficiaryModel? = null
    private var cardNumber = ""
    private var cardHolderName = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_credit_card_pay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarTitle(getString(R.string.credit_card))

        sp_card_type.hint = getString(R.string.select_card_type).required()
        sp_from_account.hint = getString(R.string.from_account).required()
        sp_own_card.hint = getString(R.string.select_card).required()
        sp_beneficiary.hint = getString(R.string.select_beneficiary).required()
        sp_card_currency.hint = getString(R.string.card_currency).required()
        et_amount.hint = getString(R.string.payment_amount).required()
        et_remarks.hint = getString(R.string.remarks)
        et_amount.filters = arrayOf(DecimalDigitsInputFilter())
        initializeBetterSpinner(sp_from_account)
        initializeBetterSpinner(sp_own_card)
        initializeBetterSpinner(sp_beneficiary)

        cardTypes = AppHelper.INSTANCE.billsPayTypeList
        activity?.let {
            sp_card_type.setAdapter(CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, cardTypes.map { type -> type.name }))
            sp_card_currency.setAdapter(CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner,
                    listOf(getString(R.string.bdt_uppercase), getString(R.string.usd_uppercase))))
        }
        sp_card_type.setOnItemClickListener { _, _, position, _ -> selectCardType(cardTypes[position]) }
        sp_from_account.setOnItemClickListener { _, _, position, _ ->
            val account = accountList[position]
            fromAccount = account
            tv_from_account_available_balance.text = account.availableBalance.toCommaSeparatedString()
            tv_from_currency.text = account.currencyCode
        }
        sp_own_card.setOnItemClickListener { _, _, position, _ ->
            val card = ownCards[position]
            ownCard = card
            cardNumber = card.cardNumber
            cardHolderName = card.cardHolderName
            tv_card_holder_name.text = cardHolderName
        }
        sp_beneficiary.setOnItemClickListener { _, _, position, _ ->
            val selected = beneficiaries[position]
            beneficiary = selected
            cardNumber = valueOf(selected.dynamicItems, AppHelper.CARD_NUMBER)
            cardHolderName = valueOf(selected.dynamicItems, CARD_HOLDER_NAME)
            tv_card_holder_name.text = cardHolderName
        }
        layout_own_card.visibility = View.GONE
        linear_beneficiary.visibility = View.GONE

        btn_credit_card_next.onClick { validateAndContinue() }

        setSchedularLayoutVisible(true)
        presenter.getCustomerAccounts("bdt")
    }

    /**
     * Own cards (501) are picked from the customer's card list; other cards from the saved
     * beneficiaries of that card type. Switching type clears the card chosen before.
     */
    private fun selectCardType(type: BillPayTypeItem) {
        cardType = type
        ownCard = null
        beneficiary = null
        cardNumber = ""
        cardHolderName = ""
        tv_card_holder_name.text = ""
        sp_own_card.setText("")
        sp_beneficiary.setText("")
        if (type.categoryId == OWN_CARD) {
            layout_own_card.visibility = View.VISIBLE
            linear_beneficiary.visibility = View.GONE
            presenter.requestForCreditCardList()
        } else {
            layout_own_card.visibility = View.GONE
            linear_beneficiary.visibility = View.VISIBLE
            presenter.getBillsPayBasicItems(type.itemRef)
        }
    }

    private fun valueOf(items: ArrayList<DynamicItem>, fieldName: String): String =
        items.firstOrNull { it.fieldName == fieldName }?.fieldValue ?: ""

    override fun showOwnAccountDropDown(accountList: ArrayList<CustomerAccountModel>) {
        this.accountList = accountList
        activity?.let {
            sp_from_account.setAdapter(CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, accountList.map { account -> account.accountNumber }))
        }
    }

    override fun showCardList(accounts: ArrayList<AccountModel>) {
        ownCards = accounts
        activity?.let {
            sp_own_card.setAdapter(CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, accounts.map { card -> card.cardNumber }))
        }
    }

    override fun showBasicInfo(model: BillsPayBasicItems) {
        beneficiaries = model.beneficiaryList
        if (beneficiaries.isEmpty()) {
            activity?.let { sp_beneficiary.setAdapter(CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, emptyList<String>())) }
            showBeneficiaryAlert("${getString(R.string.you_do_not_have)} ${cardType?.name ?: ""} ${getString(R.string.beneficiary)}")
            return
        }
        activity?.let {
            sp_beneficiary.setAdapter(CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, beneficiaries.map { item -> item.beneficiaryAlias }))
        }
    }

    override fun clearFragmentAndGo() {
        (activity as BillsPayActivity).clearBackStackInclusive(CreditCardPayFragment::class.java.name)
        myCommunicator?.onFirstToggle(BillsPayAddBeneficiaryHomeFragment(), true)
    }

    private fun toast(message: String) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    private fun validateAndContinue() {
        closeKeyboard()
        val type = cardType
        val account = fromAccount
        val amountText = et_amount.text.toString()
        when {
            type == null -> toast(getString(R.string.select_card_type))
            account == null -> toast(getString(R.string.from_account_empty_msg))
            TextUtils.isEmpty(cardNumber) && type.categoryId == OWN_CARD -> toast(getString(R.string.select_card))
            TextUtils.isEmpty(cardNumber) -> toast(getString(R.string.select_beneficiary))
            TextUtils.isEmpty(sp_card_currency.text.toString()) -> toast(getString(R.string.card_currency))
            TextUtils.isEmpty(amountText) -> toast(getString(R.string.amount_empty_msg))
            !amountText.isDouble() -> toast(getString(R.string.amountMustbeNumber))
            amountText.toDouble() <= 0 -> toast(getString(R.string.amount_greater_than_ziro))
            amountText.toDouble() > account.availableBalance -> toast(getString(R.string.invalid_amount_exceed))
            selectedPaymentType == 1 && !checkSchedularValidation() -> return
            else -> openDetails(type, account, amountText.toDouble())
        }
    }

    private fun openDetails(type: BillPayTypeItem, account: CustomerAccountModel, amount: Double) {
        val model = CreditCardDetailsModel()
        model.categoryName = type.name
        model.catId = type.categoryId
        model.itemRef = type.itemRef
        model.fromAccount = account.accountNumber
        model.currency = account.currencyCode
        model.remarks = et_remarks.text.toString()
        model.cardNumber = cardNumber
        model.cardHolderName = cardHolderName
        model.cardCurrency = if (sp_card_currency.text.toString() == getString(R.string.usd_uppercase)) "2" else "1"
        model.amount = amount
        model.beneficiaryId = beneficiary?.beneficiaryId ?: 0
        ownCard?.let { model.showableAmount = if (model.cardCurrency == "1") it.outstandingBDT else it.outstandingUSD }
        model.selectPaymentType = selectedPaymentType

        // The own-card block of the details screen shows the card; other cards are listed here.
        if (type.categoryId != OWN_CARD) {
            model.detailsList.add(detailsRow(getString(R.string.card_number), cardNumber))
            model.detailsList.add(detailsRow(getString(R.string.card_holder_name), cardHolderName))
        }
        if (selectedPaymentType == 1) {
            model.detailsList.addAll(schedularItemList)
            val siModel = BaseBillPaySchedularRequestModel()
            siModel.fromAccount = account.accountNumber
            siModel.amount = amount
            siModel.itemRef = type.itemRef
            siModel.notificationPeriod = notificationPeriodValue
            siModel.paymentDate = paymentDate
            siModel.numberOfPayments = numberOfPayment
            siModel.paymentFrequency = paymentFrequency
            siModel.dynamicItems.add(dynamicItem(AppHelper.CARD_NUMBER, cardNumber))
            siModel.dynamicItems.add(dynamicItem(CARD_CURRENCY, model.cardCurrency))
            model.siModel = siModel
        }

        val fragment = CreditCardDetailsFragment()
        fragment.arguments = Bundle().apply { putSerializable(AppHelper.DETAILS_KEY, model) }
        myCommunicator?.onFirstToggle(fragment, true)
    }

    private fun detailsRow(title: String, value: String): DetailsModel {
        val row = DetailsModel()
        row.placeHolder = title
        row.placeHolderValue = value
        return row
    }

    private fun dynamicItem(name: String, value: String): DynamicItem {
        val item = DynamicItem()
        item.fieldName = name
        item.fieldValue = value
        return item
    }

    companion object {
        /** The card-type category of the customer's own cards. */
        private const val OWN_CARD = 501
        private const val CARD_HOLDER_NAME = "CardHolderName"
        private const val CARD_CURRENCY = "CardCurrency"
    }
}
