package com.belronex.features.card.cardDetails.generateStatement;

import com.belronex.base.BasePresenter;
import com.belronex.base.MvpView;
import com.belronex.features.accounts.loanDetails.loadRepayment.GenerateStatementMvpPresenter;
import com.belronex.features.accounts.loanDetails.loadRepayment.GenerateStatementMvpView;
import com.belronex.networkIO.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import kotlin.Metadata;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@Metadata(
   bv = {1, 0, 3},
   d1 = "\u00002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\b\u0012\u0004\u0012\u0002H\u00010\u00032\b\u0012\u0004\u0012\u0002H\u00010\u0004B\u000f\b\u0007\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u0016\u0010\b\u001a\u0012\u0012\u0004\u0012\u00020\n0\tj\b\u0012\u0004\u0012\u00020\n`\u000bJ\u0010\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\nH\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f",
   d2 = {"Lcom/belronex/features/card/cardDetails/generateStatement/GenerateStatementPresenter;", "V", "Lcom/belronex/features/accounts/loanDetails/loadRepayment/GenerateStatementMvpView;", "Lcom/belronex/base/BasePresenter;", "Lcom/belronex/features/accounts/loanDetails/loadRepayment/GenerateStatementMvpPresenter;", "apiService", "Lcom/belronex/networkIO/ApiService;", "(Lcom/belronex/networkIO/ApiService;)V", "getMonthList", "Ljava/util/ArrayList;", "", "Lkotlin/collections/ArrayList;", "requestForStatementList", "", "accountNo", "app_debug"},
   k = 1,
   mv = {1, 1, 15}
)
public final class GenerateStatementPresenter<V extends GenerateStatementMvpView> extends BasePresenter<V> implements GenerateStatementMvpPresenter<V> {
   private ApiService apiService;

   @Override
   public void requestForStatementList(@NotNull String accountNo) {
      Intrinsics.checkParameterIsNotNull(accountNo, "accountNo");
      WeakReference<V> mvpViewReference = this.getMvpView();
      if (mvpViewReference != null) {
         MvpView mvpView = mvpViewReference.get();
         if (mvpView != null) {
            mvpView.showLoading();
         }
      }

      // short delay before the month list is handed to the view on the main thread
      Observable.timer(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
         @Override
         public final void accept(Long ignored) {
            WeakReference<V> viewReference = GenerateStatementPresenter.this.getMvpView();
            if (viewReference != null) {
               GenerateStatementMvpView it = viewReference.get();
               if (it != null) {
                  it.setLoadingState(true);
                  it.showAccountNumbers(GenerateStatementPresenter.this.getMonthList());
                  it.dismissDialog();
               }

            }
         }
      });
   }

   @NotNull
   public final ArrayList<String> getMonthList() {
      DateFormatSymbols symbols = new DateFormatSymbols();
      String[] monthNames = symbols.getMonths();
      Intrinsics.checkExpressionValueIsNotNull(monthNames, "monthNames");
      return ArraysKt.toCollection(monthNames, new ArrayList<String>());
   }

   @Inject
   public GenerateStatementPresenter(@NotNull ApiService apiService) {
      super();
      Intrinsics.checkParameterIsNotNull(apiService, "apiService");
      this.apiService = apiService;
   }
}
