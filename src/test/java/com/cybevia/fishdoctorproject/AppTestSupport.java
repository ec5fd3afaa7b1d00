/*
 * Base for the Robolectric screen tests: a fresh FishServer is started before and stopped after
 * every test, and its URL is published in the "fishdoctor.server" system property for that span.
 * Helpers start or follow activities, then click, type and drag on the main looper. They poll
 * until Volley replies have been handled and read the shown text back. The server-side helpers
 * post straight over HTTP to set up accounts and devices, and loggedIn writes the same preferences
 * a login does, so a screen started afterwards behaves as for a signed-in user.
 */
package com.cybevia.fishdoctorproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import server.FishServer;

/** Starts the server replacement for each test and drives the app's screens against it. */
public abstract class AppTestSupport {
    /**
     * Set anew for every test by startServer; the instance helpers post and send use its URL.
     */
    protected FishServer server;

    /**
     * Runs before each subclass test, so every test talks to a server of its own rather than one
     * shared with earlier tests.
     */
    @Before
    public void startServer() throws Exception {
        server = FishServer.start(0);
        System.setProperty("fishdoctor.server", server.url());
    }

    /**
     * Clearing the property keeps a stopped server's URL from lingering into anything run after
     * this test.
     */
    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("fishdoctor.server");
    }

    /** Runs the main looper until the condition holds (Volley answers on it), for at most 20 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time while the looper is idled in each round. A condition
        // that already holds returns after one idle, and an exception thrown by the condition goes
        // straight to the caller.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            // The short sleep lets work on other threads, such as network replies, progress before
            // the looper is idled again.
            Thread.sleep(20);
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        // Only the latest toast is compared, so a toast with the same text left over from an
        // earlier step satisfies the wait at once.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // Creates, starts and resumes the activity with its default intent, so its onCreate work
        // has run when this returns.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens the screen the given one started last, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    protected static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each started
        // screen can be opened only once and a later call sees the next one, or null. The
        // controller is returned so a test can pause, stop or destroy the screen itself.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        // The screen is built with the very intent the caller started, so its extras reach it.
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected static String pref(String key) {
        // Reads a value the app saved with ToolKitUtils, from the test application's storage.
        return ToolKitUtils.getData(key, RuntimeEnvironment.getApplication());
    }

    /** A finger drag over a list: down from its top pulls to refresh, up from its end to load more. */
    protected static void pull(Activity activity, int layoutId, int listId, boolean down) {
        // The list is first scrolled all the way to the pulled end, so the drag starts where a
        // pull is recognised: for down, step -200 scrolls toward the top until it can go no
        // further. AbsListView is moved through scrollListBy, other views through scrollBy.
        View list = activity.findViewById(listId);
        int step = down ? -200 : 200;
        while (list.canScrollVertically(step)) {
            if (list instanceof AbsListView) {
                ((AbsListView) list).scrollListBy(step);
            } else {
                list.scrollBy(0, step);
            }
        }
        // The drag goes to the enclosing layout, not the list; +300 moves the finger down, -300
        // moves it up.
        drag(activity.findViewById(layoutId), down ? 300 : -300);
    }

    protected static void drag(View view, float dy) {
        // Example for dy = 300: DOWN at (50,150), then two MOVEs and an UP at (50,450), each one
        // millisecond after the last, starting from t.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], 50, 150 + (i == 0 ? 0 : dy), 0));
        }
        // Idling afterwards runs whatever the gesture posted, such as a refresh.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets the click's posted work run before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only sets the text; nothing is idled, so the value is read when the test next clicks.
     */
    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** All texts shown under the view, one a line. */
    protected static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is INVISIBLE or GONE hides its whole subtree, so its children are not
        // visited. Texts are collected depth-first in child order, and empty texts add nothing.
        // Example: the add tile yields "+\n添加设备\n".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(screenText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Posts to the server as the app does (DES-encrypted form values), for a test's own set-up. */
    protected String post(String path, String... keyValues) throws Exception {
        // check_key always goes first. keyValues holds name, value pairs, and an odd count fails
        // with an index exception at i + 1. Only values are encrypted with the key from
        // ToolKitUtils and then URL-encoded; names are sent as given.
        StringBuilder form = new StringBuilder("check_key=" + URLEncoder.encode(DesParser.encryptDES("right", ToolKitUtils.getDesKey()), "UTF-8"));
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append('&').append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(DesParser.encryptDES(keyValues[i + 1], ToolKitUtils.getDesKey()), "UTF-8"));
        }
        return send(path, form.toString());
    }

    /** Posts plain form fields, as the tank posts its readings. */
    protected String send(String path, String form) throws Exception {
        // Returns the whole reply body as UTF-8 text. A failing HTTP status makes getInputStream
        // throw, which fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        return body.toString("UTF-8");
    }

    /** Registers the phone at the server and logs it in, saving what LoginActivtiy saves. */
    protected String loggedIn(String phone) throws Exception {
        // The order matters: the SMS request makes the server hold a code, register needs that
        // code (read back through server.lastSms), and login works only for a registered phone.
        // The password is always secret1.
        post("/index.php?app=api&act=get_sms", "phone", phone);
        post("/index.php/Api/Auth/register", "telephone_num", phone, "password", "secret1", "code", server.lastSms(phone));
        JSONObject result = new JSONObject(post("/index.php/Api/Auth/login", "telephone_num", phone, "password", "secret1"))
                .getJSONObject("result");
        // Calling this again with another phone overwrites these three values, which switches the
        // signed-in user for screens started afterwards.
        ToolKitUtils.saveData("islogin", "1", RuntimeEnvironment.getApplication());
        ToolKitUtils.saveData("userkeyid", result.getString("keyid"), RuntimeEnvironment.getApplication());
        ToolKitUtils.saveData("username", result.getString("username"), RuntimeEnvironment.getApplication());
        return result.getString("keyid");
    }
}
