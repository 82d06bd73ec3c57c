/*
 * Collects a cheque book request through three dependent dropdowns (cheque type, then account or
 * card number, then cheque leaf count) and hands the filled model to a details screen. Choosing a
 * type clears the later fields and asks the presenter for accounts or cards. The answer arrives in
 * showChequeAccountList or showCardList, which install the number adapter and a listener that
 * requests leaf options. showChequeLeafList then fills the last dropdown. The model is filled step
 * by step by these listeners and is the only data passed on.
 */
package com.belronex.features.more.chequebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatTextView
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.CardModel
import com.belronex.models.ChequeBookAccountModel
import com.belronex.models.ChequeBookDetailsModel
import com.belronex.models.ChequeLeafReuestModel
import com.belronex.utils.AppHelper
import com.belronex.utils.required
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch
import belronex.com.R

class ChequeBookRequestFragment : MoreBaseFragment() {

    /**
     * Gains isAccount, accountNumber and checkLeaves from the item listeners; the next button
     * serializes this same instance into the details fragment's arguments.
     */
    private var model = ChequeBookDetailsModel()
    /**
     * Set by the type listener to match the chosen type. Before any type is picked it is never
     * shown, because the next button's empty-type check fires first.
     */
    private var errorMessage: String = ""
    /**
     * Empty until showChequeLeafList replaces it. It is cleared when the type changes, so the leaf
     * touch handler closes the dropdown again until new leaves load.
     */
    private var chequeLeafList = arrayListOf<String>()
    /**
     * String forms of the presenter's account numbers; an item listener's position indexes this
     * list because the same list backs the adapter.
     */
    private var accountLists: List<String> = listOf()
    /**
     * String forms of card numbers, indexed by position in the same way as accountLists.
     */
    private var cardList: List<String> = listOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cheque_book_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.cheque_book_request))
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)

        // The hint shows inside the empty spinner, while the text view label gets the marked
        // version built by required.
        requireView().findViewById<BetterSpinner>(R.id.sp_cheque_leaf).hint =
            getString(R.string.cheque_leaf_no)

        requireView().findViewById<AppCompatTextView>(R.id.tv_cheque_leaf_no).text =
            required(getString(R.string.cheque_leaf_no))

        requireView().findViewById<BetterSpinner>(R.id.sp_cheque_type).hint =
            getString(R.string.cheque_type)

        requireView().findViewById<AppCompatTextView>(R.id.tv_cheque_type)
            .text = required(getString(R.string.cheque_type))

        requireView().findViewById<BetterSpinner>(R.id.sp_account).hint =
            getString(R.string.account_no)

        requireView().findViewById<AppCompatTextView>(R.id.tv_account_number).text =
            required(getString(R.string.account_no))

        initializeBetterSpinner(requireView().findViewById(R.id.sp_account))

        initializeBetterSpinner(requireView().findViewById(R.id.sp_cheque_leaf))

        // Keep the dropdown closed while there is nothing to pick
        requireView().findViewById<BetterSpinner>(R.id.sp_cheque_leaf)
            .onTouch { _, _ ->
                if (chequeLeafList.isEmpty()) {
                    requireView().findViewById<BetterSpinner>(R.id.sp_cheque_leaf).dismissDropDown()
                }
            }

        // The dropdown closes only while neither accounts nor cards have been loaded.
        requireView().findViewById<BetterSpinner>(R.id.sp_account)
            .onTouch { _, _ ->
                if (cardList.isEmpty() && accountLists.isEmpty()) {
                    requireView().findViewById<BetterSpinner>(R.id.sp_account).dismissDropDown()
                }
            }

        // Fields are checked in on-screen order, and only the first empty one is reported. For
        // example, with a type chosen but no number, the message is errorMessage, which is the
        // invalid account number text on the account path. The delivery branch spinner is not
        // checked.
        requireView().findViewById<View>(R.id.btn_tag_next)
            .onClick {
                if (requireView().findViewById<BetterSpinner>(R.id.sp_cheque_type).text.toString().isEmpty()) {
                    showMessage(getMessageText(R.string.select_type))
                } else if (requireView().findViewById<BetterSpinner>(R.id.sp_account).text.toString()
                        .isEmpty()
                ) {
                    showMessage(errorMessage)
                } else if (requireView().findViewById<BetterSpinner>(R.id.sp_cheque_leaf).text.toString()
                        .isEmpty()
                ) {
                    showMessage(getMessageText(R.string.message_invalid_leaf_number))
                } else {
                    // Only the model travels to the details screen; the spinner texts themselves
                    // are not passed.
                    val bundle = Bundle()
                    val chequeBookRequestDetailsFragment = ChequeBookRequestDetailsFragment()
                    bundle.putSerializable(AppHelper.DETAILS_KEY, model)
                    chequeBookRequestDetailsFragment.arguments = bundle
                    communicator?.onFirstToggle(chequeBookRequestDetailsFragment, true)
                }
            }

        val chequeTypeList = ArrayList<String>()

        // Without HAS_ACCOUNT the type list stays empty. The listener's card branch handles any
        // type text that is not the account string.
        if (AppHelper.HAS_ACCOUNT) chequeTypeList.add(getString(R.string.account))

        // The adapter is only installed while the fragment is attached to an activity.
        activity?.let {
            val chequeTypeAdapter =
                CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, chequeTypeList)

            requireView().findViewById<BetterSpinner>(R.id.sp_cheque_type)
                .setAdapter(chequeTypeAdapter)
        }

        requireView().findViewById<BetterSpinner>(R.id.sp_cheque_type)
            .setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Clearing the number, the leaf and the leaf list first stops a selection made
                    // under the previous type from reaching the model or passing validation.
                    requireView().findViewById<BetterSpinner>(R.id.sp_account).setText("")
                    requireView().findViewById<BetterSpinner>(R.id.sp_cheque_leaf).setText("")
                    chequeLeafList.clear()

                    // The type is identified by comparing the shown text with the account string
                    // resource, not by position.
                    if (requireView().findViewById<BetterSpinner>(R.id.sp_cheque_type).text.toString() == getString(
                            R.string.account
                        )
                    ) {
                        requireView().findViewById<BetterSpinner>(R.id.sp_account).hint =
                            required(getString(R.string.account_no))
                        // The presenter replies through showChequeAccountList; the hint and
                        // errorMessage below are set without waiting for that reply.
                        presenter.getChequeAccountList()
                        model.isAccount = true
                        errorMessage = getMessageText(R.string.message_invalid_account_number)
                    } else {
                        // Replies arrive in showCardList, which swaps in the card adapter and its
                        // own listener.
                        presenter.getChequeCardList()
                        requireView().findViewById<BetterSpinner>(R.id.sp_account).hint =
                            required(getString(R.string.credit_card_number))
                        model.isAccount = false
                        errorMessage = getMessageText(R.string.select_credit_card)
                    }

                }
            })

        // Fixed branch options. The chosen branch is not written to the model in this fragment.
        val chequeDeliveryBranchList = ArrayList<String>()
        chequeDeliveryBranchList.add("Mirpur")
        chequeDeliveryBranchList.add("Uttara")
        activity?.let {
            val cardBrandAdaper = CustomerSpinnerAdapter(
                it,
                R.layout.list_item_better_spinner,
                chequeDeliveryBranchList
            )
            requireView().findViewById<BetterSpinner>(R.id.sp_delivery_branch).setAdapter(cardBrandAdaper)
        }


    }

    override fun showCardList(
        accounts: ArrayList<CardModel>
    ) {
        // A Kotlin string template turns a null cardNumber into the text "null", so the list
        // always has one entry per card.
        cardList = accounts.map { "${it.cardNumber}" }
        activity?.let {
            val cardAdaper = CustomerSpinnerAdapter(
                it,
                R.layout.list_item_better_spinner,
                cardList
            )
            requireView().findViewById<BetterSpinner>(R.id.sp_account).setAdapter(cardAdaper)

            // Each load replaces the number spinner's listener, so only the most recently loaded
            // list's listener is active.
            requireView().findViewById<BetterSpinner>(R.id.sp_account)
                .setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        i: Int,
                        l: Long
                    ) {
                        // The leaf text is cleared because leaves depend on the chosen number; a
                        // new list replaces the old one when showChequeLeafList runs.
                        requireView().findViewById<BetterSpinner>(R.id.sp_cheque_leaf).setText("")
                        model.accountNumber = cardList[i]
                        val chequeLeafRequestModel = ChequeLeafReuestModel()
                        // The card path sends category 2, while the account path sends 1. Nothing
                        // else in the two requests differs.
                        chequeLeafRequestModel.chequeCategory = 2
                        chequeLeafRequestModel.accOrCardNumber = cardList[i]
                        presenter.getChequeLeafNoList(
                            chequeLeafRequestModel
                        )
                    }
                })
        }
    }

    override fun showChequeAccountList(
        accounts: ArrayList<ChequeBookAccountModel>
    ) {
        // Same mapping as for cards, so a null accountNumber becomes "null".
        accountLists = accounts.map { "${it.accountNumber}" }

        activity?.let {
            val accountList =
                CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, accountLists)
            requireView().findViewById<BetterSpinner>(R.id.sp_account).setAdapter(accountList)

            requireView().findViewById<BetterSpinner>(R.id.sp_account)
                .setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        i: Int,
                        l: Long
                    ) {
                        // As on the card path, picking a new number clears the earlier leaf and
                        // requests a new leaf list for that number.
                        requireView().findViewById<BetterSpinner>(R.id.sp_cheque_leaf).setText("")
                        model.accountNumber = accountLists[i]
                        val chequeLeafRequestModel = ChequeLeafReuestModel()
                        chequeLeafRequestModel.chequeCategory = 1
                        chequeLeafRequestModel.accOrCardNumber = accountLists[i]
                        presenter.getChequeLeafNoList(
                            chequeLeafRequestModel
                        )
                    }
                })
        }
    }

    override fun showChequeLeafList(
        chequeLeafList: ArrayList<String>
    ) {
        // The parameter shadows the field, so this. is needed. The touch handler checks the stored
        // list to decide whether the dropdown may open.
        this.chequeLeafList = chequeLeafList
        activity?.let {
            val cardBrandAdaper = CustomerSpinnerAdapter(
                it,
                R.layout.list_item_better_spinner,
                chequeLeafList
            )
            requireView().findViewById<BetterSpinner>(R.id.sp_cheque_leaf).setAdapter(cardBrandAdaper)

            requireView().findViewById<BetterSpinner>(R.id.sp_cheque_leaf)
                .setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        i: Int,
                        l: Long
                    ) {
                        // Reads the parameter, which is the same list that was just stored and
                        // that backs the adapter, so the position matches the shown item.
                        model.checkLeaves = chequeLeafList[i]
                    }
                })
        }
    }

    /**
     * Only defers to the base class; no listeners or state are released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
