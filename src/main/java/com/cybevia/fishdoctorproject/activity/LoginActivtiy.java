/*
 * Checks the username and password typed in, DES-encrypts them together with a check key and posts
 * them, showing a dialog that cannot be closed by touching outside it until the handler receives
 * the reply. A status of "1" stores "islogin" as "1" and closes the screen; other outcomes show a
 * toast. The screen also toggles password visibility, opens registration, and offers a bottom
 * popup that switches to phone login.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.bean.LoginBean;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivtiy extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.id_login_back)
    ImageView loginBack;
    @Bind(R.id.id_goregister)
    TextView goRegister;
    @Bind(R.id.id_button_login)
    Button login;
    @Bind(R.id.id_username)
    EditText username;
    @Bind(R.id.id_password)
    EditText password;
    @Bind(R.id.id_showpassword)
    ImageView showPassWord;
    @Bind(R.id.id_loginbyother)
     TextView loginByOther;
    private TextView loginByPhone;
    private TextView loginByPhoneCancel;
    /**
     * Built once in initView from the popup layout; its two text views get fresh listeners each
     * time it is shown.
     */
    private PopupWindow loginPopup;
    private Context context;
    /**
     * Progress dialog shown when a login starts; the handler or the offline branch of userLogin
     * must dismiss it.
     */
    private CustomDialog dialog;
    /**
     * Password visibility state: 1 means masked and 2 means shown; each tap on the eye icon flips
     * it.
     */
    private  int tag=1;
    private String loginUrl = "http://api.vendor.example/index.php/Api/Auth/login";
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        ButterKnife.bind(this);
        // initData creates the dialog and initHandler creates the handler before any click can
        // start a login, and initView must run before the popup link can be tapped.
        initData();
        initHandler();
        initView();
        initListener();
    }

    private void initData() {
        context = this;
        dialog=new CustomDialog(context,R.layout.webdialog_layout,R.style.DialogTheme);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void initListener() {
        showPassWord.setOnClickListener(this);
        loginBack.setOnClickListener(this);
        loginByOther.setOnClickListener(this);
        login.setOnClickListener(this);
        goRegister.setOnClickListener(this);
    }

    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Dismissed before the reply is examined, so the dialog closes whatever
                        // the result.
                        LoginActivtiy.this.dialog.dismiss();
                        // The reply list holds the HTTP status at index 0 and the response body at
                        // index 1.
                        List<String> resultList = (List<String>) msg.obj;
                        System.out.println("-------0---" + resultList.get(1));
                        if (resultList.size() > 0 && resultList != null) {
                            switch (resultList.get(0)) {
                                case HttpUtils.RESPONSE_OK:
                                    LoginBean bean = JsonParserUtils.parseLogin(resultList.get(1), LoginActivtiy.this.context);
                                    // Only status "1" counts as success; any other status in a
                                    // received reply shows the generic network error toast.
                                    if (bean.getStatus().equals("1")) {
                                        Toast.makeText(LoginActivtiy.this, "登录成功！", Toast.LENGTH_LONG).show();
                                        ToolKitUtils.saveData("islogin", "1", LoginActivtiy.this);
                                        LoginActivtiy.this.finish();
                                        LoginActivtiy.this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                                    } else {
                                        Toast.makeText(LoginActivtiy.this, "网络异常，请稍后重试！", Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case HttpUtils.RESPONSE_ERROR:
                                    Toast.makeText(LoginActivtiy.this, "访问出错！", Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_login_back:
                finish();
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_goregister:
                startActivity(new Intent(this, RegisterActivity.class));
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_showpassword:
                // HideReturnsTransformationMethod shows the typed characters;
                // PasswordTransformationMethod masks them again.
                if(tag==1){
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    tag=2;
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tag=1;
                }
                break;
            case R.id.id_button_login:
                // Checks run in a fixed order and stop at the first failure: empty username, empty
                // password, Chinese characters in either field, username over 15, password over
                // 32, username under 3, password under 6.
                if(username.getText().toString().length()<1){
                    Toast.makeText(this,"请输入用户名！",Toast.LENGTH_LONG).show();
                    break;
                }
                if(password.getText().toString().length()<1){
                    Toast.makeText(this,"请输入密码！",Toast.LENGTH_LONG).show();
                    break;
                }
                if (ToolKitUtils.isHaveChina(username.getText().toString())||ToolKitUtils.isHaveChina(password.getText().toString()))  {
                    Toast.makeText(this,"用户名密码中不可以含有中文!",Toast.LENGTH_LONG).show();
                } else {
                    // Lengths are counted in characters: a username of 3 to 15 and a password of 6
                    // to 32 pass, so "ab" is rejected and "abc" accepted.
                    if (username.getText().length() > 15) {
                        Toast.makeText(this,"用户名过长！",Toast.LENGTH_LONG).show();
                    } else if (password.getText().length() > 32) {
                        Toast.makeText(this,"密码过长！",Toast.LENGTH_LONG).show();

                    } else if (username.getText().length() < 3) {
                        Toast.makeText(this,"请输入5位或以上的用户名!",Toast.LENGTH_LONG).show();
                    } else if (password.length() < 6) {
                        Toast.makeText(this,"请输入6位或以上的密码!",Toast.LENGTH_LONG).show();
                    } else {
                        // The dialog is shown before the request so it covers the wait; userLogin
                        // dismisses it itself when offline.
                        dialog.show();
                        userLogin(username.getText().toString(), password.getText().toString());
                    }
                }
                break;
            case R.id.id_loginbyother:
                // A second tap on the link while the popup is showing closes it instead of opening
                // it again.
                if (loginPopup.isShowing()) {
                    loginPopup.dismiss();
                } else {
                    showPopupView(v);
                }
                break;
        }
    }

    public void initView() {
        View v = LayoutInflater.from(this).inflate(R.layout.login_popup_item, null);
        loginByPhone = (TextView) v.findViewById(R.id.id_loginbyphone);
        loginByPhoneCancel = (TextView) v.findViewById(R.id.id_login_cancel);
        loginPopup = new PopupWindow(v, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    /**
     * The username is sent as telephone_num, and every field, including the fixed check_key
     * "right", is DES-encrypted with the same key. An encryption failure leaves the remaining
     * fields out of the map.
     */
    private void userLogin(String uname, String pwd) {
        Map<String, String> loginmap = new HashMap<>();
        try {
            loginmap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            loginmap.put("telephone_num", DesParser.encryptDES(uname, ToolKitUtils.getDesKey()));
            loginmap.put("password", DesParser.encryptDES(pwd, ToolKitUtils.getDesKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a network the dialog must be dismissed here, because no reply will reach the
        // handler to do it.
        if (ToolKitUtils.detect(this)) {
            HttpUtils.doVolleyPost(loginmap, handler, 0, loginUrl);
        } else {
            dialog.dismiss();
            Toast.makeText(this, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }
    public void showPopupView(View parent) {
        // The popup is anchored to the bottom of the window that holds the tapped view, with no
        // offset.
        loginPopup.setBackgroundDrawable(new BitmapDrawable(null, ""));
        loginPopup.setAnimationStyle(R.style.popwin_anim_style);
        loginPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // Choosing phone login closes the popup, opens LoginByPhoneActivity and finishes this
        // screen, so going back does not return here.
        loginByPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPopup.dismiss();
                // 登陆
                startActivity(new Intent(LoginActivtiy.this,LoginByPhoneActivity.class));
                LoginActivtiy.this.finish();
                LoginActivtiy.this.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);

            }
        });
        // Cancel only closes the popup and leaves the login screen as it was.
        loginByPhoneCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPopup.dismiss();
                // 取消
            }
        });
    }
}
