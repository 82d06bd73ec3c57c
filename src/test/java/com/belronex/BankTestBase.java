package com.belronex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import bankserver.BankServer;
import belronex.com.R;
import com.belronex.features.PreLoginDashboardActivity;
import com.belronex.features.SplashActivity;
import com.belronex.features.login.LoginFragment2;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in bank server for each test, points the app at it through the api.base.url
 * setting, and drives the screens as a user would.
 */
public abstract class BankTestBase {
    protected BankServer server;

    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // FileProvider keeps the roots it read in a static cache, which outlives each test's storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void startServer() throws IOException {
        server = BankServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    /** Runs the main thread until the condition holds; replies arrive from the network threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher activity, then the screen its timer opens. */
    protected Activity startApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return follow(splash);
    }

    /** Waits for the activity that `from` starts, and starts it. */
    protected Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil("an activity started from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    @SuppressWarnings("unchecked")
    protected Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen shown in the host's fragment container. */
    protected static Fragment screen(Activity host) {
        return ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.layout_home_container);
    }

    protected static <T extends Fragment> T waitForScreen(Activity host, Class<T> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(screen(host)) && screen(host).getView() != null);
        return type.cast(screen(host));
    }

    protected static View view(Fragment fragment, int id) {
        View view = fragment.requireView().findViewById(id);
        assertNotNull("view " + id, view);
        return view;
    }

    protected static void type(Fragment fragment, int id, String text) {
        ((TextView) view(fragment, id)).setText(text);
    }

    protected static void click(Fragment fragment, int id) {
        view(fragment, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item of a drop-down once the screen has filled it: one tap opens the list, then the item is chosen. */
    protected static void pick(Fragment fragment, int id, String text) {
        pick((AutoCompleteTextView) view(fragment, id), text);
    }

    protected static void pick(AutoCompleteTextView spinner, String text) {
        int[] at = {-1};
        waitUntil("\"" + text + "\" in the drop-down", () -> (at[0] = indexOf(spinner.getAdapter(), text)) >= 0);
        if (!spinner.isPopupShowing()) { // a screen that focuses the field has opened it already
            tap(spinner);
        }
        assertTrue("one tap opens the drop-down list", spinner.isPopupShowing());
        spinner.setListSelection(at[0]);
        spinner.performCompletion();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap, down and up, in the middle of the view. */
    protected static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int indexOf(ListAdapter adapter, String text) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (text.equals(String.valueOf(adapter.getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    protected static Calendar daysFromToday(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        return date;
    }

    /** Waits until a toast with exactly this text has been shown. */
    protected static void waitForToast(String text) {
        waitUntil("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a showing dialog that holds the view with this id. */
    protected static Dialog waitForDialog(int viewId) {
        waitUntil("a dialog with view " + viewId, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Allows storage in the permission dialog that the screen's request (code 100) opened. */
    protected static void allowStorage(Fragment screen) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails if the host opens one more chooser within a second, as a repeated download would. */
    protected static void assertNoOtherChooser(Activity host) {
        long end = System.currentTimeMillis() + 1000;
        waitUntil("a second", () -> {
            Intent next = shadowOf(host).getNextStartedActivity();
            assertFalse("one more chooser", next != null && Intent.ACTION_CHOOSER.equals(next.getAction()));
            return System.currentTimeMillis() > end;
        });
    }

    /** Signs in from the launcher with the password screen. */
    protected Activity signIn(String userId, String password) {
        Activity login = startApp();
        Fragment screen = waitForScreen(login, LoginFragment2.class);
        type(screen, R.id.et_user_id, userId);
        type(screen, R.id.et_user_password, password);
        click(screen, R.id.btn_login);
        return login;
    }

    /** Signs rahim in and goes past the notification prompt to the home dashboard. */
    protected PreLoginDashboardActivity signInToDashboard() {
        Activity login = signIn("rahim", "Rahim@123");
        click(waitForDialog(R.id.txt_pending_notification).findViewById(R.id.noBtn));
        return (PreLoginDashboardActivity) follow(login);
    }

    /** Taps a dashboard tile (0 accounts, 1 fund transfer, 2 service request, 3 more) and opens its area. */
    protected Activity openTile(PreLoginDashboardActivity dashboard, int position) {
        RecyclerView tiles = dashboard.findViewById(R.id.recycler_view);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        click(tiles.findViewHolderForAdapterPosition(position).itemView);
        return follow(dashboard);
    }
}
