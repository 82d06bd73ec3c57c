/*
 * Builds the "more" menu screen: it sets the action bar title and icons, then gives each menu row
 * a click handler that passes a new feature fragment to myCommunicator?.onFirstToggle with true.
 * It also holds a user manual flow. manualDownload checks storage permission and then calls
 * requestFileDownload, which asks the presenter to download. The overrides saveFileInStorage and
 * showPdfFile write a response body to the public Downloads folder and open it in a PDF viewer.
 * EasyPermissions ties the permission result back to the download through request code 100.
 */
package com.belronex.features.more

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.belronex.features.about.AboutFragment
import com.belronex.features.login.TermsAndConditionFragment
import com.belronex.features.more.atmBranch.ATMFragment
import com.belronex.features.more.cardmanagement.CardManagementDashboardFragment
import com.belronex.features.more.chequebookmanagement.ChequeBookManagementDashboardFragment
import com.belronex.features.more.faq.FaqFragment
import com.belronex.features.more.schedular.SchedularManagementFragment
import com.belronex.features.more.enquiry.EnquiryFragment
import com.belronex.features.more.serviceRequest.ServiceRequestFragment
import com.belronex.features.more.tagAccountOrCard.TagAccountOrCardDashboardFragment
import com.belronex.features.more.touchid.CredentialSettingsDashboardFragment
import com.belronex.utils.AppHelper
import org.jetbrains.anko.sdk27.coroutines.onClick
import belronex.com.R
import okhttp3.ResponseBody
import okio.Okio
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

/**
 * Implements EasyPermissions.PermissionCallbacks so the library can report grant and deny results
 * for the storage request back to this fragment.
 */
class MoreDashboardFragment : MoreBaseFragment(), EasyPermissions.PermissionCallbacks {


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_more_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getMessageText(R.string.more))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarLeftIcon(R.drawable.ic_back)
        setActionBarMidIcon(R.drawable.ic_home)


        /** service request module */
        view.findViewById<RelativeLayout>(R.id.layout_service_request).onClick {
            // myCommunicator is nullable, so a tap does nothing when no communicator is set. Every
            // tap builds a fresh fragment instance, and the other rows follow the same pattern.
            myCommunicator?.onFirstToggle(ServiceRequestFragment(),true)
        }
        //tag acc
        view.findViewById<RelativeLayout>(R.id.tag_account_card).onClick {
            myCommunicator?.onFirstToggle(TagAccountOrCardDashboardFragment(),true)
        }
        // contact us
        view.findViewById<RelativeLayout>(R.id.contact_us).onClick {
            myCommunicator?.onFirstToggle(ContactUsFragment(),true)
        }

        // faq
        view.findViewById<RelativeLayout>(R.id.faq).onClick {
            myCommunicator?.onFirstToggle(FaqFragment(),true)
        }

        /** credential setting **/
        view.findViewById<RelativeLayout>(R.id.credentialSettings).onClick {
            myCommunicator?.onFirstToggle(CredentialSettingsDashboardFragment(),true)
        }

        /** terms and condition **/
        view.findViewById<RelativeLayout>(R.id.termsAndCondition).onClick {
            myCommunicator?.onFirstToggle(TermsAndConditionFragment(),true)
        }



        /** atm locator **/
        view.findViewById<RelativeLayout>(R.id.atm).onClick {
            // The locator URL is put in a bundle under AppHelper.DETAILS_KEY and set as the
            // fragment's arguments before the hand-off, so it travels with the fragment.
            val bundle = bundleOf(
                    AppHelper.DETAILS_KEY to "https://www.bank.example/index.php?page=atm-locator"
            )
            myCommunicator?.onFirstToggle(
                    ATMFragment()
                            .apply { arguments = bundle },
                    true
            )
        }


        /** enquiry **/
        view.findViewById<RelativeLayout>(R.id.enquiry_layout).onClick {
            myCommunicator?.onFirstToggle(EnquiryFragment(), true)
        }


        /** about **/
        view.findViewById<RelativeLayout>(R.id.about_layout).onClick {
            myCommunicator?.onFirstToggle(AboutFragment(), true)
        }


        /** cheque management **/
        view.findViewById<RelativeLayout>(R.id.cheque_management_layout).onClick {
            myCommunicator?.onFirstToggle(ChequeBookManagementDashboardFragment(), true)
        }

        /** card management **/
        view.findViewById<RelativeLayout>(R.id.card_management_layout).onClick {
            myCommunicator?.onFirstToggle(CardManagementDashboardFragment(), true)
        }

        /** standing instructions **/
        view.findViewById<RelativeLayout>(R.id.standing_instruction_layout).onClick {
            myCommunicator?.onFirstToggle(SchedularManagementFragment(), true)
        }

        /** e-commerce and UNET issue post **/
        view.findViewById<RelativeLayout>(R.id.ecommerce_layout).onClick {
            myCommunicator?.onFirstToggle(com.belronex.features.more.ecommerce.EcommerceFragment(), true)
        }
        view.findViewById<RelativeLayout>(R.id.issue_post_layout).onClick {
            myCommunicator?.onFirstToggle(com.belronex.features.more.issuepost.IssuePostDashboardFragment(), true)
        }
    }


    private fun manualDownload() {
        // activity!! throws if the fragment is not attached. When permission is already held, the
        // download starts at once without a prompt.
        if (EasyPermissions.hasPermissions(
                        activity!!,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
        ) {
            requestFileDownload()
        } else {
            // Request code 100 must equal the value in @AfterPermissionGranted(100). Otherwise
            // EasyPermissions will not call requestFileDownload after the user grants access.
            EasyPermissions.requestPermissions(
                    this, getMessageText(R.string.message_storage_permission), 100,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * permission caller when asks for permission
     */
    @AfterPermissionGranted(100)
    fun requestFileDownload() {
        // Runs on two paths: directly from manualDownload when permission is already granted, or
        // from EasyPermissions after a grant for request code 100.
        getPresenter().downloadManual()
    }


    override fun saveFileInStorage(response: ResponseBody): File {
        val path =
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                ).absolutePath
        // The name is fixed, so each download replaces the manual saved before it in Downloads.
        val file = File(path, "user_manual.pdf")

        // Deleting and then recreating the file ensures the write starts from a fresh empty file.
        if (file.exists())
            file.delete()

        file.createNewFile()

        // writeAll drains the whole response source into the buffered file sink. close then
        // flushes the buffer, and without it the last buffered bytes may never reach the file.
        val sink = Okio.buffer(Okio.sink(file))
        sink.writeAll(response.source())
        sink.close()
        return file
    }

    override fun showPdfFile(file: File) {
        activity?.apply {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // FileProvider only builds a content URI when this authority matches a declared
            // provider and the file lies under one of its configured paths. If not, getUriForFile
            // throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                    this,
                    "belronex.com.provider", file
            )
            intent.setDataAndType(uri, "application/pdf")
            // FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer read the content URI.
            // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack once the user leaves
            // it.
            intent.flags =
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
            // The fragment's own startActivity is called, not the activity's, inside the apply
            // block. The chooser lets the user pick a PDF app and is titled with the "open" text.
            this@MoreDashboardFragment.startActivity(Intent.createChooser(intent, getMessageText(R.string.open)))
        }
    }
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied and
        // runs the matching @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Any denial, for any request code, shows the generic failure message and does not retry.
        showMessage(getMessageText(R.string.failed))
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // EasyPermissions runs requestFileDownload itself, through its @AfterPermissionGranted(100).
    }


    private fun launchMarket() {
        // Builds a market details URI for this app's package, which a store app can open.
        val uri = Uri.parse("market://details?id=" + activity?.packageName)
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(myAppLinkToMarket)
        } catch (e: ActivityNotFoundException) {
            // No store app can handle the URI, so the error is only logged and the user sees
            // nothing.
            Log.e("Dashboard", "unable to find market app")
        }
    }

    /**
     * Only delegates to the superclass, with no extra teardown here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
