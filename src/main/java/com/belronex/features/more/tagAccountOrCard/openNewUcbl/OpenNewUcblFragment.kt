/*
 * Collects an email, a mobile number and two attached documents (NID and TIN) for a new account
 * request, then hands them to OpenNewUcblReviewFragment. Tapping either attachment row records
 * which one was tapped in isNid, checks storage permissions, and either requests them or opens a
 * document chooser. onRequestPermissionsResult reopens the chooser for the remembered row, and
 * onActivityResult stores the picked file's bytes and display name and sets nidImage or tinImage.
 * The Next button validates the fields and both flags before building the request, with name and
 * date of birth filled earlier by showProfileDetail.
 */
package com.belronex.features.more.tagAccountOrCard.openNewUcbl

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.OpenNewAccountRequest
import com.belronex.models.profile.CustomerProfileModel
import com.belronex.utils.AppHelper
import com.belronex.utils.BitmapHelper
import com.belronex.utils.isValidPhoneNumber
import com.belronex.utils.required
import kotlinx.android.synthetic.main.fragment_open_new_ucbl.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class OpenNewUcblFragment : MoreBaseFragment() {
    /**
     * These request codes tell onActivityResult which attachment the returned document belongs to.
     */
    val NID_SELECT_REQUEST = 100
    val TIN_SELECT_REQUEST = 102
    /**
     * Stays empty until a document is picked, and is replaced on every new pick for the same row.
     */
    var nIdByte: ByteArray = ByteArray(0)
    var tinIdByte: ByteArray = ByteArray(0)
    /**
     * The same code is used for both rows, so isNid is what decides which chooser reopens after
     * the permission dialog.
     */
    var permissionCode = 10
    var isNid = false
    /**
     * Only onActivityResult sets these two flags to true, and the Next button refuses to continue
     * until both are true.
     */
    var nidImage = false
    var tinImage = false

    var permissionlist = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    );

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_open_new_ucbl, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.open_new_ucbl_account))
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)

        tv_date_of_birth.hint = required(getString(R.string.date_of_birth))
        tag_mobile.hint = required(getString(R.string.mobile))
        name.hint = required(getString(R.string.name))
        email.hint = required(getString(R.string.email))
        tv_nid_file_name.hint = required(getString(R.string.maximum_size_1mb))
        tv_tin_file_name.hint = required(getString(R.string.maximum_size_1mb))

        layout_nid.onClick {
            isNid = true
            // The permission request is made only when both storage permissions are missing; if
            // either one is granted, the chooser opens directly.
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                requestPermissions(permissionlist, permissionCode);

            } else {

                showPhotoPicker(NID_SELECT_REQUEST)
            }
        }
        layout_tin.onClick {
            isNid = false
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                requestPermissions(permissionlist, permissionCode);

            } else {

                showPhotoPicker(TIN_SELECT_REQUEST)
            }
        }

        btn_tag_next.onClick {

            // Checks run in order and only the first failure is shown, so a valid email with an
            // empty mobile shows mobile_no_enter_msg and nothing else.
            if (email.text.toString().isEmpty()) {
                showMessage(getMessageText(R.string.email_address_message))
            } else if (!AppHelper.isValidEmail(email.text.toString())) {
                showMessage(getMessageText(R.string.message_invalid_email))
            } else if (tag_mobile.text.toString().isEmpty()) {
                showMessage(getMessageText(R.string.mobile_no_enter_msg))

            } else if (!isValidPhoneNumber(tag_mobile.text.toString())) {
                showMessage(getMessageText(R.string.message_invalid_phone))

            } else if (nidImage == false) {
                showMessage(getMessageText(R.string.attached_NID))

            } else if (tinImage == false) {
                showMessage(getMessageText(R.string.attached_Tin))

            } else {

                val frag = OpenNewUcblReviewFragment()

                // The request object carries the contact fields and the raw document bytes, while
                // name and date of birth travel as separate bundle entries under their own keys.
                val body = OpenNewAccountRequest().apply {

                    this.email = this@OpenNewUcblFragment.email.text.toString()
                    this.phoneNumber = tag_mobile.text.toString()
                    this.nid = nIdByte
                    this.tin = tinIdByte
                }

                frag.arguments = bundleOf(
                    AppHelper.DETAILS_KEY to body,
                    AppHelper.NAME to name.text.toString(),
                    AppHelper.DATE_OF_BIRTH to tv_date_of_birth.text.toString()
                )
                // If myCommunicator is null, nothing happens and the user stays on this screen.
                myCommunicator?.onFirstToggle(frag, true)
            }

        }


        BitmapHelper.skipPermission()
        clearLoginSession().dismissDialog()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Each element overwrites the flag, so only the last entry in grantResults counts:
        // [DENIED, GRANTED] gives true. An empty array leaves it false, and then no chooser opens.
        var isAllGrand = false
        if (requestCode == permissionCode) {
            grantResults.forEach {
                isAllGrand = it == PackageManager.PERMISSION_GRANTED
            }
            if (isAllGrand) {
                if (isNid) {
                    showPhotoPicker(NID_SELECT_REQUEST)
                } else {
                    showPhotoPicker(TIN_SELECT_REQUEST)
                }
            }
        }
    }

    /**
     * Name and date of birth come only from the profile and are read back from these views when
     * Next builds the bundle.
     */
    override fun showProfileDetail(customerProfileModel: CustomerProfileModel) {
        name.text = customerProfileModel.customerName
        tv_date_of_birth.text = customerProfileModel.dateOfBirth
    }

    private fun showPhotoPicker(requestCode: Int) {
        val pickPhoto = getFileChooserIntent()
        startActivityForResult(pickPhoto, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled chooser or a result without a URI changes nothing, so the earlier bytes and
        // flag for that row are kept.
        if (resultCode == Activity.RESULT_OK) {
            val docUrl = data?.data

            // The two checks are independent, but only one can match because the request codes
            // differ.
            if (requestCode == NID_SELECT_REQUEST && docUrl != null) {
                nIdByte = BitmapHelper.getInputStrem(docUrl, context)
                tv_nid_file_name.text = getFileNameFromUri(docUrl)
                nidDownload.setImageResource(R.drawable.ic_check_circle)
                nidImage = true

            }

            if (requestCode == TIN_SELECT_REQUEST && docUrl != null) {
                tinIdByte = BitmapHelper.getInputStrem(docUrl, context)
                tv_tin_file_name.text = getFileNameFromUri(docUrl)
                tinDownload.setImageResource(R.drawable.ic_check_circle)
                tinImage = true
            }


        }
    }

    /**
     * Returns "" when there is no activity, no resolver or no cursor; otherwise it reads
     * DISPLAY_NAME from the first row of the query.
     */
    private fun getFileNameFromUri(uri: Uri): String {

        var result = ""
        activity?.contentResolver?.apply {
            query(uri, null, null, null, null)?.apply {
                moveToFirst()
                result = getString(getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
                ?: return ""
        } ?: return ""
        return result
    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the chooser to documents that can be opened
     * as a stream, which the byte read in onActivityResult relies on.
     */
    private fun getFileChooserIntent(): Intent {
        var mimeTypes = arrayOf(
            "image/*",
            "application/pdf",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/msword"
        )
        return Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                type = if (mimeTypes.size == 1) mimeTypes[0] else "*/*"
                if (mimeTypes.size > 0) {
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                }
            } else {
                // Older platforms take the MIME types as one "|"-separated type string
                var mimeTypesStr = ""
                for (mimeType in mimeTypes) {
                    mimeTypesStr += "$mimeType|"
                }

                type = mimeTypesStr.substring(0, mimeTypesStr.length - 1)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
