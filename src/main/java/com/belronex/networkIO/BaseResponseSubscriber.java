/*
 * Turns each parsed server response into view feedback. It first closes the progress dialog, then
 * acts on the response code: 100 and 101 go to the subclass's onSuccess, 1102 passes the custom
 * message to setSessionToken, 500 shows a connection warning, and any other code shows the
 * server's custom message. The view is held through a WeakReference, so every view call is skipped
 * when the reference is null or its target has been collected. onError closes the dialog too and
 * chooses its message by checking isOnline.
 */
package com.belronex.networkIO;

import com.belronex.base.MvpView;
import com.belronex.models.responsePojo.BaseResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.WeakReference;

import io.reactivex.observers.DisposableObserver;
import belronex.com.R;

public abstract class BaseResponseSubscriber<T extends BaseResponse, V extends MvpView>
		extends DisposableObserver<T> {

	/**
	 * A null or cleared reference makes every view call here a silent no-op, but onSuccess still
	 * runs for success codes. setViewRef can swap the view during a subscription.
	 */
	@Nullable
	private WeakReference<V> viewRef;

	public BaseResponseSubscriber(@Nullable WeakReference<V> baseView) {
		viewRef = baseView;
	}

	public final void setViewRef(@Nullable WeakReference<V> referecnce) {
		viewRef = referecnce;
	}

	@Nullable
	public final WeakReference<V> getViewRef() {
		return viewRef;
	}


	@Override
	public void onNext(@NotNull T response) {
		// Dismiss progress bar
		if (viewRef != null) {
			MvpView baseView = viewRef.get();
			if (baseView != null) {
				baseView.dismissDialog();
			}
		}
		int companion = response.getResponseCode();
		switch (companion) {
			case ResponseCodes.CODE_SUCCESS:
				onSuccess(response);
				break;
			// Code 101 reaches onSuccess exactly as 100 does, so subclasses receive warning
			// responses and must check getResponseCode themselves if the two differ for them.
			case ResponseCodes.CODE_WARNING:
				onSuccess(response);
				break;
			// For code 1102 no warning is shown and onSuccess is not called; the custom message is
			// handed to the view as a session token.
			case ResponseCodes.CODE_CUSTOM_MESSAGE:
				if (viewRef != null) {
					MvpView baseView = viewRef.get();
					if (baseView != null) {
						baseView.setSessionToken(response.getCustomMessage());
					}
				}
				break;
			case ResponseCodes.CODE_SERVER_ERROR:
				if (viewRef != null) {
					MvpView baseView = viewRef.get();
					if (baseView != null) {
						MvpView mvpView;
						if (viewRef != null) {
							mvpView = viewRef.get();
						} else {
							mvpView = null;
						}
						baseView.showWarning(mvpView.getMessageText(R.string.could_not_connect_server));
					}
				}
				break;

			// Every unlisted code, such as 104 or 503, shows response.getCustomMessage() as the
			// warning text.
			default:
				if (viewRef != null) {
					MvpView baseView = viewRef.get();
					if (baseView != null) {
						baseView.showWarning(response.getCustomMessage());
					}
				}
				break;
		}
	}

	/**
	 * Called on the subscriber's thread after the dialog has been dismissed, for codes 100 and 101
	 * only.
	 */
	public abstract void onSuccess(@NotNull T response);


	@Override
	public void onError(@NotNull Throwable e) {
		// Dismiss progress bar
		if (viewRef != null) {
			MvpView baseView = viewRef.get();
			if (baseView != null) {
				baseView.dismissDialog();
			}
		}

		if (viewRef != null) {
			MvpView baseView = viewRef.get();
			if (baseView != null) {
				// Example: with no network, the no-internet text is shown; with network up, any
				// failure such as a timeout or a parse error shows the could-not-connect text.
				if (!baseView.isOnline()) {
					baseView.showWarning(baseView.getMessageText(R.string.message_no_internet));
				} else {
					baseView.showWarning(baseView.getMessageText(R.string.could_not_connect_server));
				}
			}
		}
	}

	@Override
	public void onComplete() {
	}
}
