/*
 * Shows the result of a loan request as one label/value row per entry of the request's
 * displayHashMap. It offers two ways out, the back-home text and the hardware back key, and both
 * clear the back stack up to and including the LoanRequestFragment entry. The request arrives in
 * the arguments under DETAILS_KEY, as the OTP screen sends it.
 */
package com.belronex.features.more.serviceRequest.loadRequest

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belronex.base.BaseActivity
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.loanRequest.LoanRequestDetails
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_loan_request_success.*
import belronex.com.R
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick

class LoanRequestSuccessFragment : MoreBaseFragment() {

    var model = LoanRequestDetails()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_loan_request_success, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarRightIcon(R.drawable.ic_log_out)

        // Same precondition as the OTP screen: without this argument the non-null cast throws.
        model = (arguments?.getSerializable(AppHelper.DETAILS_KEY) as LoanRequestDetails)

        setActionBarTitle(getMessageText(R.string.loan_request))

        // This must run after model is assigned, or the rows would come from the empty default
        // object.
        addDynamicView()

        (tv_back_home as TextView).text = getString(R.string.back_home)

        // A throwaway LoanRequestFragment is created only to read its class name, which serves as
        // the back-stack name to clear.
        tv_back_home.onClick {

            (activity as BaseActivity).clearBackStackInclusive(LoanRequestFragment().javaClass.name)

        }

        getBackButton()

    }

    // Hardware back returns to the loan request screen instead of the previous step
    private fun getBackButton(){

        // The root view must be focusable and hold focus; otherwise the key listener below never
        // receives the back key.
        view!!.isFocusableInTouchMode = true
        view!!.requestFocus()

        view!!.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                Log.i(tag, "keyCode: $keyCode")
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    (activity as BaseActivity).clearBackStackInclusive(LoanRequestFragment().javaClass.name)
                    // Returning true consumes the key, so the default back handling does not also
                    // pop a fragment.
                    return true
                }

                // Any other key is left for normal handling.
                return false
            }

        })

    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {


        // Clearing first keeps rows from doubling when the view is created again.
        dynamicItemLayout.removeAllViews()


        // An empty map leaves the layout empty.
        for (obj in model.displayHashMap.entries)
        {

            val layoutInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent, so addView gives the row default layout params rather
            // than those declared on its root.
            val linearLayout = layoutInflater.inflate(R.layout.details_row, null)

            val titleKey = linearLayout.find<TextView>(R.id.titleKey)
            val titleValue = linearLayout.find<TextView>(R.id.titleValue)

            // For example, the key "Amount" shows as "Amount :".
            titleKey.text = obj.key + " :"
            titleValue.text = obj.value


            dynamicItemLayout.addView(linearLayout)

        }


    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
