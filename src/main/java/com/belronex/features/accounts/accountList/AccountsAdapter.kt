/*
 * Shows one list row per account group, with a spinner of that group's accounts and balance labels
 * chosen by the group's category name. A row can expand to show a mini statement.
 * `onBindViewHolder` reads `items[position]` and its selected account, then fills the holder's
 * views. When the row is expanded, it asks the presenter for a mini statement and passes the
 * holder. The holder, as a `TransactionListView`, gets the result in `showTransactions` and
 * installs a `MiniStatementAdapter`. Rows are changed by writing to `items` and calling
 * `notifyItemChanged`, so the next bind redraws them. `isPopupShow`, `lastSelectedPosition` and
 * `categoryType` are shared by all rows.
 */
package com.belronex.features.accounts.accountList

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.transition.Slide
import androidx.transition.TransitionManager

import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.models.AccountModel
import com.belronex.models.AccountTypeModel
import com.belronex.models.TransactionModel
import com.belronex.utils.customColor
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R

import kotlin.properties.Delegates
import org.jetbrains.anko.sdk27.coroutines.onClick

import java.util.ArrayList

/**
 * `items` is changed in place by clicks (selected account, expand flag, card currency), so the
 * caller's list keeps those choices across rebinds.
 */
class AccountsAdapter(var context: Context, var items: ArrayList<AccountTypeModel>, var presenter: AccountsPresenter<AccountsMvpView>) : RecyclerView.Adapter<AccountsAdapter.AccountViewHolder>() {
    /**
     * One flag for the whole adapter, not one per row. A spinner touch sets it. A spinner pick or
     * the next top-view click clears it.
     */
    private var isPopupShow: Boolean = false
    /**
     * If no listener is set, a top-view click that is not swallowed does nothing.
     */
    var listener: AccountAdapterListener? = null
    /**
     * Overwritten each time an expanded row is bound. `showTransactions` reads whatever value was
     * set last.
     */
    var categoryType = ""
    /**
     * Starts at 0, so the first expand of any other row also sets row 0 to collapsed and rebinds
     * it. Example: with the value 0, tapping expand on row 2 collapses row 0, toggles row 2 open,
     * and stores 2.
     */
    var lastSelectedPosition = 0

    /**
     * `AccountViewHolder` gets the adapter's context, not the parent's, for building its inner
     * list and adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_account, parent, false)
        return AccountViewHolder(view, context)
    }

    override fun getItemCount() = items.size


    /**
     * Resets shared views to defaults, then fills text and visibility by category. Then it applies
     * the expanded or collapsed state and sets click handlers that capture this bind's `position`.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val model = items[position]
        // This empty model is replaced at once. The variable exists so the spinner listener below
        // can reassign it.
        var spinnerModel = AccountModel()
        // The spinner shows `customAccoutList`, but the picked index is used on `accountList`.
        // Both lists must list the same accounts in the same order.
        val adapter = CustomerSpinnerAdapter(context, R.layout.list_item_better_spinner, model.customAccoutList)
        holder.spAccountNumber.setAdapter(adapter)
        // Throws if `selectedAccountPosition` is outside `accountList`, including when the list is
        // empty.
        spinnerModel = model.accountList[model.selectedAccountPosition]
        holder.spAccountNumber.setOnItemClickListener { parent, view, i, id ->
            holder.spAccountNumber.setError(null)

            // The pick is stored in `items` so the rebind from `notifyItemChanged` shows the
            // chosen account. The local `spinnerModel` update alone would be lost on rebind.
            items[position].selectedAccountPosition = i
            spinnerModel = model.accountList[model.selectedAccountPosition]
            notifyItemChanged(position)
            // A pick closes the popup, so the next top-view click is handled normally.
            isPopupShow = false
        }
        // A touch on the spinner opens its popup; the following top view click is then ignored
        holder.spAccountNumber.setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                isPopupShow = true
            }
            // Passes the event on so the spinner still opens its popup. If the view is null, the
            // event counts as handled.
            return@setOnTouchListener v?.onTouchEvent(event) ?: true
        }
        // Holders are recycled, so these views are reset here and each category branch turns back
        // on only what it needs.
        holder.tv_ledgetCredit.visibility = View.GONE
        holder.currency_type_layout.visibility = View.GONE
        holder.bdt_tv.text = spinnerModel.accountCurrency
        holder.tv_product_name.visibility = View.GONE
        holder.balance_layout.visibility = View.VISIBLE
        holder.tv_bdt.text = spinnerModel.accountCurrency
        holder.ivExpand.visibility = View.VISIBLE
        holder.tv_card_type.visibility = View.GONE
        holder.tvAccountBalanceTitle.text = context.resources.getString(R.string.available_balance)
        // Upper-case product name, with the group's account count added through `customColor`. For
        // example, three accounts give the name followed by "(3)". The ODCC branch replaces this
        // with `accountTypeDesc`.
        holder.tvAccountType.text = spinnerModel.productName.toUpperCase().customColor("(${model.customAccoutList.size})",context)
        // Any category name not listed here keeps only the defaults above.
        when (model.categoryName) {
            "account" -> {
                holder.spAccountNumber.setText(spinnerModel.accountNumber+" ")
                holder.tvAccountBalance.text = spinnerModel.availableBalance
                holder.tv_account_title.text = context.resources.getString(R.string.date)
                holder.tvStatementLabelLeft.text = context.resources.getString(R.string.mini_statement)
                holder.tvStatementLabelRight.text = context.resources.getString(R.string.last_10_transaction)
                holder.tvLedgerBalance.text = spinnerModel.ledgerBalance.toCommaSeparatedString()
                holder.layoutBdt.visibility = View.VISIBLE
            }
            "credit_card" -> {
                holder.tvLedgerBalance.text = spinnerModel.outstandingBalance.toCommaSeparatedString()
                holder.tvStatementLabelLeft.text = context.resources.getString(R.string.mini_statement)
                holder.tvStatementLabelRight.text = context.resources.getString(R.string.last_10_transaction)
                holder.layoutBdt.visibility = View.VISIBLE
                holder.currency_type_layout.visibility = View.VISIBLE
                holder.spAccountNumber.setText(spinnerModel.cardNumber)
                // The card's last chosen currency is kept in `temp_card_currency`. Any value other
                // than the BDT string selects USD.
                if(spinnerModel.temp_card_currency==context.getString(R.string.bdt_cap)){
                    // `changeAccountBg` also sets the balance and currency label, so those come
                    // from `availableBDT`/`availableUSD`, not `availableBalance`.
                    changeAccountBg(context.getString(R.string.bdt_cap),holder = holder,spinnerModel = spinnerModel,position = position)
                }else{
                    changeAccountBg(context.getString(R.string.usd_uppercase),holder = holder,spinnerModel = spinnerModel,position = position)
                }
                holder.tvAccountBalanceTitle.text = context.resources.getString(R.string.available_balance)
                holder.tv_card_type.visibility = View.VISIBLE
                holder.tv_card_type.text = spinnerModel.cardType
            }
            "ODCC" -> {
                // Hiding the arrow removes the only way to toggle this row's statement.
                holder.ivExpand.visibility = View.GONE
                holder.spAccountNumber.setText(spinnerModel.accountNumber)
                holder.tvAccountBalance.text = spinnerModel.availableBalance
                holder.tv_ledger_balance_title.text = context.resources.getString(R.string.principle_due)
                holder.tvLedgerBalance.text = spinnerModel.principalDue
                holder.tvStatementLabelLeft.text = context.resources.getString(R.string.loan_statement)
                holder.tvStatementLabelRight.text = context.resources.getString(R.string.last_10_transaction)
                holder.layoutBdt.visibility = View.VISIBLE
                holder.tv_account_title.text = context.resources.getString(R.string.date)
                holder.tvAccountType.text = spinnerModel.accountTypeDesc.toUpperCase().customColor("(${model.customAccoutList.size})",context)
            }
            "loan" -> {
                // Loans show the tenor in the ledger slot, with "month" as its unit label.
                holder.ivExpand.visibility = View.GONE
                holder.spAccountNumber.setText(spinnerModel.accountNumber)
                holder.tvAccountBalanceTitle.text = context.resources.getString(R.string.outstanding_balance)
                holder.tvAccountBalance.text = spinnerModel.outstandingBalance.toCommaSeparatedString()
                holder.tv_ledger_balance_title.text = context.resources.getString(R.string.tenor)
                holder.tvLedgerBalance.text = spinnerModel.tenor
                holder.tvStatementLabelLeft.text = context.resources.getString(R.string.loan_statement)
                holder.tvStatementLabelRight.text =context.resources.getString(R.string.last_10_transaction)
                holder.layoutBdt.visibility = View.VISIBLE
                holder.tv_account_title.text = context.resources.getString(R.string.date)
                holder.tv_ledger_balance_title.setPadding(8,0,0,0)
                holder.bdt_tv.text = context.getString(R.string.month)
            }
            "term_deposit" ->{
                // Term deposits show the maturity date in `tv_ledgetCredit` and hide the currency
                // block. The product name is set but its view stays hidden.
                holder.belowLayout.visibility = View.VISIBLE
                holder.spAccountNumber.setText(spinnerModel.accountNumber)
                holder.tvAccountBalanceTitle.text = context.resources.getString(R.string.outstanding_balance)
                holder.tvAccountBalance.text = spinnerModel.outstandingBalance.toCommaSeparatedString()
                holder.tv_ledger_balance_title.text = context.getString(R.string.maturity_date)
                holder.tvLedgerBalance.text = spinnerModel.tenor
                holder.tvStatementLabelLeft.text = context.resources.getString(R.string.mini_statement)
                holder.tvStatementLabelRight.text =context.resources.getString(R.string.last_10_transaction)
                holder.layoutBdt.visibility = View.GONE
                holder.tv_ledgetCredit.text = spinnerModel.maturityDate
                holder.tv_ledgetCredit.visibility = View.VISIBLE
                holder.bdt_tv.text = context.getString(R.string.month)
                holder.tv_product_name.visibility = View.GONE
                holder.balance_layout.visibility = View.VISIBLE
                holder.tv_product_name.text = spinnerModel.productName
            }
        }
        if (model.isExpand) {
            // The transition must start before the visibility changes so it can capture the old
            // and new layout.
            TransitionManager.beginDelayedTransition(holder.layoutAnimate, Slide(Gravity.TOP))
            holder.layoutStatementLabel.visibility = View.VISIBLE
            holder.rvTransactionList.visibility = View.VISIBLE
            holder.ivExpand.setImageResource(R.drawable.ic_up)
            holder.layout_account_header.visibility = View.VISIBLE
            // Set before the request so `showTransactions` can pass it on to
            // `MiniStatementAdapter`.
            categoryType = spinnerModel.accountCategoryType
            if (categoryType == "amex") {
                // Stores the currency label set by the credit-card branch on the selected account,
                // so it holds across rebinds.
                model.accountList[model.selectedAccountPosition].temp_card_currency = holder.tv_bdt.text.toString()
                holder.tv_account_header.text = context.getString(R.string.description)
            } else if (categoryType == "current") {
                holder.tv_account_header.text = context.getString(R.string.status)
            } else {
                holder.tv_account_header.text = context.getString(R.string.to_account)
            }
            // Runs on every bind of an expanded row, including the rebinds caused by a spinner
            // pick. Results come back through this holder's `showTransactions`.
            presenter.requestForMiniStatement(spinnerModel,holder)
        } else {
            TransitionManager.beginDelayedTransition(holder.layoutAnimate, Slide(Gravity.BOTTOM))
            holder.layoutStatementLabel.visibility = View.GONE
            holder.rvTransactionList.visibility = View.GONE
            holder.ivExpand.setImageResource(R.drawable.ic_down)
            holder.layout_account_header.visibility = View.GONE
        }

        holder.ivExpand.onClick {
            if(holder.rvTransactionList.adapter!=null){
                holder.rvTransactionList.adapter?.notifyDataSetChanged()
            }
            // Collapses the previously toggled row before toggling this one. With a negative
            // index, no row is collapsed.
            if(lastSelectedPosition>=0 && position != lastSelectedPosition){
                items[lastSelectedPosition].isExpand = false
                notifyItemChanged(lastSelectedPosition)
            }
            // Tapping the same row again just flips its flag, so an open row closes.
            items[position].isExpand = !items[position].isExpand
            notifyItemChanged(position)
            // The last toggled row is recorded even when it was just collapsed.
            lastSelectedPosition = position
        }

        holder.layoutTopView.onClick {
            // Swallows the click that comes right after a spinner touch, so opening the popup does
            // not also select the account.
            if(isPopupShow){
                isPopupShow = false
            }else {
                // Attaches the whole group list to the chosen account before handing it to the
                // listener.
                spinnerModel.tempAccountList = model.customAccoutList
                listener?.onAccountSelected(spinnerModel)
            }
        }
        holder.bdtTv.onClick {
            // Reads the current selection from `items`, not the captured `spinnerModel`. The BDT
            // branch runs only if "BDT" equals the `bdt_cap` string resource. No rebind happens;
            // the views change directly and the choice is stored.
            changeAccountBg("BDT",holder,items[position].accountList[items[position].selectedAccountPosition],position)
        }

        holder.usdTv.onClick {
            changeAccountBg("USD",holder,items[position].accountList[items[position].selectedAccountPosition],position)
        }
    }

    /**
     * Switches the currency tab highlight, label and shown balance. It saves the choice on
     * `items[position]`'s selected account, not on the `spinnerModel` argument. A later bind of
     * the credit-card branch reads that saved value.
     */
    private fun changeAccountBg(accountType: String, holder: AccountViewHolder, spinnerModel: AccountModel, position: Int) {
        if(accountType==context.getString(R.string.bdt_cap)){
            holder.usdTv.setTextColor(context.resources.getColor(R.color.text_title_color))
            holder.bdtTv.setTextColor(context.resources.getColor(R.color.color_white))
            holder.currency_type_layout.setBackgroundResource(R.drawable.bdt_usd_unselected)
            holder.tv_bdt.text = context.getString(R.string.bdt_cap)
            holder.tvAccountBalance.text = spinnerModel.availableBDT.toCommaSeparatedString()
            items[position].accountList[items[position].selectedAccountPosition].temp_card_currency = context.getString(R.string.bdt_cap)
        }else{
            holder.usdTv.setTextColor(context.resources.getColor(R.color.color_white))
            holder.bdtTv.setTextColor(context.resources.getColor(R.color.text_title_color))
            holder.currency_type_layout.setBackgroundResource(R.drawable.bdt_usd_selected)
            holder.tv_bdt.text = context.getString(R.string.usd_uppercase)
            holder.tvAccountBalance.text = spinnerModel.availableUSD.toCommaSeparatedString()
            items[position].accountList[items[position].selectedAccountPosition].temp_card_currency = context.getString(R.string.usd_uppercase)
        }
    }

    /**
     * Gives the spinner a one-entry adapter whose only option is an empty string.
     */
    fun initializeBetterSpinner(spinner: BetterSpinner) {
        val emptyOpt = arrayOf("")
        val simple_adapter = ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, emptyOpt)
        spinner.setAdapter(simple_adapter)
    }

    /**
     * An inner class, so it can reach `items`, `lastSelectedPosition`, `categoryType` and
     * `notifyItemChanged`. Each `notNull` field throws if read before `init` assigns it.
     */
    inner class AccountViewHolder(itemView: View, var context: Context) : RecyclerView.ViewHolder(itemView),TransactionListView {
        var tv_account_header: TextView by Delegates.notNull()
        var tv_card_type: TextView by Delegates.notNull()
        var tv_bdt: TextView by Delegates.notNull()
        var belowLayout: LinearLayout by Delegates.notNull()
        var bdt_tv: TextView by Delegates.notNull()
        var balance_layout: LinearLayout by Delegates.notNull()
        var tv_product_name: TextView by Delegates.notNull()
        var tv_ledgetCredit: TextView by Delegates.notNull()
        var layoutTopView: View by Delegates.notNull()
        var layoutAnimate: ViewGroup by Delegates.notNull()
        var tvAccountType: TextView by Delegates.notNull()
        var spAccountNumber: BetterSpinner by Delegates.notNull()
        var tvAccountBalanceTitle: TextView by Delegates.notNull()
        var tvAccountBalance: TextView by Delegates.notNull()
        var tvLedgerBalance: TextView by Delegates.notNull()
        var layoutBdt: View by Delegates.notNull()
        var ivExpand: ImageView by Delegates.notNull()
        var layoutStatementLabel: View by Delegates.notNull()
        var tvStatementLabelLeft: TextView by Delegates.notNull()
        var tvStatementLabelRight: TextView by Delegates.notNull()
        var rvTransactionList: RecyclerView by Delegates.notNull()
        var layout_account_header: RelativeLayout by Delegates.notNull()

        var currency_type_layout: LinearLayout by Delegates.notNull()
        var bdtTv: TextView by Delegates.notNull()
        var usdTv: TextView by Delegates.notNull()
        var tv_ledger_balance_title:TextView by Delegates.notNull()

        var tv_account_title:TextView by Delegates.notNull()
        /**
         * Each view is looked up once per holder and reused on every rebind.
         */
        init {
            tv_account_header = itemView.findViewById(R.id.tv_account_header)
            tv_card_type = itemView.findViewById(R.id.tv_card_type)
            tv_bdt = itemView.findViewById(R.id.tv_bdt)
            belowLayout = itemView.findViewById(R.id.belowLayout)
            bdt_tv = itemView.findViewById(R.id.bdt_tv)
            balance_layout = itemView.findViewById(R.id.balance_layout)
            tv_product_name = itemView.findViewById(R.id.tv_product_name)
            tv_ledgetCredit = itemView.findViewById(R.id.tv_ledgetCredit)
            layoutTopView = itemView.findViewById(R.id.layout_account_top_view)
            layoutAnimate = itemView.findViewById(R.id.layout_list_item_account)
            tvAccountType = itemView.findViewById(R.id.tv_account_type)
            tvAccountBalanceTitle = itemView.findViewById(R.id.tv_account_balance_title)
            spAccountNumber = itemView.findViewById(R.id.spAccountNumber)
            tvAccountBalance = itemView.findViewById(R.id.tv_account_balance)
            tv_ledger_balance_title = itemView.findViewById(R.id.tv_ledger_balance_title)
            tvLedgerBalance = itemView.findViewById(R.id.tv_account_ledger_balance)
            layoutBdt = itemView.findViewById(R.id.layout_bdt)
            ivExpand = itemView.findViewById(R.id.iv_account_expand)
            layoutStatementLabel = itemView.findViewById(R.id.layout_statement_label)
            tvStatementLabelLeft = itemView.findViewById(R.id.tv_statement_label_left)
            tvStatementLabelRight = itemView.findViewById(R.id.tv_statement_label_right)
            rvTransactionList = itemView.findViewById(R.id.rv_recent_transaction_list)
            layout_account_header = itemView.findViewById(R.id.layout_account_header)

            currency_type_layout = itemView.findViewById(R.id.currency_type_layout)
            bdtTv = itemView.findViewById(R.id.bdtTv)
            usdTv = itemView.findViewById(R.id.usdTv)
            tv_account_title = itemView.findViewById(R.id.tv_account_title)
        }

        /**
         * Loading callbacks from the presenter show no indicator.
         */
        override fun showLoading() {

        }

        override fun hideLoading() {
        }

        /**
         * An empty result collapses the row at `lastSelectedPosition`, which may not be the row
         * this holder shows. A non-empty result installs a new layout manager and adapter on every
         * call, using the adapter-wide `categoryType`.
         */
        override fun showTransactions(miniItems: ArrayList<TransactionModel>) {
            if (miniItems.isEmpty()) {
                items[lastSelectedPosition].isExpand = false
                notifyItemChanged(lastSelectedPosition)
            } else {
                rvTransactionList.layoutManager = LinearLayoutManager(context)
                val miniStatement = MiniStatementAdapter(context, miniItems, categoryType)
                rvTransactionList.adapter = miniStatement
            }
        }

    }

    /**
     * Called when a row's top area is clicked and no spinner popup was just opened. It receives
     * the selected account with its group list attached.
     */
    interface AccountAdapterListener {
        fun onAccountSelected(accountModel: AccountModel)
    }

}
