/*
 * Shows an EMI calculator screen that reads loan amount, tenure and annual interest rate from
 * three text fields, checks them in turn and displays a monthly instalment as a whole number.
 * onCreateView inflates the layout, and onViewCreated then sets up the action bar and wires the
 * two buttons through the synthetic view references, which resolve only once the view exists.
 */
package com.belronex.features.accounts.emicalculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_emicalculator.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.toast

class EmiCalculatorFragment : BaseFragment() {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_emicalculator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getString(R.string.calculate_emi)).let {
            setActionBarTitle(it)
        }
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)
        val btnNext = btn_next

        btnNext.setOnClickListener {
            // Fields are checked in the order amount, tenure, rate, so only the first empty one
            // gets a message. Non-numeric text passes these checks and becomes 0.0 below.
            if (et_loan_amount.text.isNullOrEmpty()) {
                toast(getString(R.string.loan_amont_msg))
            } else if (et_tenure.text.isNullOrEmpty()) {
                toast(getString(R.string.tenure_msg))
            } else if (et_interest_rate.text.isNullOrEmpty()) {
                toast(getString(R.string.interest_rate_msg))
            } else {
                val p: Double = et_loan_amount.text.toString().toDoubleOrNull() ?: 0.0
                // The rate is entered as an annual percentage, so 12 becomes 0.12 here and is
                // divided by 12 again in the formula.
                val r: Double = (et_interest_rate.text.toString().toDoubleOrNull() ?: 0.0) / 100
                // Tenure is used directly as the exponent, so it counts months.
                val n: Double = et_tenure.text.toString().toDoubleOrNull() ?: 0.0
                // A rate of zero uses plain p / n, because the formula would otherwise divide zero
                // by zero. For example, 120000 over 12 gives 10000.
                var emi = 0.0
                // A zero or negative amount or tenure skips the formula, so the result shows as 0. For
                // example, 100000 at 12 with tenure 12 gives a monthly rate of 0.01 and an EMI of
                // about 8884.9.
                if (p > 0 && n > 0) {
                    // EMI = P * i * (1 + i)^n / ((1 + i)^n - 1), with monthly rate i = r / 12
                    emi = if (r == 0.0) p / n else ((p * r / 12) * (Math.pow(1 + (r / 12), n) / (Math.pow(r / 12 + 1, n) - 1)))
                }
                // toLong truncates toward zero, so 8884.9 is shown as 8884.
                val data = (emi.toLong())
                val text = "${getString(R.string.your_emi_colon)} $data"
                tv_emi.text = text
            }
        }



        // The keyboard is closed before going back so it does not stay open over the previous
        // screen.
        btn_cancel.onClick {
            closeKeyboard()
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
