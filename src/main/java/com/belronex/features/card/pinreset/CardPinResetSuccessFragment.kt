/*
 * Shows the outcome of a card PIN reset from the details model passed in its arguments. The action
 * bar shows the model title, and each details entry gets one label-value row, followed by a date
 * line and a back-home link. The link and the hardware back key leave the flow the same way: both
 * call clearBackStackInclusive on the hosting MoreActivity with CardPinResetFragment's class name.
 */
package com.belronex.features.card.pinreset

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import belronex.com.R
import com.belronex.base.BaseFragment
import com.belronex.features.card.CardsActivity
import com.belronex.features.more.MoreActivity
import com.belronex.models.cardPinReset.CardPinResetDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.DateUtils

class CardPinResetSuccessFragment : BaseFragment() {
    var model: CardPinResetDetailsModel = CardPinResetDetailsModel()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_card_block_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarRightIcon(R.drawable.ic_log_out)

        // As on the OTP screen, the arguments must hold a CardPinResetDetailsModel under
        // DETAILS_KEY, or the cast throws.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY)
                as CardPinResetDetailsModel
        setActionBarTitle(model.title)
        addDynamicView()
        requireView().findViewById<TextView>(R.id.tv_back_home).text = getString(R.string.back_home)

        requireView().findViewById<View>(R.id.tv_back_home).setOnClickListener {
            // The PIN reset flow runs in MoreActivity (card management menu), as the back key
            // below expects.
            val activity = activity as MoreActivity
            activity.clearBackStackInclusive(CardPinResetFragment().javaClass.name)
        }

        // The date line is filled from DateUtils, not from the model.
        requireView().findViewById<TextView>(R.id.tv_date).text = DateUtils.getCurrentDateString()
        getBackButton()
    }

    private fun getBackButton() {
        val rootView = requireView()
        // The root view must be focusable and hold focus, or its key listener never receives the
        // back key.
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
        rootView.setOnKeyListener { _, keyCode, _ ->
            Log.i(tag, "keyCode: $keyCode")

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                val activity = activity as MoreActivity
                activity.clearBackStackInclusive(CardPinResetFragment().javaClass.name)
                // Returning true consumes the back key, so default back handling does not also
                // run. Any other key returns false and passes on.
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {
        // Clearing first stops rows from doubling if the view is set up again. An empty
        // detailsList leaves the layout empty.
        requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).removeAllViews()
        for (detailsModel in model.detailsList) {
            val view = (activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.details_row,
                    null
            )
            val titleKey: TextView = view.findViewById(R.id.titleKey)
            val titleValue: TextView = view.findViewById(R.id.titleValue)

            // For example, an entry with placeHolder Card and placeHolderValue 1234 becomes one
            // row reading Card and 1234. Rows are added in list order.
            titleKey.text = detailsModel.placeHolder
            titleValue.text = detailsModel.placeHolderValue

            requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).addView(view)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
