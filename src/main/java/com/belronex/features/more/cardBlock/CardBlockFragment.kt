/*
 * Lets the user pick a card and a block reason from two spinners, then packs a summary into a
 * details screen. onViewCreated sets up the toolbar, labels and spinners and asks the presenter to
 * fetch. showCardInfo takes the fetched CardBlockBasicInfoResponse, fills both spinners and wires
 * their item clicks. The reason click writes blockReason into the shared model field, and the next
 * button fills the rest of that same model. Both selections need the data from showCardInfo first.
 */
package com.belronex.features.more.cardBlock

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
import com.belronex.models.DetailsModel
import com.belronex.models.cardBlock.CardBlockBasicInfoResponse
import com.belronex.models.cardBlock.CardBlockDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.required
import org.jetbrains.anko.sdk27.coroutines.onClick
import belronex.com.R
import org.jetbrains.anko.bundleOf

class CardBlockFragment : MoreBaseFragment() {

    /**
     * One instance is reused across every tap of the next button. blockReason is set only by the
     * reason spinner's click, never by the button.
     */
    var model: CardBlockDetailsModel = CardBlockDetailsModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_card_block, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.card_block))
        // set icons
        setBackIcon(R.drawable.ic_top_back)
        setLogoutIcon(R.drawable.ic_log_out)
        setHomeIcon(R.drawable.ic_home)

        requireView().findViewById<AppCompatTextView>(R.id.tv_select_card).text =
            getString(R.string.select_card).required()
        requireView().findViewById<AppCompatTextView>(R.id.tv_card_holder_name).text =
            getString(R.string.card_holder_name).required()

        //cardnumber spinner
        setUpSpinner(requireView().findViewById(R.id.sp_card_block))

        //reason spinner
        setUpSpinner(requireView().findViewById(R.id.sp_reasonlist))

        // Both spinners stay empty until showCardInfo attaches adapters to them.
        getPresenter().fetch()

        // click handler launched as a coroutine
        requireView().findViewById<View>(R.id.btn_tag_next).onClick {
            // Validation checks the spinner's displayed text, not a selection index. The card
            // check runs first, so one tap shows at most one toast.
            if (TextUtils.isEmpty(requireView().findViewById<BetterSpinner>(R.id.sp_card_block).text.toString())) {
                Toast.makeText(requireActivity(), getString(R.string.select_card), Toast.LENGTH_SHORT).show()
            } else if (TextUtils.isEmpty(
                    requireView().findViewById<BetterSpinner>(R.id.sp_reasonlist).text.toString())
            ) {
                Toast.makeText(requireActivity(), getString(R.string.reason_for_card_block), Toast.LENGTH_SHORT).show()
            } else {

                // Since the model is reused, clearing stops a second tap from appending four more
                // rows onto the previous four.
                model.detailsList.clear()
                // The rows below are added in a fixed order: card number, holder name, card type,
                // reason.
                model.cardNumber =
                    requireView().findViewById<BetterSpinner>(R.id.sp_card_block).text.toString()

                val cardnumberdetails = DetailsModel()
                cardnumberdetails.placeHolder = getString(R.string.card_number_colon)
                cardnumberdetails.placeHolderValue =
                    requireView().findViewById<BetterSpinner>(R.id.sp_card_block).text.toString()
                model.detailsList.add(cardnumberdetails)

                val cardholderdetails = DetailsModel()
                cardholderdetails.placeHolder = getString(R.string.account_holder_name_colon)
                // Holder name and card type come from the text views the card spinner's listener
                // fills. They are not looked up again from the response.
                cardholderdetails.placeHolderValue = requireView().findViewById<AppCompatTextView>(R.id.cardHolderName).text.toString()
                model.detailsList.add(cardholderdetails)

                val cardtypedetails = DetailsModel()
                cardtypedetails.placeHolder = getString(R.string.card_type_colon)
                cardtypedetails.placeHolderValue = requireView().findViewById<AppCompatTextView>(R.id.card_type).text.toString()
                model.detailsList.add(cardtypedetails)

                val reasondetails = DetailsModel()
                reasondetails.placeHolder = getString(R.string.reason_for_card_block)
                reasondetails.placeHolderValue =
                    requireView().findViewById<BetterSpinner>(R.id.sp_reasonlist).text.toString()
                model.detailsList.add(reasondetails)
                model.title = getString(R.string.card_block)

                val detailsFragment = CardBlockDetailsFragment()
                // The whole model, including blockReason and title, is handed to the details
                // fragment under AppHelper.DETAILS_KEY.
                val bundle = bundleOf(AppHelper.DETAILS_KEY to model)
                detailsFragment.arguments = bundle
                // With a null callback, the safe call skips navigation and the tap does nothing
                // visible.
                toggleCallback()?.onFirstToggle(detailsFragment, true)
            }
        }
    }

    override fun showCardInfo(items: CardBlockBasicInfoResponse) {

        // The adapter list is mapped from cardItemList in the same order, so a spinner position
        // indexes that list directly.
        val cardlist : List<String> = items.items.cardItemList.map { it.cardNumber }
        activity?.let {
            val cardAdapter : CustomerSpinnerAdapter = CustomerSpinnerAdapter(it, R.layout.list_item_better_spinner, cardlist)
           requireView().findViewById<BetterSpinner>(R.id.sp_card_block).setAdapter(cardAdapter)

            // Picking a card clears any error on the spinner and shows that card's holder name,
            // brand type and expiry date.
            requireView().findViewById<BetterSpinner>(R.id.sp_card_block).setOnItemClickListener { adapterView, view, i, l ->
                requireView().findViewById<BetterSpinner>(R.id.sp_card_block).error = null
                // For example, choosing the second entry gives i = 1 and reads cardItemList[1].
                // This local shadows the model field only inside this lambda.
                val model = items.items.cardItemList[i]
                requireView().findViewById<AppCompatTextView>(R.id.cardHolderName).text = model.cardHolderName
                requireView().findViewById<AppCompatTextView>(R.id.card_type).text = model.cardBrandType
                requireView().findViewById<AppCompatTextView>(R.id.tv_expire_date).text = model.expiryDate
            }
        }

        val reasonList : List<String> = items.items.reasonList.map{it.text}

        // Adapters and listeners are attached only while the fragment has an activity; otherwise
        // the spinners stay empty.
        activity?.let{
            val reasonAdapter :CustomerSpinnerAdapter = CustomerSpinnerAdapter(it,R.layout.list_item_better_spinner, reasonList)
            requireView().findViewById<BetterSpinner>(R.id.sp_reasonlist).setAdapter(reasonAdapter)

            requireView().findViewById<BetterSpinner>(R.id.sp_reasonlist).setOnItemClickListener { adapterView, view, i, l ->
                requireView().findViewById<BetterSpinner>(R.id.sp_reasonlist).error = null
                // Here model is the fragment field, not the local from the card listener. It
                // stores the reason's value, while the spinner shows its text.
                model.blockReason = items.items.reasonList[i].value
            }
        }
    }
}
