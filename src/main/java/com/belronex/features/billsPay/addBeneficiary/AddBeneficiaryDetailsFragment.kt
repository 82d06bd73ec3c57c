/*
 * Shows a beneficiary that is about to be added and lets the user choose how the one-time token is
 * delivered before the next step. onViewCreated reads the beneficiary model and category from the
 * arguments, fills the screen from them and wires the Next button. Next maps the checked radio
 * button to a delivery type and asks the transfer presenter for a token. getOtpCallback stores the
 * returned session id in the same model and hands the model and category to the OTP fragment.
 */
package com.belronex.features.billsPay.addBeneficiary

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.FundTransferType
import com.belronex.models.benificiary.AddBeneficiaryModel
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper

import kotlinx.android.synthetic.main.fragment_add_beneficiary_details.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class AddBeneficiaryDetailsFragment : TransferBaseFragment() {


    /**
     * Replaced from the arguments in onViewCreated, then given the two-factor session id in
     * getOtpCallback before being passed on.
     */
    var model : AddBeneficiaryModel = AddBeneficiaryModel()
    private var categoryModel : FundTransferType = FundTransferType(0, "", 0)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_beneficiary_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)

        // Email is preselected so the group starts with a checked button, which the Next handler
        // looks up by its id.
        rb_otp_type_email.isChecked = true

        // Both casts need the arguments to carry the objects under these keys, since the values
        // are cast straight to their types.
        model = (arguments?.getSerializable(AppHelper.DETAILS_KEY) as AddBeneficiaryModel)
        categoryModel = (arguments?.getSerializable(AppHelper.CATEGORY_KEY) as FundTransferType)

        setTransferItems(model.items)

        setActionBarTitle(getMessageText(R.string.beneficiaryDetails)+"( ${categoryModel.name} )")

        // Must run after the model is read above, because it takes the alias and rows from it.
        addDynamicView()

        btn_own_fund_transfer_next.onClick {
            val radioGroup = radio_group
            // The checked button is found by its id from the group, then compared by label below.
            val checkedRadioButton = this@AddBeneficiaryDetailsFragment.view?.findViewById<View>(radioGroup.checkedRadioButtonId) as RadioButton

            var requetModel = RSATokenRequest()

            // The checked radio button decides how the one-time token is delivered
            if(checkedRadioButton.text == getString(R.string.sms)) requetModel.tokenResponseType = AppHelper.SMS
            else if(checkedRadioButton.text == getString(R.string.email)) requetModel.tokenResponseType = AppHelper.EMAIL
            else requetModel.tokenResponseType = AppHelper.BOTH

            transferPresenter().requestToken(requetModel)
        }

    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView(){

        tv_alias_name.text = model.alias

        val parent = dynamicItemLayout
        parent.removeAllViews()

        for (item in model.detailsList){

            val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent; each row is attached by addView below.
            val rowView = inflater.inflate(R.layout.details_row, null)

            val tv_title = rowView.findViewById<TextView>(R.id.titleKey)
            val tv_value = rowView.findViewById<TextView>(R.id.titleValue)

            // A placeholder such as "Account" is shown as "Account :", with its value in the
            // second column.
            tv_title.text = item.placeHolder + " :"
            tv_value.text = item.placeHolderValue

            parent.addView(rowView)
        }
    }

    /**
     * Puts the model and category under the same keys this screen reads, so the OTP screen can
     * load them the same way, with the session id now set on the model.
     */
    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        val otpfragment = BillsPayAddBeneficiaryOtpFragment()

        val bundle = Bundle()
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        bundle.putSerializable(AppHelper.CATEGORY_KEY, categoryModel)
        otpfragment.arguments = bundle

        myCommunicator?.onFirstToggle(otpfragment, true)
    }

}
