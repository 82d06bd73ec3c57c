/*
 * Gives activities a shared bottom bar with five tabs: cards, fund transfer, bill pay, profile and
 * more. Each time the activity resumes, every tab is reset to its plain icon and text color, and
 * each tab's click handler is attached again. A subclass marks its own tab as current by calling
 * one of the protected update methods. Each of those swaps in the selected icon, tints it and
 * colors the label with the primary color. That call has to come after super.onResume(), or the
 * reset overwrites the highlight. The layout must hold every referenced tab view, since a missing
 * id makes findViewById return null and the call on it throws.
 */
package com.belronex.base

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.belronex.features.accounts.AccountsActivity
import com.belronex.features.card.CardsActivity
import com.belronex.features.fundTransfer.FundTransferActivity
import com.belronex.features.more.MoreActivity
import org.jetbrains.anko.sdk27.coroutines.onClick
import belronex.com.R

/**
 * Lint's unregistered-activity warning is silenced because this class is a base to extend, not a
 * screen of its own.
 */
@SuppressLint("Registered")
open class BottomTabBaseActivity : BaseActivity() {

    /**
     * The reset runs before the listeners are attached, and both run on every resume, so returning
     * to the activity clears any highlight set earlier.
     */
    override fun onResume() {
        super.onResume()
        setBottomTabUnselected()
        setBottomViewClickListener()
    }

    /**
     * Only restores the default look; it does not know which tab belongs to the current activity.
     */
    protected fun setBottomTabUnselected() {
        findViewById<ImageView>(R.id.cardsImageview).setImageResource(R.drawable.ic_action_cards)
        findViewById<ImageView>(R.id.fundtransferImageview).setImageResource(R.drawable.ttransfer)
        findViewById<ImageView>(R.id.billPayImageview).setImageResource(R.drawable.ic_action_payment)
        findViewById<ImageView>(R.id.profileImageview).setImageResource(R.drawable.ic_action_accounts)
        findViewById<ImageView>(R.id.moreImageview).setImageResource(R.drawable.mmore)
        findViewById<AppCompatTextView>(R.id.cardsTv).setTextColor(ContextCompat.getColor(this , R.color.bottom_tab_text_color))
        findViewById<AppCompatTextView>(R.id.fundTransferTv).setTextColor(ContextCompat.getColor(this , R.color.bottom_tab_text_color))
        findViewById<AppCompatTextView>(R.id.billPayTv).setTextColor(ContextCompat.getColor(this , R.color.bottom_tab_text_color))
        findViewById<AppCompatTextView>(R.id.profileTv).setTextColor(ContextCompat.getColor(this , R.color.bottom_tab_text_color))
        findViewById<AppCompatTextView>(R.id.moreTv).setTextColor(ContextCompat.getColor(this , R.color.bottom_tab_text_color))
    }

    /**
     * Four tabs open their screen through gotoNewActivityWithClearActivity, while the profile tab
     * goes through gotoNewActivityWithBundle instead.
     */
    private fun setBottomViewClickListener() {

        findViewById<LinearLayout>(R.id.cardsLayout).onClick {
            gotoNewActivityWithClearActivity(CardsActivity::class.java)
        }

        findViewById<LinearLayout>(R.id.fundTransferLayout).onClick {
            gotoNewActivityWithClearActivity(FundTransferActivity::class.java)
        }

        findViewById<LinearLayout>(R.id.profileLayout).onClick {
            // The profile tab always opens AccountsActivity with this flag set to false.
            val bundle = bundleOf("IS_CUSOMER_PROFILE" to false)
            gotoNewActivityWithBundle(AccountsActivity::class.java , bundle)
        }

        findViewById<LinearLayout>(R.id.moreLayout).onClick {
            gotoNewActivityWithClearActivity(MoreActivity::class.java)
        }

        findViewById<LinearLayout>(R.id.billPayLayout).onClick {
            gotoNewActivityWithClearActivity(com.belronex.features.billsPay.BillsPayActivity::class.java)
        }
    }

    /**
     * Context.getColor(int), used for the tint below, is an API 23 method.
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected fun updateFundTransferTabBackground() {
        findViewById<ImageView>(R.id.fundtransferImageview).setImageResource(R.drawable.ttransfer1)
        // The tint applies to the drawable loaded by the line above, so the selected icon must be
        // set first.
        findViewById<ImageView>(R.id.fundtransferImageview).drawable.setTint(getColor(R.color.iconColor))
        findViewById<AppCompatTextView>(R.id.fundTransferTv).setTextColor(
            ContextCompat.getColor(this , R.color.colorPrimary))
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected fun updateBillPayTabBackground() {
        findViewById<ImageView>(R.id.billPayImageview).setImageResource(R.drawable.ic_action_payment_selected)
        findViewById<ImageView>(R.id.billPayImageview).drawable.setTint(getColor(R.color.iconColor))
        findViewById<AppCompatTextView>(R.id.billPayTv).setTextColor(
            ContextCompat.getColor(this, R.color.colorPrimary)
        )
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected fun updateProfileTabBackground() {
        findViewById<ImageView>(R.id.profileImageview).setImageResource(R.drawable.ic_action_accounts_selected)
        findViewById<ImageView>(R.id.profileImageview).drawable.setTint(getColor(R.color.iconColor))
        findViewById<AppCompatTextView>(R.id.profileTv).setTextColor(
            ContextCompat.getColor(this , R.color.colorPrimary)
        )
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected fun updatemoreTabBackground() {
        // Like the fund transfer tab with ttransfer1, the more tab has its own selected drawable,
        // mmore1, rather than a name ending in _selected.
        findViewById<ImageView>(R.id.moreImageview).setImageResource(R.drawable.mmore1)
        findViewById<ImageView>(R.id.moreImageview).drawable.setTint(getColor(R.color.iconColor))
        findViewById<AppCompatTextView>(R.id.moreTv).setTextColor(
            ContextCompat.getColor(this , R.color.colorPrimary)
        )
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected fun updateCardsTabBackground() {
        findViewById<ImageView>(R.id.cardsImageview).setImageResource(R.drawable.ic_action_cards_selected)
        findViewById<ImageView>(R.id.cardsImageview).drawable.setTint(getColor(R.color.iconColor))
        findViewById<AppCompatTextView>(R.id.cardsTv).setTextColor(
            ContextCompat.getColor(this , R.color.colorPrimary)
        )
    }
}
