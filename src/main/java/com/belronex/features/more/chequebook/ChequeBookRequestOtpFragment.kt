/*
 * Collects the one-time code for a cheque book request and sends it, together with the model
 * passed from the details screen, to either the account or the card path. This choice depends on
 * isAccount. When the presenter reports success through showChequeBookSuccess, the returned
 * ChequeBookModel is tagged with the same isAccount flag and passed to
 * ChequeBookRequestSuccessFragment.
 */
package com.belronex.features.more.chequebook

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.ChequeBookDetailsModel
import com.belronex.models.ChequeBookModel
import com.belronex.utils.AppHelper
import belronex.com.R

class ChequeBookRequestOtpFragment : MoreBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_otp_without_amount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.cheque_book_request_otp))
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)

        // Expects the model that the details screen stored under DETAILS_KEY, already holding its
        // twoFactorSessionId.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as ChequeBookDetailsModel

        requireView().findViewById<View>(R.id.btn_otp_input).setOnClickListener {
            // The emptiness check runs on the untrimmed text, so input made only of spaces passes
            // it and is stored as an empty passCode after the trim.
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_otp).text.toString())) {
                showError(getString(R.string.otp_empty_error))
            } else {
                closeKeyboard()
                model.passCode = requireView().findViewById<EditText>(R.id.et_otp).text.toString().trim()
                if (model.isAccount) {
                    presenter.sendOtpForAccount(model)
                } else {
                    presenter.sendOtpForCard(model)
                }
            }
        }
    }

    override fun showChequeBookSuccess(chequeBookModel: ChequeBookModel) {
        val fragmentToCommunicate = ChequeBookRequestSuccessFragment()
        val bundle = Bundle()
        // The success fragment receives only the response model, so the account or card flag is
        // copied onto it here.
        chequeBookModel.isAccount = model.isAccount
        bundle.putSerializable(AppHelper.DETAILS_KEY, chequeBookModel)
        fragmentToCommunicate.arguments = bundle
        myCommunicator?.onFirstToggle(fragmentToCommunicate, true)
    }

    var model: ChequeBookDetailsModel = ChequeBookDetailsModel()
}
