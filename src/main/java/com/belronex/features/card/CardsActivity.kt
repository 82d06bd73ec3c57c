package com.belronex.features.card

import android.os.Bundle
import com.belronex.base.BottomTabBaseActivity
import com.belronex.callBacks.CardsActivityListener
import com.belronex.features.card.adapter.CreditCardFragment
import belronex.com.R

/**
 * Host of the Cards tab: shows the credit card list, from which the card details and statement
 * screens open in the same container.
 */
class CardsActivity : BottomTabBaseActivity(), CardsActivityListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        if (savedInstanceState == null) {
            val fragment = CreditCardFragment()
            fragment.activityListener = this
            setContentFragment(fragment, false)
        }
    }

    override fun onResume() {
        super.onResume()
        updateCardsTabBackground()
    }
}
