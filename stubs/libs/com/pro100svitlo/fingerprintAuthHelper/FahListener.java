// Stand-in for FingerprintAuthHelper (com.github.pro100svitlo:fingerprintAuthHelper), which no
// registry here serves: the listener the app implements.
package com.pro100svitlo.fingerprintAuthHelper;

public interface FahListener {
    void onFingerprintStatus(boolean authSuccessful, int errorType, CharSequence errorMess);

    void onFingerprintListening(boolean listening, long milliseconds);
}
