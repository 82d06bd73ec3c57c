/*
 * Collects a loan request from the user and forwards it to a confirmation screen. On view creation
 * it asks the presenter for the applicant's basic info; the presenter answers through
 * showLoanRequestBasicInfo, which fills the contact fields and the loan-type spinner. The submit
 * button checks the inputs, copies them into displayHashMap and the shared LoanRequestDetails
 * model, and passes a LoanRequestConfirmationFragment to the toggle callback. displayHashMap is
 * shared by every method here and holds label-to-value pairs in display order.
 */
package com.belronex.features.more.serviceRequest.loadRequest

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import app.core.adapter.CustomerSpinnerAdapter
import com.belronex.com.weiwangcn.betterspinner.library.BetterSpinner
import com.belronex.features.more.MoreBaseFragment
import com.belronex.models.loanRequest.LoanRequestDetails
import com.belronex.models.loanRequest.LoanRequestItem
import com.belronex.utils.AppHelper
import belronex.com.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class LoanRequestFragment : MoreBaseFragment() {
    /**
     * Holds the value of the chosen spinner item and stays empty until the user picks one; it is
     * parsed with toInt() only when the request is submitted.
     */
    var loanType = ""
    /**
     * Display text of the chosen loan type; the submit check reads only this field to decide
     * whether a type was picked.
     */
    var loanText = ""
    /**
     * A LinkedHashMap keeps insertion order, so labels keep the order set by initHasMap even when
     * their values are replaced later.
     */
    var displayHashMap = LinkedHashMap<String, String>()
    /**
     * One model instance is reused, so each valid submit overwrites its fields before it is
     * bundled.
     */
    var model = LoanRequestDetails()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_loan_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavigationIcon(R.drawable.ic_top_back)
        setTitle(getString(R.string.loan_request))
        setActionIcon(R.drawable.ic_log_out)
        // The reply comes back through showLoanRequestBasicInfo, and that is where the spinner
        // receives its adapter.
        getPresenter().loadLoanRequestBasicInfo()
        //Spinner
        val sp = requireView().findViewById<BetterSpinner>(R.id.sp_loan_type)
        setupSpinner(sp)

        // Adds every label key with an empty value, which fixes the order in which the labels are
        // shown.
        initHasMap()

        //Button click listener
        val btnRequest = requireView().findViewById<View>(R.id.btn_request)
        btnRequest.onClick {
            val loanAmount =
                requireView().findViewById<AppCompatEditText>(R.id.et_loan_amount).text.toString()
            val tenure = requireView().findViewById<AppCompatEditText>(R.id.et_tenure).text.toString()
            val monthlyIncome =
                requireView().findViewById<AppCompatEditText>(R.id.et_monthly_income).text.toString()
            val salaryBank =
                requireView().findViewById<AppCompatEditText>(R.id.et_salary_bank).text.toString()
            // The checks run in order and only the first failing one shows a toast. For example,
            // with a type chosen and the amount left blank, only loan_amont_msg appears and
            // nothing is submitted.
            if (TextUtils.isEmpty(loanText)) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.loan_type_msg),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (TextUtils.isEmpty(loanAmount)) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.loan_amont_msg),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (TextUtils.isEmpty(tenure)) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.tenure_msg),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (TextUtils.isEmpty(monthlyIncome)) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.monthly_income_msg),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (TextUtils.isEmpty(salaryBank)) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.salary_bank_msg),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (loanAmount.toDoubleOrNull() == null || tenure.toIntOrNull() == null ||
                monthlyIncome.toDoubleOrNull() == null
            ) {
                // Amount and income must read as numbers and tenure as whole years, so input such
                // as "1.5" years or "1,000" is refused here.
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.message_invalid_information),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // These keys already exist from initHasMap, so assigning them changes only the
                // values and keeps each label's position.
                displayHashMap[getString(R.string.loan_type)] = loanText
                displayHashMap[getString(R.string.loan_amount_tk)] = loanAmount
                displayHashMap[getString(R.string.tenure_size_years)] = tenure
                displayHashMap[getString(R.string.monthly_income_tk)] = monthlyIncome
                displayHashMap[getString(R.string.salary_disbursement_bank)] = salaryBank
                model.displayHashMap = displayHashMap
                // Amount, tenure and income already passed the numeric check above, so their
                // conversions here cannot fail.
                model.loanType = loanType.toInt()
                model.loanAmount = loanAmount.toDouble()
                model.tenure = tenure.toInt()
                model.monthlyIncome = monthlyIncome.toDouble()
                model.salaryDisbursementBank = salaryBank
                // The confirmation screen reads the model back from its arguments under
                // AppHelper.DETAILS_KEY.
                val bundle = bundleOf(AppHelper.DETAILS_KEY to model)
                val fragment = LoanRequestConfirmationFragment()
                fragment.arguments = bundle
                // If the host provides no toggle callback, the safe call skips the step and the
                // confirmation screen is not shown.
                getToggleCallback()?.onFirstToggle(fragment, true)
            }
        }
    }

    private fun initHasMap() {
        displayHashMap[getString(R.string.name)] = ""
        displayHashMap[getString(R.string.phone)] = ""
        displayHashMap[getString(R.string.email)] = ""
        displayHashMap[getString(R.string.loan_type)] = ""
        displayHashMap[getString(R.string.loan_amount_tk)] = ""
        displayHashMap[getString(R.string.tenure_size_years)] = ""
        displayHashMap[getString(R.string.monthly_income_tk)] = ""
        displayHashMap[getString(R.string.salary_disbursement_bank)] = ""
    }

    /**
     * Writes the applicant's contact details both to the screen and to displayHashMap, so the
     * confirmation screen can list them.
     */
    override fun showLoanRequestBasicInfo(item: LoanRequestItem) {
        requireView().findViewById<TextView>(R.id.name).text = item.name
        requireView().findViewById<TextView>(R.id.tv_phone).text = item.mobile
        requireView().findViewById<TextView>(R.id.tv_email).text = item.email
        displayHashMap[getString(R.string.name)] = item.name
        displayHashMap[getString(R.string.phone)] = item.mobile
        displayHashMap[getString(R.string.email)] = item.email
        val loanTypeList = item.loanTypeList
        // If the list is null, the spinner gets no adapter and loanText stays empty, so every
        // submit stops at the loan-type message.
        loanTypeList?.let { items ->
            val loanType = items.map { loanType -> loanType.text }
            val loanTypeAdapter =
                CustomerSpinnerAdapter(requireContext(), R.layout.list_item_better_spinner, loanType)
            requireView().findViewById<BetterSpinner>(R.id.sp_loan_type).setAdapter(loanTypeAdapter)
            requireView().findViewById<AutoCompleteTextView>(R.id.sp_loan_type)
                .setOnItemClickListener { _: AdapterView<*>, _: View, i: Int, _: Long ->
                    requireView().findViewById<AutoCompleteTextView>(R.id.sp_loan_type).error = null
                    // The adapter is built by mapping this same list in order, so the clicked
                    // position i points to the matching entry here.
                    this.loanType = item.loanTypeList[i].value
                    this.loanText = item.loanTypeList[i].text
                }
        }
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
