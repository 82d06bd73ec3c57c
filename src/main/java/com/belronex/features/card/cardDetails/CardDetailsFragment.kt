/*
 * Shows one credit card's details: it reads an AccountModel from the fragment arguments, requests
 * card details for its card number, and renders the resulting CardDetails with a BDT/USD switch.
 * onViewCreated wires three buttons, which pass the same AccountModel to statement screens through
 * myCommunicator, and an account spinner that blanks the fields and requests details for the
 * chosen card. showCardDetails stores its argument in detailsModel and picks the currency layout.
 * changeAccountBg then fills the amount fields from detailsModel, so amounts are current only
 * after detailsModel has been set.
 */
package com.belronex.features.card.cardDetails

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.os.Bundle
import androidx.core.os.bundleOf

import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.callBacks.CardsActivityListener
import com.belronex.features.card.cardDetails.cardStatement.CardStatementFragment
import com.belronex.features.card.cardDetails.generateStatement.GenerateStatementFragment
import com.belronex.models.AccountModel
import com.belronex.models.account.CardDetails
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import kotlinx.android.synthetic.main.fragment_card_details.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class CardDetailsFragment : CardDetailsBaseFragment() {

    val TAG = "card_details_fragment"
    var activityListener: CardsActivityListener? = null
    /**
     * Replaced in onViewCreated by the AccountModel from the arguments. Its cardNumber seeds the
     * first request and the spinner text, and its currencyCode is overwritten before either
     * statement screen opens.
     */
    var model = AccountModel()
    /**
     * Starts as an empty CardDetails and is replaced on each showCardDetails call. changeAccountBg
     * reads every amount from here, so a currency tap before details load shows the empty model's
     * values.
     */
    var detailsModel = CardDetails()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_card_details, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every screen opened from here receives this same model under the same DETAILS_KEY.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as AccountModel
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(getString(R.string.credit_card_details))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        btn_card_statement.onClick {
            // tv_bdt holds the currency label last set by showCardDetails or changeAccountBg, so
            // the statement opens in the currency on screen.
            model.currencyCode = tv_bdt.text.toString()
            showCreditCardStatemetnScreen(model)
        }
        btn_unbilledStatement.onClick {
            model.currencyCode = tv_bdt.text.toString()
            showUnbilledStatemetnScreen(model)
        }
        btn_generate_statement.onClick {
            // Unlike the two buttons above, this one does not update currencyCode, so the model
            // carries whatever value was last assigned.
            myCommunicator?.onFirstToggle(GenerateStatementFragment().apply { arguments = bundleOf(AppHelper.DETAILS_KEY to model) }, true)
        }
        bdtTv.onClick {
            changeAccountBg(getString(R.string.bdt_cap))

        }
        usdTv.onClick {
            changeAccountBg(getString(R.string.usd_uppercase))
        }

        // The spinner lists model.tempAccountList and shows the incoming card number until details
        // arrive.
        val adapter = CustomerSpinnerAdapter(activity!!, R.layout.list_item_better_spinner, model.tempAccountList)
        sp_accountlist.setAdapter(adapter)
        sp_accountlist.setText(model.cardNumber)
        sp_accountlist.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Picking another card blanks the previous card's figures before requesting
                // details for the selected text.
                sp_accountlist.error = null
                clearAllData()
                clearLoginSession().requestForCardDetails(sp_accountlist.text.toString())


            }

        }
        clearLoginSession().requestForCardDetails(model.cardNumber)
    }








    /**
     * Nothing opens when myCommunicator is null, because of the safe call.
     */
    fun showCreditCardStatemetnScreen(model: AccountModel) {
        val bundle = bundleOf(AppHelper.DETAILS_KEY to model)
        val frag = CardStatementFragment()
        frag.arguments = bundle
        myCommunicator?.onFirstToggle(frag, true)
    }

    fun showUnbilledStatemetnScreen(model: AccountModel) {
        val fragment = UnbilledStatementFragment()
        val bundle = bundleOf(AppHelper.DETAILS_KEY to model)
        fragment.arguments = bundle
        myCommunicator?.onFirstToggle(fragment, true)
    }






    @SuppressLint("SetTextI18n")
    override fun showCardDetails(model: CardDetails) {
        // Title and brand come from the AccountModel field (this.model), not from the CardDetails
        // parameter, which shares its name.
        tv_account_title.text = this.model.cardBrandType
        sp_accountlist.setText(model.cardNumber)
        sp_accountlist.clearFocus()
        tv_card_brand.text = this.model.cardBrandType
        tv_expire_date.text = model.expiryDate
        tv_statement_date.text = model.billingDate
        tv_payment_due_date.text = model.paymentDueDate
        tv_card_type.text = model.cardType
        // Must be stored before the changeAccountBg calls below, which read amounts from
        // detailsModel.
        detailsModel = model
        // Flags are compared with 1 and 0. Both 1 shows the toggle, defaulting to BDT. Exactly one
        // set to 1 shows a fixed label; for example isBdtAccount=0 and isUsdAccount=1 shows USD
        // amounts. Any other pair, such as 0/0 or a flag of 2, reaches the last branch.
        if (model.isUsdAccount == 1 && model.isBdtAccount == 1) {
            changeAccountBg(getString(R.string.bdt_cap))
            currency_type_layout.visibility = View.VISIBLE
            bdt_usd_layout.visibility = View.GONE
        } else if (model.isBdtAccount == 1 && model.isUsdAccount == 0) {
            currency_type_layout.visibility = View.GONE
            bdt_usd_layout.visibility = View.VISIBLE
            tv_bdt.text = getString(R.string.bdt_cap)
            changeAccountBg(getString(R.string.bdt_cap))
        } else if (model.isBdtAccount == 0 && model.isUsdAccount == 1) {
            currency_type_layout.visibility = View.GONE
            bdt_usd_layout.visibility = View.VISIBLE
            tv_bdt.text = getString(R.string.usd_uppercase)
            changeAccountBg(getString(R.string.usd_uppercase))
        } else {
            // neither currency is available: hide the currency switch
            bdtTv.visibility = View.GONE
            usdTv.visibility = View.GONE



        }
    }

    /**
     * Blanks brand, dates and amounts while a new card loads. The title, card type and outstanding
     * text keep their old values until showCardDetails or changeAccountBg rewrites them.
     */
    private fun clearAllData() {
        tv_card_brand.text = ""
        tv_expire_date.text = ""
        tv_statement_date.text = ""
        tv_payment_due_date.text = ""
        tv_card_balance.text = ""
        tv_credit_limit.text = ""
        tv_minimum_payment.text = ""
        tv_statement_due_amount.text = ""
    }


    /**
     * Any value other than the BDT label falls to the USD branch. Balance, limit, minimum payment
     * and dues come from the last loaded detailsModel.
     */
    private fun changeAccountBg(type: String) {
        // Exact string comparison, so callers must pass the same resource string that is read
        // here.
        if (type.equals(getString(R.string.bdt_cap))) {
            tv_card_balance.text = detailsModel.availableBDT.toCommaSeparatedString()
            tv_credit_limit.text = detailsModel.limitBdt
            tv_minimum_payment.text = detailsModel.minPaymentBdt
            // The selected currency's label turns white and the other takes the title color. The
            // background drawable marks which side is selected.
            usdTv.setTextColor(activity?.resources?.getColor(R.color.text_title_color)!!)
            bdtTv.setTextColor(context?.resources?.getColor(R.color.color_white)!!)
            currency_type_layout.setBackgroundResource(R.drawable.bdt_usd_unselected)
            tv_statement_due_amount.text = detailsModel.statementDuesBdt
            tv_bdt.text = getString(R.string.bdt_cap)
            tv_current_outstanding.text = detailsModel.duesBdt
        } else {
            // Mirror of the BDT branch: the USD label turns white and the USD amounts replace the
            // BDT ones in the same fields.
            usdTv.setTextColor(resources.getColor(R.color.color_white))
            bdtTv.setTextColor(resources.getColor(R.color.text_title_color))
            currency_type_layout.setBackgroundResource(R.drawable.bdt_usd_selected)
            tv_bdt.text = getString(R.string.usd_uppercase)
            tv_credit_limit.text = detailsModel.limitUsd
            tv_card_balance.text = detailsModel.availableUSD.toCommaSeparatedString()
            tv_minimum_payment.text = detailsModel.minPaymentUsd
            tv_statement_due_amount.text = detailsModel.statementDuesUsd
            tv_current_outstanding.text = detailsModel.duesUsd
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()


    }


}
