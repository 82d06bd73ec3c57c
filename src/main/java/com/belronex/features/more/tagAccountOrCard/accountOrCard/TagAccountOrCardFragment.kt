/*
 * Collects the account number, or the card number and client id, to tag to the user, then asks the
 * presenter to tag it. The mode comes from the TITLE_KEY argument and is set once in
 * onViewCreated. It controls the title, the field hints and whether the client id field shows. It
 * also decides which argument slot gets the number. After the presenter reports a tracking id
 * through showInputAccountDetailsScreen, the details screen is opened in the same mode.
 */
package com.belronex.features.more.tagAccountOrCard.accountOrCard

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.belronex.features.more.MoreBaseFragment
import com.belronex.utils.AppHelper
import com.belronex.utils.required
import kotlinx.android.synthetic.main.fragment_tag_account_or_card.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class TagAccountOrCardFragment : MoreBaseFragment() {

    val TAG = "input_account_or_card_number_fragment"

    private var accountType: Int = 1      // account type is toggle -> 1 =>account, 2 => card
    /**
     * Set in onViewCreated and read again by the click handler and showInputAccountDetailsScreen,
     * so all three agree on the mode.
     */
    private var type: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tag_account_or_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarMidIcon(R.drawable.ic_home)

        val bundle = arguments
        // Arguments must carry TITLE_KEY; a missing bundle or key makes the !! throw before any
        // view is set up.
        type = bundle?.getString(AppHelper.TITLE_KEY)!!

         // Any value other than TAG_ACCOUNT, an unknown one included, falls into card mode.
         if (type == AppHelper.TAG_ACCOUNT) {
            accountType = 1
            setActionBarTitle(getString(R.string.tag_account))
            this.et_account_or_card_no.hint = required(getString(R.string.account_no))
            this.et_client_id.visibility = View.GONE
        } else {
            accountType = 2
            setActionBarTitle(getString(R.string.tag_credit_card))
            this.et_account_or_card_no.hint = required(getMessageText(R.string.credit_card_no))
            this.et_client_id.hint = required(getString(R.string.client_id))
            this.et_client_id.visibility = View.VISIBLE
        }

        btn_next.onClick {
            closeKeyboard()
            if (type == AppHelper.TAG_ACCOUNT) {
                // Account mode only needs the number; the client id field is hidden and never
                // read.
                if (TextUtils.isEmpty(et_account_or_card_no.text.toString())) {
                    Toast.makeText(requireActivity(), getString(R.string.account_number_require), Toast.LENGTH_SHORT).show()
                } else {
                    // The account number goes in the first slot, with the card number and client
                    // id slots left empty.
                    mPresenter.tagAccountOrCard(et_account_or_card_no.text.toString(), "", accountType, sessionToken, "", "", AppHelper.TAG_RERISTRATION_TYPE)
                }
            } else {
                // Card mode checks the client id before the card number, so each tap reports only
                // the first empty field.
                if (TextUtils.isEmpty(et_client_id.text.toString())) {
                    Toast.makeText(requireActivity(), getString(R.string.client_id_require), Toast.LENGTH_SHORT).show()
                } else {
                    if (TextUtils.isEmpty(et_account_or_card_no.text.toString())) {
                        Toast.makeText(requireActivity(), getString(R.string.card_number_required), Toast.LENGTH_SHORT).show()
                    } else {
                        // The card number goes in the second slot, and the client id goes in the
                        // fifth.
                        mPresenter.tagAccountOrCard("", et_account_or_card_no.text.toString(), accountType, sessionToken, et_client_id.text.toString(), "", AppHelper.TAG_RERISTRATION_TYPE)
                    }
                }
            }
        }

    }

    /**
     * The tracking id is sent on under DETAILS_KEY with the same type, so the details screen opens
     * in the matching mode.
     */
    override fun showInputAccountDetailsScreen(trackingId: String) {
        val frag = TagAccountOrCardDetailsFragment()
        val bundle = bundleOf(
            AppHelper.DETAILS_KEY to trackingId,
            AppHelper.TITLE_KEY to type
        )
        frag.arguments = bundle
        // Nothing opens if no communicator is attached.
        myCommunicator?.onFirstToggle(frag, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
