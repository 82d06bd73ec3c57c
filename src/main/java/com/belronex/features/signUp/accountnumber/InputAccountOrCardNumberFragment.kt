/*
 * Shows a sign-up step where the user enters either an account number or a client id plus a card
 * number, checks that the fields are filled and starts validation. accountType holds the chosen
 * mode. The two tab labels set it, clear both fields and call changeAccountBg to restyle the form.
 * The Next button reads accountType to decide which fields to check and which argument slot of
 * validateAccountOrCardNumber each value fills. The two show...Screen overrides open the next step
 * (account details or card PIN), passing the tracking number on through the communicator.
 */
package com.belronex.features.signUp.accountnumber

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.belronex.features.signUp.SignUpAccountDetailsFragment
import com.belronex.features.signUp.SignUpBaseFragment
import com.belronex.features.signUp.SignUpCardPinFragment
import com.belronex.utils.AccountInfo
import com.belronex.utils.AppHelper
import com.belronex.utils.required
import org.jetbrains.anko.sdk27.coroutines.onClick
import belronex.com.R

class InputAccountOrCardNumberFragment : SignUpBaseFragment() {


    val TAG = "input_account_or_card_number_fragment"

    /**
     * 1 means account mode and 2 means card mode. Note that changeAccountBg uses the opposite
     * numbering, so account mode pairs with changeAccountBg(2).
     */
    private var accountType: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_input_account_or_card_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts in the account layout to match the default accountType of 1. This hides the
        // client id row.
        changeAccountBg(2)

        requireView().findViewById<AppCompatTextView>(R.id.tv_client_id).text =
            required(getString(R.string.client_id))

        // This runs after changeAccountBg(2), so it replaces the account label set there. The
        // label stays this way until a tab is tapped.
        requireView().findViewById<AppCompatTextView>(R.id.tv_card_no).text =
            required(getText(R.string.account_number))

        requireView().findViewById<AppCompatEditText>(R.id.et_client_id).hint =
            getString(R.string.client_id)

        // This also replaces the account placeholder hint set by changeAccountBg(2), until a tab
        // is tapped.
        view.findViewById<AppCompatEditText>(R.id.et_account_or_card_no).hint =
            getString(R.string.account_number)


        activity?.getSharedPreferences(
            "mmbl_share_pref",
            Context.MODE_PRIVATE
        )

        // The token is read once, when the view is created. Every later Next click sends this same
        // value.
        val deviceToken = AccountInfo.TOKEN

        // getBoolean returns false when the key is absent, so the default header stays unless the
        // caller passes isMigrated = true.
        if (arguments != null && arguments!!.getBoolean("isMigrated"))
            requireView().findViewById<AppCompatTextView>(R.id.tvHeader).text =
                getString(R.string.message_sign_up_2_migration)

        requireView().findViewById<Button>(R.id.btn_next).onClick {

            closeKeyboard()

            // Account mode checks only the number field. The number goes in the first argument,
            // with empty strings in the card and client id slots. For example, "123" gives
            // validateAccountOrCardNumber("123", "", 1, token, "", deviceToken, type).
            if (accountType == 1) {
                if (TextUtils.isEmpty(view.findViewById<AppCompatEditText>(R.id.et_account_or_card_no).text.toString())) {
                    val toast = Toast.makeText(
                        requireActivity(),
                        getString(R.string.account_number_require), Toast.LENGTH_SHORT
                    )
                    toast.show()
                } else {
                    // clearLoginSession() runs first, and validation is called on the object it
                    // returns.
                    clearLoginSession().validateAccountOrCardNumber(
                        view.findViewById<AppCompatEditText>(R.id.et_account_or_card_no).text.toString(),
                        "",
                        accountType,
                        getSessionToken(),
                        "",
                        deviceToken,
                        AppHelper.NORMAL_RERISTRATION_TYPE
                    )
                }
            } else {
                // Card mode checks the client id before the number, so when both are empty only
                // the client id message is shown and no request is made.
                if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.et_client_id).text.toString())) {
                    val toast = Toast.makeText(
                        requireActivity(),
                        getString(R.string.client_id_require), Toast.LENGTH_SHORT
                    )
                    toast.show()
                } else if (TextUtils.isEmpty(view.findViewById<AppCompatEditText>(R.id.et_account_or_card_no).text.toString())) {
                    val toast = Toast.makeText(
                        requireActivity(),
                        getString(R.string.account_card_required), Toast.LENGTH_SHORT
                    )
                    toast.show()
                } else {
                    // In card mode the number moves to the second argument and the client id to
                    // the fifth, while the first argument is left empty.
                    clearLoginSession().validateAccountOrCardNumber(
                        "",
                        requireView().findViewById<AppCompatEditText>(R.id.et_account_or_card_no).text.toString(),
                        accountType,
                        getSessionToken(),
                        requireView().findViewById<AppCompatEditText>(R.id.et_client_id).text.toString(),
                        deviceToken,
                        AppHelper.NORMAL_RERISTRATION_TYPE
                    )
                }
            }
        }


        requireView().findViewById<Button>(R.id.btn_cancel).onClick {
            closeKeyboard()
            // Cancel leaves this step through the activity's back handling. If the fragment is
            // detached, nothing happens.
            activity?.onBackPressed()
        }

        requireView().findViewById<AppCompatTextView>(R.id.accountTv).onClick {
            accountType = 1
            // Both fields are cleared on every switch, so text typed in one mode is never
            // submitted under the other mode's argument slots.
            requireView().findViewById<AppCompatEditText>(R.id.et_account_or_card_no).setText("")
            requireView().findViewById<AppCompatEditText>(R.id.et_client_id).setText("")


            changeAccountBg(2)


        }

        requireView().findViewById<AppCompatTextView>(R.id.creditCardTv).onClick {
            // Card mode is 2 here, but its layout is drawn by changeAccountBg(1).
            accountType = 2

            requireView().findViewById<AppCompatEditText>(R.id.et_account_or_card_no).setText("")
            requireView().findViewById<AppCompatEditText>(R.id.et_client_id).setText("")


            changeAccountBg(1)
        }

    }

    override fun showInputAccountDetailsScreen(trackingNo: String) {

        // The tracking number is passed on under "sign_up_tracking_no". If getMyCommunicator()
        // returns null, no screen is opened.
        SignUpAccountDetailsFragment().also { fragment ->
            fragment.arguments = bundleOf("sign_up_tracking_no" to trackingNo)
            getMyCommunicator()?.onSecondToggle(fragment, true)
        }
    }

    /**
     * Same hand-off as the details screen, but it opens the card PIN step instead.
     */
    override fun showInputCardPinScreen(trackingNo: String) {
        SignUpCardPinFragment().also { fragment ->
            fragment.arguments = bundleOf("sign_up_tracking_no" to trackingNo)
            getMyCommunicator()?.onSecondToggle(fragment, true)
        }
    }

    // 1 shows the card layout (client id and card number), any other value the account layout
    private fun changeAccountBg(accountType: Int) {
        if (accountType == 1) {
            // In card layout the account tab takes the title colour and the card tab turns white,
            // with the deselect background behind them.
            requireView().findViewById<AppCompatTextView>(R.id.accountTv).setTextColor(resources.getColor(R.color.text_title_color))
            requireView().findViewById<AppCompatTextView>(R.id.creditCardTv).setTextColor(resources.getColor(R.color.color_white))
            requireView().findViewById<AppCompatEditText>(R.id.et_account_or_card_no)
                .setHint(getString(R.string.signup_card_no_textfield_placeholder))
            requireView().findViewById<LinearLayout>(R.id.accont_type_layout)
                .setBackgroundResource(R.drawable.account_type_deselect)

            requireView().findViewById<AppCompatTextView>(R.id.tv_client_id).text =
                required(getText(R.string.signup_clientId_label))
            requireView().findViewById<AppCompatEditText>(R.id.et_client_id)
                .setHint(getString(R.string.signup_clientid_textfield_placeholder))
            requireView().findViewById<AppCompatTextView>(R.id.tv_card_no).text =
                required(getText(R.string.signup_card_no_label))
            // The client id views must be made visible again here, because the account layout sets
            // them to GONE, which removes them from the layout.
            requireView().findViewById<AppCompatEditText>(R.id.et_client_id).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_client_id).visibility =
                View.VISIBLE
            // Focus goes to the client id because it is the first field checked in card mode.
            requireView().findViewById<AppCompatEditText>(R.id.et_client_id).requestFocus()
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.accountTv).setTextColor(resources.getColor(R.color.color_white))
            requireView().findViewById<AppCompatTextView>(R.id.creditCardTv).setTextColor(resources.getColor(R.color.text_title_color))
            requireView().findViewById<AppCompatEditText>(R.id.et_account_or_card_no)
                .setHint(getString(R.string.signup_account_textfield_placeholder))
            requireView().findViewById<LinearLayout>(R.id.accont_type_layout)
                .setBackgroundResource(R.drawable.account_type_select)
            // GONE rather than INVISIBLE, so the hidden client id row takes no space in account
            // mode.
            requireView().findViewById<AppCompatEditText>(R.id.et_client_id).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_client_id).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_card_no).text =
                required(getString(R.string.signup_account_no_label))
            // In account mode the only field is the number, so it takes focus.
            requireView().findViewById<AppCompatEditText>(R.id.et_account_or_card_no).requestFocus()
        }
    }

}
