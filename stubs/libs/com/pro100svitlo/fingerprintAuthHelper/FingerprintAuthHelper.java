// Stand-in for FingerprintAuthHelper (com.github.pro100svitlo:fingerprintAuthHelper), which no
// registry here serves. The fingerprint sensor is a device: this stand-in reports a sensor with an
// enrolled finger, and a touch on it is reported by a call of touchSensor (a test's own call).
package com.pro100svitlo.fingerprintAuthHelper;

import android.content.Context;

public final class FingerprintAuthHelper {
    /** The helper listening now, the one a touch on the sensor reaches. */
    private static FingerprintAuthHelper listening;

    private final FahListener listener;

    private FingerprintAuthHelper(FahListener listener) {
        this.listener = listener;
    }

    /** A finger on the sensor: recognised or not. */
    public static void touchSensor(boolean recognised) {
        FingerprintAuthHelper helper = listening;
        if (helper != null) {
            if (recognised) {
                helper.listener.onFingerprintStatus(true, -1, null);
            } else {
                helper.listener.onFingerprintStatus(false, 208, "Fingerprint not recognised");
            }
        }
    }

    /**
     * Always true here, whatever the device has, while the library checks the hardware and the
     * enrolled fingers.
     */
    public boolean isHardwareEnable() {
        return true;
    }

    public boolean isFingerprintEnrolled() {
        return true;
    }

    public void startListening() {
        listening = this;
        listener.onFingerprintListening(true, 0);
    }

    public void stopListening() {
        if (listening == this) {
            listening = null;
        }
        listener.onFingerprintListening(false, 0);
    }

    public void onDestroy() {
        if (listening == this) {
            listening = null;
        }
    }

    /**
     * Shows nothing here, while the library opens a dialog leading to the security settings.
     */
    public void showSecuritySettingsDialog() {
    }

    public static final class Builder {
        private final FahListener listener;

        public Builder(Context context, FahListener listener) {
            this.listener = listener;
        }

        /**
         * The timeout, key name and logging settings are all ignored by this builder.
         */
        public Builder setTryTimeOut(long milliseconds) {
            return this;
        }

        public Builder setKeyName(String keyName) {
            return this;
        }

        public Builder setLoggingEnable(boolean enabled) {
            return this;
        }

        public FingerprintAuthHelper build() {
            return new FingerprintAuthHelper(listener);
        }
    }
}
