package com.belronex.base;


import belronex.com.R;
import com.belronex.models.responsePojo.BaseResponse;
import com.belronex.networkIO.MessageResponseSubscriber;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import java.lang.ref.WeakReference;

/**
 * Holds the view only weakly, so a presenter outliving its view does not keep it alive.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    @Nullable
    private WeakReference<V> mvpView;

    @Nullable
    public final WeakReference<V> getMvpView() {
        return mvpView;
    }

    /** The attached view, or null once it is detached or gone. */
    @Nullable
    protected V view() {
        return mvpView == null ? null : mvpView.get();
    }

    /** Shows the loader and returns true; offline, tells the user so and returns false. */
    protected boolean startLoading() {
        V view = view();
        if (view != null) {
            if (!view.isOnline()) {
                view.showMessage(view.getMessageText(R.string.message_no_internet));
                return false;
            }
            view.showLoading();
        }
        return true;
    }

    /** What a successful reply does on the screen. */
    protected interface OnReply<W, T> {
        void onReply(W view, T response);
    }

    /**
     * Sends one request: offline shows the no-internet message and sends nothing; otherwise the
     * loading dialog shows until the reply, and a code-100 reply goes to onReply.
     */
    protected <T extends BaseResponse> void send(Observable<T> request, final OnReply<V, T> onReply) {
        if (!startLoading()) {
            return;
        }
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MessageResponseSubscriber<T, V>(getMvpView()) {
                    @Override
                    public void onSuccess(@NotNull T response) {
                        V current = view();
                        if (current != null) {
                            onReply.onReply(current, response);
                        }
                    }
                });
    }

    /** Shows the given message as a warning. */
    protected void warn(int messageId) {
        V view = view();
        if (view != null) {
            view.showWarning(view.getMessageText(messageId));
        }
    }

    public final void setMvpView(@Nullable WeakReference<V> mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void attachView(@NotNull V mvpView) {
        // Rejects a null view before wrapping it.
        Intrinsics.checkParameterIsNotNull(mvpView, "mvpView");
        this.mvpView = new WeakReference<>(mvpView);
    }

    /** The screens' name for attachView. */
    public void onAttach(@NotNull V mvpView) {
        attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Drops the reference entirely rather than clearing it, so getMvpView returns null.
        this.mvpView = null;
    }

    @Override
    public void onDestroy() {
    }
}
