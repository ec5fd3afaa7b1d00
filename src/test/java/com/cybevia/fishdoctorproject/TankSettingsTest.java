/*
 * Tests the tank's settings screens: the limits summary, the pH and temperature range editors with
 * their charts, and the outlet label screen. settings() logs in, adds the tank with FID, applies
 * any seed commands, opens the panel and then the settings screen through reopen(), and keeps main
 * and panel for later reopening. open() builds the next screen from the intent the app started.
 * leave() backs out of a screen and waits on the server's command count. Values are checked both
 * on screen and through the server's own queries (limits, getButtonTagContent).
 */
package com.cybevia.fishdoctorproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.cybevia.fishdoctorproject.activity.DevicePHNumberActivity;
import com.cybevia.fishdoctorproject.activity.DeviceSettingsSelectActivity;
import com.cybevia.fishdoctorproject.activity.DeviceTemperatureNumberActivity;
import com.cybevia.fishdoctorproject.activity.MainActivity;
import com.cybevia.fishdoctorproject.activity.MyDeviceSettingActivity;
import com.cybevia.fishdoctorproject.activity.SpileSettingActivity;
import com.cybevia.fishdoctorproject.view.DensityUtil;
import com.cybevia.fishdoctorproject.view.SeekBarView;
import com.cybevia.fishdoctorproject.view.ThumbView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TankSettingsTest extends AppTestSupport {
    /**
     * The same fid is used to add the tank and, in charts(), to report readings, so the readings
     * land on this tank.
     */
    private static final String FID = "ABCDEF1234567890";
    private String key, id;
    private MainActivity main;
    /**
     * main and panel are kept by settings() so that reopen() and the label test can go back to
     * them.
     */
    private MyDeviceSettingActivity panel;

    /** Logs in, adds a tank with the given commands applied, opens its panel and its settings screen. */
    private DeviceSettingsSelectActivity settings(String... commands) throws Exception {
        key = loggedIn("13800000008");
        id = new JSONObject(post("/index.php/Api/devices/addDevice", "keyid", key, "fid", FID, "address", "杭州")).getString("result");
        for (String c : commands) post("/index.php/Api/devices/sendCommand", "keyid", key, "devId", id, "command", c);
        main = start(MainActivity.class);
        click(main, R.id.id_lin_device);
        final ViewGroup grid = main.findViewById(R.id.id_mydevice_grid);
        // More than one grid child is awaited before the first child is tapped as the tank's tile.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getChildCount() > 1;
            }
        });
        grid.getChildAt(0).performClick();
        panel = next(main, MyDeviceSettingActivity.class);
        return reopen();
    }

    /**
     * Opens the settings screen from the panel and returns once both the temperature and pH
     * summaries have text.
     */
    private DeviceSettingsSelectActivity reopen() throws Exception {
        click(panel, R.id.id_devicesetting_set);
        final DeviceSettingsSelectActivity s = next(panel, DeviceSettingsSelectActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(s, R.id.id_tempnumber).length() > 0 && text(s, R.id.id_phnumber).length() > 0;
            }
        });
        return s;
    }

    /**
     * The intent the app started is checked for its target class and then used to build and set up
     * that activity, so the screen gets whatever extras the app put in.
     */
    private <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> type) {
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps back, lets the screen be destroyed, and waits until the server has applied n commands in all. */
    private void leave(ActivityController<?> screen, int back, final int n) throws Exception {
        click(screen.get(), back);
        assertTrue(screen.get().isFinishing());
        // The screen is paused, stopped and destroyed before the count is awaited. Each range
        // editor adds two commands: with no seed commands the count goes to 2, and after four seed
        // commands the pH and temperature screens bring it to 6 and then 8.
        screen.pause().stop().destroy();
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The key field carries the expected command count n, and status 1 means the
                // server has reached it.
                return new JSONObject(post("/index.php/Api/devices/getCommandStatus", "keyid", key, "key", "" + n)).getString("status").equals("1");
            }
        });
    }

    private String limits(String type) throws Exception {
        JSONObject r = new JSONObject(post("/index.php/Api/devices/getTempPhLowHigh", "keyid", key, "deviceId", id, "type", type)).getJSONObject("result");
        // The low and high values are joined with a slash, for example 0720/0790.
        return r.getString("low") + "/" + r.getString("high");
    }

    /**
     * Sends a down, a move and an up event 1 ms apart along one horizontal line at height y, going
     * from fromX to toX.
     */
    private static void drag(View v, float y, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {fromX, toX, toX};
        for (int i = 0; i < 3; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], xs[i], y, 0));
    }

    private static String chart(Activity a, int id, String field) {
        // Reads a private chart field by reflection and compares its toString form, such as [68,
        // 72].
        return ReflectionHelpers.getField(a.findViewById(id), field).toString();
    }

    private void waitForChart(final Activity a, final int id, final String labels, final String values) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return chart(a, id, "mBottomTextList").equals(labels) && chart(a, id, "mDataList").equals(values);
            }
        });
    }

    @Test
    public void settingsShowTheLimitsTheTankKeeps() throws Exception {
        DeviceSettingsSelectActivity s = settings();
        // With no seed commands, the defaults shown are 20 ~ 30 and 6.5 ~ 8.0.
        assertEquals("20 ~ 30", text(s, R.id.id_tempnumber));
        assertEquals("6.5 ~ 8.0", text(s, R.id.id_phnumber));
        synchronized (server) { // the limits come too late, and the screens open without them
            click(panel, R.id.id_devicesetting_set);
            DeviceSettingsSelectActivity late = next(panel, DeviceSettingsSelectActivity.class);
            for (int i = 0; i < 2; i++) { // both requests time out, one after the other (same URL)
                Thread.sleep(3000);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // No assertion follows: both editors only have to open and close while the limits are
            // still missing.
            open(late, R.id.id_ph_setting, DevicePHNumberActivity.class).pause().stop().destroy();
            open(late, R.id.id_temper_setting, DeviceTemperatureNumberActivity.class).pause().stop().destroy();
        }
    }

    @Test
    public void payloadsKeepTheirValuesThroughTheScreens() throws Exception {
        // C3O and C3N set the pH low and high, and C3C and C3B set the temperature limits; 0720
        // shows as 7.2 and 0250 as 25.
        DeviceSettingsSelectActivity s = settings("C3O0720", "C3N0790", "C3C0250", "C3B0280");
        assertEquals("25 ~ 28", text(s, R.id.id_tempnumber));
        assertEquals("7.2 ~ 7.9", text(s, R.id.id_phnumber));
        leave(open(s, R.id.id_ph_setting, DevicePHNumberActivity.class), R.id.id_deviceph_back, 6);
        leave(open(s, R.id.id_temper_setting, DeviceTemperatureNumberActivity.class), R.id.id_devicetemper_back, 8);
        // The values the server holds must be the seeded ones after both screens were opened and
        // left, which shows the screens sent them back unchanged.
        assertEquals("0720/0790", limits("ph"));
        assertEquals("0250/0280", limits("temp"));
    }

    @Test
    public void phLimitsFollowTheCursors() throws Exception {
        ActivityController<DevicePHNumberActivity> ph = open(settings(), R.id.id_ph_setting, DevicePHNumberActivity.class);
        View bar = ph.get().findViewById(R.id.seekbar);
        // Cursor positions are 0 to 69, where position p stands for 3.0 + p/10; so 35 is 6.5 and
        // 50 is 8.0.
        assertEquals(35, (int) ReflectionHelpers.getField(bar, "mLeft"));
        assertEquals(50, (int) ReflectionHelpers.getField(bar, "mRight"));
        // r, 12 dp, is the inset of position 0 from the bar's edge, and step is the width of one
        // of the 69 gaps.
        float r = DensityUtil.dip2px(ph.get(), 12), step = (bar.getWidth() - 2 * r) / 69;
        // Moving the left cursor from 35 to 38 and the right one from 50 to 47 gives 6.8 and 7.7,
        // the range checked after reopening.
        drag(bar, bar.getHeight() / 2f, r + 35 * step, r + 38 * step);
        drag(bar, bar.getHeight() / 2f, r + 50 * step, r + 47 * step);
        leave(ph, R.id.id_deviceph_back, 2);
        assertEquals("6.8 ~ 7.7", text(reopen(), R.id.id_phnumber));
    }

    @Test
    public void temperatureLimitsFollowTheThumb() throws Exception {
        ActivityController<DeviceTemperatureNumberActivity> temp = open(settings("C3C0250", "C3B0280"), R.id.id_temper_setting, DeviceTemperatureNumberActivity.class);
        SeekBarView bar = temp.get().findViewById(R.id.id_myseekbar);
        ThumbView thumb = bar.mThumbLeft;
        // unit is one of 50 positions across the track less one thumb width; left puts a thumb's
        // centre at position 0. The seeded 25 and 28 sit at 37 and 45.
        float unit = (bar.getWidth() - thumb.getWidth()) / 50f, left = thumb.getWidth() / 2f;
        assertEquals((int) (left + 37 * unit), thumb.getCenterX());
        assertEquals((int) (left + 45 * unit), bar.mThumbRight.getCenterX());
        // The drag ends at 30.5 units, and the saved lower limit becomes 22.
        int to = (int) (left + 30.5f * unit);
        drag(bar, thumb.getTop() + thumb.getHeight() / 2f, thumb.getCenterX(), to);
        // Idling runs the work the drag posted before the thumb's centre is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(to, thumb.getCenterX());
        leave(temp, R.id.id_devicetemper_back, 4);
        assertEquals("22 ~ 28", text(reopen(), R.id.id_tempnumber));
    }

    @Test
    public void outletLabelsAreSavedAndShownOnThePanel() throws Exception {
        DeviceSettingsSelectActivity s = settings();
        final SpileSettingActivity spile;
        // Holding the server's lock keeps its replies back, so the tap on id_lineone_2 happens
        // before the labels arrive.
        synchronized (server) { // a tap before the labels arrive
            click(s, R.id.id_spile_setting);
            spile = next(s, SpileSettingActivity.class);
            click(spile, R.id.id_lineone_2);
        }
        // id_linethree_3 being checked marks the moment the labels have arrived.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((RadioButton) spile.findViewById(R.id.id_linethree_3)).isChecked();
            }
        });
        // The early tap did not stick: once the labels arrive, line one shows option 1, not the
        // option 2 tapped before.
        assertTrue(((RadioButton) spile.findViewById(R.id.id_lineone_1)).isChecked());
        assertTrue(((RadioButton) spile.findViewById(R.id.id_linetwo_2)).isChecked());
        click(spile, R.id.id_lineone_3);
        click(spile, R.id.id_linethree_1);
        click(spile, R.id.id_spilesetting_back);
        // The server's entry at index 7 reads 杀菌 once the new choices have been saved.
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return new JSONObject(post("/index.php/Api/devices/getButtonTagContent", "keyid", key, "deviceId", id))
                        .getJSONArray("result").getJSONObject(7).getString("title").equals("杀菌");
            }
        });
        ((ViewGroup) main.findViewById(R.id.id_mydevice_grid)).getChildAt(0).performClick();
        final MyDeviceSettingActivity again = next(main, MyDeviceSettingActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(again, R.id.id_security_text).equals("造浪");
            }
        });
        assertEquals("照明", text(again, R.id.id_light_text));
        assertEquals("杀菌", text(again, R.id.id_spray_text));
    }

    @Test
    public void readingsShowOnTheChartsWithTheirHours() throws Exception {
        DeviceSettingsSelectActivity s = settings();
        TimeZone zone = TimeZone.getDefault();
        // The zone offset is (27 - utc) % 24 - 12, which puts local time at 15 o'clock whatever
        // the UTC hour. For example, utc 10 gives +05 and utc 0 gives -09; offsets range from -12
        // to +11.
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // an afternoon zone, where a 12-hour clock would query 12 hours early
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (27 - utc) % 24 - 12)));
        try {
            charts(s);
        } finally {
            // The default zone is shared by the whole JVM, so it is put back even when the charts
            // fail.
            TimeZone.setDefault(zone);
        }
    }

    private void charts(DeviceSettingsSelectActivity s) throws Exception {
        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        // end is the start of the current local hour in epoch seconds; each reading's time is end
        // plus its offset.
        long end = hour.getTimeInMillis() / 1000;
        // Each reading is an info type, a value and a time offset in seconds: type 0 feeds the pH
        // chart and type 1 the temperature chart. The 99 reading is a day old and must not appear.
        String[][] readings = {{"0", "68", "-7200"}, {"0", "72", "0"}, {"1", "24", "-3600"}, {"1", "26", "-600"}, {"0", "99", "-86400"}};
        for (String[] r : readings) send("/device/report", "fid=" + FID + "&info=" + r[0] + "&number=" + r[1] + "&time=" + (end + Long.parseLong(r[2])));
        String[] hours = new String[3];
        for (int i = 0; i < 3; i++) {
            // hours[0..2] are the local hours of end - 7200, end - 3600 and end; at 15 o'clock
            // that is 13时, 14时 and 15时.
            hour.setTimeInMillis((end - 3600 * (2 - i)) * 1000);
            hours[i] = hour.get(Calendar.HOUR_OF_DAY) + "时";
        }
        // The pH points at -7200 and 0 are labelled 13时 and 15时. The temperature points at -3600
        // and -600 both fall in 14时.
        waitForChart(open(s, R.id.id_ph_setting, DevicePHNumberActivity.class).get(), R.id.line_view,
                Arrays.asList(hours[0], hours[2]).toString(), "[68, 72]");
        waitForChart(open(s, R.id.id_temper_setting, DeviceTemperatureNumberActivity.class).get(), R.id.line_view_temper,
                Arrays.asList(hours[1], hours[1]).toString(), "[24, 26]");
    }
}
