/*
 * Launches the app's first activity under Robolectric, waits for the activity it starts, and
 * builds that one with the same intent. It then dumps the new screen: every visible text, or the
 * bracketed hint of an empty field, goes to standard output in tree order, and a full-screen PNG
 * is drawn from the decor view. The window is fixed at 360 by 640 dp, and native graphics mode
 * lets the Canvas draw real pixels.
 */
package com.belronex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belronex.features.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The program's host on this machine (README's start command), not a test: Robolectric builds the
 * launcher activity from the manifest, its timer opens the login screen, and the texts that screen
 * shows are printed and a picture of it is written to target/screen-login.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Allows ten seconds of wall-clock time. Each pass runs what the main looper has queued,
        // then sleeps 20 ms before asking again.
        long end = System.currentTimeMillis() + 10000;
        android.content.Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If nothing was started before the deadline, next is still null, and the next line throws
        // a NullPointerException that ends the run.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Building with the intent hands the new screen the extras the launcher put in it. The
        // idle then runs the work its start-up posted.
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + type.getSimpleName());
        printTexts(root);
        // setup() has measured and laid out the decor view, so its size is the configured screen.
        // A zero width or height would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target directory must already
        // exist, or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/screen-login.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen-login.png");
    }

    /**
     * Walks the tree depth-first, parent before children, and skips a whole subtree once a view is
     * not VISIBLE. An empty EditText with the hint Password prints as [Password]; other empty
     * texts print nothing.
     */
    private static void printTexts(View view) throws IOException {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text.length() == 0 && textView instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
