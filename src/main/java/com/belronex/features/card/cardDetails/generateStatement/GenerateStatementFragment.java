/*
 * Shows the last year's card statement screen. Once its view exists, the fragment injects itself,
 * attaches to the presenter, asks it for the statement months of the card passed in its arguments,
 * and wires the PDF button to a download. The presenter answers through the
 * GenerateStatementMvpView methods: setLoadingState and showAccountNumbers fill the list,
 * saveFileInStorage writes the downloaded body to a file, and showPdfFile opens that file in
 * another app. Views are reached through findCachedView, a per-fragment map from id to View that
 * is emptied in onDestroyView after the presenter is detached.
 */
package com.belronex.features.card.cardDetails.generateStatement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belronex.base.BaseFragment;
import com.belronex.base.BasePresenter;
import com.belronex.features.accounts.loanDetails.loadRepayment.GenerateStatementMvpView;
import com.belronex.models.AccountModel;
import com.belronex.utils.AppHelper;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import belronex.com.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

public final class GenerateStatementFragment extends BaseFragment implements GenerateStatementMvpView {

    /**
     * Stays null until field injection runs in onViewCreated; the getter throws an
     * uninitialized-property exception if it is read earlier.
     */
    @Inject
    @NotNull
    public GenerateStatementPresenter<GenerateStatementMvpView> presenter;
    @NotNull
    private final String tag;
    /**
     * Lazily created map from view id to View, so repeated lookups skip findViewById; it belongs
     * to the current view hierarchy and is cleared when that hierarchy is destroyed.
     */
    private HashMap viewCache;

    @NotNull
    public final String getFragmentTag() {
        return this.tag;
    }

    public final void setPresenter(@NotNull GenerateStatementPresenter<GenerateStatementMvpView> presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "<set-?>");
        this.presenter = presenter;
    }

    @NotNull
    public final GenerateStatementPresenter<GenerateStatementMvpView> getPresenter() {
        GenerateStatementPresenter<GenerateStatementMvpView> currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return currentPresenter;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_generate_statement, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come before attachView below, because presenter is null until the
        // component sets it.
        this.getFragmentComponent().inject(this);
        BasePresenter<GenerateStatementMvpView> basePresenter = this.presenter;
        if (basePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        basePresenter.attachView(this);
        this.setActionBarLeftIcon(R.drawable.ic_top_back);
        String title = this.getString(R.string.last_year_card_statement);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.last_year_card_statement)");
        this.setActionBarTitle(title);
        this.setActionBarRightIcon(R.drawable.ic_log_out);
        FragmentActivity activity = this.getActivity();
        // With no activity attached, the list setup, the month request and the PDF button wiring
        // are all skipped.
        if (activity != null) {
            RecyclerView statementListView = (RecyclerView) this.findCachedView(R.id.rv_statement_list);
            Intrinsics.checkExpressionValueIsNotNull(statementListView, "rv_statement_list");
            statementListView.setLayoutManager(new LinearLayoutManager(activity));
            Intrinsics.checkExpressionValueIsNotNull(activity, "it");
            GenerateStatementPresenter<GenerateStatementMvpView> currentPresenter = this.presenter;
            if (currentPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            // The statement's months come from the server, for the card the details screen passed.
            String cardNumber = ((AccountModel) this.requireArguments().getSerializable(AppHelper.DETAILS_KEY)).getCardNumber();
            currentPresenter.requestForStatementList(cardNumber);
            // The listener calls getPresenter at click time instead of capturing currentPresenter,
            // and it downloads the file for the same card number used to request the list.
            this.findCachedView(R.id.fab_pdf).setOnClickListener(v -> this.getPresenter().downloadStatement(cardNumber));
        }

    }

    @Override
    public void setLoadingState(boolean isVisible) {
        if (isVisible) {
            RecyclerView statementListView = (RecyclerView) this.findCachedView(R.id.rv_statement_list);
            Intrinsics.checkExpressionValueIsNotNull(statementListView, "rv_statement_list");
            statementListView.setVisibility(0);
            FloatingActionButton pdfButton = (FloatingActionButton) this.findCachedView(R.id.fab_pdf);
            Intrinsics.checkExpressionValueIsNotNull(pdfButton, "fab_pdf");
            pdfButton.setVisibility(0);
        } else {
            RecyclerView statementListView = (RecyclerView) this.findCachedView(R.id.rv_statement_list);
            Intrinsics.checkExpressionValueIsNotNull(statementListView, "rv_statement_list");
            statementListView.setVisibility(0);
            FloatingActionButton pdfButton = (FloatingActionButton) this.findCachedView(R.id.fab_pdf);
            Intrinsics.checkExpressionValueIsNotNull(pdfButton, "fab_pdf");
            pdfButton.setVisibility(8);
        }

    }

    /**
     * Lists the statement's months.
     */
    @Override
    public void showAccountNumbers(@NotNull ArrayList<String> statementList) {
        Intrinsics.checkParameterIsNotNull(statementList, "statementList");
        RecyclerView adapterTarget = (RecyclerView) this.findCachedView(R.id.rv_statement_list);
        // A new adapter is built on every call, replacing any earlier one rather than updating it.
        adapterTarget.setAdapter(new GenerateStatementAdapter(this.requireActivity(), statementList));
    }

    /**
     * The statement goes to the app's own Download folder, which needs no storage permission.
     */
    @Override
    public File saveFileInStorage(@NotNull ResponseBody response) throws IOException {
        // The file name is fixed, so each download overwrites the previous statement.
        File file = new File(this.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "last_year_card_statement.pdf");
        // Try-with-resources closes the sink, which flushes buffered bytes, even when writeAll
        // fails; the IOException then goes up to the caller.
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(response.source());
        }
        return file;
    }

    @Override
    public void showPdfFile(@NotNull File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile turns the path into a content URI under this authority; the authority must
        // match a FileProvider the app declares whose paths cover this folder, otherwise it throws
        // IllegalArgumentException.
        intent.setDataAndType(FileProvider.getUriForFile(this.requireActivity(), "belronex.com.provider", file), "application/pdf");
        // The read grant lets the chosen viewer open the content URI, and NO_HISTORY keeps that
        // viewer off the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
        this.startActivity(Intent.createChooser(intent, this.getMessageText(R.string.open)));
    }

    @Override
    public void onDestroyView() {
        // Detaching first stops presenter callbacks from reaching views that are being torn down;
        // the null check covers a view destroyed before injection ran.
        if (this.presenter != null) {
            this.presenter.detachView();
        }
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public GenerateStatementFragment() {
        // Fixes the tag that getFragmentTag returns.
        this.tag = "GenerateStatementFragment";
    }
}
