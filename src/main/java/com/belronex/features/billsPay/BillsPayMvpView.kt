/*
 * The callback contract between BillPaymentBasePresenter and a bill-pay screen. Each presenter
 * request ends in one of these methods, fed either with the reply's items or with the whole reply.
 * During a file download the presenter calls saveFileInStorage and then showPdfFile or
 * showOtherFile, in that order.
 */
package com.belronex.features.billsPay

import com.belronex.base.MvpView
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
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException

/**
 * What BillPaymentBasePresenter hands back to a bill-pay screen. BillPayBaseFragment answers every
 * call with nothing, so a screen overrides only the results it shows.
 */
interface BillsPayMvpView : MvpView {
    /**
     * Receives the items from loadPaymentDetails.
     */
    fun showBillsPaymentHistoryDetails(response: BillsPayHistoryDetailsItem)

    /**
     * Receives the items from loadBillsPaymentHistory.
     */
    fun showBillsPaymentHistory(response: BillsPaymentHistoryModel)

    fun showOtherCardDetails(response: CardDetailsResponse)

    fun showTopDropDown(items: ArrayList<String>)

    fun showCardDetails(model: CardDetails)

    /**
     * Filled by requestForCreditCardList.
     */
    fun showCardList(accounts: ArrayList<AccountModel>)

    /**
     * Receives the field definitions returned by checkBillPayAction.
     */
    fun showApiDynamicList(accountList: ArrayList<FieldDefinitionModel>)

    fun showOwnAccountDropDown(accountList: ArrayList<CustomerAccountModel>)

    fun showSuccessScreen(model: TransactionSuccessResponse)

    /**
     * Receives the whole token reply from requestForSendTransferAccountOTP.
     */
    fun getOtpCallback(otpResponse: OnDemandTokenResponse)

    /**
     * Serves both getBillsPayBasicItems and requestForMobileBillsPayBasicInfo.
     */
    fun showBasicInfo(model: BillsPayBasicItems)

    /**
     * Receives the list from requestForBeneficiaryList; BeneficiaryManagementFragment builds a new
     * adapter on each call.
     */
    fun showTransferBeneficiaryList(transferList: ArrayList<OwnAccountBeneficiaryModel>)

    /**
     * Receives the reply to a status change; BeneficiaryManagementFragment shows its message and
     * reloads the list.
     */
    fun showBeneficiaryActiveDeActive(response: BaseResponse)

    fun showBillPayTypeList(items: ArrayList<BillPayTypeItem>)

    /**
     * Chosen over showOtherFile when the content type contains "pdf" in any case, after
     * saveFileInStorage has returned the file.
     */
    fun showPdfFile(file: File)

    fun showOtherFile(file: File)

    fun setIssuePostList(items: ArrayList<IssuePostItem>)

    /**
     * Receives the items from loadSchedularLookup.
     */
    fun setSchedularLookup(model: SchedularLookUpItem)

    fun showSchedularSuccess()

    fun showBeneficiaryDetails(model: BeneficiaryModel)

    fun showCategoryList(item: ArrayList<BeneficiaryCategoryModel>)

    /**
     * Called by the presenter on the main thread with the downloaded body. If it throws
     * IOException, the presenter shows a warning instead of any file.
     */
    @Throws(IOException::class)
    fun saveFileInStorage(response: ResponseBody): File
}

/** The screens' name for the bill-pay view contract. */
typealias BillPaymentBaseMvpView = BillsPayMvpView
