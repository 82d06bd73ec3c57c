/*
 * Shows the details of a waiting email transfer and lets the user resend or remove it after
 * confirming in a dialog. onViewCreated sets up the toolbar, relabels the two action views, wires
 * them to the confirmation dialog and fills the fields from the parcelable passed in arguments.
 * showData stores the model so the dialog's yes button can pass its id to presenter.resend or
 * presenter.remove. finish dismisses the dialog and navigates back.
 */
package com.belronex.features.fundTransfer.emailTransfer.waiting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.EmailTransferWaitingModel
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import kotlinx.android.synthetic.main.fragment_email_transfer_waiting_details.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class EmailTransferWaitingDetailsFragment : TransferBaseFragment() {
    //region variables
    var model = EmailTransferWaitingModel()
    /**
     * Assigned afresh on every showDialog call, so it refers only to the most recently opened
     * dialog.
     */
    lateinit var dialogs: Dialog
    //endregion

    //region overrideMethods

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_email_transfer_waiting_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLeftIcon(R.drawable.ic_top_back)
        setTitle(getString(R.string.email_transfer_waiting_details))
        setRightIcon(R.drawable.ic_log_out)
        setHomeIcon(R.drawable.ic_home)

        (tv_next as Button).text=getString(R.string.re_send)
        (tv_cancel as TextView).text=getString(R.string.remove)

        tv_next.onClick {
            // Type 1 means resend; showDialog treats any other value, such as 2, as remove.
            showDialog(getString(R.string.resend_msg),1)
        }

        tv_cancel.onClick {
            showDialog(getString(R.string.remove_msg),2)
        }

        // If the arguments or the parcelable are absent, the fields keep their layout text and
        // model stays the default instance, whose id a later resend or remove would use.
        arguments?.let {
            it.getParcelable<EmailTransferWaitingModel>(AppHelper.DETAILS_KEY)?.let { details ->
                showData(details)
            }
        }
    }
    //endregion

    //region customMethods
    override fun finish() {
        if (dialogs != null)
            dialogs.dismiss()
        activity?.onBackPressed()
    }

    private fun showData(model: EmailTransferWaitingModel) {
        this.model = model
        tv_account_name.text = model.name
        tv_beneficiary_mobile.text = model.mobileNo
        tv_beneficiary_email.text = model.email
        tv_beneficiary_amount.text = model.amount.toCommaSeparatedString()
        // Status 1 shows pending; any other value, for example 0 or 2, shows success.
        tv_status.text = if (model.status == 1) getText(R.string.pending) else getText(
            R.string.success
        )
        tv_referanceNo.text=model.referenceNo
        tv_beneficiary_date.text=model.date
    }

    private fun showDialog(title: String, type: Int) {
        dialogs = Dialog(activity)
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches cannot close it, so only noBtn or finish dismisses it.
        dialogs.setCancelable(false)
        dialogs.setContentView(R.layout.remove_dialogue)

        val body = dialogs.findViewById(R.id.body) as TextView
        body.text = title

        val yesBtn = dialogs.findViewById(R.id.yesBtn) as Button
        val noBtn = dialogs.findViewById(R.id.noBtn) as TextView

        // The yes handler leaves the dialog open; it closes through noBtn or finish.
        yesBtn.setOnClickListener {
            if (type == 1) {
                presenter.resend(model.id)
            } else {
                presenter.remove(model.id)
            }
        }
        noBtn.setOnClickListener {
            dialogs.dismiss()
        }

        dialogs.show()
    }
    //endregion

    //region onDestroy
    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion
}
