/*
 * Builds the card management dashboard: once the view exists it sets the action bar title and
 * icons, then makes each row open a screen through myCommunicator. Activation, block, PIN reset
 * and PIN generation go through onFirstToggle, while debit and credit card requests go through
 * onSecondToggle. Opening the block screen needs AppHelper.HAS_CARD; without it an alert is shown
 * instead. Because of the safe call on myCommunicator, every click does nothing when it is null.
 */
package com.belronex.features.more.cardmanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.base.BaseFragment
import com.belronex.features.card.pinreset.CardPinResetFragment
import com.belronex.features.more.cardManagement.cardActivation.CardActivationFragment
import com.belronex.features.more.cardBlock.CardBlockFragment
import com.belronex.features.more.cardManagement.creditCardRequest.CreditCardRequestFragment
import com.belronex.features.more.cardManagement.debitCardRequest.DebitCardRequestFragment
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_account_management_dashboard.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

 class CardManagementDashboardFragment : BaseFragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_account_management_dashboard, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        setActionBarTitle(this.getMessageText(R.string.card_management))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarMidIcon(R.drawable.ic_home)

        cardActivation.onClick {
            myCommunicator?.onFirstToggle(CardActivationFragment(), true)
        }

        cardBlock.onClick {

            // HAS_CARD is checked on each click rather than at setup, so a later change to it
            // takes effect.
            if (AppHelper.HAS_CARD) {
                myCommunicator?.onFirstToggle(CardBlockFragment(), true)
            } else {
                showCommonAlert(getString(R.string.card_empty_message))
            }

        }


        // Both entries open the card PIN reset
        cardPinReset.onClick {
            myCommunicator?.onFirstToggle(CardPinResetFragment(), true)
        }

        generateCardPin.onClick {
            myCommunicator?.onFirstToggle(CardPinResetFragment(), true)
        }


        // The request screens use onSecondToggle, unlike the rows above.
        debit_card_request.onClick {
            myCommunicator?.onSecondToggle(DebitCardRequestFragment(), true)
        }

        credit_card_request.onClick {
            myCommunicator?.onSecondToggle(CreditCardRequestFragment(), true)
        }


    }

     /**
      * Only calls super; no extra teardown is done here.
      */
     override fun onDestroyView() {
        super.onDestroyView()
    }
 }
