/*
 * Exercises MainActivity's device grid and the screens that add, delete and rename tanks. Each
 * test logs in a new phone number and puts devices at the server with addAtServer. It then opens
 * the device tab via deviceTab, which stores the controller in main, and grid(), tile() and
 * waitTiles() all read through that field. Until a name is set, a tile's text is a kind prefix
 * plus the device ID's last four characters, and the grid always ends with an add tile, so n
 * devices show as n + 1 tiles. Changes are checked both on screen and by asking the server's
 * device list directly.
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
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.cybevia.fishdoctorproject.activity.AddDeviceSelectActivity;
import com.cybevia.fishdoctorproject.activity.AddFishBowByNumberActivity;
import com.cybevia.fishdoctorproject.activity.AddFishBowSelectActivity;
import com.cybevia.fishdoctorproject.activity.CameraLiveActivity;
import com.cybevia.fishdoctorproject.activity.DeviceSettingsSelectActivity;
import com.cybevia.fishdoctorproject.activity.MainActivity;
import com.cybevia.fishdoctorproject.activity.MyDeviceSettingActivity;
import com.cybevia.fishdoctorproject.activity.SetDeviceNameActivity;
import com.cybevia.fishdoctorproject.activity.SmartLinkConfigActivity;
import com.cybevia.fishdoctorproject.activity.SystemMessageActivity;
import com.cybevia.fishdoctorproject.application.FishDoctorApplication;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.hichip.HiSmartWifiSet;
import com.zbar.lib.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DeviceListTest extends AppTestSupport {
    /**
     * The tank IDs here are 16 characters long, the length the by-number screen accepts, while
     * CAMERA has 20. TANK and TANK2 differ in their last four characters, so their tiles read
     * 鱼缸5566 and 鱼缸ABCD.
     */
    static final String TANK = "FD00112233445566", TANK2 = "FD0011223344ABCD", CAMERA = "HIAA-000123-ABCDEFGH";
    private ActivityController<MainActivity> main;
    /**
     * The keyid of the phone logged in last; addAtServer and the list checks act for that user.
     */
    private String keyid;

    @After
    public void clearLocation() {
        // Only the located-address test sets this property, and it is cleared after every test.
        System.clearProperty("fishdoctor.location");
    }

    private void addAtServer(String fid) throws Exception {
        // Adds the device under the current keyid with an empty address, as set-up rather than
        // through the screens.
        post("/index.php/Api/devices/addDevice", "keyid", keyid, "fid", fid, "address", "");
    }

    private MainActivity deviceTab(int tiles) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.id_lin_device);
        // The grid fills from an asynchronous list request, so the count is polled instead of read
        // at once.
        waitTiles(tiles);
        return main.get();
    }

    private GridLayout grid() {
        return main.get().findViewById(R.id.id_mydevice_grid);
    }

    private View tile(int i) {
        return grid().getChildAt(i);
    }

    private void waitTiles(final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid().getChildCount() == n;
            }
        });
    }

    private static int image(View tile, int id) {
        // Gives the resource id the tile's image was created from, through Robolectric's drawable
        // shadow, for comparison with R.drawable constants.
        return shadowOf(((ImageView) tile.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void tap(View view) {
        // Like click, but for a View already in hand, such as a tile.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void trash(MainActivity screen, int visibility) {
        // Each click on the title's trash icon flips delete mode. The badges on the first two
        // tiles are both checked, so at least two tiles must exist.
        click(screen, R.id.id_title_deletedevice);
        assertEquals(visibility, tile(0).findViewById(R.id.id_delete_device).getVisibility());
        assertEquals(visibility, tile(1).findViewById(R.id.id_delete_device).getVisibility());
    }

    /** MainActivity's add tile → 添加设备 → 添加鱼缸. */
    private AddFishBowSelectActivity addFishBowSelect() throws Exception {
        // The last tile is always the add tile, whatever the device count.
        tap(tile(grid().getChildCount() - 1));
        AddDeviceSelectActivity select = next(main.get(), AddDeviceSelectActivity.class);
        click(select, R.id.id_add_fishbow);
        return next(select, AddFishBowSelectActivity.class);
    }

    @Test
    public void tilesShowTanksAndCamerasAndOpenTheirScreens() throws Exception {
        keyid = loggedIn("13900000001");
        addAtServer(TANK);
        addAtServer(CAMERA);
        // A reading is posted for the tank the way the tank itself posts, before the grid loads.
        send("/device/report", "fid=" + TANK + "&info=1&number=25");
        MainActivity screen = deviceTab(3);
        assertEquals(R.drawable.icon_box, image(tile(0), R.id.id_devicebgimage));
        assertEquals(R.drawable.state1, image(tile(0), R.id.id_device_state));
        assertEquals(R.drawable.icon_mycamera, image(tile(1), R.id.id_devicebgimage));
        assertEquals(R.drawable.state2, image(tile(1), R.id.id_device_state));
        // Tile names come from the ID tail: TANK ends in 5566 and CAMERA in EFGH.
        assertEquals("鱼缸5566\n", screenText(tile(0)));
        assertEquals("摄像头EFGH\n", screenText(tile(1)));
        assertEquals("+\n添加设备\n", screenText(tile(2)));
        // Tapping a tank stores the selected device's id ("1" here) and its tile name before
        // opening its settings. A camera tile instead passes its ID as the uid extra to the live
        // screen.
        tap(tile(0));
        assertEquals("1", pref("selectdeviceid"));
        assertEquals("鱼缸5566", pref("selectdevicename"));
        assertEquals(MyDeviceSettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(tile(1));
        Intent live = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(CAMERA, live.getStringExtra("uid"));
        tap(tile(2));
        assertEquals(AddDeviceSelectActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        final List<String> done = new ArrayList<String>();
        // Records the URL of every request the app's Volley queue finishes, to see when the
        // device-list reply has been handled.
        FishDoctorApplication.mQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            public void onRequestFinished(Request<Object> request) {
                done.add(request.getUrl());
            }
        });
        synchronized (server) { // the list reply arrives after the screen is gone
            main.pause().resume();
            main.pause().stop().destroy();
        }
        // The test ends once the getDevList request has finished after the screen was destroyed;
        // anything thrown on the main looper while delivering the reply would fail the wait.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return done.toString().contains("getDevList");
            }
        });
    }

    @Test
    public void trashIconTogglesDeleteModeWhereATapDeletes() throws Exception {
        keyid = loggedIn("13900000002");
        addAtServer(TANK);
        addAtServer(TANK2);
        // A third tank, so that two tank tiles remain after one is deleted.
        addAtServer("FD001122334455EE");
        MainActivity screen = deviceTab(4);
        // Kept so the test can tell when resume has rebuilt the grid with new tile views.
        final View before = tile(0);
        trash(screen, View.VISIBLE);
        trash(screen, View.GONE);
        // Resume reloads the list. Waiting for a new first tile makes sure delete mode is switched
        // on over the rebuilt tiles, not the old ones.
        main.pause().resume();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tile(0) != before;
            }
        });
        trash(screen, View.VISIBLE);
        // In delete mode a tap deletes the device at the server instead of opening it. Afterwards
        // the grid holds the two remaining tanks plus the add tile, and delete mode stays on for
        // the new tiles.
        tap(tile(0));
        waitForToast("已删除！");
        waitTiles(3);
        assertEquals("鱼缸ABCD\n", screenText(tile(0)));
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
        assertFalse(post("/index.php/Api/devices/getDevList", "keyid", keyid).contains(TANK));
        assertEquals(View.VISIBLE, tile(0).findViewById(R.id.id_delete_device).getVisibility());
        assertEquals(View.VISIBLE, tile(1).findViewById(R.id.id_delete_device).getVisibility());
        trash(screen, View.GONE);
        // With delete mode off again, a tap opens the settings screen and the tank stays at the
        // server.
        tap(tile(0));
        assertEquals(MyDeviceSettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(post("/index.php/Api/devices/getDevList", "keyid", keyid).contains(TANK2));
    }

    @Test
    public void addTankByNumberWithTheLocatedAddress() throws Exception {
        // The located address that the add screen should save under the location preference.
        System.setProperty("fishdoctor.location", "上海市浦东新区");
        keyid = loggedIn("13900000003");
        deviceTab(1);
        AddFishBowSelectActivity select = addFishBowSelect();
        // The select screen looks the address up when it opens, and the add must wait until that
        // address is saved.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "上海市浦东新区".equals(pref("location"));
            }
        });
        click(select, R.id.id_addbynumber);
        AddFishBowByNumberActivity byNumber = next(select, AddFishBowByNumberActivity.class);
        type(byNumber, R.id.id_numbertext, TANK);
        // A valid 16-character ID that no one owns is added, and the screen closes after the
        // success toast.
        click(byNumber, R.id.id_addfishbow_number);
        waitForToast("添加成功！");
        assertTrue(byNumber.isFinishing());
        main.pause().resume();
        waitTiles(2);
        assertEquals("鱼缸5566\n", screenText(tile(0)));
        // Adding also leaves a system message that gives the tile name and the full ID in
        // brackets.
        final SystemMessageActivity messages = start(SystemMessageActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screenText(messages.getWindow().getDecorView()).contains("您已成功添加设备：鱼缸5566（" + TANK + "）");
            }
        });
    }

    @Test
    public void byNumberTakesOnlySixteenCharactersNotYetAdded() throws Exception {
        keyid = loggedIn("13900000004");
        addAtServer(TANK);
        // The second login replaces the saved user, so the add screen now acts for a user who does
        // not own TANK.
        keyid = loggedIn("13900000005");
        AddFishBowByNumberActivity byNumber = start(AddFishBowByNumberActivity.class);
        // A 15-character cut of TANK and the 20-character CAMERA are both refused. The toast is
        // read right after the click with no wait, so the length check runs before any request.
        for (String id : new String[]{TANK.substring(1), CAMERA}) {
            type(byNumber, R.id.id_numbertext, id);
            click(byNumber, R.id.id_addfishbow_number);
            assertEquals("请输入正确的ID", ShadowToast.getTextOfLatestToast());
        }
        // A well-formed ID already taken by another user is refused by the server; the screen
        // stays open and nothing is added to this user's list.
        type(byNumber, R.id.id_numbertext, TANK);
        click(byNumber, R.id.id_addfishbow_number);
        waitForToast("该设备已被添加！");
        assertFalse(byNumber.isFinishing());
        assertTrue(post("/index.php/Api/devices/getDevList", "keyid", keyid).contains("\"result\":[]"));
    }

    @Test
    public void addTankFromAScanResult() throws Exception {
        keyid = loggedIn("13900000006");
        deviceTab(1);
        AddFishBowSelectActivity select = addFishBowSelect();
        click(select, R.id.id_addbycamera);
        // The scan button opens CaptureActivity for a result, and the test answers with TANK2 in
        // the "result" extra, as a scan would.
        ShadowActivity.IntentForResult scan = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(select).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", TANK2));
        waitForToast("添加成功！");
        assertTrue(select.isFinishing());
        main.pause().resume();
        waitTiles(2);
        assertEquals("鱼缸ABCD\n", screenText(tile(0)));
    }

    @Test
    public void smartLinkSendsTheWifiUntilTheScreenCloses() throws Exception {
        // Reset here as well, since this test asserts the flag stays false until the first valid
        // start.
        HiSmartWifiSet.running = false;
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Collections.singletonList(ShadowScanResult.newInstance("home", "00:11:22:33:44:55", "[WPA2-PSK-CCMP]", -50, 2412)));
        keyid = loggedIn("13900000007");
        deviceTab(1);
        AddFishBowSelectActivity select = addFishBowSelect();
        click(select, R.id.id_addbynumber_smart);
        ActivityController<SmartLinkConfigActivity> link = open(select, SmartLinkConfigActivity.class);
        SmartLinkConfigActivity screen = link.get();
        assertEquals("home", text(screen, R.id.id_smartlink_ssid));
        // A five-character password is refused, while the eight-character one starts the link with
        // the SSID shown on screen.
        type(screen, R.id.id_smartlink_password, "12345");
        click(screen, R.id.id_smartlink_start);
        waitForToast("请输入正确的密码！");
        assertFalse(HiSmartWifiSet.running);
        type(screen, R.id.id_smartlink_password, "secret88");
        click(screen, R.id.id_smartlink_start);
        assertTrue(HiSmartWifiSet.running);
        assertEquals("home", HiSmartWifiSet.ssid);
        assertEquals("secret88", HiSmartWifiSet.key);
        assertEquals(9, HiSmartWifiSet.authMode);
        // Back finishes the screen, and destroying it stops the link.
        click(screen, R.id.id_smartlink_back);
        assertTrue(screen.isFinishing());
        link.pause().stop().destroy();
        assertFalse(HiSmartWifiSet.running);
    }

    @Test
    public void renameATankFromItsSettings() throws Exception {
        keyid = loggedIn("13900000008");
        addAtServer(TANK);
        deviceTab(2);
        tap(tile(0));
        MyDeviceSettingActivity settings = next(main.get(), MyDeviceSettingActivity.class);
        // The path runs settings, then the settings select screen, then the name screen, each
        // opened from the one before.
        click(settings, R.id.id_devicesetting_set);
        DeviceSettingsSelectActivity select = next(settings, DeviceSettingsSelectActivity.class);
        click(select, R.id.id_devicename_setting);
        SetDeviceNameActivity name = next(select, SetDeviceNameActivity.class);
        type(name, R.id.id_name_edit, "客厅鱼缸");
        // Leaving the name screen with back saves the typed name locally at once and to the server
        // asynchronously, so the server list is polled.
        click(name, R.id.setname_back);
        assertTrue(name.isFinishing());
        assertEquals("客厅鱼缸", pref("selectdevicename"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return post("/index.php/Api/devices/getDevList", "keyid", keyid).contains("客厅鱼缸");
            }
        });
        // After resume the tile shows the new name in place of the ID-based default.
        main.pause().resume();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screenText(tile(0)).equals("客厅鱼缸\n");
            }
        });
        // Leaving a freshly opened name screen without typing keeps the saved name.
        SetDeviceNameActivity empty = start(SetDeviceNameActivity.class);
        click(empty, R.id.setname_back);
        assertTrue(empty.isFinishing());
        assertEquals("客厅鱼缸", pref("selectdevicename"));
    }
}
