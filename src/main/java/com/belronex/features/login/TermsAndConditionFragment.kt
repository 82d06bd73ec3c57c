/*
 * Shows the terms and conditions screen: once the view is created it asks the presenter for the
 * terms, sending the device IP address and the stored username and password. showUrl renders the
 * string it receives as HTML in a WebView. The isFrocePasword argument picks the mode: either the
 * right navigation icon is shown, or that icon and the bottom layout are hidden and back, log-out
 * and home action bar icons are set. The positive button moves on to TermsAcceptance only when the
 * checkbox is ticked.
 */
package com.belronex.features.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.belronex.models.atmBranch.BasicRequest
import com.belronex.networkIO.RequestBodyFactory
import com.belronex.utils.AppHelper
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class TermsAndConditionFragment : LoginBaseFragment() {
    // Read from the arguments; when false the screen is shown read-only with the normal action bar
    var isFrocePasword: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.term_and_condition, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there are no arguments, isFrocePasword stays false, so the read-only mode is the
        // default.
        arguments?.let {
            isFrocePasword = it.getBoolean(AppHelper.DETAILS_KEY)
        }

        setActionBarTitle(getString(R.string.terms_and_condition))

        val basicRequest = BasicRequest()
        basicRequest.ipAddress = getIpAddress()
        basicRequest.username = RequestBodyFactory.getUsername()
        basicRequest.password = RequestBodyFactory.getPassword()

        presenter.requestForTermsAndCondition(basicRequest)

        if(isFrocePasword){
            requireView().findViewById<AppCompatImageView>(R.id.iv_navigation_right).visibility = View.VISIBLE
        }else{
            requireView().findViewById<AppCompatImageView>(R.id.iv_navigation_right).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.GONE
            setActionBarLeftIcon(R.drawable.ic_top_back)
            setActionBarRightIcon(R.drawable.ic_log_out)
            setActionBarMidIcon(R.drawable.ic_home)
        }


        requireView().findViewById<View>(R.id.tv_back_home).onClick {
            activity?.onBackPressed()
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_positive).onClick {
            // The checkbox is read when the button is clicked, so its state at the moment of the
            // tap decides the outcome.
            val termAndCondition = requireView().findViewById<CheckBox>(R.id.termAndCondition).isChecked

            if(termAndCondition){
                val f = TermsAcceptance()
                // If myCommunicator is null, the ?. call skips navigation without any toast or
                // other feedback.
                myCommunicator?.onFirstToggle(f, false)
            }else{
                Toast.makeText(requireActivity(), getString(R.string.select_terms_and_condition), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun showUrl(url: String) {
        val webView = requireView().findViewById<WebView>(R.id.webview)
        // The argument is loaded directly as the page's HTML markup rather than fetched as an
        // address.
        webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null)
        val webSettings: WebSettings = webView.settings
        // Text is drawn at 70 percent of its normal size, and the built-in zoom controls let the
        // user enlarge it.
        webSettings.setTextZoom(70)

        webSettings.builtInZoomControls = true
        requireView().findViewById<ImageView>(R.id.iv_navigation_mid).visibility = View.GONE
    }

    /**
     * This only delegates to super and releases no view references of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
