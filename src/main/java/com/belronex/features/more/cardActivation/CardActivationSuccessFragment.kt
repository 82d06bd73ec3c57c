/*
 * Shows the result screen after a card activation. The fragment reads a serialized
 * CardActivationDetailsModel from its arguments and lists each of its detail entries as a
 * key/value row. The model must be read before the rows are built, because addDynamicView iterates
 * whatever model holds at that moment. The back-home control leaves the flow by opening
 * CardsActivity.
 */
package com.belronex.features.more.cardActivation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belronex.base.BaseFragment
import com.belronex.features.card.CardsActivity
import com.belronex.models.cardActivationRequest.CardActivationDetailsModel
import com.belronex.utils.AppHelper
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class CardActivationSuccessFragment : BaseFragment() {

    var model: CardActivationDetailsModel = CardActivationDetailsModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_activation_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarTitle(getString(R.string.card_activation_success))
        requireView().findViewById<TextView>(R.id.tv_back_home).text = getString(R.string.back_home)

        // The arguments must carry the model under DETAILS_KEY: a missing bundle or key gives
        // null, and the cast to this non-null type then throws.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as CardActivationDetailsModel

        addDynamicView()


        val backTohome = requireView().findViewById<View>(R.id.tv_back_home)
        backTohome.onClick {
            gotoNewActivity(CardsActivity::class.java)
        }

    }


    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {
        // Clearing the container first keeps it at exactly one row per entry in detailsList, so a
        // list of three entries gives three rows and an empty list leaves the container empty.
        requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).removeAllViews()

        for (item in model.detailsList){
            val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rowView = inflater.inflate(R.layout.details_row, null)

            val titleKey:TextView = rowView.findViewById(R.id.titleKey)
            val titleValue:TextView = rowView.findViewById(R.id.titleValue)
            // Each row pairs a label with its value, so an entry with placeHolder "Card" and
            // placeHolderValue "1234" shows as "Card" beside "1234".
            titleKey.text = item.placeHolder
            titleValue.text = item.placeHolderValue

            requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).addView(rowView)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
