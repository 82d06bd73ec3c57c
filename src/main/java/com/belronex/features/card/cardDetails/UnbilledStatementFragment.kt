/*
 * Shows the unbilled statement lines of a card account and, when there are any, lets the user
 * download them as a PDF and open it in an external viewer. The account comes in as a fragment
 * argument. Loading and downloading go through clearLoginSession(), and results come back through
 * the overridden callbacks. The PDF button needs storage write permission first, with request code
 * 100 tying the permission prompt to requestFileDownload.
 */
package com.belronex.features.card.cardDetails

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belronex.models.AccountModel
import com.belronex.models.account.UnbilledStatementModel
import com.belronex.utils.AppHelper
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlinx.android.synthetic.main.fragment_generate_statement.*
import belronex.com.R
import okhttp3.ResponseBody
import okio.Okio
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.IOException

class UnbilledStatementFragment : CardDetailsBaseFragment(), EasyPermissions.PermissionCallbacks {

    /**
     * Placeholder until onViewCreated replaces it with the argument; requestFileDownload reads
     * cardNumber and currencyCode from it.
     */
    var model = AccountModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_generate_statement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(getString(R.string.unbilled_statement))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        // A missing or differently typed DETAILS_KEY argument makes this cast throw.
        model = arguments?.getSerializable(AppHelper.DETAILS_KEY) as AccountModel
        clearLoginSession().loadStatements(model)
    }

    override fun showUnbilledStatementList(list: ArrayList<UnbilledStatementModel>) {
        activity?.let {
            val layoutManager = LinearLayoutManager(it)
            rv_statement_list.layoutManager = layoutManager

            val adapter = StatementListAdapter(it, list)
            rv_statement_list.adapter = adapter
        }

        // The PDF button appears only when there is at least one statement line. Each call sets a
        // new click listener, replacing the previous one.
        if (list.isNotEmpty()) {
            fab_pdf.visibility = View.VISIBLE
            // coroutine click listener
            fab_pdf.onClick {
                // With permission already held, the download starts at once. Otherwise
                // EasyPermissions asks for it using the rationale text and code 100.
                if (EasyPermissions.hasPermissions(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestFileDownload()
                } else {
                    EasyPermissions.requestPermissions(
                        this@UnbilledStatementFragment,
                        getMessageText(R.string.message_storage_permission),
                        100,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }
        } else {
            fab_pdf.visibility = View.GONE
        }

    }

    /**
     * The code 100 matches the request above, so EasyPermissions calls this method again by itself
     * once the permission is granted.
     */
    @AfterPermissionGranted(100)
    private fun requestFileDownload() {
        clearLoginSession().downloadStatement(model.cardNumber, "pdf", model.currencyCode)
    }

    @Throws(IOException::class)
    override fun saveFileInStorage(response: ResponseBody): File {
        // getExternalFilesDir returns null when shared storage is unavailable, and the !! then
        // throws.
        val path = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
        // The name is fixed, so each download replaces the previous file rather than adding a new
        // one.
        val file = File(path, "unbilled_card_statement.pdf")
        if (file.exists())
            file.delete()
        file.createNewFile()
        // The buffered sink holds bytes in memory until close() flushes them to the file.
        val sink = Okio.buffer(Okio.sink(file))
        sink.writeAll(response.source())
        sink.close()
        return file
    }

    override fun showPdfFile(file: File) {
        activity?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws.
            val contentUri = FileProvider.getUriForFile(it, "belronex.com.provider", file)

            intent.setDataAndType(contentUri, "application/pdf")
            // The read grant lets the chosen viewer open the content URI, and NO_HISTORY keeps the
            // viewer out of the back stack.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY

            val activity = Intent.createChooser(intent, getMessageText(R.string.open))
            startActivity(activity)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets EasyPermissions dispatch the granted or denied callbacks and the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A denial for any request code shows the generic failure message.
        showMessage(getMessageText(R.string.failed))
    }
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // EasyPermissions runs requestFileDownload itself, through its @AfterPermissionGranted(100).
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
