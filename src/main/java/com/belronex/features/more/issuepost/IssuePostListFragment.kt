/*
 * Lists the user's issue posts and opens the file attached to a tapped post. On view creation it
 * requests the list, and the base class delivers the result through setIssuePostList. A tap stores
 * the post in currentModel and requests its detail. saveFileInStorage writes a response body into
 * the public Downloads folder, naming the file after currentModel. showPdfFile and showOtherFile
 * then open that file through a FileProvider chooser. Because the file name is taken from
 * currentModel, a tap must set it before the download is saved.
 */
package com.belronex.features.more.issuepost

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belronex.features.billsPay.BillPayBaseFragment
import com.belronex.features.adapters.IssuePostAdapter
import com.belronex.models.IssuePostItem
import kotlinx.android.synthetic.main.fragment_issue_post_list.*
import belronex.com.R
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.Okio
import java.io.File
import java.io.IOException
import java.util.ArrayList

class IssuePostListFragment : BillPayBaseFragment() {
    var status: Int = 0
    /**
     * Starts as an empty model and is replaced on each tap. It holds the post whose file is
     * downloaded next.
     */
    var currentModel: IssuePostItem = IssuePostItem()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_issue_post_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarTitle(getString(R.string.unet_issue_list))
        logOutAndRedirect().requestForIssuePostList()
    }

    /**
     * Rebuilds the layout manager and adapter on every call, so each delivery replaces the whole
     * list.
     */
    override fun setIssuePostList(items: ArrayList<IssuePostItem>) {
        activity?.let { it1 ->
            rv_issue_post_list.layoutManager = LinearLayoutManager(it1)
            val adapter = IssuePostAdapter(it1, items)
            rv_issue_post_list.adapter = adapter
            adapter.setOnItemClickListener(object : IssuePostAdapter.OnIssuePostClickListener {
                override fun onItemClick(model: IssuePostItem) {
                    currentModel = model
                    logOutAndRedirect().requestIssuePostDetail(model.id, model.contentType)
                }

            })

        }
    }

    @Throws(IOException::class)
    override fun saveFileInStorage(response: ResponseBody): File {
        val downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        val file = File(downloadsPath, currentModel.fileName)
        val basePath = File(downloadsPath).canonicalPath
        // Rejects any name that resolves outside Downloads. For example, the name "../a.pdf"
        // resolves to the parent folder's a.pdf. That path does not start with the Downloads path
        // plus a separator, so an IOException is thrown.
        if (!file.canonicalPath.startsWith(basePath + File.separator)) {
            throw IOException("Invalid file name")
        }
        // Removes an earlier download with the same name, so the new body replaces it.
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        val sink = Okio.buffer(Okio.sink(file)) as BufferedSink
        // writeAll drains the whole response source into the file. Closing the sink afterwards
        // flushes the buffered bytes.
        sink.writeAll(response.source())
        sink.close()
        return file
    }

    override fun showPdfFile(file: File) {
        activity?.let { it1 ->
            val openPdfIntent = Intent()
            openPdfIntent.action = Intent.ACTION_VIEW
            // getUriForFile throws IllegalArgumentException if no FileProvider has this authority
            // or the file lies outside that provider's configured paths.
            val target = FileProvider.getUriForFile(it1, "belronex.com.provider", file)
            openPdfIntent.setDataAndType(target, "application/pdf")
            // The read grant lets the chosen viewer open the content URI. NO_HISTORY keeps the
            // viewer out of the back stack once the user leaves it.
            openPdfIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
            val intendedActivity = Intent.createChooser(openPdfIntent, getMessageText(R.string.open))
            startActivity(intendedActivity)
        }
    }

    override fun showOtherFile(file: File) {
        activity?.let { it1 ->
            val sendFileIntent = Intent()
            sendFileIntent.action = Intent.ACTION_VIEW
            val target = FileProvider.getUriForFile(it1, "belronex.com.provider", file)
            sendFileIntent.setDataAndType(target, "application/*")
            sendFileIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
            val intendedActivity = Intent.createChooser(sendFileIntent, getMessageText(R.string.open))
            startActivity(intendedActivity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
