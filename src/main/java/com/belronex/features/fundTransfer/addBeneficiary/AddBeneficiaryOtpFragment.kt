/*
 * Collects an OTP to confirm adding a beneficiary. It reads the chosen category and the
 * beneficiary details from its arguments, then sends them to the presenter together with the
 * entered code. When the add succeeds, the presenter calls showBeneficiarySuccess, which forwards
 * the same model and category to the success screen.
 */
package com.belronex.features.fundTransfer.addBeneficiary

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.FundTransferType
import com.belronex.models.benificiary.AddBeneficiaryModel
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_base_otp_without_amount.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class AddBeneficiaryOtpFragment : TransferBaseFragment() {

    var model = AddBeneficiaryModel()
    private var categoryModel = FundTransferType(0,"",0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
                R.layout.fragment_base_otp_without_amount,
                container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackIcon(R.drawable.ic_top_back)
        setLogoutIcon(R.drawable.ic_log_out)
        // Both arguments must be present, because casting a missing value to these non-null types
        // throws.
        categoryModel = arguments?.getSerializable(AppHelper.CATEGORY_KEY) as FundTransferType
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as AddBeneficiaryModel
        setToolbarTitle(getResourceString(R.string.otp) +"("+categoryModel.name+")")

        btn_otp_input.onClick {
            // Empty input only shows a message and makes no presenter call.
            if (TextUtils.isEmpty(et_otp.text.toString())) {
                showMessage(getString(R.string.otp_empty_error))
            } else {
                showLoading()
                model.passCode = et_otp.text.toString().trim()
                // The category id comes from the category chosen on the earlier screen, not from
                // the details model.
                model.categoryId = categoryModel.categoryId
                getPresenter().addBeneficiary(model)

            }
        }
    }

    /**
     * The model passed on already holds the passCode and categoryId set when the OTP was
     * submitted.
     */
    override fun showBeneficiarySuccess() {
        val detailsFragment = AddBeneficiarySuccessFragment()
        val bundle = Bundle()
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        bundle.putSerializable(AppHelper.CATEGORY_KEY, categoryModel)
        detailsFragment.arguments = bundle
        getToggleCallback()?.onFirstToggle(detailsFragment, true)
    }
}
