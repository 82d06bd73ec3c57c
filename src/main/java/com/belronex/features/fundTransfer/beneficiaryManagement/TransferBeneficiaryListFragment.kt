/*
 * Lists beneficiaries for a category id passed in the arguments and lets the user open one or
 * deactivate it. onViewCreated reads the category and title, shows the three-tab strip only when
 * the id is 103, and requests the list. Tapping a tab stores its id in catId, restyles the tabs
 * and reloads the list. showTransferBeneficiaryList builds a fresh adapter whose clicks either
 * open BeneficiaryDetailsFragment with the item id and detailsTitle, or confirm deactivation of an
 * active item through a dialog. The fields catId, pos and benefiaryList carry state between these
 * steps, so deactivation and reloads act on the tab and row chosen last.
 */
package com.belronex.features.fundTransfer.beneficiaryManagement

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belronex.features.adapter.TransferBeneficiaryListAdapter
import com.belronex.features.fundTransfer.TransferBaseFragment
import com.belronex.models.OwnAccountBeneficiaryModel
import com.belronex.models.responsePojo.BaseResponse
import com.belronex.utils.AppHelper
import org.jetbrains.anko.sdk27.coroutines.onClick
import belronex.com.R

class TransferBeneficiaryListFragment : TransferBaseFragment() {
    private lateinit var transferBeneficiaryListAdapter: TransferBeneficiaryListAdapter
    /**
     * Replaced by each list passed to showTransferBeneficiaryList, and pos indexes into it.
     */
    var benefiaryList = ArrayList<OwnAccountBeneficiaryModel>()
    /**
     * Row index of the last status tap, read later by the dialog's yes button.
     */
    var pos: Int = 0

    /**
     * Current category. It starts from the arguments and the tab clicks change it.
     */
    var catId: Int = 0
    /**
     * Title handed to the details screen. It is built from the title argument and replaced by a
     * tab-specific title whenever changeButtonBg matches 103, 105 or 106.
     */
    var detailsTitle: String = ""
    var title: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transfer_other_beneficiary_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackIcon(R.drawable.ic_top_back)
        setLogoutIcon(R.drawable.ic_log_out)
        setHomeIcon(R.drawable.ic_home)
        // A missing arguments bundle throws here, and a missing title key throws on the next line.
        catId = arguments!!.getInt(AppHelper.DETAILS_KEY)

        title = arguments!!.getString(AppHelper.TITLE_KEY)!!
        detailsTitle = "$title ${getString(R.string.details)}"
        setToolbarTitle(title)


        // Only category 103 shows the tab strip. For other ids the strip is hidden with INVISIBLE,
        // so it still takes up its space.
        if (catId == 103) {
            requireView().findViewById<View>(R.id.other_layout).visibility = View.VISIBLE


            // Marks the EFTN tab as selected, which also replaces the detailsTitle just built with
            // the EFTN one.
            changeButtonBg(catId)
            setOnclick()
        } else {
            requireView().findViewById<View>(R.id.other_layout).visibility = View.INVISIBLE
        }
        // Requests the list for the current category, which is displayed when
        // showTransferBeneficiaryList is called.
        presenter.loadBeneficiaries(catId)
    }

    /**
     * First resets all three tabs to gray text on a white background, so only the tab matched
     * below ends up highlighted.
     */
    private fun changeButtonBg(catId: Int) {
        requireView()
            .findViewById<TextView>(R.id.tv_eftn).setTextColor(resources.getColor(R.color.gray_dark))
        requireView()
            .findViewById<TextView>(R.id.tv_eftn).setBackgroundColor(resources.getColor(R.color.color_white))

        requireView()
            .findViewById<TextView>(R.id.tv_rtgs).setTextColor(resources.getColor(R.color.gray_dark))
        requireView()
            .findViewById<TextView>(R.id.tv_rtgs).setBackgroundColor(resources.getColor(R.color.color_white))

        requireView()
            .findViewById<TextView>(R.id.tv_npsb).setTextColor(resources.getColor(R.color.gray_dark))
        requireView()
            .findViewById<TextView>(R.id.tv_npsb).setBackgroundColor(resources.getColor(R.color.color_white))

        // The matching tab gets the red rounded background and white text, its category is
        // reloaded and detailsTitle is set. For example, 106 highlights tv_rtgs and sets the rtgs
        // string followed by the details string. Any other id leaves every tab unselected and
        // loads nothing.
        when(catId) {
            103 -> {
                presenter.loadBeneficiaries(103)
                requireView()
                    .findViewById<TextView>(R.id.tv_eftn).setBackgroundResource(R.drawable.bg_round_corner_red)
                requireView()
                    .findViewById<TextView>(R.id.tv_eftn).setTextColor(resources.getColor(R.color.color_white))
                detailsTitle = "${getString(R.string.eftn)} ${getString(R.string.details)}"
            }
            105 -> {
                requireView()
                    .findViewById<TextView>(R.id.tv_npsb).setBackgroundResource(R.drawable.bg_round_corner_red)
                requireView()
                    .findViewById<TextView>(R.id.tv_npsb).setTextColor(resources.getColor(R.color.color_white))

                presenter.loadBeneficiaries(105)
                detailsTitle = "${getString(R.string.npsb)} ${getString(R.string.details)}"
            }
            106 -> {
                presenter.loadBeneficiaries(106)
                requireView()
                    .findViewById<TextView>(R.id.tv_rtgs).setBackgroundResource(R.drawable.bg_round_corner_red)

                requireView()
                    .findViewById<TextView>(R.id.tv_rtgs).setTextColor(resources.getColor(R.color.color_white))
                detailsTitle = "${getString(R.string.rtgs)} ${getString(R.string.details)}"
            }
        }
    }

    /**
     * The EFTN, NPSB and RTGS tabs: each shows its category's beneficiaries, and deactivation and
     * reloads then use that category.
     */
    private fun setOnclick() {
        requireView().findViewById<TextView>(R.id.tv_eftn).onClick {
            catId = 103
            changeButtonBg(103)
        }
        requireView().findViewById<TextView>(R.id.tv_npsb).onClick {
            catId = 105
            changeButtonBg(105)
        }
        requireView().findViewById<TextView>(R.id.tv_rtgs).onClick {
            catId = 106
            changeButtonBg(106)
        }
    }

    override fun showTransferBeneficiaryList(benefiaryList: ArrayList<OwnAccountBeneficiaryModel>) {
        // An empty list hides the recycler entirely, but the adapter below is still replaced.
        if (benefiaryList.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_beneficiary).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_beneficiary).visibility = View.VISIBLE
        }

        // Kept so the status click and the dialog index the same list that the adapter shows.
        this.benefiaryList = benefiaryList

        // Skipped while the fragment has no activity, which leaves the previous adapter and
        // listeners in place.
        activity?.let {mContext->
            requireView().findViewById<RecyclerView>(R.id.rv_beneficiary).layoutManager = LinearLayoutManager(mContext)
            transferBeneficiaryListAdapter = TransferBeneficiaryListAdapter(mContext, benefiaryList)
            requireView().findViewById<RecyclerView>(R.id.rv_beneficiary).adapter = transferBeneficiaryListAdapter

            transferBeneficiaryListAdapter.setItemClickListener(object : TransferBeneficiaryListAdapter.ItemClickListener {
                override fun onItemClick(model: OwnAccountBeneficiaryModel) {
                    val beneficiaryDetailsFragment = BeneficiaryDetailsFragment()
                    val args = Bundle()
                    // The details screen reads DETAILS_KEY as its detailsId and TITLE_KEY as its
                    // title.
                    args.putInt(AppHelper.DETAILS_KEY, model.beneficiaryId)
                    args.putString(AppHelper.TITLE_KEY, detailsTitle)
                    beneficiaryDetailsFragment.arguments = args

                    // If toggleCallback is null, the click does nothing.
                    toggleCallback?.onFirstToggle(beneficiaryDetailsFragment, true)
                }

                override fun onItemStatusClick(position: Int) {
                    pos = position
                    // isActive() returns a string, and only "Y" leads to the deactivation dialog.
                    // Any other value shows the already-inactive message.
                    if (benefiaryList[position].isActive() == "Y")
                        showDialog(getString(R.string.inactive_message))
                    else
                        showMessage(getString(R.string.beneficiary_inactive_msg))
                }
            })
        }
    }

    private fun showDialog(title: String) {
        // Not cancelable, so it closes only through the yes or no button.
        val dialogs = Dialog(activity)
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogs.setCancelable(false)
        dialogs.setContentView(R.layout.remove_dialogue)
        val body = dialogs.findViewById(R.id.body) as TextView
        body.text = title
        val yesBtn = dialogs.findViewById(R.id.yesBtn) as Button
        val noBtn = dialogs.findViewById(R.id.noBtn) as TextView
        yesBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // Reads pos and benefiaryList when tapped, so it acts on the most recently tapped
                // row of the latest list.
                dialogs.dismiss()
                // Uses catId, the category of the tab shown.
                presenter.deactivateBeneficiary(benefiaryList[pos].beneficiaryId, catId)
            }
        })

        noBtn.setOnClickListener { dialogs.dismiss() }
        dialogs.show()
    }

    override fun showBeneficiaryActiveDeActive(response: BaseResponse) {
        // Only response code 100 reloads the current catId, and any other code leaves the shown
        // list unchanged.
        if (response.responseCode == 100) {
            presenter.loadBeneficiaries(catId)
        }
    }
}
