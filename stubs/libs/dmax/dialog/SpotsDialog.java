// Stand-in for SpotsDialog (com.github.d-max:spots-dialog 0.7), which no registry here serves: a
// plain loading dialog in the theme the app passes.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog extends AlertDialog {
    public SpotsDialog(Context context, int theme) {
        super(context, theme);
        // Shows a fixed text message here, while the library shows animated spots.
        setMessage("Loading…");
    }
}
