/*
 * Helpers for picked images and documents. One relaxes StrictMode so a camera capture intent may
 * carry a file Uri, one decodes a picture at reduced size and turns it by its EXIF tag, and one
 * reads a Uri's bytes. The Uri is opened afresh for each read because each stream is consumed
 * once.
 */
package com.belronex.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.StrictMode

/**
 * Picture helpers of the photo and document pickers.
 */
object BitmapHelper {
    private const val MAX_SIZE = 1024

    /**
     * Lets a file:// Uri go to the camera app: without it, API 24+ throws
     * FileUriExposedException when the capture intent carries one.
     */
    @JvmStatic
    fun skipPermission() {
        // This replaces the whole VM policy with an empty one for the rest of the process, so
        // every VM check is off, not only the file Uri one.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }

    /**
     * The picture at the Uri, scaled down so neither side exceeds 1024 px and turned upright by
     * its EXIF orientation; null when it cannot be read.
     */
    @JvmStatic
    fun handleSamplingAndRotationBitmap(context: Context?, selectedImage: Uri): Bitmap? {
        val resolver = context?.contentResolver ?: return null
        // The first pass reads only the header to fill outWidth and outHeight; if no stream opens,
        // the sizes stay unset and sample stays 1.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(selectedImage)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // The sample keeps doubling until both sides fit. For example, a 4000x3000 photo gives
        // 4000/4 = 1000, so sample 4 yields about 1000x750.
        while (bounds.outWidth / sample > MAX_SIZE || bounds.outHeight / sample > MAX_SIZE) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        val bitmap = resolver.openInputStream(selectedImage)?.use {
            BitmapFactory.decodeStream(it, null, options)
        } ?: return null
        // A failed EXIF read counts as normal orientation, so the decoded picture is still
        // returned.
        val orientation = try {
            resolver.openInputStream(selectedImage)?.use {
                ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } ?: ExifInterface.ORIENTATION_NORMAL
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }
        // Flip and other tags return the picture as decoded, unrotated.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        // With filter set to true the rotation is smoothed; at 90 and 270 degrees the width and
        // height swap in the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The whole content behind the Uri (an attached document); empty when it cannot be read. */
    @JvmStatic
    fun getInputStrem(uri: Uri, context: Context?): ByteArray =
        context?.contentResolver?.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
}
