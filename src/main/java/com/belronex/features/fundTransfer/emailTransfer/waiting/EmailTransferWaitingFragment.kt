/*
 * Shows the waiting tab of the email transfer flow and lists pending transfers. onViewCreated
 * styles the three top tabs and reads an item reference from the arguments. It wires the Set
 * Question and Send tabs to pass that reference on, then starts the presenter. showWaitingList
 * fills the list, and a click on an item opens its details through setContentFragment.
 */
package com.belronex.features.fundTransfer.emailTransfer.waiting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belronex.features.adapter.EmailTransferAdapter
import com.belronex.features.fundTransfer.FundTransferActivity
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.features.fundTransfer.emailTransfer.send.EmailTransferSendFragment
import com.belronex.features.fundTransfer.emailTransfer.setQuestion.EmailTransferSetQuestionFragment
import com.belronex.models.EmailTransferWaitingModel
import com.belronex.models.FromAccountRequestModel
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.frament_email_transfer_waiting.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class EmailTransferWaitingFragment : TransferBaseFragment() {

    /**
     * Replaced in onViewCreated by the argument value; it is null when the fragment has no
     * arguments bundle and 0 when the bundle lacks the key.
     */
    var itemRef: Int? = 0
    /**
     * Receives itemRef in onViewCreated only when itemRef is not null; otherwise it keeps its
     * default.
     */
    var fromAccountRequestModel = FromAccountRequestModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frament_email_transfer_waiting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(getString(R.string.email_transfer))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        // Marks this tab as active: waiting gets a white background and dark text, while the other
        // two tabs get the red rounded style with white text.
        changeTopButtonBg()

        itemRef = arguments?.getInt(AppHelper.ITEM_REF, 0)

        itemRef?.let { fromAccountRequestModel.itemRef = it }

        tv_set_question.onClick {
            (activity as FundTransferActivity).clearBackStackInclusive(EmailTransferWaitingFragment().javaClass.name)
            val bundle = bundleOf(AppHelper.ITEM_REF to itemRef)
            val nextFrag = EmailTransferSetQuestionFragment().apply { arguments = bundle }
            // If toggleCallback is null, the back stack is still cleared but no new tab is shown.
            toggleCallback?.onSecondToggle(nextFrag, true)
        }

        tv_send.onClick {
            (activity as FundTransferActivity).clearBackStackInclusive(EmailTransferWaitingFragment().javaClass.name)
            val bundle = bundleOf(AppHelper.ITEM_REF to itemRef)
            val nextFrag = EmailTransferSendFragment().apply { arguments = bundle }
            toggleCallback?.onSecondToggle(nextFrag, true)
        }

        presenter.start()

    }

    private fun changeTopButtonBg() {
        tv_send.setTextColor(resources.getColor(R.color.color_white))
        tv_send.setBackgroundResource(R.drawable.bg_round_corner_red)

        tv_waiting.setBackgroundColor(resources.getColor(R.color.color_white))
        tv_waiting.setTextColor(resources.getColor(R.color.gray_dark))

        tv_set_question.setTextColor(resources.getColor(R.color.color_white))
        tv_set_question.setBackgroundResource(R.drawable.bg_round_corner_red)
    }

    override fun showWaitingList(items: ArrayList<EmailTransferWaitingModel>) {

        // An empty list hides the RecyclerView, but the adapter is still bound below with zero
        // items.
        if (items.isEmpty()) {
            rv_waiting.visibility = View.GONE
        } else {
            rv_waiting.visibility = View.VISIBLE
        }

        val act = activity
        // activity is null when the fragment is detached; the list is then left unbound.
        if (act != null) {
            rv_waiting.layoutManager = LinearLayoutManager(act)
            val emailAdapter = EmailTransferAdapter(act, items)
            rv_waiting.adapter = emailAdapter
            emailAdapter.setOnItemClickListener(object : EmailTransferAdapter.OnItemClickListener {
                override fun onItemClick(model: EmailTransferWaitingModel) {
                    val frag = EmailTransferWaitingDetailsFragment()
                    // bundleOf accepts only types a Bundle can hold, so the model must be
                    // Parcelable or Serializable or this call throws.
                    val bundle = bundleOf(AppHelper.DETAILS_KEY to model)
                    frag.arguments = bundle
                    setContentFragment(frag, true)
                }
            })
        }
    }

    // replace the content fragment, optionally adding it to the back stack
    fun setContentFragment(fragment: Fragment?, addToBackStack: Boolean) {

        if (fragment == null) {
            return
        }

        val fragmentManager = fragmentManager
        // Throws if the fragment is not attached, since fragmentManager is then null.
        val currentFragment = fragmentManager!!.findFragmentById(R.id.layout_home_container)

        if (currentFragment != null) {

            // Returns without a transaction when the current fragment is an instance of the new
            // fragment's class. For example, a second tap while a details screen is showing adds
            // no duplicate.
            if (fragment.javaClass.isAssignableFrom(currentFragment.javaClass)) return
        }

        val fragTransaction = fragmentManager.beginTransaction()
        fragTransaction.replace(R.id.layout_home_container, fragment, fragment.javaClass.name)
        if (addToBackStack)
            fragTransaction.addToBackStack(fragment.javaClass.name)
        fragTransaction.commit()
        // Runs the commit at once, so the next call to findFragmentById already sees the new
        // fragment.
        fragmentManager.executePendingTransactions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
