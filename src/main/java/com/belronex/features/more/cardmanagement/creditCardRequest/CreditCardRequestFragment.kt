/*
 * Fills a credit card request form with the user's basic details, then hands those details to a
 * confirmation screen when Next is tapped. The chained call in onViewCreated requests the basic
 * info, and showCredirCardBasicInfo writes the result into the four text fields. Each Next tap
 * reads those fields back into the shared model twice: as ordered label/value rows and as flat
 * fields. The model then travels as a fragment argument to CreditCardRequestDetailsFragment, which
 * is shown through myCommunicator.
 */
package com.belronex.features.more.cardManagement.creditCardRequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.DetailsModel
import com.belronex.models.cardBlock.CreditCardRequestDetailsModel
import com.belronex.models.response.CreditCardBasicInfo
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_credit_card_request.*
import belronex.com.R
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.sdk27.coroutines.onClick

class CreditCardRequestFragment : MoreBaseFragment() {

    /**
     * One model lives for the fragment's life: its title is set once, and its rows and fields are
     * refilled on every Next tap.
     */
    var model: CreditCardRequestDetailsModel = CreditCardRequestDetailsModel()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_credit_card_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.credit_card_request))
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)
        // CreditCardRequestSuccessFragment uses model.title as its action bar title.
        model.title = getString(R.string.credit_card_request)

        // The fields stay as the layout left them until showCredirCardBasicInfo delivers the
        // response.
        clearLoginSession().getCreditCardBasicInfo()

        btn_tag_next.onClick {
            // Without this clear, each tap would append more rows, so two taps would leave eight
            // rows instead of four.
            model.detailsList.clear()
            // The rows are added in the order name, date of birth, mobile, email, and
            // CreditCardRequestSuccessFragment renders them in that order.
            DetailsModel().let {
                it.placeHolder = getString(R.string.name_colon)
                it.placeHolderValue = tv_name.text.toString()
                model.detailsList.add(it)
            }

            DetailsModel().let {
                it.placeHolder = getString(R.string.date_of_birth_colon)
                it.placeHolderValue = tv_dob.text.toString()
                model.detailsList.add(it)
            }

            DetailsModel().let {
                it.placeHolder = getString(R.string.mobile_no_colon)
                it.placeHolderValue = tv_phone.text.toString()
                model.detailsList.add(it)
            }

            DetailsModel().let {
                it.placeHolder = getString(R.string.email_colon)
                it.placeHolderValue = tv_email.text.toString()
                model.detailsList.add(it)
            }

            model.name = tv_name.text.toString()
            model.email = tv_email.text.toString()
            model.dob = tv_dob.text.toString()
            model.mobile = tv_phone.text.toString()

            val confirmCreditCardRequestFragment = CreditCardRequestDetailsFragment().apply {
                // The model is stored under AppHelper.DETAILS_KEY, the same key
                // CreditCardRequestSuccessFragment reads its model from.
                arguments = bundleOf(AppHelper.DETAILS_KEY to this@CreditCardRequestFragment.model)
            }
            // If myCommunicator is null, the tap only rebuilds the model and nothing is shown.
            myCommunicator?.onFirstToggle(confirmCreditCardRequestFragment, true)
        }
    }

    /**
     * This fills the four fields that the Next tap reads back.
     */
    override fun showCredirCardBasicInfo(response: CreditCardBasicInfo) {
        tv_name.text = response.name
        tv_dob.text = response.dob
        tv_phone.setText(response.mobile)
        tv_email.setText(response.email)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
