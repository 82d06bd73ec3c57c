/*
 * Shows a confirmation screen after cheque leaf activation, sets up the action bar, and opens
 * MoreActivity when the back-home text is tapped.
 */
package com.belronex.features.more.chequeleaf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belronex.base.BaseFragment
import com.belronex.features.more.MoreActivity
import kotlinx.android.synthetic.main.fragment_cheque_leaf_active_success.*
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class ChequeLeafActiveSuccessFragment : BaseFragment() {

    /**
     * Passes false for attachToRoot because the fragment manager attaches the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cheque_leaf_active_success, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Icons and title are set on every view creation, so they are restored when the fragment
        // returns from the back stack.
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        setActionBarTitle(getString(R.string.cheque_leaf_active_success))
        
        (tv_back_home as TextView).text = getString(R.string.back_home)
        
        // A tap starts MoreActivity through the base class helper, passing no extra data.
        tv_back_home.onClick {
            gotoNewActivity(MoreActivity::class.java)
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
