/*
 * Runs the user settings screen: the back icon closes it, and the logout text sends a logout
 * request. A click on logout shows a blocking dialog and posts encrypted check and key-id values
 * with what code 0. The handler receives the reply, dismisses the dialog and parses it. On success
 * it stores "0" under islogin and replaces this screen with the login screen.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSettingActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    @Bind(R.id.id_quitlogin)
    TextView quitLogin;
    @Bind(R.id.id_setting_back)
    ImageView settingBack;

    private String quitLoginUrl = "http://api.service.example/index.php/Api/User/logout";//注销
    private Handler handler;
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usersetting_layout);

        ButterKnife.bind(this);

        // The handler and dialog must exist before initListener attaches clicks, since onClick
        // shows the dialog and quitLogin passes the handler to the request.
        initHandler();
        initData();
        initListener();
    }

    public void initListener() {
        quitLogin.setOnClickListener(this);
        settingBack.setOnClickListener(this);
    }

    private void initHandler() {
        // Built on the main thread, so handleMessage runs there and may update the dialog and show
        // toasts.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        dialog.dismiss();
                        List<String> resultList = (List<String>) msg.obj;
                        if (resultList.size() > 0 && resultList != null) {
                            // Element 0 is the HttpUtils status and element 1 the response body.
                            switch (resultList.get(0)) {
                                case HttpUtils.RESPONSE_OK: {
                                    List<String> mList = JsonParserUtils.Result(resultList.get(1));
                                    if (mList.size() > 1) {
                                        // A first parsed entry of "0" means the server refused,
                                        // and the second entry is shown as the message; any other
                                        // value counts as a completed logout.
                                        if (mList.get(0).equals("0")) {
                                            Toast.makeText(context, mList.get(1), Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(context, "退出登录成功！", Toast.LENGTH_LONG).show();
                                            ToolKitUtils.saveData("islogin", "0", context);
                                            startActivity(new Intent(context, LoginActivtiy.class));
                                            finish();
                                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                                        }
                                    }
                                }
                                break;
                                case HttpUtils.RESPONSE_ERROR: {

                                }
                                break;
                            }
                        }
                        break;
                }
            }
        };
    }

    public void initData() {
        context = this;
        dialog = new CustomDialog(context, R.layout.webdialog_layout, R.style.DialogTheme);
        // Taps outside cannot close the dialog, so only the handler or the offline branch of
        // quitLogin dismisses it.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_setting_back:
                finish();
                this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_quitlogin:
                dialog.show();
                quitLogin();
                break;
        }
    }

    //退出登录
    private void quitLogin() {
        Map<String, String> loginOutMap = new HashMap<>();
        // If encryption throws, the trace is printed and the map is still sent with the entries
        // put before the failure.
        try {
            loginOutMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            loginOutMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", context), ToolKitUtils.getDesKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no network no request is made, so the dialog is dismissed here rather than by the
        // handler.
        if (ToolKitUtils.detect(context)) {
            HttpUtils.doVolleyPost(loginOutMap, handler, 0, quitLoginUrl);
        } else {
            dialog.dismiss();
            Toast.makeText(context, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }
}
