/*
 * Offers two entries for issue posts: one opens the screen for posting an issue, the other opens
 * the list of posted issues. Each click passes a new fragment instance to
 * myCommunicator.onFirstToggle with true. Because of the safe call on myCommunicator, a click does
 * nothing while the communicator is null.
 */
package com.belronex.features.more.issuepost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belronex.features.more.MoreBaseFragment
import kotlinx.android.synthetic.main.fragment_issue_post_dashboard.*
import belronex.com.R

class IssuePostDashboardFragment : MoreBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_issue_post_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        // The title comes from getMessageText rather than getString, unlike the list screen.
        setActionBarTitle(getMessageText(R.string.unet_issue_post))
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarMidIcon(R.drawable.ic_home)
        issue_post.setOnClickListener {
            myCommunicator?.onFirstToggle(UnetIssuePostFragment(), true)
        }
        issue_post_list.setOnClickListener {
            myCommunicator?.onFirstToggle(IssuePostListFragment(), true)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
