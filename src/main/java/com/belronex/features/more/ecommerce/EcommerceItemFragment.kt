/*
 * Shows a two-column grid of e-commerce items handed in through the fragment arguments and opens
 * the tapped item's siteUrl in another app. On view creation it reads the serialized item list and
 * the title from the arguments and sets up the action bar. It then builds the adapter and routes
 * each item click to sentToBrowser.
 */
package com.belronex.features.more.ecommerce

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.belronex.base.BaseFragment
import com.belronex.features.adapters.EcommerceItemAdapter
import com.belronex.models.ecommerce.EcommerceItemModel
import com.belronex.utils.AppHelper
import kotlinx.android.synthetic.main.fragment_ecommerce.*
import belronex.com.R
import java.util.ArrayList

class EcommerceItemFragment : BaseFragment() {
    var list = ArrayList<EcommerceItemModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ecommerce, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must hold an ArrayList of EcommerceItemModel under DETAILS_KEY. If the key
        // is missing, the cast of null to a non-null type throws.
        list = arguments?.getSerializable(AppHelper.DETAILS_KEY) as ArrayList<EcommerceItemModel>
        // A missing TITLE_KEY string makes the !! throw, so callers must always supply a title.
        setActionBarTitle(arguments?.getString(AppHelper.TITLE_KEY)!!)
        setActionBarLeftIcon(R.drawable.ic_top_back)
        setActionBarRightIcon(R.drawable.ic_log_out)
        // The grid and adapter are set up only while the fragment is attached to an activity,
        // which serves as the adapter's context.
        activity?.let { it1 ->
            val adapter = EcommerceItemAdapter(it1,list)
            rv_ecommerce.layoutManager = GridLayoutManager(it1,2)
            rv_ecommerce.adapter = adapter
            adapter.setOnItemClickListener(object : EcommerceItemAdapter.OnEcommerceItemClickListener {
                override fun onItemClick(model: EcommerceItemModel) {
                    sentToBrowser(model.siteUrl)
                }

            })
        }

    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it. If no installed app can handle
     * the URL, startActivity throws ActivityNotFoundException.
     */
    private fun sentToBrowser(url: String) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
