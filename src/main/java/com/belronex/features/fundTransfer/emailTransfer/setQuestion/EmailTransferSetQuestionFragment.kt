/*
 * Manages security questions for an email transfer. It reads an item reference from the fragment
 * arguments, asks the presenter for the question list, and shows the result in a RecyclerView
 * where tapping a question asks the presenter to remove it. Typed text is passed to the presenter
 * for adding once it is checked as non-empty. The presenter reports back through showQuestionList
 * and showQuestionMessage. The waiting and send tabs replace this screen and pass on the same item
 * reference.
 */
package com.belronex.features.fundTransfer.emailTransfer.setQuestion

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.belronex.features.adapter.EmailTransferSetQuestionAdapter
import com.belronex.features.fundTransfer.FundTransferActivity
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.features.fundTransfer.emailTransfer.send.EmailTransferSendFragment
import com.belronex.features.fundTransfer.emailTransfer.waiting.EmailTransferWaitingFragment as WaitingQuestionFragment
import com.belronex.models.EmailTransferSetQuestionModel
import com.belronex.models.FromAccountRequestModel
import com.belronex.utils.AppHelper
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlinx.android.synthetic.main.fragment_email_transfer_set_question.*
import belronex.com.R

class EmailTransferSetQuestionFragment : TransferBaseFragment() {

    var fromAccountRequestModel = FromAccountRequestModel()

    /**
     * Nullable because arguments?.getInt yields null when the fragment has no arguments bundle at
     * all.
     */
    var itemRef: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_email_transfer_set_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(getString(R.string.email_transfer))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        // A bundle without the ITEM_REF key gives 0. A missing bundle gives null, so the let below
        // is skipped and fromAccountRequestModel keeps its own itemRef value.
        itemRef = arguments?.getInt(AppHelper.ITEM_REF, 0)
        itemRef?.let {
            val itemRefModel = it
            fromAccountRequestModel.itemRef = itemRefModel
        }

        presenter.requestQuestionList()
        btn_add.text = getString(R.string.add)

        // Marks this screen's tab as current with a white background and dark gray text, while the
        // send and waiting tabs get the red rounded style.
        changeTobButtonBg()

        // click handlers below run as coroutines on the view
        tv_waiting.onClick {
            (activity as FundTransferActivity).clearBackStackInclusive(EmailTransferSetQuestionFragment().javaClass.name)

            // The back stack is cleared up to and including this fragment's class name before the
            // waiting screen is shown. If itemRef is null, the null is placed in the bundle as is.
            val waitingQuestionFragment = WaitingQuestionFragment()
            val bundle = bundleOf(
                AppHelper.ITEM_REF to itemRef
            )
            waitingQuestionFragment.arguments = bundle
            toggleCallback?.onSecondToggle(waitingQuestionFragment, true)
        }

        tv_send.onClick {
            (activity as FundTransferActivity).clearBackStackInclusive(EmailTransferSetQuestionFragment().javaClass.name)

            // Mirrors the waiting tab: it clears the same back stack entries, then hands the send
            // screen the same item reference.
            val emailTransferSendFragment = EmailTransferSendFragment()
            val bundle = bundleOf(
                AppHelper.ITEM_REF to itemRef
            )
            emailTransferSendFragment.arguments = bundle
            toggleCallback?.onSecondToggle(emailTransferSendFragment, true)
        }

        presenter.requestQuestionList()

        btn_add.onClick {
            hideKeyboard()
            // TextUtils.isEmpty only rejects a zero-length string, so input such as "  " is still
            // sent to addQuestion.
            if (TextUtils.isEmpty(edittext_question.text.toString())){
                Toast.makeText(requireActivity(), getString(R.string.please_add_question), Toast.LENGTH_SHORT).show()
            }else{
                presenter.addQuestion(edittext_question.text.toString())
            }
        }

    }

    private fun changeTobButtonBg() {

        tv_send.setTextColor(resources.getColor(R.color.color_white))
        tv_send.setBackgroundResource(R.drawable.bg_round_corner_red)

        tv_set_question.setBackgroundColor(resources.getColor(R.color.color_white))
        tv_set_question.setTextColor(resources.getColor(R.color.gray_dark))

        tv_waiting.setTextColor(resources.getColor(R.color.color_white))
        tv_waiting.setBackgroundResource(R.drawable.bg_round_corner_red)

    }

    override fun showQuestionList(questionList: ArrayList<EmailTransferSetQuestionModel>) {
        activity?.let {

            // A new layout manager and adapter are built every time the presenter delivers a list,
            // so each add or remove that triggers a reload redraws the whole list.
            rv_set_question.layoutManager = LinearLayoutManager(activity)
            val emailTransferSetQuestionAdapter = EmailTransferSetQuestionAdapter(
                it,
                questionList
            )
            rv_set_question.adapter = emailTransferSetQuestionAdapter

            emailTransferSetQuestionAdapter.setOnQuestionSelectedListener(object :
                EmailTransferSetQuestionAdapter.OnQuestionSelectedListener {
                override fun onQuestionSelected(emailTransferSetQuestionModel: EmailTransferSetQuestionModel) {
                    // A single tap removes the question by its id with no confirmation step. The
                    // reply comes back through showQuestionMessage(false).
                    presenter.removeQuestion(emailTransferSetQuestionModel.id)
                }
            })
        }
    }

    /**
     * flag is true after an add and false after a removal. The input field is cleared in both
     * cases.
     */
    override fun showQuestionMessage(flag:Boolean) {
        edittext_question.setText("")

        if (flag){
            Toast.makeText(requireActivity(), getString(R.string.successfullyAdded), Toast.LENGTH_SHORT).show()
        }else{
            Toast.makeText(requireActivity(), getString(R.string.successfullyRemoved), Toast.LENGTH_SHORT).show()
        }
    }

}
