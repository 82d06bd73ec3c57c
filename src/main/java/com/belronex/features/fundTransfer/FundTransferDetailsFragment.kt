/*
 * Shows a confirmation screen for a fund transfer, built from the serialized details model in the
 * arguments, and lets the user choose how the one-time code is delivered. Tapping next packs the
 * amount, item reference, currency and chosen channel into an OtpWithAmount and passes it to the
 * presenter. The presenter answers through getOtpCallback, which stores the returned session id on
 * the model. It then forwards the model and category id as arguments to FundTransferOtpFragment.
 * Arguments are read in onViewCreated before the rows and labels are filled, because those all
 * read model.
 */
package com.belronex.features.fundTransfer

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
import com.belronex.models.BaseTransferDetailsModel
import com.belronex.models.OtpWithAmount
import com.belronex.models.twofactor.OnDemandTokenResponse
import com.belronex.utils.AppHelper
import com.belronex.utils.toCommaSeparatedString
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class FundTransferDetailsFragment : TransferBaseFragment() {

    /**
     * Starts as an empty model and is replaced from the arguments. The same object is later
     * stamped with the session id and passed on.
     */
    var model : BaseTransferDetailsModel = BaseTransferDetailsModel()
    /**
     * Category id carried unchanged from the arguments to the OTP screen.
     */
    var catId : Int = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_own_bank_account_transfer_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackIcon(R.drawable.ic_top_back)
        setLogoutIcon(R.drawable.ic_log_out)
        setHomeIcon(R.drawable.ic_home)

        // Email is preselected so the radio group has a checked button when next is tapped.
        view.findViewById<RadioButton>(R.id.rb_otp_type_email).isChecked = true
        arguments?.getSerializable(AppHelper.DETAILS_KEY)?.let {
            model =  it as BaseTransferDetailsModel
        }
        arguments?.getInt(AppHelper.CATEGORY_ID)?.let {
            catId =  it
        }

        showDynamicItems(model.dynamicItems)
        // Runs after the model is read, so the rows reflect the passed details.
        addDynamicView()

        setTitle(getStringRes(R.string.confirmation_details))
        view.findViewById<TextView>(R.id.tv_transfer_from_account).text = model.fromAccount
        view.findViewById<TextView>(R.id.tv_transfer_amount).text = model.amount.toCommaSeparatedString()
        view.findViewById<TextView>(R.id.tv_transfer_narration).text = model.remarks
        view.findViewById<View>(R.id.btn_own_fund_transfer_next).onClick {
            val id = view.findViewById<RadioGroup>(R.id.radio_group).checkedRadioButtonId
            // Finds the checked button by its id so its label can be compared below.
            val radio = view.findViewById<View>(id) as RadioButton
            val requetModel = OtpWithAmount()
            requetModel.amount = model.amount
            requetModel.itemRef = model.itemRef
            requetModel.currency = model.currency
            // The checked radio button's label selects the OTP delivery channel
            when {
                // Compares the visible label with localized string resources, so editing those
                // strings changes the mapping. Any label that matches neither the sms nor the
                // email string falls through to BOTH.
                radio.text == getString(R.string.sms) ->{
                    requetModel.tokenResponseType = AppHelper.SMS
                }
                radio.text == getString(R.string.email) ->{
                    requetModel.tokenResponseType = AppHelper.EMAIL
                }
                else ->{
                    requetModel.tokenResponseType = AppHelper.BOTH
                }
            }
            presenter.submit(requetModel)
        }

    }

    /**
     * Rebuilds the dynamic layout from model.detailsList, adding one details_row per entry. The
     * key is the placeholder followed by " :", so "Bank" shows as "Bank :", with its value beside
     * it. The layout is cleared first so repeated calls do not stack rows, and an empty list
     * leaves it blank.
     */
    @SuppressLint("SetTextI18n")
    private fun addDynamicView() {
        requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).removeAllViews()
        for (i in model.detailsList){
            // Inflated with a null parent, so the row takes default layout params from addView
            // rather than those of its XML root.
            val view = (activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.details_row, null)
            val titleKey = view.findViewById<TextView>(R.id.titleKey)
            val titleValue = view.findViewById<TextView>(R.id.titleValue)
            titleKey.text = i.placeHolder+" :"
            titleValue.text = i.placeHolderValue
            requireView().findViewById<LinearLayout>(R.id.dynamicItemLayout).addView(view)
        }
    }

    /**
     * Writes the session id from the OTP response onto the model before serializing it, so the id
     * travels with the details to the OTP screen.
     */
    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {
        val fragment = FundTransferOtpFragment()
        val bundal = Bundle()
        model.twoFactorSessionId = otpResponse.items.tfSessionId
        bundal.putSerializable(AppHelper.DETAILS_KEY, model)
        bundal.putInt(AppHelper.CATEGORY_ID, catId)
        fragment.arguments = bundal
        // Navigation is delegated to toggleCallback; when it is null, nothing happens.
        toggleCallback?.onFirstToggle(fragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
