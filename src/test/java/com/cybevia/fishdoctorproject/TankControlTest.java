/*
 * Drives the tank's control screens (the device panel, the timer list and the timer editor)
 * against the test server. Each test first sets the tank up with HTTP posts through tank(), which
 * fills key and id, so tank() must run before command(), status() or any post that needs them. The
 * helpers then open screens step by step and wait for server state to reach them. tap() and
 * settle() wait for the progress dialog that covers a command to close, and late() lets the app's
 * delayed status check run before the reply arrives. Assertions compare icons by drawable resource
 * id, labels by text, and the server's status by the fuctionStatuValue entry for each outlet
 * index.
 */
package com.cybevia.fishdoctorproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybevia.fishdoctorproject.activity.MainActivity;
import com.cybevia.fishdoctorproject.activity.MyDeviceSettingActivity;
import com.cybevia.fishdoctorproject.activity.TimeListActivity;
import com.cybevia.fishdoctorproject.activity.TimeSettingActivity;
import com.cybevia.fishdoctorproject.view.DensityUtil;
import com.cybevia.fishdoctorproject.view.PickerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TankControlTest extends AppTestSupport {
    /**
     * key is the login key from loggedIn and id the device id returned by addDevice; tank() sets
     * both, and every later post in a test uses them.
     */
    private String key, id;

    private MainActivity tank(String... commands) throws Exception {
        key = loggedIn("13800000007");
        // addDevice answers with JSON whose result field is the new device id, which is read here
        // as a string.
        id = new JSONObject(post("/index.php/Api/devices/addDevice", "keyid", key, "fid", "1234567890ABCDEF", "address", "杭州"))
                .getString("result");
        // Commands are sent before MainActivity starts, so the tank's first status load already
        // reflects them.
        for (String c : commands) command(c);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.id_lin_device);
        return main;
    }

    private void command(String c) throws Exception {
        post("/index.php/Api/devices/sendCommand", "keyid", key, "devId", id, "command", c);
    }

    /**
     * Returns the result object of the status call; the tests read its fuctionStatuValue array,
     * one entry per outlet index, and compare that entry's fuctionValue text.
     */
    private JSONObject status() throws Exception {
        return new JSONObject(post("/index.php/Api/Devices/getFishbowlDevStatus", "keyid", key, "deviceId", id)).getJSONObject("result");
    }

    /** Taps the tank tile and waits until the panel shows the given view's state. */
    private MyDeviceSettingActivity panel(MainActivity main, final int view, final int drawable) throws Exception {
        // The wait is for more than one child in the grid, and the first child is then tapped as
        // the tank's tile.
        final ViewGroup grid = main.findViewById(R.id.id_mydevice_grid);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getChildCount() > 1;
            }
        });
        grid.getChildAt(0).performClick();
        final MyDeviceSettingActivity panel = next(main, MyDeviceSettingActivity.class);
        // Waiting for a given drawable on a given view, rather than for the screen to open, ties
        // the wait to the state the test set up. A view that never reaches that drawable makes the
        // wait fail.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return image(panel, view) == drawable;
            }
        });
        return panel;
    }

    /**
     * Opens the timer list from the panel's id_ds_setting button and returns only once the given
     * view shows the expected text, for example 开 on the light timer.
     */
    private TimeListActivity timers(Activity panel, final int view, final String shown) throws Exception {
        click(panel, R.id.id_ds_setting);
        final TimeListActivity list = next(panel, TimeListActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown.equals(text(list, view));
            }
        });
        return list;
    }

    /**
     * Returns the resource id the view's drawable was created from, so tests can compare it with
     * R.drawable constants.
     */
    private static int image(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps and waits for the command poll to end (the spinner goes). */
    private static void tap(Activity a, int id) throws Exception {
        click(a, id);
        settle();
    }

    /**
     * This needs a dialog to have been shown earlier in the test; it then waits until the latest
     * dialog is no longer showing.
     */
    private static void settle() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /** Once the tank has the outlet's timer on, lets the app check the status (3 s after the reply) before the status reply reaches it. */
    private void late(final int outlet) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return status().getJSONArray("fuctionStatuValue").getJSONObject(outlet).getString("fuctionValue").startsWith("定时");
            }
        });
        // The two rounds of sleep and idle, 0.3 s and then 3.5 s, add up to 3.8 s. That is past
        // the 3 s after the reply, and each idle runs the main-looper work that is due.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the picker by whole rows: positive moves up to later items. */
    private static void drag(View picker, int rows) {
        // One row is 36 dp converted to pixels; for example, rows = -4 moves the finger down by
        // 144 dp, which goes to earlier items. Down, move and up come 50 ms apart at x = 10.
        float y = 100, dy = rows * DensityUtil.dip2px(picker.getContext(), 36);
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y - dy, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y - dy, 0));
    }

    @Test
    public void controlPanelShowsTheTankAndSwitchesAnOutlet() throws Exception {
        // C02Y is the one command sent, and the panel is opened once id_heat_status shows
        // setting_button_on.
        MainActivity main = tank("C02Y");
        // Outlet labels are set on the server before the panel opens, so the panel has to fetch
        // them.
        post("/index.php/Api/devices/setOutletLabel", "keyid", key, "devId", id, "firstLabel", "照明", "secondLabel", "杀菌", "thirdLabel", "造浪");
        final MyDeviceSettingActivity panel = panel(main, R.id.id_heat_status, R.drawable.setting_button_on);
        // The name is 鱼缸 followed by the last four characters of the fid 1234567890ABCDEF, which
        // gives 鱼缸CDEF.
        assertEquals("鱼缸CDEF", text(panel, R.id.id_mydevice_name));
        // Labels arrive on their own, after the status, so the first label is waited for before
        // the others are checked.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(panel, R.id.id_security_text).equals("照明");
            }
        });
        // The first label, 照明, appears on the security slot with the lighting icon, and the
        // second, 杀菌, appears on the light slot.
        assertEquals(R.drawable.icon_lighting, image(panel, R.id.id_security_image_main));
        assertEquals("杀菌", text(panel, R.id.id_light_text));
        assertEquals(R.drawable.setting_button_off, image(panel, R.id.id_loop_status));

        // tap waits for the command's dialog to close, so the loop icon can be checked at once
        // afterwards.
        tap(panel, R.id.id_loop_status);
        assertEquals(R.drawable.setting_button_on, image(panel, R.id.id_loop_status));
        click(panel, R.id.id_devicesetting_back);
        assertTrue(panel.isFinishing());

        // A reopened panel must show the loop switched on from the server, with heat still on and
        // water still off.
        MyDeviceSettingActivity again = panel(main, R.id.id_loop_status, R.drawable.setting_button_on);
        assertEquals(R.drawable.setting_button_on, image(again, R.id.id_heat_status));
        assertEquals(R.drawable.setting_button_off, image(again, R.id.id_water_status));
    }

    @Test
    public void timerListShowsEachTimerAndTurnsOneOn() throws Exception {
        // C01Y switches outlet 1 on; C01T and C04T put outlets 1 and 4 under timers, which the
        // panel shows as timing icons even though oxygen itself is off.
        MainActivity main = tank("C01Y", "C01T", "C04T");
        MyDeviceSettingActivity panel = panel(main, R.id.id_light_status, R.drawable.setting_button_on);
        assertEquals(R.drawable.timing, image(panel, R.id.id_showlight));
        assertEquals(R.drawable.setting_button_off, image(panel, R.id.id_oxygen_status));
        assertEquals(R.drawable.timing, image(panel, R.id.id_showoxygen));
        assertEquals(R.drawable.timing_off, image(panel, R.id.id_showsecurity));

        TimeListActivity list = timers(panel, R.id.id_light_text_time, "开");
        assertEquals("开", text(list, R.id.id_oxygen_text_time));
        assertEquals("关", text(list, R.id.id_feed_text_time));
        assertEquals("关", text(list, R.id.id_sterilitation_text_time));
        assertEquals("自动杀菌", text(list, R.id.id_ds_sterilization_text));

        // After the tap the list shows 开 for sterilisation, while the server's status entry 5
        // reads 定时关; the test pins both values.
        tap(list, R.id.id_sterilitation_image_time);
        assertEquals("开", text(list, R.id.id_sterilitation_text_time));
        assertEquals(R.drawable.ds_on_image, image(list, R.id.id_sterilitation_image_time));
        assertEquals("关", text(list, R.id.id_wave_text_time));
        assertEquals("定时关", status().getJSONArray("fuctionStatuValue").getJSONObject(5).getString("fuctionValue"));

        // A plain click, not tap, so the dialog is still open when late(7) lets the delayed check
        // run; the assertion below shows the poll is still going after that check.
        click(list, R.id.id_wave_image_time);
        late(7);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle();
        assertEquals("开", text(list, R.id.id_wave_text_time));
        // With the server stopped, the next command ends in the network error toast instead of a
        // status reply.
        server.stop();
        tap(list, R.id.id_feed_image_time);
        assertEquals("网络异常，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void programmingATimerSavesItAndTheListShowsIt() throws Exception {
        MainActivity main = tank("C02Y");
        MyDeviceSettingActivity panel = panel(main, R.id.id_heat_status, R.drawable.setting_button_on);
        TimeListActivity list = timers(panel, R.id.id_oxygen_text_time, "关");
        click(list, R.id.id_relative_oxygen);
        TimeSettingActivity setting = next(list, TimeSettingActivity.class);
        assertEquals("自动增氧定时", text(setting, R.id.id_timetitle_name));
        // The oxygen timer editor hides the third gear option.
        assertEquals(View.GONE, setting.findViewById(R.id.id_feedradio_three).getVisibility());

        // These three drags, together with gear two, give the 08:30 start, 20:00 end and intensity
        // 2 checked at the end of the test.
        drag(setting.findViewById(R.id.minute_pv_1), -4);
        drag(setting.findViewById(R.id.second_pv_2), 30);
        drag(setting.findViewById(R.id.minute_pv_3), 8);
        click(setting, R.id.id_feedradio_two);
        click(setting, R.id.id_savetime);
        // The active network is kept so it can be restored after the save has failed on 网络不可用.
        ConnectivityManager cm = (ConnectivityManager) setting.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null); // gone before the timer is switched on
        waitForToast("网络不可用！");
        settle();
        shadowOf(cm).setActiveNetworkInfo(network);
        click(setting, R.id.id_savetime);
        // While late(8) runs the editor stays open; it finishes only once the 已存储 toast appears.
        late(8);
        assertFalse(setting.isFinishing());
        waitForToast("已存储！");
        assertTrue(setting.isFinishing());

        click(list, R.id.id_timesettingback);
        timers(panel, R.id.id_oxygen_text_time, "开");
        // getTiminglist returns the saved timers; the first entry must carry the name, times, gear
        // and state set above.
        JSONObject timer = new JSONObject(post("/index.php/Api/devices/getTiminglist", "keyid", key, "deviceId", id))
                .getJSONArray("result").getJSONObject(0);
        assertEquals("加氧 08:30 20:00 2 开", timer.getString("timingName") + " " + timer.getString("startTime") + " "
                + timer.getString("endTime") + " " + timer.getString("intensityValue") + " " + timer.getString("timingStatus"));
    }

    @Test
    public void feedNeedsAGearAndTheTankKeepsTheGearUnderItsTimer() throws Exception {
        // C05T puts the feed outlet, status index 4, under a timer, so the panel shows a timing
        // icon and the feed switch off.
        MainActivity main = tank("C05T");
        MyDeviceSettingActivity panel = panel(main, R.id.id_showfeed, R.drawable.timing);
        assertEquals(R.drawable.setting_button_off, image(panel, R.id.id_feed_status));
        // Switching feed on with no gear chosen only raises 请选择档位.
        click(panel, R.id.id_feed_status);
        waitForToast("请选择档位!");

        click(panel, R.id.id_feedradio_three);
        tap(panel, R.id.id_feed_status);
        assertEquals(R.drawable.setting_button_on, image(panel, R.id.id_feed_status));
        // With id_feedradio_three chosen, the server stores 定时2 for outlet 4; with
        // id_feedradio_one, further down, it stores 定时1.
        assertEquals("定时2", status().getJSONArray("fuctionStatuValue").getJSONObject(4).getString("fuctionValue"));
        click(panel, R.id.id_devicesetting_back);

        MyDeviceSettingActivity again = panel(main, R.id.id_feed_status, R.drawable.setting_button_on);
        assertEquals(R.drawable.timing, image(again, R.id.id_showfeed));
        tap(again, R.id.id_feedradio_one);
        assertEquals("定时1", status().getJSONArray("fuctionStatuValue").getJSONObject(4).getString("fuctionValue"));
        timers(again, R.id.id_feed_text_time, "开");
    }

    @Test
    public void aCommandTheServerRefusesToastsItsMessage() throws Exception {
        MainActivity main = tank("C02Y");
        MyDeviceSettingActivity panel = panel(main, R.id.id_heat_status, R.drawable.setting_button_on);
        // Deleting the device makes the server refuse the next command, and its message 设备不存在 must
        // reach the user as a toast.
        post("/index.php/Api/devices/dellDevice", "keyid", key, "devId", id);
        click(panel, R.id.id_loop_status);
        waitForToast("设备不存在！");
        // After a refusal the dialog is closed and the loop icon stays off.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.drawable.setting_button_off, image(panel, R.id.id_loop_status));
        click(panel, R.id.id_devicesetting_back);

        server.stop(); // no state comes, the command fails
        ((ViewGroup) main.findViewById(R.id.id_mydevice_grid)).getChildAt(0).performClick();
        // This panel never gets a status, and tapping heat then ends in the network error toast.
        tap(next(main, MyDeviceSettingActivity.class), R.id.id_heat_status);
        assertEquals("网络异常，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }
}
