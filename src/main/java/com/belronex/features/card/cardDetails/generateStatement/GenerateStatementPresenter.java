/*
 * Fetches the statement month list and the statement PDF for a card through ApiService, runs each
 * request on the RxJava io scheduler and delivers the result on the Android main thread. Both
 * methods first call showLoading on the attached view and then subscribe. The view is only ever
 * reached through the weak reference kept by BasePresenter, and the list callback reads that
 * reference again on arrival, dropping the result if the view is gone.
 */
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

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class GenerateStatementPresenter<V extends GenerateStatementMvpView> extends BasePresenter<V> implements GenerateStatementMvpPresenter<V> {
   private ApiService apiService;

   @Override
   public void requestForStatementList(@NotNull String accountNo) {
      Intrinsics.checkParameterIsNotNull(accountNo, "accountNo");
      // Either the reference or its target can be null once the view has been detached or
      // collected, and in that case showLoading is skipped while the request still goes out.
      WeakReference<V> mvpViewReference = this.getMvpView();
      if (mvpViewReference != null) {
         MvpView mvpView = mvpViewReference.get();
         if (mvpView != null) {
            mvpView.showLoading();
         }
      }

      // The response carries the month strings in its items list, and the subscriber is also given
      // the view reference for its own handling.
      this.apiService.requestForLastYearCardStatement(RequestBodyFactory.createCardRequest(accountNo)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseResponseSubscriber<MoreItemsResponse<ArrayList<String>>, V>(this.getMvpView()) {
         @Override
         public void onSuccess(@NotNull MoreItemsResponse<ArrayList<String>> response) {
            WeakReference<V> viewReference = GenerateStatementPresenter.this.getMvpView();
            if (viewReference != null) {
               GenerateStatementMvpView it = viewReference.get();
               // A null item list skips both calls. An empty list gives setLoadingState(false) and
               // an empty adapter, while three months give setLoadingState(true) and a three-row
               // list.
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
      // Uses the same card request body as the list call but a file endpoint;
      // StatementFileObserver receives the reference taken before the call, which may be null.
      this.apiService.downloadLastYearCardStatementFile(RequestBodyFactory.createCardRequest(accountNo)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new StatementFileObserver<V>(mvpViewReference));
   }

   @Inject
   public GenerateStatementPresenter(@NotNull ApiService apiService) {
      super();
      Intrinsics.checkParameterIsNotNull(apiService, "apiService");
      this.apiService = apiService;
   }
}
