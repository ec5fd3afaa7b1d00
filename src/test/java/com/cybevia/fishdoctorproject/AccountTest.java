/*
 * Robolectric tests that drive the account screens end to end against the server object that
 * AppTestSupport provides. They cover registration, password login, SMS-code login, profile
 * display, logout and the system message list. Each test starts an activity, types into fields by
 * id, clicks, and follows each newly started activity with next. Server replies are awaited with
 * waitForToast or waitFor, while checks that fail before any request are read straight from the
 * latest toast. Network loss is simulated by clearing the active network, and a loading dialog
 * must not remain showing afterwards.
 */
package com.cybevia.fishdoctorproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.cybevia.fishdoctorproject.activity.LoginActivtiy;
import com.cybevia.fishdoctorproject.activity.LoginByPhoneActivity;
import com.cybevia.fishdoctorproject.activity.MainActivity;
import com.cybevia.fishdoctorproject.activity.MessageCenterActivity;
import com.cybevia.fishdoctorproject.activity.PersonalMessageCenter;
import com.cybevia.fishdoctorproject.activity.RegisterActivity;
import com.cybevia.fishdoctorproject.activity.RegisterSetPasswordActivity;
import com.cybevia.fishdoctorproject.activity.SystemMessageActivity;
import com.cybevia.fishdoctorproject.activity.UserSettingActivity;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {
    /**
     * One number is shared by registration, login and profile data. Other numbers below stand for
     * an invalid or unregistered user.
     */
    static final String PHONE = "13800138000";
    /**
     * Avatar bytes handed to server.profile. The profile test only checks that they arrive on
     * screen as a BitmapDrawable.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** MainActivity's My tab, then the grid item (or the avatar when item is -1); answers the screen it opens. */
    private static LoginActivtiy loginFromMyTab(MainActivity main, int item) {
        // The My tab is opened first because the grid and the avatar belong to it. Every caller
        // runs this while logged out, which is why the click is expected to open the login screen.
        click(main, R.id.id_lin_my);
        View target = item < 0 ? main.findViewById(R.id.cover_user_photo)
                : ((ViewGroup) main.findViewById(R.id.id_personalcenter_set)).getChildAt(item);
        target.performClick();
        return next(main, LoginActivtiy.class);
    }

    private void register() throws Exception {
        // A code is requested first, because registration uses the code the server last sent to
        // that number.
        post("/index.php?app=api&act=get_sms", "phone", PHONE);
        post("/index.php/Api/Auth/register", "telephone_num", PHONE, "password", "secret1", "code", server.lastSms(PHONE));
    }

    /** Sets the active network (null: none); answers the one it replaced. */
    private static NetworkInfo network(Activity activity, NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo old = manager.getActiveNetworkInfo();
        // Null clears the active network, which the screens under test answer with the "network
        // unavailable" toast.
        shadowOf(manager).setActiveNetworkInfo(info);
        return old;
    }

    @Test
    public void registerWithTheCodeTheServerSent() throws Exception {
        // Item 0 of the My grid, pressed while logged out, leads to login, and from there to
        // registration.
        LoginActivtiy login = loginFromMyTab(start(MainActivity.class), 0);
        click(login, R.id.id_goregister);
        RegisterActivity register = next(login, RegisterActivity.class);
        // A number the screen rejects gets an immediate toast and no next screen, so the toast is
        // read without waiting.
        type(register, R.id.id_edit_phonenumber, "12800138000");
        click(register, R.id.id_register_nexttext);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.id_edit_phonenumber, PHONE);
        click(register, R.id.id_register_nexttext);
        RegisterSetPasswordActivity set = next(register, RegisterSetPasswordActivity.class);
        // No click is needed here: the code request starts as soon as the password screen opens,
        // and its button then shows a countdown.
        waitForToast("获取中.....");
        assertTrue(text(set, R.id.id_getverificationcode_set).endsWith("秒后重新获取"));
        type(set, R.id.id_edit_password_set, "secret1");
        // An empty code is refused locally. A wrong code goes to the server and, once refused,
        // must leave no loading dialog behind.
        type(set, R.id.id_verificationcode_edittext_set, "");
        click(set, R.id.id_button_register_set);
        assertEquals("请填写验证码！", ShadowToast.getTextOfLatestToast());
        type(set, R.id.id_verificationcode_edittext_set, "abc");
        click(set, R.id.id_button_register_set);
        waitForToast("验证码错误！");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With no network the click is refused before any request. The old network is kept so the
        // real attempt can use it again.
        NetworkInfo net = network(set, null);
        click(set, R.id.id_button_register_set);
        assertEquals("网络不可用！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        network(set, net);
        type(set, R.id.id_verificationcode_edittext_set, server.lastSms(PHONE));
        click(set, R.id.id_button_register_set);
        waitForToast("注册成功！");
        assertTrue(set.isFinishing());
        // The new account must accept the chosen password at the server's login.
        assertTrue(post("/index.php/Api/Auth/login", "telephone_num", PHONE, "password", "secret1").contains("\"status\":\"1\""));
    }

    @Test
    public void logInWithPasswordAndGoBack() throws Exception {
        register();
        // A controller is kept so the main screen can be paused and resumed after login to pick up
        // the new state.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        // -1 clicks the avatar instead of a grid item.
        LoginActivtiy login = loginFromMyTab(main, -1);
        EditText password = login.findViewById(R.id.id_password);
        // The show-password control switches the field from masked to plain text and back on each
        // click.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.id_showpassword);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.id_showpassword);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        type(login, R.id.id_username, PHONE);
        type(login, R.id.id_password, "secret1");
        click(login, R.id.id_button_login);
        waitForToast("登录成功！");
        assertTrue(login.isFinishing());
        assertEquals("1", pref("islogin"));
        assertEquals(PHONE, pref("username"));
        // The stored user key must be 32 characters long.
        assertEquals(32, pref("userkeyid").length());
        // Resuming the main screen must make it show the number as both the user name and the
        // title.
        controller.pause().resume();
        waitFor(() -> text(main, R.id.id_user_name).equals(PHONE) && text(main, R.id.id_titlename).equals(PHONE));
    }

    @Test
    public void loginChecksRefusalAndNoNetwork() throws Exception {
        register();
        LoginActivtiy login = start(LoginActivtiy.class);
        // Each row holds a name, a password and the expected toast. The rows run in order on one
        // screen, from empty fields and Chinese characters through length limits to a wrong
        // password, whose refusal shows as the network-error toast.
        String[][] cases = {{"", "secret1", "请输入用户名！"}, {PHONE, "", "请输入密码！"},
                {"鱼友", "secret1", "用户名密码中不可以含有中文!"}, {"1380013800012345", "secret1", "用户名过长！"},
                {PHONE, "123456789012345678901234567890123", "密码过长！"}, {"13", "secret1", "请输入5位或以上的用户名!"},
                {PHONE, "12345", "请输入6位或以上的密码!"}, {PHONE, "secret2", "网络异常，请稍后重试！"}};
        for (String[] c : cases) {
            type(login, R.id.id_username, c[0]);
            type(login, R.id.id_password, c[1]);
            click(login, R.id.id_button_login);
            waitForToast(c[2]);
        }
        // No attempt stored a login flag, and the screen stays open.
        assertEquals("", pref("islogin"));
        assertFalse(login.isFinishing());
        // Does the same as network(login, null). The username is still the number from the last
        // row, so only the password needs retyping.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(login, R.id.id_password, "secret1");
        click(login, R.id.id_button_login);
        assertEquals("网络不可用！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logInBySmsCodeFromTheOtherWaysPopup() throws Exception {
        register();
        server.profile(PHONE, "小鱼", "男", "上海", "爱养鱼", PNG);
        // Item 4 of the grid also leads to login when logged out.
        LoginActivtiy login = loginFromMyTab(start(MainActivity.class), 4);
        click(login, R.id.id_loginbyother);
        // The other-ways button opens a popup, and its phone entry starts the SMS screen and
        // finishes the login screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.id_loginbyphone).performClick();
        LoginByPhoneActivity phone = next(login, LoginByPhoneActivity.class);
        assertTrue(login.isFinishing());
        type(phone, R.id.id_edit_phone, "13700000000");
        click(phone, R.id.id_getsmsnumber);
        waitForToast("获取中.....");
        assertTrue(text(phone, R.id.id_getsmsnumber).endsWith("秒后重新获取"));
        // A second request during the countdown is refused with a toast, without a server call.
        click(phone, R.id.id_getsmsnumber);
        assertEquals("已获取！", ShadowToast.getTextOfLatestToast());
        // 61 seconds of main-looper time end the countdown and restore the button's idle label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(phone, R.id.id_getsmsnumber));
        // With no code typed, the local match check fails before any request.
        click(phone, R.id.id_loginbutton);
        assertEquals("验证码不匹配，请重新输入！", ShadowToast.getTextOfLatestToast());
        // A correct code for an unregistered number passes the local check but is refused by the
        // server.
        type(phone, R.id.id_requestcode, server.lastSms("13700000000"));
        click(phone, R.id.id_loginbutton);
        waitForToast("该手机号未注册或未获取验证码！");
        assertFalse(phone.isFinishing());
        type(phone, R.id.id_edit_phone, PHONE);
        click(phone, R.id.id_getsmsnumber);
        waitForToast("获取中.....");
        type(phone, R.id.id_requestcode, "abc");
        click(phone, R.id.id_loginbutton);
        waitForToast("验证码错误！");
        type(phone, R.id.id_requestcode, server.lastSms(PHONE));
        click(phone, R.id.id_loginbutton);
        waitForToast("登录成功！");
        assertTrue(phone.isFinishing());
        assertEquals("1", pref("islogin"));
        assertEquals(PHONE, pref("username"));
        // SMS login also copies the nickname from the server profile into preferences.
        assertEquals("小鱼", pref("nickname"));
        // The stored key must be accepted by a device-list request made under it.
        assertTrue(post("/index.php/Api/devices/getDevList", "keyid", pref("userkeyid")).contains("\"status\":\"1\""));
    }

    @Test
    public void profileShowsNicknameAvatarAndDetails() throws Exception {
        // Starts already logged in and sets the profile on the server before the main screen first
        // asks for it.
        loggedIn(PHONE);
        server.profile(PHONE, "小鱼", "男", "上海", "爱养鱼", PNG);
        final MainActivity main = start(MainActivity.class);
        click(main, R.id.id_lin_my);
        final ImageView avatar = main.findViewById(R.id.cover_user_photo);
        // Polls until the nickname, the title and the avatar have all arrived. Each pass idles the
        // looper so delayed deliveries get to run.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // ImageLoader delivers 100 ms late
            return text(main, R.id.id_user_name).equals("小鱼") && text(main, R.id.id_titlename).equals("小鱼")
                    && avatar.getDrawable() instanceof BitmapDrawable;
        });
        avatar.performClick();
        // The avatar opens the personal message center. Its user-name row shows the number rather
        // than the nickname.
        final PersonalMessageCenter center = next(main, PersonalMessageCenter.class);
        waitFor(() -> text(center, R.id.id_user_sex).equals("男"));
        assertEquals(PHONE, text(center, R.id.id_user_name));
        assertEquals("上海", text(center, R.id.id_user_address));
        assertEquals("爱养鱼", text(center, R.id.id_user_signature));
    }

    @Test
    public void logOutFromTheGear() throws Exception {
        loggedIn(PHONE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        // Waits for the logged-in number in the title before going to settings, so the logout
        // below acts on a loaded screen.
        waitFor(() -> text(main, R.id.id_titlename).equals(PHONE));
        click(main, R.id.id_lin_my);
        click(main, R.id.id_image_setting);
        UserSettingActivity setting = next(main, UserSettingActivity.class);
        // Logout without a network is refused locally and must leave no dialog showing.
        NetworkInfo net = network(setting, null);
        click(setting, R.id.id_quitlogin);
        assertEquals("网络不可用！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        network(setting, net);
        click(setting, R.id.id_quitlogin);
        waitForToast("退出登录成功！");
        // On success the flag becomes "0" rather than empty, and the user is sent to the login
        // screen.
        assertEquals("0", pref("islogin"));
        next(setting, LoginActivtiy.class);
        assertTrue(setting.isFinishing());
        // After a resume the main screen shows the logged-out label in both the title and the user
        // name.
        controller.pause().resume();
        assertEquals("未登录", text(main, R.id.id_titlename));
        assertEquals("未登录", text(main, R.id.id_user_name));
        // The old key must now be refused by the server's logout.
        assertTrue(post("/index.php/Api/User/logout", "keyid", pref("userkeyid")).contains("\"status\":\"0\""));
    }

    @Test
    public void systemMessagesNewestFirstWithDeleteMode() throws Exception {
        // Adding a device as the logged-in user creates a second system message besides the
        // welcome one.
        post("/index.php/Api/devices/addDevice", "keyid", loggedIn(PHONE), "fid", "FD00112233445566", "address", "");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.id_lin_my);
        ((ViewGroup) main.findViewById(R.id.id_personalcenter_set)).getChildAt(0).performClick();
        MessageCenterActivity center = next(main, MessageCenterActivity.class);
        click(center, R.id.id_relate_system);
        SystemMessageActivity system = next(center, SystemMessageActivity.class);
        // The list's first child is the view that holds the message rows.
        final ViewGroup rows = (ViewGroup) ((ViewGroup) system.findViewById(R.id.pullListView_system)).getChildAt(0);
        waitFor(() -> rows.getChildCount() == 2);
        // Newest first: the device message comes before the welcome message, and the device's name
        // ends in the last four characters of its id.
        assertEquals("刚刚\n您已成功添加设备：鱼缸5566（FD00112233445566）\n", screenText(rows.getChildAt(0)));
        assertEquals("刚刚\n欢迎注册，您的账号是" + PHONE + "。\n", screenText(rows.getChildAt(1)));
        // The title button toggles delete mode. Select-all shows and ticks every row's checkbox,
        // and leaving delete mode clears the ticks again.
        click(system, R.id.id_title_deletesystem);
        assertEquals(View.VISIBLE, system.findViewById(R.id.id_lin_dele_system).getVisibility());
        click(system, R.id.id_selectall_system);
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, rows.getChildAt(i).findViewById(R.id.id_check_relat).getVisibility());
            assertTrue(((CheckBox) rows.getChildAt(i).findViewById(R.id.id_check_system)).isChecked());
        }
        click(system, R.id.id_title_deletesystem);
        assertEquals(View.GONE, system.findViewById(R.id.id_lin_dele_system).getVisibility());
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.id_check_system)).isChecked());
    }
}
