/*
 * Handles the reply of a statement-file download for a screen held only weakly, so a screen that
 * is gone gets nothing. Each outcome first dismisses the screen's dialog and then ends in one of
 * four ways. A failed or empty reply gives a connection warning. A JSON reply gives the server's
 * message or a new session token. Any other reply is saved and opened, and a failure warning
 * replaces that if reading or saving throws. onError only picks its warning text by whether the
 * device is online.
 */
package com.belronex.features.card.cardDetails;

import com.belronex.models.responsePojo.BaseResponse;
import com.belronex.networkIO.ResponseCodes;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import app.network.di.NetworkModule;
import belronex.com.R;
import io.reactivex.observers.DisposableObserver;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Saves a statement file reply through the screen and opens it. A reply in the JSON envelope
 * instead of a file is the server refusing: its message is shown (code 1102 ends the session).
 */
public final class StatementFileObserver<V extends StatementFileView> extends DisposableObserver<Response<ResponseBody>> {

    private final WeakReference<V> viewRef;

    public StatementFileObserver(WeakReference<V> viewRef) {
        this.viewRef = viewRef;
    }

    @Override
    public void onNext(@NotNull Response<ResponseBody> response) {
        // A null reference is treated the same as a cleared one: nothing is shown.
        V view = viewRef == null ? null : viewRef.get();
        if (view == null) {
            return;
        }
        view.dismissDialog();
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            view.showWarning(view.getMessageText(R.string.could_not_connect_server));
            return;
        }
        MediaType type = body.contentType();
        try {
            // Only the subtype is matched, so application/json; charset=utf-8 is read as the
            // envelope while application/pdf goes on to be saved.
            if (type != null && "json".equals(type.subtype())) {
                BaseResponse envelope = NetworkModule.gson().fromJson(body.charStream(), BaseResponse.class);
                // With the custom-message code, customMessage is handed to the screen as a session
                // token instead of being shown.
                if (envelope.getResponseCode() == ResponseCodes.CODE_CUSTOM_MESSAGE) {
                    view.setSessionToken(envelope.getCustomMessage());
                } else {
                    view.showWarning(envelope.getCustomMessage());
                }
                return;
            }
            File file = view.saveFileInStorage(body);
            view.showPdfFile(file);
        } catch (IOException | RuntimeException e) {
            view.showWarning(view.getMessageText(R.string.failed));
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        V view = viewRef == null ? null : viewRef.get();
        if (view == null) {
            return;
        }
        view.dismissDialog();
        view.showWarning(view.getMessageText(view.isOnline() ? R.string.could_not_connect_server : R.string.message_no_internet));
    }

    @Override
    public void onComplete() {
    }
}
