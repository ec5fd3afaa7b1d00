/*
 * Drives the camera flows end to end: connecting a camera to WiFi through the smart-link screen,
 * finding one on the network and adding it, watching its live view from its tile, and refusing bad
 * input. HiSmartWifiSet and MyCamera are read through static fields that record what the app asked
 * of them, and the "fishdoctor.cameras" property lists the UIDs a search finds; both are reset
 * after each test. Most tests log in and open MainActivity's device tab through deviceTab, which
 * sets the main field that grid() reads. They then follow the screens opened from there.
 */
package com.cybevia.fishdoctorproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybevia.fishdoctorproject.activity.AddCameraActivity;
import com.cybevia.fishdoctorproject.activity.AddCameraWifiActivity;
import com.cybevia.fishdoctorproject.activity.AddDeviceSelectActivity;
import com.cybevia.fishdoctorproject.activity.CameraLiveActivity;
import com.cybevia.fishdoctorproject.activity.CameraSearchActivity;
import com.cybevia.fishdoctorproject.activity.MainActivity;
import com.hichip.HiSmartWifiSet;
import com.hichip.MyCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CameraTest extends AppTestSupport {
    /**
     * Twenty characters long; the tile name asserted later, 摄像头1234, ends with its last four.
     */
    private static final String UID = "HICAM000000000001234";
    /**
     * Set by deviceTab; grid() reads through it, so grid() works only after deviceTab has run.
     */
    private ActivityController<MainActivity> main;

    @After
    public void clearCameras() {
        System.clearProperty("fishdoctor.cameras");
        // The smart-link flag is static, so a run left going by one test would otherwise carry
        // into the next.
        HiSmartWifiSet.running = false;
    }

    @Test
    public void wifiSetUpRunsTheSmartLinkForThirtySecondsThenSearches() throws Exception {
        // The wifi shadow reports a connection to "home" and one WPA2 network of that name, which
        // the set-up screen shows and uses.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Collections.singletonList(ShadowScanResult.newInstance("home", "00:11:22:33:44:55", "[WPA2-PSK-CCMP]", -50, 2412)));
        Activity add = addCamera();
        ShadowChoreographer.setPaused(true); // a frame a step of the clock, not all at once
        // First run: the link is started, then the screen is left with back and destroyed before
        // the run ends. Thirty-one one-second steps later nothing was opened, so closing the
        // screen ends the countdown.
        click(add, R.id.id_addbywifi);
        ActivityController<AddCameraWifiActivity> set = open(add, AddCameraWifiActivity.class);
        type(set.get(), R.id.id_wifi_password, "secret88");
        click(set.get(), R.id.id_connected_wifi);
        click(set.get(), R.id.id_addcamera_back);
        set.pause().stop().destroy();
        seconds(31);
        assertEquals(null, shadowOf(add).getNextStartedActivity());
        click(add, R.id.id_addbywifi);
        // Second run on a fresh screen; the show-password button switches the field to plain
        // visible text.
        set = open(add, AddCameraWifiActivity.class);
        Activity screen = set.get();
        assertEquals("home", text(screen, R.id.id_wifi_ssid));
        type(screen, R.id.id_wifi_password, "secret88");
        click(screen, R.id.id_showwifipassword);
        assertTrue(((EditText) screen.findViewById(R.id.id_wifi_password)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // Starting hands the SSID, password and auth mode to HiSmartWifiSet and changes the button
        // label while it runs.
        click(screen, R.id.id_connected_wifi);
        assertTrue(HiSmartWifiSet.running);
        assertEquals("home/secret88/9", HiSmartWifiSet.ssid + "/" + HiSmartWifiSet.key + "/" + HiSmartWifiSet.authMode);
        assertEquals("连接中...", text(screen, R.id.id_connected_wifi));
        // Thirty-one steps carry the clock past the thirty-second run. The tv view then reads 100,
        // the screen finishes, and it has started the camera search.
        seconds(31);
        assertEquals("100", text(screen, R.id.tv));
        assertTrue(screen.isFinishing());
        next(screen, CameraSearchActivity.class);
        // Destroying the screen clears the running flag.
        set.pause().stop().destroy();
        assertFalse(HiSmartWifiSet.running);
    }

    @Test
    public void aCameraFoundOnTheNetworkIsAddedAndShownAsATile() throws Exception {
        // With this property set, the search finds exactly this UID and shows it as the list's
        // only row.
        System.setProperty("fishdoctor.cameras", UID);
        Activity add = addCamera();
        click(add, R.id.id_searchcamera);
        Activity search = next(add, CameraSearchActivity.class);
        LinearLayout list = search.findViewById(R.id.id_camerasearch_list);
        assertEquals(UID + "\n", screenText(list));
        // Tapping the row adds the camera and closes the search screen after the toast.
        list.getChildAt(0).performClick();
        waitForToast("添加成功！");
        assertTrue(search.isFinishing());
        // Pausing and resuming MainActivity reloads the device list; two tiles means the camera
        // plus the trailing add tile.
        main.pause().resume();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid().getChildCount() == 2;
            }
        });
        assertTrue(screenText(grid()).contains("摄像头1234"));
        ImageView icon = grid().getChildAt(0).findViewById(R.id.id_devicebgimage);
        assertEquals(R.drawable.icon_mycamera, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theCameraTileShowsTheLiveCameraUntilClosed() throws Exception {
        // The camera is added straight at the server for this user, so the device tab opens with
        // its tile first.
        post("/index.php/Api/devices/addDevice", "keyid", loggedIn("13800000009"), "fid", UID, "address", "杭州");
        deviceTab(2);
        grid().getChildAt(0).performClick();
        ActivityController<CameraLiveActivity> live = open(main.get(), CameraLiveActivity.class);
        assertEquals(UID, live.get().getIntent().getStringExtra("uid"));
        final ImageView image = live.get().findViewById(R.id.id_cameralive_image);
        // While open, the live screen is connected to the UID, is titled with it, and eventually
        // shows a frame in the image view. Destroying the screen disconnects it.
        assertTrue(MyCamera.connectedUids.contains(UID));
        assertEquals(UID, text(live.get(), R.id.id_cameralive_title));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return image.getDrawable() != null;
            }
        });
        live.pause().stop().destroy();
        assertFalse(MyCamera.connectedUids.contains(UID));
    }

    @Test
    public void shortPasswordIsRefusedAndAnEmptySearchSaysSo() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // With WiFi off, a five-character password is refused at once: a toast shows, no smart
        // link starts, and the button keeps its label.
        wifi.setWifiEnabled(false);
        Activity add = addCamera();
        click(add, R.id.id_addbywifi);
        Activity screen = next(add, AddCameraWifiActivity.class);
        type(screen, R.id.id_wifi_password, "12345");
        click(screen, R.id.id_connected_wifi);
        assertEquals("请输入正确的密码！", ShadowToast.getTextOfLatestToast());
        assertFalse(HiSmartWifiSet.running);
        assertEquals("设置", text(screen, R.id.id_connected_wifi));
        // A search with no cameras property finds nothing, so the empty view is shown and the list
        // has no rows.
        click(add, R.id.id_searchcamera);
        Activity search = next(add, CameraSearchActivity.class);
        assertEquals(View.VISIBLE, search.findViewById(R.id.id_camerasearch_none).getVisibility());
        assertEquals(0, ((LinearLayout) search.findViewById(R.id.id_camerasearch_list)).getChildCount());
    }

    private static void seconds(int n) {
        // Each idleFor runs the main looper's tasks due within one more second, so with the
        // Choreographer paused the per-second steps happen in order. Example: seconds(31) advances
        // the clock 31 s in 31 steps.
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Logs in, then goes device tab → add tile → 添加摄像头 and returns AddCameraActivity. */
    private Activity addCamera() throws Exception {
        loggedIn("13800000009");
        deviceTab(1);
        // Tile 0 is the add tile, because deviceTab(1) waited for a grid holding only it.
        grid().getChildAt(0).performClick();
        Activity select = next(main.get(), AddDeviceSelectActivity.class);
        click(select, R.id.id_add_camera);
        return next(select, AddCameraActivity.class);
    }

    private void deviceTab(final int tiles) throws Exception {
        // Builds a new MainActivity on each call and replaces main. The tiles count includes the
        // trailing add tile, so 1 means the user has no devices yet.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.id_lin_device);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid().getChildCount() == tiles;
            }
        });
    }

    private GridLayout grid() {
        return main.get().findViewById(R.id.id_mydevice_grid);
    }
}
