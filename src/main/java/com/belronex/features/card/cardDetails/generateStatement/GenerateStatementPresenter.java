package com.belronex.features.card.cardDetails.generateStatement;

import com.belronex.base.BasePresenter;
import com.belronex.base.MvpView;
import com.belronex.features.accounts.loanDetails.loadRepayment.GenerateStatementMvpPresenter;
import com.belronex.features.accounts.loanDetails.loadRepayment.GenerateStatementMvpView;
import com.belronex.networkIO.ApiService;
import com.belronex.features.card.cardDetails.StatementFileObserver;
import com.belronex.models.more.MoreItemsResponse;
import com.belronex.networkIO.BaseResponseSubscriber;
import com.belronex.networkIO.RequestBodyFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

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

      this.apiService.requestForLastYearCardStatement(RequestBodyFactory.createCardRequest(accountNo)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseResponseSubscriber<MoreItemsResponse<ArrayList<String>>, V>(this.getMvpView()) {
         @Override
         public void onSuccess(@NotNull MoreItemsResponse<ArrayList<String>> response) {
            WeakReference<V> viewReference = GenerateStatementPresenter.this.getMvpView();
            if (viewReference != null) {
               GenerateStatementMvpView it = viewReference.get();
               if (it != null && response.getItems() != null) {
                  it.setLoadingState(!response.getItems().isEmpty());
                  it.showAccountNumbers(response.getItems());
               }

            }
         }
      });
   }

   /**
    * The last year's statement as a PDF file, which the view saves and opens.
    */
   public final void downloadStatement(@NotNull String accountNo) {
      WeakReference<V> mvpViewReference = this.getMvpView();
      if (mvpViewReference != null && mvpViewReference.get() != null) {
         mvpViewReference.get().showLoading();
      }
      this.apiService.downloadLastYearCardStatementFile(RequestBodyFactory.createCardRequest(accountNo)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new StatementFileObserver<V>(mvpViewReference));
   }

   @Inject
   public GenerateStatementPresenter(@NotNull ApiService apiService) {
      super();
      Intrinsics.checkParameterIsNotNull(apiService, "apiService");
      this.apiService = apiService;
   }
}
