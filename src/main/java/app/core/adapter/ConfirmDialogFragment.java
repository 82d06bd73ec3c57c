/*
 * Shows a fingerprint prompt as a dialog and reports a recognised finger to an optional callback.
 * onCreateView inflates the layout, builds the FingerprintAuthHelper with this fragment as its
 * listener, and picks the body text. onResume and onPause start and stop listening, and onDestroy
 * frees the helper. The helper reports each attempt through onFingerprintStatus, which either
 * closes the dialog and tells the callback or writes the error into the body text.
 */
package app.core.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belronex.callBacks.FingerPrintCallback;
import com.pro100svitlo.fingerprintAuthHelper.FahListener;
import com.pro100svitlo.fingerprintAuthHelper.FingerprintAuthHelper;

import belronex.com.R;

/**
 * Asks for a finger on the sensor; a recognised finger closes the dialog and tells the callback.
 * Cancel closes it and tells nobody.
 */
public class ConfirmDialogFragment extends DialogFragment implements FahListener {

    private final FingerPrintCallback callback;
    private FingerprintAuthHelper fingerprintAuthHelper;
    private TextView body;

    public ConfirmDialogFragment() {
        // A dialog made through this constructor has no callback, so a match then only closes it.
        // This includes one the fragment manager rebuilds.
        this(null);
    }

    public ConfirmDialogFragment(FingerPrintCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.touch_id_dialogue, container, false);
        body = view.findViewById(R.id.body);
        view.findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        // The key is named after the hosting activity's class, so every dialog shown over the same
        // activity uses the same key name.
        fingerprintAuthHelper = new FingerprintAuthHelper.Builder(requireActivity(), this)
                .setKeyName(requireActivity().getClass().getSimpleName())
                .build();
        if (fingerprintAuthHelper.isHardwareEnable() && fingerprintAuthHelper.isFingerprintEnrolled()) {
            body.setText(R.string.touch_sensor);
        } else {
            body.setText(R.string.notSupport);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onCreateView having built the helper. The sensor is listened to only between
        // resume and pause.
        fingerprintAuthHelper.startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        fingerprintAuthHelper.stopListening();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is null if no view was ever created, so it is freed only when it exists.
        if (fingerprintAuthHelper != null) {
            fingerprintAuthHelper.onDestroy();
        }
    }

    @Override
    public void onFingerprintStatus(boolean authSuccessful, int errorType, CharSequence errorMess) {
        if (authSuccessful) {
            // The dialog is dismissed before the callback is told.
            dismiss();
            if (callback != null) {
                callback.authenticationSuccessful();
            }
        } else if (errorMess != null && body != null) {
            body.setText(errorMess);
        }
    }

    @Override
    public void onFingerprintListening(boolean listening, long milliseconds) {
    }
}
