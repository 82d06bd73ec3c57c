/*
 * Shows the result of opening a new account: the name, birthday, email and phone number taken from
 * its arguments. The Back Home text and the hardware back key both make the same
 * clearBackStackInclusive call with the class name of OpenNewUcblFragment. This makes both exits
 * lead to the same place.
 */
package com.belronex.features.more.tagAccountOrCard.openNewUcbl

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belronex.base.BaseFragment
import com.belronex.features.more.MoreActivity
import com.belronex.models.OpenNewAccountRequest
import com.belronex.utils.AppHelper
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlinx.android.synthetic.main.fragment_tag_new_ucbl_account_success.*
import belronex.com.R

class TagNewUcblAccountSuccessFragment : BaseFragment() {
    var model = OpenNewAccountRequest()
    var name: String = ""
    var birthday: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tag_new_ucbl_account_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.open_new_ucbl_account))
        setActionBarRightIcon(R.drawable.ic_log_out)

        // These use the same keys and null rules as the passcode screen, so that screen's bundle
        // must reach this one unchanged.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as OpenNewAccountRequest
        name = arguments?.getString(AppHelper.NAME)!!
        birthday = arguments?.getString(AppHelper.DATE_OF_BIRTH)!!

        (tv_back_home as TextView).text = getString(R.string.back_home)
        // click handler run as a coroutine
        tv_back_home.onClick {
            (activity as MoreActivity).clearBackStackInclusive(
                OpenNewUcblFragment().javaClass.name
            )
        }
        setData()

        getBackButton()
    }

    /**
     * Email and phone come from the request model, while name and birthday come from their own
     * arguments.
     */
    private fun setData() {
        tv_name.text = name
        tv_date_birth.text = birthday
        tv_email.text = model.email
        tv_mobile_no.text = model.phoneNumber
    }

    /**
     * The root view is made focusable and given focus so that its key listener receives the back
     * key. Without focus the key would go to another view or to the default handling.
     */
    private fun getBackButton() {
        view!!.isFocusableInTouchMode = true
        view!!.requestFocus()
        view!!.setOnKeyListener { v: View, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                (activity as MoreActivity).clearBackStackInclusive(
                    OpenNewUcblFragment().javaClass.name
                )
                // Returning true consumes back so that the default pop does not run, and back
                // leaves the same way Back Home does.
                true
            } else {
                // Every other key is left to normal handling.
                false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
