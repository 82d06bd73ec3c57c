// Stand-in for Google Play services' GoogleApiAvailability (play-services-base), which no registry
// here serves. There is no Play services app behind it: the services count as available, so the
// error dialog is never needed.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * Gives a blank dialog and ignores both codes, whereas Play services gives an error-specific
     * dialog or null.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new Dialog(activity);
    }
}
