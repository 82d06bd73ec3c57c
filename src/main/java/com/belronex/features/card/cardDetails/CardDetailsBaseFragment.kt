package com.belronex.features.card.cardDetails

import android.os.Bundle
import android.view.View
import com.belronex.base.BaseFragment
import com.belronex.models.AccountModel
import com.belronex.models.account.CardDetails
import com.belronex.models.account.CardStatementModel
import com.belronex.models.account.UnbilledStatementModel
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * Base of the card details screens: injects and attaches their one presenter, and answers every
 * CardDetailsMvpView call with nothing, so a screen overrides only the replies it shows.
 */
open class CardDetailsBaseFragment : BaseFragment(), CardDetailsMvpView {

    @Inject
    lateinit var presenter: CardDetailsPresenter<CardDetailsMvpView>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Before the screen's own onViewCreated code that follows its super call.
        fragmentComponent.inject(this)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /** The screens' name for the presenter; BaseFragment's private clearLoginSession is another. */
    fun clearLoginSession(): CardDetailsPresenter<CardDetailsMvpView> = presenter

    override fun showCardDetails(model: CardDetails) {}

    override fun showUnbilledStatementList(list: ArrayList<UnbilledStatementModel>) {}

    override fun showCardList(cardlists: ArrayList<AccountModel>) {}

    override fun showStatementList(statementList: ArrayList<CardStatementModel>) {}

    @Throws(IOException::class)
    override fun saveFileInStorage(response: ResponseBody): File =
        throw IOException("This screen keeps no statement file")

    override fun showPdfFile(file: File) {}
}
