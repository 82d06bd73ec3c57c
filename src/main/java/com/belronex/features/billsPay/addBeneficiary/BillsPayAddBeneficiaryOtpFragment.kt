/*
 * Collects the OTP that confirms a new bill-pay beneficiary and sends it with the beneficiary
 * details. onViewCreated reads the category and the AddBeneficiaryModel from the fragment
 * arguments, and both must be present. The button copies the trimmed code and the category id into
 * the model before the presenter's addBeneficiary call. On showBeneficiarySuccess, the same model
 * and category are handed to the success fragment.
 */
package com.belronex.features.billsPay.addBeneficiary

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.FundTransferType
import com.belronex.models.benificiary.AddBeneficiaryModel
import com.belronex.utils.AppHelper
import belronex.com.R

class BillsPayAddBeneficiaryOtpFragment : TransferBaseFragment() {

    private var categoryModel = FundTransferType(0, "", 0)
    /**
     * Filled from the arguments and mutated before submission, so the success screen receives the
     * passCode and categoryId as they were sent.
     */
    var model = AddBeneficiaryModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_base_otp_without_amount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLeftIcon(R.drawable.ic_top_back)
        setRightIcon(R.drawable.ic_log_out)
        // The casts are to non-null types, so a missing argument makes this line throw rather than
        // yield null.
        categoryModel = arguments?.getSerializable(AppHelper.CATEGORY_KEY) as FundTransferType
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as AddBeneficiaryModel

        setToolbarTitle(getString(R.string.otp) + "(" + categoryModel.name + ")")

        requireView().findViewById<View>(R.id.btn_otp_input).setOnClickListener {

            // The emptiness check runs on the untrimmed text, while the value stored below is
            // trimmed.
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_otp).text.toString())) {

                val error = getString(R.string.otp_empty_error)
                showErrorMessage(error)
            } else {
                // Loading is shown before the request, and the presenter's response then drives
                // showBeneficiarySuccess or an error path.
                showLoading()
                model.passCode = requireView().findViewById<EditText>(R.id.et_otp).text.toString().trim()
                model.categoryId = categoryModel.categoryId
                getPresenter().addBeneficiary(model)
            }
        }
    }

    override fun showBeneficiarySuccess() {
        val othersFundTransferOtpFragment =
            BillsPayAddBeneficiarySuccessFragment()
        val bundle = Bundle()
        // Both keys from the incoming arguments are reused, so the success fragment reads them the
        // same way this fragment does.
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        bundle.putSerializable(AppHelper.CATEGORY_KEY, categoryModel)
        othersFundTransferOtpFragment.arguments = bundle
        getToggleListener()?.onFirstToggle(
            fragment = othersFundTransferOtpFragment,
            isAdd = true
        )
    }

}
