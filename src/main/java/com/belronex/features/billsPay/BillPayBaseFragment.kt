/*
 * Serves as the shared base for the bill-payment screens. It wires a presenter to the fragment and
 * gives every view callback an empty body, so each screen overrides only the replies it needs. On
 * view creation the fragment is injected first and then attached to the presenter. Replies then
 * arrive through the show and set methods until the view is destroyed and the fragment is
 * detached. It also offers an alert that can only be closed by its confirm button, which then
 * hands off to an overridable hook.
 */
package com.belronex.features.billsPay

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.belronex.base.BaseFragment
import com.belronex.models.AccountModel
import com.belronex.models.CustomerAccountModel
import com.belronex.models.FieldDefinitionModel
import com.belronex.models.IssuePostItem
import com.belronex.models.OwnAccountBeneficiaryModel
import com.belronex.models.TransactionSuccessResponse
import com.belronex.models.account.CardDetails
import com.belronex.models.account.CardDetailsResponse
import com.belronex.models.benificiary.BeneficiaryCategoryModel
import com.belronex.models.benificiary.BeneficiaryModel
import com.belronex.models.billpay.BillPayTypeItem
import com.belronex.models.billpay.BillsPayBasicItems
import com.belronex.models.billpay.BillsPayHistoryDetailsItem
import com.belronex.models.billpay.BillsPaymentHistoryModel
import com.belronex.models.responsePojo.BaseResponse
import com.belronex.models.si.SchedularLookUpItem
import com.belronex.models.twofactor.OnDemandTokenResponse
import belronex.com.R
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException
import javax.inject.Inject

open class BillPayBaseFragment: BaseFragment(), BillPaymentBaseMvpView {

    /**
     * Filled by fragmentComponent.inject in onViewCreated; because it is lateinit, reading it
     * before that throws.
     */
    @Inject
    lateinit var presenter: BillPaymentBasePresenter<BillPaymentBaseMvpView>

    /** The screens' other name for the presenter. */
    fun logOutAndRedirect() = presenter

    /**
     * Starts as an empty list rather than null; nothing in this class fills it.
     */
    var fieldDefinitionResponseList: ArrayList<FieldDefinitionModel> = arrayListOf()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before attachView below, since presenter is unset until this returns;
        // subclasses that call super first can use presenter straight after.
        fragmentComponent.inject(this)
        presenter.attachView(this)
    }

    /**
     * Empty by default, like the other view callbacks here, so a screen that never requests this
     * data need not handle it.
     */
    override fun showBillsPaymentHistoryDetails(response: BillsPayHistoryDetailsItem) {

    }

    override fun showBillsPaymentHistory(response: BillsPaymentHistoryModel) {

    }

    override fun showOtherCardDetails(response: CardDetailsResponse) {

    }

    override fun showTopDropDown(items: ArrayList<String>) {

    }

    override fun showCardDetails(model: CardDetails) {

    }

    override fun showCardList(accounts: ArrayList<AccountModel>) {

    }

    override fun showApiDynamicList(accountList: ArrayList<FieldDefinitionModel>) {

    }

    override fun showOwnAccountDropDown(accountList: ArrayList<CustomerAccountModel>) {

    }

    override fun showSuccessScreen(model: TransactionSuccessResponse) {

    }

    override fun getOtpCallback(otpResponse: OnDemandTokenResponse) {

    }

    override fun showBasicInfo(model: BillsPayBasicItems) {

    }

    override fun showTransferBeneficiaryList(transferList: ArrayList<OwnAccountBeneficiaryModel>) {

    }

    override fun showBeneficiaryActiveDeActive(response: BaseResponse) {

    }

    override fun showBillPayTypeList(items: java.util.ArrayList<BillPayTypeItem>) {

    }


    /**
     * Shows title as the body of a dialog that the back key and outside taps cannot close, so the
     * yes button is the only way out; its click dismisses the dialog and then runs
     * clearFragmentAndGo.
     */
    fun showBeneficiaryAlert(title:String) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.beneficiary_dialogue)

        val text = dialog.findViewById (R.id.body) as TextView
        text.setText(title)
        val dialogButton = dialog.findViewById(R.id.yesBtn) as Button
        dialogButton.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            clearFragmentAndGo()
        })

        dialog.show()
    }

    /**
     * Hook for the alert's yes button; it does nothing here, so subclasses override it to decide
     * where to go next.
     */
    open fun clearFragmentAndGo() {
    }

    override fun showPdfFile(file: File) {
    }

    override fun showOtherFile(file: File) {
    }

    override fun setIssuePostList(items: ArrayList<IssuePostItem>) {
    }

    override fun setSchedularLookup(model: SchedularLookUpItem) {
    }

    override fun showSchedularSuccess() {
    }

    override fun showBeneficiaryDetails(model: BeneficiaryModel) {

    }

    override fun showCategoryList(item: ArrayList<BeneficiaryCategoryModel>) {

    }

    override fun onDestroyView() {
        // A reply that arrives after the screen's views are gone is dropped.
        presenter.detachView()
        super.onDestroyView()
    }
    @Throws(IOException::class)
    override fun saveFileInStorage(response: ResponseBody): File {
        TODO("not implemented")
    }

}
