/*
 * Collects the details for a card PIN reset and passes them to a details screen. When the view is
 * created, the screen sets up its toolbar and card spinner and asks the presenter for basic card
 * info. showCardInfo fills the spinner from that response and, when a card is picked, fills in its
 * type and expiry. The Next button checks the inputs in a fixed order, fills the shared model and
 * hands it to CardPinResetDetailsFragment through the toggle callback.
 */
package com.belronex.features.card.pinreset

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import app.core.adapter.CustomerSpinnerAdapter
import belronex.com.R
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.DetailsModel
import com.belronex.models.cardBlock.CardBlockBasicInfoResponse
import com.belronex.models.cardPinReset.CardPinResetDetailsModel
import com.belronex.utils.AppHelper

class CardPinResetFragment : MoreBaseFragment() {

    /**
     * One instance lasts as long as the fragment and is reused on every Next tap. It goes into a
     * Bundle, so it must be a type that bundleOf accepts, or bundleOf throws at runtime.
     */
    var model: CardPinResetDetailsModel = CardPinResetDetailsModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_card_pin_reset, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.card_pin_reset))
        setLeftIcon(R.drawable.ic_top_back)
        setRightIcon(R.drawable.ic_log_out)
        setHomeIcon(R.drawable.ic_home)

        setupSpinner(requireView().findViewById(R.id.sp_card) as BetterSpinner)
        // Loads the card list; until showCardInfo gives the spinner an adapter, no card can be
        // picked and the first check fails.
        presenter.getCardActivationBasicInfo()

        requireView().findViewById<Button>(R.id.btn_next).setOnClickListener {
            // The checks run in order: card, new PIN, PIN match, remarks. Only the first failure
            // shows a toast.
            if (TextUtils.isEmpty((requireView().findViewById<BetterSpinner>(R.id.sp_card)).text.toString())) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.select_card),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (TextUtils.isEmpty((requireView().findViewById<AppCompatEditText>(R.id.et_new_pin)).text.toString())) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.pin_required),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (!TextUtils.isEmpty((requireView().findViewById<AppCompatEditText>(R.id.et_confirm_new_pin)).text.toString()) && (requireView().findViewById<AppCompatEditText>(R.id.et_new_pin)).text.toString() ==
                (requireView().findViewById<AppCompatEditText>(R.id.et_confirm_new_pin)).text.toString()
            ) {
                if (TextUtils.isEmpty((requireView().findViewById<AppCompatEditText>(R.id.et_remark)).text.toString())) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.remarks_required),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {

                    // Clearing first keeps repeated Next taps from adding rows. Without it, a
                    // second tap would leave six entries instead of three.
                    model.detailsList.clear()

                    model.cardNumber =
                        requireView().findViewById<BetterSpinner>(R.id.sp_card).text.toString()

                    // Summary rows hold card number, expiry and remarks, in that order. The PIN is
                    // kept out of the list and is stored only in model.newPIN.
                    val data = DetailsModel()
                    data.placeHolder = getString(R.string.card_number_colon)
                    data.placeHolderValue =
                        requireView().findViewById<BetterSpinner>(R.id.sp_card).text.toString()
                    model.detailsList.add(data)

                    val data3 = DetailsModel()
                    data3.placeHolder = getString(R.string.expire_date_colon)
                    data3.placeHolderValue =
                        requireView().findViewById<AppCompatTextView>(R.id.et_expire_date).text.toString()
                    model.detailsList.add(data3)


                    val data4 = DetailsModel()
                    data4.placeHolder = getString(R.string.remarks)
                    data4.placeHolderValue =
                        requireView().findViewById<AppCompatEditText>(R.id.et_remark).text.toString()
                    model.detailsList.add(data4)



                    model.title = getString(R.string.card_pin_reset)
                    model.newPIN =
                        requireView().findViewById<AppCompatEditText>(R.id.et_new_pin).text.toString()
                    model.expireDate =
                        requireView().findViewById<AppCompatTextView>(R.id.et_expire_date).text.toString()
                    model.remarks =
                        requireView().findViewById<AppCompatEditText>(R.id.et_remark).text.toString()
                    // The unmasked number comes from a separate et_card_no field, not from the
                    // spinner text used for cardNumber.
                    model.unmaskedCardNumber =
                        requireView().findViewById<AppCompatEditText>(R.id.et_card_no).text.toString()

                    // The arguments hold the same model object this fragment keeps editing.
                    val cardPinResetDetailsFragment = CardPinResetDetailsFragment().apply {
                        arguments = bundleOf(AppHelper.DETAILS_KEY to this@CardPinResetFragment.model)
                    }
                    // If no toggle callback is attached, the details fragment is built but never
                    // shown.
                    toggleCallback?.onFirstToggle(cardPinResetDetailsFragment, true)
                }

            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.pin_number_mismatch),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun showCardInfo(items: CardBlockBasicInfoResponse) {
        // The spinner shows only card numbers, in the same order as cardItemList. This order lets
        // a clicked position index back into the full items.
        val cardlist = items.items.cardItemList.map { it.cardNumber }
        // If the fragment is no longer attached to an activity, the adapter is not set and the
        // spinner stays empty.
        activity?.let { fragmentActivity ->
            val cardAdapter =
                CustomerSpinnerAdapter(
                    fragmentActivity,
                    R.layout.list_item_better_spinner,
                    cardlist
                )
            requireView().findViewById<BetterSpinner>(R.id.sp_card).setAdapter(cardAdapter)
            requireView().findViewById<BetterSpinner>(R.id.sp_card)
                .setOnItemClickListener { _, _, position, _ ->
                    requireView().findViewById<BetterSpinner>(R.id.sp_card).error = null
                    // Looks up the selected item by its position in the original list. This lookup
                    // assumes the adapter shows every entry in the original order.
                    val model = items.items.cardItemList[position]
                    requireView().findViewById<TextView>(R.id.card_type).text =
                        model.cardType
                    // The expiry shown here is what the Next handler later copies into both the
                    // summary row and model.expireDate.
                    requireView().findViewById<AppCompatTextView>(R.id.et_expire_date).text =
                        model.expiryDate
                }
        }
    }
}
