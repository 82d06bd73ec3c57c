/*
 * Shows the details of a beneficiary being added, lets the user choose how a one-time token is
 * delivered, and asks the presenter for that token. onViewCreated reads the serialized model and
 * category from the arguments, fills the alias and the dynamic rows, and wires the next button.
 * When getOtpCallback receives the token response, the session id is stored on the model and both
 * objects are passed to the OTP fragment. Views are looked up through a per-fragment cache that is
 * emptied in onDestroyView.
 */
package com.belronex.features.fundTransfer.addBeneficiary

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.FundTransferType
import com.belronex.models.benificiary.AddBeneficiaryModel
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.models.twofactor.RSATokenRequest
import com.belronex.utils.AppHelper
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.HashMap

class AddBeneficiaryDetailsFragment : TransferBaseFragment() {

    var model = AddBeneficiaryModel()

    /**
     * Placeholder until onViewCreated replaces it from the arguments; its name goes into the
     * toolbar title and the object is forwarded to the OTP screen.
     */
    private var categoryModel = FundTransferType(0, "", 0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_beneficiary_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackIcon(R.drawable.ic_top_back)
        setLogoutIcon(R.drawable.ic_log_out)

        (getCachedView(R.id.rb_otp_type_email) as RadioButton).apply { isChecked = true }

        // The caller must put an AddBeneficiaryModel under DETAILS_KEY (and a FundTransferType
        // under CATEGORY_KEY below); the non-null casts fail otherwise.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as AddBeneficiaryModel

        categoryModel = arguments?.getSerializable(AppHelper.CATEGORY_KEY) as FundTransferType

        showItems(model.items)

        addDynamicView()

        setToolbarTitle(getString(R.string.beneficiaryDetails) + "( ${categoryModel.name} )")

        getCachedView(R.id.btn_own_fund_transfer_next)!!.onClick {

            val radioButton: RadioGroup = (getCachedView(R.id.radio_group) as RadioGroup)

            val selectedId = radioButton.checkedRadioButtonId

            val radio: RadioButton =
                this@AddBeneficiaryDetailsFragment.view?.findViewById<View>(selectedId) as RadioButton

            val requetModel = RSATokenRequest()

            // The choice is matched by the button's displayed label, so any checked option whose
            // text is neither the SMS nor the email string maps to BOTH.
            when {
                radio.text == getText(R.string.sms) -> {
                    requetModel.tokenResponseType =
                        AppHelper.SMS
                }
                radio.text == getText(R.string.email) -> {
                    requetModel.tokenResponseType =
                        AppHelper.EMAIL
                }
                else -> {
                    requetModel.tokenResponseType =
                        AppHelper.BOTH
                }
            }
            presenter.requestToken(requetModel)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {
        (getCachedView(R.id.tv_alias_name) as TextView).text = model.alias
        (getCachedView(R.id.dynamicItemLayout) as LinearLayout).removeAllViews()
        // The container is emptied just before this loop, so calling the method again does not
        // stack duplicate rows; each entry becomes one details_row showing its placeholder plus "
        // :" as the label and placeHolderValue as the value.
        for (item in model.detailsList) {
            val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.details_row, null)

            val titleKey = view.findViewById<View>(R.id.titleKey) as TextView
            val titleValue = view.findViewById<View>(R.id.titleValue) as TextView
            titleKey.text = item.placeHolder + " :"
            titleValue.text = item.placeHolderValue

            (getCachedView(R.id.dynamicItemLayout) as LinearLayout).addView(view)
        }
    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        val fragment: AddBeneficiaryOtpFragment = AddBeneficiaryOtpFragment()
        val bundle = Bundle()
        // The session id is copied onto the model before it is serialized, so the OTP fragment
        // receives it inside the same object.
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        bundle.putSerializable(AppHelper.DETAILS_KEY, model)
        bundle.putSerializable(AppHelper.CATEGORY_KEY, categoryModel)
        fragment.arguments = bundle
        // If toggleCallback is null the OTP fragment is built but never shown.
        toggleCallback?.onFirstToggle(fragment,  true)
    }

    private var viewCache: HashMap<Int, View?>? = null

    override fun onDestroyView() {
        super.onDestroyView()

        // Emptying the cache here keeps references into the destroyed view hierarchy from being
        // returned once the view is recreated.
        clearViewCache()
    }

    override fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // On a miss the view is found under the current root and stored; with no root view the
        // call returns null and caches nothing. A null result from findViewById is stored too, but
        // it reads as a miss, so the lookup is retried on the next call.
        var view = viewCache!![viewId]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById<View>(viewId)

            viewCache!![viewId] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
