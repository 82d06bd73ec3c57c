/*
 * Shows the signed-in customer's profile and lets them replace the profile picture from the
 * gallery or the camera. After the camera icon is tapped, the fragment checks storage permissions,
 * asks the user to pick a source, and launches the chosen activity under one of two request codes.
 * In onActivityResult the returned image is loaded through BitmapHelper, compressed to JPEG,
 * Base64-encoded and passed to clearLoginSession().showCommonAlert. The camera output URI lives in
 * selectedUri, which is shared between the dialog and the result handler and kept in the instance
 * state across recreation.
 */
package com.belronex.features.profile.customer

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.edit
import com.belronex.models.profile.CustomerProfileModel
import com.belronex.utils.BitmapHelper
import de.hdodenhof.circleimageview.CircleImageView
import org.jetbrains.anko.sdk27.coroutines.onClick
import belronex.com.R
import java.io.ByteArrayOutputStream
import java.io.File

class CustomerProfileFragment : ProfileBaseFragment() {
    /**
     * Both storage permissions are requested together under cameraRequestCode, which is the only
     * code onRequestPermissionsResult acts on.
     */
    var permissionlist =
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * These codes are matched by value, not by name: cameraRequestCode tags the permission
     * request, permissionCode tags the gallery pick, and galleryRequestCode tags the camera
     * capture.
     */
    var cameraRequestCode = 10
    var galleryRequestCode = 100
    var permissionCode = 101
    /**
     * Set just before the camera launches and read when its result arrives, so it has to outlive
     * both the dialog and any recreation of the fragment.
     */
    lateinit var selectedUri: Uri
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this restore, a fragment rebuilt while the camera app was open would fail the
        // isInitialized check in onActivityResult and drop the photo.
        savedInstanceState?.getParcelable<Uri>("selectedUri")?.let { selectedUri = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading a lateinit property that was never set throws, so it is saved only once it has
        // been assigned.
        if (::selectedUri.isInitialized) outState.putParcelable("selectedUri", selectedUri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_customer_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)
        val title = getString(R.string.customer_profile)
        setActionBarTitle(title)
        clearLoginSession().dismissDialog()
        // Coroutine click listener from the UI helper library
        requireView().findViewById<ImageView>(R.id.image_camera).onClick {
            // The request is made only when both permissions are denied. If either one is already
            // granted, the picker opens at once.
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (ContextCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(permissionlist, cameraRequestCode)
                } else {
                    showPickImageDialog()
                }
            } else {
                showPickImageDialog()
            }
        }
        BitmapHelper.skipPermission()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Starting at false means an empty grantResults, as on a cancelled request, keeps the
        // dialog closed. The loop stops at the first denial.
        var isAllGrand = false
        if (requestCode == cameraRequestCode) {
            for (permission in grantResults) {
                isAllGrand = permission == PackageManager.PERMISSION_GRANTED
                if (!isAllGrand) break
            }
            if (isAllGrand) {
                showPickImageDialog()
            }
        }
    }

    private fun showPickImageDialog() {
        val builderSingle = AlertDialog.Builder(activity)
        builderSingle.setTitle(getString(R.string.upload_profile_image))
        val arrayAdapter = ArrayAdapter<String>(activity, android.R.layout.select_dialog_singlechoice)
        arrayAdapter.add(getString(R.string.gallery))
        arrayAdapter.add(getString(R.string.camera))
        builderSingle.setNegativeButton(getString(R.string.cancel), DismissClickListener)
        // The which index follows the adapter's insertion order, so 0 is gallery and 1 is camera.
        builderSingle.setAdapter(arrayAdapter) { dialog, which ->
            when (which) {
                0 -> {
                    val pickPhoto = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                    startActivityForResult(pickPhoto, permissionCode)
                }
                1 -> {
                    val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // The null check leaves the click handler before launch when the directory
                    // cannot be made. getOutputMediaFileUri calls getOutputMediaFile again, and
                    // its !! depends on this check.
                    if (getOutputMediaFile(1) == null) return@setAdapter
                    selectedUri = getOutputMediaFileUri(1)
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, selectedUri)
                    // Lets the receiving camera app use the FileProvider content URI.
                    takePicture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivityForResult(takePicture, galleryRequestCode)
                }
            }
        }
        builderSingle.show()
    }

    private fun getOutputMediaFileUri(type: Int): Uri {
        return FileProvider.getUriForFile(requireContext(), "belronex.com.provider", getOutputMediaFile(type)!!)
    }

    private fun getOutputMediaFile(type: Int): File? {
        val mediaStorageDir = File(Environment.getExternalStorageDirectory(), "AppMedia")
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory")
                return null
            }
        }
        // Create a media file name
        if (type == 1) {
            // The name is fixed, so every capture writes to the same path. Only type 1 produces a
            // file.
            return File(mediaStorageDir.path + File.separator + "IMG_" + ".jpg")
        }

        return null
    }

    override fun showProfileDetail(customerProfileModel: CustomerProfileModel) {
        requireView().findViewById<TextView>(R.id.tv_customer_name).text =
            customerProfileModel.customerName
        requireView().findViewById<TextView>(R.id.tv_customer_phone).text =
            customerProfileModel.mobileNo
        requireView().findViewById<TextView>(R.id.tv_user_name).text =
            customerProfileModel.customerNumber
        requireView().findViewById<TextView>(R.id.tv_customer_email).text =
            customerProfileModel.emailAddress
        requireView().findViewById<TextView>(R.id.tv_customer_birth).text =
            customerProfileModel.dateOfBirth

        // An empty logo string skips decoding and leaves the current image in place.
        if (!TextUtils.isEmpty(customerProfileModel.customerLogo)) {
            changeProfileImage(customerProfileModel.customerLogo)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var resultBitmap: Bitmap? = null
        // A gallery pick returns the chosen image's URI in data.data.
        if (requestCode == permissionCode && resultCode == Activity.RESULT_OK) {
            val selectedImage: Uri? = data?.data
            if (selectedImage != null) {
                resultBitmap = BitmapHelper.handleSamplingAndRotationBitmap(activity, selectedImage)
                val base64Imae = encodeImage(resultBitmap!!)
                if (base64Imae.isNotEmpty()) {
                    clearLoginSession().showCommonAlert(base64Imae)
                }
            }
        } else if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK && ::selectedUri.isInitialized) {
            resultBitmap = BitmapHelper.handleSamplingAndRotationBitmap(activity, selectedUri)
            val base64Imae = encodeImage(resultBitmap!!)
            if (base64Imae.isNotEmpty()) {
                clearLoginSession().showCommonAlert(base64Imae)
            }
        }
    }

    private fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // The JPEG is written at quality 100. Base64.DEFAULT adds line breaks, and
        // changeProfileImage decodes with the same flag, so the string round-trips.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    override fun showProfileImage(base64Imae: String) {
        // The encoded image is stored under "profileImage". The KTX edit block applies
        // asynchronously by default.
        activity?.getSharedPreferences("mmbl_share_pref", Context.MODE_PRIVATE)?.edit {
            putString("profileImage", base64Imae)
        }
        loadProfileImage()
        changeProfileImage(base64Imae)
    }

    private fun changeProfileImage(imageString: String) {
        val decodedString: ByteArray = Base64.decode(imageString, Base64.DEFAULT)
        // decodeByteArray returns null for bytes that are not an image, and setImageBitmap(null)
        // then clears the view.
        val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        requireView().findViewById<CircleImageView>(R.id.imageview_profile).setImageBitmap(decodedByte)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stateless singleton used as the dialog's Cancel action. It only dismisses the dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }
}
