/*
 * Shows a menu of bill-payment history categories and opens a detailed history screen for the
 * chosen one. Each card's click handler passes a numeric type to getHistoryScreen, which builds a
 * BillPayHistoryFragment with that type in its arguments and hands it to myCommunicator. The
 * credit card and tuition fee cards first check AppHelper.HAS_ACCOUNT and show an alert instead
 * when it is false.
 */
package com.belronex.features.billsPay.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.belronex.base.BaseFragment
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_billpay_history_home.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class BillsPayHistoryHomeFragment:BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_billpay_history_home,container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.bills_pay_history))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarLeftIcon(R.drawable.ic_top_back)

        // history types passed to the details screen: 5 credit card, 3 mobile top up,
        // 4 utility bills, 2 tuition fees, 7 insurance
        cv_credit_card_history.onClick {
            if (AppHelper.HAS_ACCOUNT)
                getHistoryScreen(5)
            else {
                showCommonAlert(getString(R.string.accont_empty_message))
            }
        }

        // Mobile top-up, utility bills and insurance open their history without the account check.
        cv_mobile_top_up_history.onClick {
            getHistoryScreen(3)

        }
        cv_utility_bills_history.onClick {
            getHistoryScreen(4)

        }

        cv_tuition_fees_history.onClick {
            if (AppHelper.HAS_ACCOUNT)
                getHistoryScreen(2)
            else {
                showCommonAlert(getString(R.string.accont_empty_message))
            }
        }

        cv_insurance_history.onClick {
            getHistoryScreen(7)

        }

    }


    /**
     * The type is stored under AppHelper.DETAILS_KEY, the key the detail fragment must read it
     * from. If myCommunicator is null, the safe call skips navigation and the click does nothing.
     */
    private fun getHistoryScreen(type: Int) {
        var fragment = BillPayHistoryFragment()
        fragment.arguments = bundleOf(AppHelper.DETAILS_KEY to type)
        myCommunicator?.onFirstToggle(fragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
