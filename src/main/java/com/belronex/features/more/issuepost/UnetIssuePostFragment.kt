/*
 * Collects an issue subject and description, requires both to be non-blank after trimming, and
 * posts them through the presenter. The presenter's success reply comes back in
 * showIssuePostSuccess, which shows the server's message and steps back one screen.
 */
package com.belronex.features.more.issuepost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.IssuePostRequest
import kotlinx.android.synthetic.main.fragment_unet_issue_post.*
import belronex.com.R

/**
 * The UNET issue form: a subject and a description, both required. A posted issue shows the
 * server's message and returns to the issue menu.
 */
class UnetIssuePostFragment : MoreBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_unet_issue_post, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarTitle(getMessageText(R.string.unet_issue_post))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)

        btn_issue_submit.setOnClickListener {
            val subject = et_issue_subject.text.toString().trim()
            val description = et_issue_description.text.toString().trim()
            // The checks run in order, so an empty subject is reported before the description is
            // looked at. Each tap shows only one message.
            when {
                subject.isEmpty() -> showMessage(getMessageText(R.string.enter_issue_subject))
                description.isEmpty() -> showMessage(getMessageText(R.string.enter_issue_description))
                else -> {
                    closeKeyboard()
                    // The trimmed values are sent, so leading and trailing spaces never reach the
                    // request.
                    val request = IssuePostRequest()
                    request.subject = subject
                    request.description = description
                    presenter.postIssue(request)
                }
            }
        }
    }

    override fun showIssuePostSuccess(message: String) {
        showMessage(message)
        // Uses the activity's back handling to return to the screen that opened this form. If the
        // fragment is already detached, nothing happens.
        activity?.onBackPressed()
    }
}
