/*
 * Card activation works in three steps. onViewCreated asks the presenter for the cards.
 * showCardInfo fills the spinner with card numbers and, when an item is picked, writes that card's
 * type and expiry into two text views. On Next the three visible values are packed into the model,
 * which goes into the arguments of the details screen, and the host communicator opens that
 * screen.
 */
package com.belronex.features.more.cardManagement.cardActivation

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.more.MoreBaseFragment
import com.belronex.features.more.cardActivation.CardActivationDetailsFragment
import com.belronex.models.DetailsModel
import com.belronex.models.cardActivationRequest.CardActivationDetailsModel
import com.belronex.models.cardBlock.CardBlockBasicInfoResponse
import com.belronex.utils.AppHelper
import com.belronex.utils.required
import belronex.com.R
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Card activation form: the user picks one of the cards the server offers for activation; Next
 * hands the summary rows to CardActivationDetailsFragment.
 */
class CardActivationFragment : MoreBaseFragment() {

    /**
     * One model is kept for the fragment's life and reused on every Next, so its rows are cleared
     * before they are refilled.
     */
    var model: CardActivationDetailsModel = CardActivationDetailsModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_card_activation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.card_activation))
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        requireView().findViewById<AppCompatTextView>(R.id.tv_select_card).text =
            getString(R.string.select_card).required()
        // Until the cards arrive the spinner has the placeholder adapter, so it can be opened even
        // with no cards loaded.
        setupSpinner(requireView().findViewById(R.id.sp_card))

        // The cards arrive through showCardInfo.
        presenter.getCardActivationBasicInfo()

        // Runs on each tap. An empty card number shows a toast and stops, leaving the model
        // untouched.
        requireView().findViewById<View>(R.id.btn_tag_next).onClick {
            // The spinner's text is the chosen card number as shown in the list, and it stays
            // empty until an item is picked.
            val cardNumber = requireView().findViewById<BetterSpinner>(R.id.sp_card).text.toString()
            if (TextUtils.isEmpty(cardNumber)) {
                Toast.makeText(requireActivity(), getString(R.string.select_card), Toast.LENGTH_SHORT).show()
                return@onClick
            }
            // Without this, a second Next after going back would add three more rows, giving six
            // on the details screen.
            model.detailsList.clear()
            model.cardNumber = cardNumber
            model.title = getString(R.string.card_activation)
            model.detailsList.add(DetailsModel().apply {
                placeHolder = getString(R.string.card_number_colon)
                placeHolderValue = cardNumber
            })
            model.detailsList.add(DetailsModel().apply {
                placeHolder = getString(R.string.card_type_colon)
                // Type and expiry are read from the text views that the spinner's item click
                // fills. Their text is whatever the last pick wrote there.
                placeHolderValue = requireView().findViewById<AppCompatTextView>(R.id.card_type).text.toString()
            })
            model.detailsList.add(DetailsModel().apply {
                placeHolder = getString(R.string.expire_date_colon)
                placeHolderValue = requireView().findViewById<AppCompatTextView>(R.id.tv_expire_date).text.toString()
            })
            val detailsFragment = CardActivationDetailsFragment()
            // The model travels under AppHelper.DETAILS_KEY, which is where
            // CardActivationDetailsFragment has to read it.
            detailsFragment.arguments = bundleOf(AppHelper.DETAILS_KEY to model)
            // The null-safe call means that with no communicator the tap does nothing after the
            // model has been filled.
            myCommunicator?.onFirstToggle(detailsFragment, true)
        }
    }

    override fun showCardInfo(items: CardBlockBasicInfoResponse) {
        // Positions in this list line up with the spinner entries, because the adapter is built
        // from it in the same order.
        val cards = items.items.cardItemList
        // A reply that arrives after the fragment has left its activity is dropped, and the
        // spinner keeps its old adapter.
        activity?.let {
            val spinner = requireView().findViewById<BetterSpinner>(R.id.sp_card)
            spinner.setAdapter(CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, cards.map { card -> card.cardNumber }))
            // The picked position indexes straight into cards. For example, picking the second
            // number fills the type and expiry from cards[1].
            spinner.setOnItemClickListener { _, _, position, _ ->
                requireView().findViewById<AppCompatTextView>(R.id.card_type).text = cards[position].cardType
                requireView().findViewById<AppCompatTextView>(R.id.tv_expire_date).text = cards[position].expiryDate
            }
        }
    }
}
