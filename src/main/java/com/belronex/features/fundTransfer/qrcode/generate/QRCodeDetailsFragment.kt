/*
 * Shows a generated QR code with its id, expiry, amount and narration, all read from the
 * QRGenerateDetailsModel passed in the arguments under AppHelper.DETAILS_KEY. onViewCreated fills
 * the text views, then drawQr uses ZXing to encode the server's QR text into a black-and-white
 * bitmap of at least 512 by 512 pixels. When that text is empty, the QR id is encoded instead. The
 * done button clears the back stack down to, and including, the fragment chosen by the model's QR
 * type.
 */
package com.belronex.features.fundTransfer.qrcode.generate

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.belronex.features.fundTransfer.FundTransferActivity
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.qr.QRGenerateDetailsModel
import com.belronex.utils.AppHelper
import com.belronex.utils.QRType
import com.belronex.utils.toCommaSeparatedString
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import belronex.com.R

/**
 * The generated QR: the code itself (drawn from the text the server returned), its id, expiry,
 * amount and narration. Done returns to the QR menu.
 */
class QRCodeDetailsFragment : TransferBaseFragment() {

    /**
     * Replaced in onViewCreated by the model from the arguments, and backToQrMenu reads that
     * replaced model.
     */
    private var model = QRGenerateDetailsModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_qr_code_result, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLogoutIcon(R.drawable.ic_log_out)
        // The arguments must carry a QRGenerateDetailsModel under DETAILS_KEY, because the cast
        // throws when they are missing.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as QRGenerateDetailsModel
        setToolbarTitle(getString(R.string.qr_code) + " (" + model.categoryName + ")")

        view.findViewById<TextView>(R.id.tv_qr_id).text = model.qrId
        view.findViewById<TextView>(R.id.tv_qr_expire).text = model.expireDateTime
        view.findViewById<TextView>(R.id.tv_transfer_amount).text =
            model.amount.toCommaSeparatedString() + " " + model.currency
        view.findViewById<TextView>(R.id.tv_transfer_narration).text = model.remarks
        // If both the QR text and the QR id are empty, no bitmap is set and the image view keeps
        // what the layout gave it.
        val content = if (model.generatedQR.isEmpty()) model.qrId else model.generatedQR
        if (content.isNotEmpty()) {
            view.findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(drawQr(content))
        }
        view.findViewById<View>(R.id.tv_back_home).setOnClickListener { backToQrMenu() }
    }

    private fun drawQr(content: String): Bitmap {
        // ZXing returns a matrix at least QR_SIZE wide and high, so the loops use the matrix's own
        // width and height rather than QR_SIZE.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                // Row-major layout: module (x, y) goes to index y * width + x, so (3, 2) in a
                // 512-wide matrix lands at 1027. Set modules are black and the rest are white.
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    private fun backToQrMenu() {
        // The back-stack entry to clear to, inclusive, is named by a fragment class:
        // QRGroupGenerateFragment for a group QR, QRGenerateFragment for any other type. If the
        // host is not a FundTransferActivity, the tap does nothing.
        val first = if (model.qrType == QRType.GROUP_QR.QR_TYPE) QRGroupGenerateFragment::class.java
        else QRGenerateFragment::class.java
        (activity as? FundTransferActivity)?.clearBackStackInclusive(first.name)
    }

    companion object {
        private const val QR_SIZE = 512
    }
}
