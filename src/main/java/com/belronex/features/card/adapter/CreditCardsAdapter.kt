/*
 * Shows one row per account type, each with a dropdown of that type's accounts, the chosen
 * account's balances and an expandable mini-statement. onBindViewHolder reads the chosen account
 * through items[position].selectedAccountPosition and fills the row from it; credit_card rows also
 * get a BDT/USD toggle, and changeAccountBg writes the choice back into temp_card_currency so
 * later binds restore it. Expansion lives in each item's isExpand plus lastSelectedPosition; an
 * expanded bind asks the presenter for transactions, which come back to the holder through
 * showTransactions. Row taps reach listener unless a touch has just opened the dropdown.
 */
package com.belronex.features.card.adapter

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

import app.core.adapter.CustomerSpinnerAdapter
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.accounts.accountList.MiniStatementAdapter
import com.belronex.features.accounts.accountList.TransactionListView
import com.belronex.features.card.CardsMvpView
import com.belronex.features.card.CardsPresenter
import com.belronex.models.AccountModel
import com.belronex.models.AccountTypeModel
import com.belronex.models.TransactionModel
import com.belronex.utils.customColor
import com.belronex.utils.toCommaSeparatedString

import org.jetbrains.anko.sdk27.coroutines.onClick

import kotlin.properties.Delegates

import belronex.com.R

/**
 * items is changed in place (selection, expansion, card currency), so the caller's list holds this
 * adapter's UI state.
 */
class CreditCardsAdapter(var context: Context, var items: ArrayList<AccountTypeModel>, var presenter: CardsPresenter<CardsMvpView> )
    : RecyclerView.Adapter<CreditCardsAdapter.AccountViewHolder>() {

    // set when a touch opens the account dropdown, so the following row click is ignored
    private var isPopupShow = false
    /**
     * While null, row taps are dropped, because the call goes through a safe call.
     */
    var listener: AccountAdapterListener? = null
    /**
     * Index of the row whose expand icon was last tapped, starting at 0. The next expand tap
     * collapses it, and an empty transaction result collapses it as well.
     */
    var lastSelectedPosition = 0
    /**
     * Shared by all rows: every bind of an expanded row overwrites it, and showTransactions hands
     * its value at that moment to MiniStatementAdapter.
     */
    var categoryType: String = ""


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        // Inflated with attachToRoot false so that RecyclerView does the attaching itself.
        return AccountViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_account, parent, false),
            context
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {

        val model = items[position]


        // A new adapter over customAccoutList is built on each bind, so a rebind always shows the
        // current list.
        val adapter = CustomerSpinnerAdapter(
            context,
            R.layout.list_item_better_spinner,
            model.customAccoutList
        )
        holder.spAccountNumber.setAdapter(adapter)

        var spinnerModel = AccountModel()
            // selectedAccountPosition must be a valid index into accountList, or this get throws
            // and the bind fails.
            spinnerModel = model.accountList.get(model.selectedAccountPosition)
            // A pick stores its index on the item and rebinds the row, so every view refreshes
            // from the new account. It also clears isPopupShow so the next row tap is not
            // swallowed.
            holder.spAccountNumber.setOnItemClickListener { parent, view, selectedIndex, id ->
                holder.spAccountNumber.error = null
                items[position].selectedAccountPosition = selectedIndex
                spinnerModel = model.accountList.get(model.selectedAccountPosition)
                notifyItemChanged(position)
                isPopupShow = false
            }

            // Only sets the flag on ACTION_DOWN and still passes the event to the view's own
            // onTouchEvent, so the dropdown keeps opening normally.
            holder.spAccountNumber.setOnTouchListener(View.OnTouchListener { v, event ->
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    isPopupShow = true
                }
                v?.onTouchEvent(event) ?: true
            })

            // These defaults are set on every bind because holders are recycled. A row that last
            // showed a credit card must not keep the credit-card views visible.
            holder.tv_ledgetCredit.visibility = View.GONE
            holder.currency_type_layout.visibility = View.GONE
            holder.bdt_tv.text = spinnerModel.accountCurrency
            holder.tv_product_name.visibility = View.GONE
            holder.balance_layout.visibility = View.VISIBLE
            holder.belowLayout.visibility = View.VISIBLE
            holder.tv_bdt.text = spinnerModel.accountCurrency
            holder.ivExpand.visibility = View.VISIBLE
            holder.tv_card_type.visibility = View.GONE
            // The header is the type name in upper case, followed by the number of accounts in
            // parentheses; for example, three accounts add "(3)" through customColor.
            holder.tvAccountType.text = items.get(position).accountTypeName.toUpperCase().customColor(
                "(" + model.customAccoutList.size.toString() + ")", context)




        // Credit-card rows hide the lower block, show the outstanding balance and the card number,
        // and turn on the currency toggle.
        if (model.categoryName == "credit_card") {
            holder.belowLayout.visibility = View.GONE
            holder.tvLedgerBalance.text = spinnerModel.outstandingBalance.toCommaSeparatedString()
            holder.tvStatementLabelLeft.text = context.resources.getString(R.string.mini_statement)
            holder.tvStatementLabelRight.text = context.resources.getString(R.string.last_10_transaction)
            holder.layoutBdt.visibility = View.VISIBLE
            holder.currency_type_layout.visibility = View.VISIBLE
            holder.spAccountNumber.setText(spinnerModel.cardNumber)
            holder.tvAccountBalanceTitle.text = context.resources.getString(R.string.available_balance)
            holder.tv_card_type.visibility = View.VISIBLE
            holder.tv_card_type.text = spinnerModel.cardType
            // Only a temp_card_currency equal to the BDT string picks BDT. Any other value,
            // including an unset one, falls through to the USD styling.
            if(spinnerModel.temp_card_currency == context.getString(R.string.bdt_cap)){
                changeAccountBg(context.getString(R.string.bdt_cap),holder,spinnerModel,position)
            }else{
                changeAccountBg(context.getString(R.string.usd_uppercase),holder,spinnerModel,position)
            }
        }

        if (model.isExpand) {
            // The transition starts before the visibility changes so that those changes animate.
            TransitionManager.beginDelayedTransition(holder.layoutAnimate, Slide(Gravity.TOP))
            holder.layoutStatementLabel.visibility = View.VISIBLE
            holder.rvTransactionList.visibility = View.VISIBLE
            holder.ivExpand.setImageResource(R.drawable.ic_up)
            holder.layout_account_header.visibility = View.VISIBLE
            categoryType = spinnerModel.accountCategoryType
            if(categoryType == "amex"){
                // For amex accounts, the currency label now on screen is stored as the account's
                // card currency.
                items[position].accountList[items[position].selectedAccountPosition].temp_card_currency = holder.tv_bdt.text.toString()
                holder.tv_account_header.text = context.getString(R.string.description)
            }else if(categoryType == "current"){
                holder.tv_account_header.text = context.getString(R.string.status)
            }else{
                holder.tv_account_header.text = context.getString(R.string.to_account)
            }
            // Runs on every bind of an expanded row, so every rebind of that row requests its
            // transactions again.
            presenter.onAccountExpanded(spinnerModel, holder)
        } else {
            TransitionManager.beginDelayedTransition(holder.layoutAnimate, Slide(Gravity.BOTTOM))
            holder.layoutStatementLabel.visibility = View.GONE
            holder.rvTransactionList.visibility = View.GONE
            holder.ivExpand.setImageResource(R.drawable.ic_down)
            holder.layout_account_header.visibility = View.GONE
        }



        // Example: with row 2 expanded and lastSelectedPosition 2, tapping row 4 collapses and
        // rebinds row 2, expands row 4 and sets lastSelectedPosition to 4. Tapping row 4 again
        // only toggles it closed.
        holder.ivExpand.onClick {
            holder.rvTransactionList.adapter?.notifyDataSetChanged()
            if (lastSelectedPosition >= 0 && position != lastSelectedPosition){
                items[lastSelectedPosition].isExpand = false
                notifyItemChanged(lastSelectedPosition)
            }
            items[position].isExpand = !items[position].isExpand
            notifyItemChanged(position)
            lastSelectedPosition = position
        }

        // If the flag is set, the tap came from opening the dropdown, so it is consumed and reset.
        // Otherwise the account list is attached to the chosen account and passed to listener.
        holder.layoutTopView.onClick {
            if (isPopupShow) {
                isPopupShow = false
            } else {
                spinnerModel.tempAccountList = model.customAccoutList
                listener?.onAccountSelected(spinnerModel)
            }
        }

        holder.bdtTv.onClick {
            // Re-reads the chosen account from items instead of the bind-time spinnerModel, so it
            // follows a later dropdown pick.
            val bdtUsdModel = items[position].accountList[items[position].selectedAccountPosition]

            // The literal is compared against R.string.bdt_cap inside changeAccountBg; if the two
            // differ, this takes the USD branch.
            changeAccountBg("BDT",holder,bdtUsdModel,position)
        }

        holder.usdTv.onClick {
            val bdtUsdModel = items[position].accountList[items[position].selectedAccountPosition]

            changeAccountBg("USD",holder,bdtUsdModel,position)
        }
    }

    /**
     * Updates the views directly without notifying the adapter. It swaps the highlight colours and
     * background, sets the label, and shows availableBDT or availableUSD. It also saves the
     * currency on the chosen account so the check in onBindViewHolder restores it on the next
     * bind.
     */
    private fun changeAccountBg(accountType: String, holder: AccountViewHolder, spinnerModel: AccountModel, position: Int){
        if(accountType == context.getString(R.string.bdt_cap)){
            holder.usdTv.setTextColor(context.resources.getColor(R.color.text_title_color))
            holder.bdtTv.setTextColor(context.resources.getColor(R.color.color_white))
            holder.currency_type_layout.setBackgroundResource(R.drawable.bdt_usd_unselected)
            holder.tv_bdt.text = context.getString(R.string.bdt_cap)
            holder.tvAccountBalance?.text = spinnerModel.availableBDT.toCommaSeparatedString()
            items[position].accountList[items[position].selectedAccountPosition].temp_card_currency = context.getString(R.string.bdt_cap)
        }else{
            holder.usdTv.setTextColor(context.resources.getColor(R.color.color_white))
            holder.bdtTv.setTextColor(context.resources.getColor(R.color.text_title_color))
            holder.currency_type_layout.setBackgroundResource(R.drawable.bdt_usd_selected)
            holder.tv_bdt.text = context.getString(R.string.usd_uppercase)
            holder.tvAccountBalance?.text = spinnerModel.availableUSD.toCommaSeparatedString()
            items[position].accountList[items[position].selectedAccountPosition].temp_card_currency = context.getString(R.string.usd_uppercase)
        }
    }

    /**
     * Gives the spinner a plain single-line dropdown adapter that holds one blank entry.
     */
    fun initializeBetterSpinner(spinner: BetterSpinner){

        var emptySpinnerItem = arrayOf("")
        var adapterTest3 = ArrayAdapter<String>(context,
            android.R.layout.simple_dropdown_item_1line, emptySpinnerItem);
        spinner.setAdapter(adapterTest3);
    }

    /**
     * Is an inner class so that it can reach items, lastSelectedPosition, categoryType and
     * notifyItemChanged. It serves as the TransactionListView that the presenter answers through.
     */
    inner class AccountViewHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView),
        TransactionListView {

        var context: Context = context
        /**
         * Each notNull property throws if read before init assigns it. Assigning a null lookup
         * also throws, so a layout that lacks any of these ids fails when the holder is created.
         */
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
        var tv_ledger_balance_title: TextView by Delegates.notNull()
        var tv_account_title: TextView by Delegates.notNull()
        var tv_ledgetCredit: TextView by Delegates.notNull()
        var bdt_tv: TextView by Delegates.notNull()
        var tv_product_name: TextView by Delegates.notNull()
        var balance_layout : LinearLayout by Delegates.notNull()
        var belowLayout : LinearLayout by Delegates.notNull()
        var tv_bdt: TextView by Delegates.notNull()
        var tv_account_header: TextView by Delegates.notNull()
        var tv_card_type: TextView by Delegates.notNull()


        init {
            tv_account_header = itemView.findViewById(R.id.tv_account_header);
            tv_card_type = itemView.findViewById(R.id.tv_card_type);
            tv_bdt = itemView.findViewById(R.id.tv_bdt);
            belowLayout = itemView.findViewById(R.id.belowLayout);
            bdt_tv = itemView.findViewById(R.id.bdt_tv);
            balance_layout = itemView.findViewById(R.id.balance_layout)
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_ledgetCredit = itemView.findViewById(R.id.tv_ledgetCredit);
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
         * Loading callbacks from the presenter are ignored here.
         */
        override fun showLoading() {}

        override fun hideLoading() {}

        /**
         * An empty result collapses the row at lastSelectedPosition, which is not always this
         * holder's row. A non-empty result gets a fresh vertical layout manager and an adapter
         * that uses the shared categoryType.
         */
        override fun showTransactions(miniItems: ArrayList<TransactionModel>) {
            if (miniItems.isEmpty()){
                items[lastSelectedPosition].isExpand = false
                notifyItemChanged(lastSelectedPosition)
            }else {
                rvTransactionList.layoutManager = LinearLayoutManager(context)
                rvTransactionList.adapter =
                    MiniStatementAdapter(context, miniItems, categoryType)
            }

        }
    }

    /**
     * Receives the chosen AccountModel when a row is tapped.
     */
    interface AccountAdapterListener{
        fun onAccountSelected(accountModel: AccountModel)
    }

    /** The list screen's name for the row tap: a tap hands the row's chosen card to it. */
    interface OnItemClickListener {
        fun onItemClick(model: AccountModel)
    }

    /**
     * Wraps the click listener as listener and replaces any listener set earlier.
     */
    fun setOnItemClickListener(clickListener: OnItemClickListener) {
        listener = object : AccountAdapterListener {
            override fun onAccountSelected(accountModel: AccountModel) = clickListener.onItemClick(accountModel)
        }
    }

}
