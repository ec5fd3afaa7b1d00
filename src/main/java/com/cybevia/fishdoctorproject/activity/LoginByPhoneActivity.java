/*
 * Logs a user in with a phone number and an SMS code. Tapping the code label posts the
 * DES-encrypted phone number and starts a 60-second countdown that is shown in that same label.
 * Tapping login then posts the encrypted phone number and typed code. Both requests go through
 * HttpUtils.doVolleyPost with one shared handler, tagged 0 for the SMS request and 1 for login,
 * and each reply arrives as a list holding a status at index 0 and the response body at index 1.
 * The label text alone decides whether a new code may be requested, so every path that ends the
 * countdown must restore the exact idle text.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginByPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Login endpoint; it receives check_key, mobile and code, each DES-encrypted with the key from
     * ToolKitUtils.getDesKey.
     */
    private String loginByPhoneUrl = "http://api.vendor.example/index.php/Api/Auth/vfLogin";
    /**
     * SMS request endpoint; it receives check_key and phone, encrypted the same way.
     */
    private String getSmsUrl = "http://www.vendor.example/index.php?app=api&act=get_sms";

    /**
     * Created in initHandler and passed to every post, so replies are routed by message what: 0
     * for the SMS request, 1 for login.
     */
    private Handler handler;

    @Bind(R.id.id_loginbutton)
    Button loginButton;
    @Bind(R.id.id_getsmsnumber)
    TextView getCode;
    @Bind(R.id.id_text_toregister)
    TextView goRegister;
    @Bind(R.id.id_login_back)
    ImageView loginByPhoneBack;
    @Bind(R.id.id_edit_phone)
    EditText phoneNumber;
    @Bind(R.id.id_requestcode)
    EditText requestCode;

    /**
     * Countdown shown on getCode after a code is requested. It is cancelled when the SMS request
     * fails and in onDestroy.
     */
    private CountDownTimer time;
    /**
     * Set to index 3 of a successful SMS result.
     */
    private String codeNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginbyphone_layout);
        // Binding must follow setContentView, because the binder looks the ids up in the inflated
        // layout. initListener must come after both binding and initData, since the click paths
        // use the bound views and time.
        ButterKnife.bind(this);
        initData();
        initHandler();
        initListener();
    }

    private void initData() {
        // 60000 ms in total with a tick every 1000 ms. The label shows the whole seconds left, so
        // 45500 ms left shows 45 because the division truncates.
        time = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                // Restoring exactly this text is what lets onClick accept a new code request,
                // since it compares the label against this string.
                getCode.setText("获取验证码");
            }
        };
    }

    private void initHandler() {
        // Built with no Looper argument, so it binds to the thread running onCreate, which is the
        // main thread. The Toasts and view updates in handleMessage therefore run there.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                List<String> mList;
                List<String> twoList;
                switch (msg.what) {
                    case 0:
                        List<String> resultList = (List<String>) msg.obj;
                        // A null or empty reply is dropped without any message to the user.
                        if (resultList!=null&&resultList.size()>0){
                            switch (resultList.get(0)){
                                case HttpUtils.RESPONSE_OK:
                                    if (resultList.get(1)!=null){
                                        List<String> result = JsonParserUtils.getSmsResult(resultList.get(1));
                                        // Success needs at least four entries with index 1 equal
                                        // to "success". For example, a four-entry result whose
                                        // index 1 is "success" stores index 3 in codeNumber. Any
                                        // other result counts as a failure.
                                        if (result.size()>3&&result.get(1).equals("success")){
                                            Toast.makeText(LoginByPhoneActivity.this,"获取中.....",Toast.LENGTH_LONG).show();
                                            codeNumber = result.get(3);
                                        }else {
                                            Toast.makeText(LoginByPhoneActivity.this,"获取验证码失败！",Toast.LENGTH_LONG).show();
                                            // On failure the countdown stops early and the idle
                                            // text is restored, so the user can request again at
                                            // once instead of waiting out the 60 seconds.
                                            time.cancel();
                                            getCode.setText("获取验证码");
                                        }
                                    }
                                    break;
                                // A network error only shows a Toast; the countdown keeps running,
                                // so new requests stay blocked until it finishes.
                                case HttpUtils.RESPONSE_ERROR:
                                    if (resultList.get(1)!=null){
                                        Toast.makeText(LoginByPhoneActivity.this,"网络异常，请稍后重试！",Toast.LENGTH_LONG).show();
                                    }
                                    break;
                            }
                        }
                        break;
                    case 1:
                        twoList = (List<String>) msg.obj;
                        System.out.println("------------twoList-------------"+twoList.get(1));
                        if (twoList.size() > 0) {
                            switch (twoList.get(0)) {
                                case HttpUtils.RESPONSE_OK:
                                    // loginResult parses the body. A first entry of "0" means the
                                    // login was refused, and the second entry is shown as the
                                    // reason; any other first entry is taken as success.
                                    mList = JsonParserUtils.loginResult(twoList.get(1), LoginByPhoneActivity.this);
                                    if (mList.size() > 1) {
                                        if (mList.get(0).equals("0")) {
                                            Toast.makeText(LoginByPhoneActivity.this, mList.get(1), Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(LoginByPhoneActivity.this, "登录成功！", Toast.LENGTH_LONG).show();
                                            // Stores islogin as "1" through ToolKitUtils.saveData
                                            // before the screen closes.
                                            ToolKitUtils.saveData("islogin", "1", LoginByPhoneActivity.this);
                                            finish();
                                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                                        }
                                    }
                                    break;
                                // A network error on login is ignored, with no message to the
                                // user.
                                case HttpUtils.RESPONSE_ERROR:
                                    break;
                            }
                        }
                        break;
                }
            }
        };
    }

    public void initListener(){
        loginButton.setOnClickListener(this);
        getCode.setOnClickListener(this);
        goRegister.setOnClickListener(this);
        loginByPhoneBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_login_back:
                finish();
                overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                break;
            case R.id.id_text_toregister:
                startActivity(new Intent(this,RegisterActivity.class));
                overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                break;
            case R.id.id_getsmsnumber:
                // A request is allowed only while the label shows the idle text. During the
                // countdown the label reads like "45秒后重新获取", so taps only show a Toast.
                if (getCode.getText().equals("获取验证码")){
                    getSms(phoneNumber.getText().toString());
                    // The countdown starts right after getSms returns, whether or not a post was
                    // sent. Only a failure reply from the server cancels it early.
                    time.start();
                }else {
                    Toast.makeText(this,"已获取！",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.id_loginbutton:
                // the server checks the code; here only an empty one is refused
                if (!requestCode.getText().toString().isEmpty()){
                    loginByPhoneNumber();
                }else {
                    Toast.makeText(this,"验证码不匹配，请重新输入！",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * If encryption throws, the error is printed and any entries already put into the map are
     * still posted.
     */
    private void getSms(String phone){
        Map<String,String> getSmsMap = new HashMap<>();
        try {
            // check_key is a fixed word encrypted with the same key as the phone number.
            getSmsMap.put("check_key",DesParser.encryptDES("right",ToolKitUtils.getDesKey()));
            getSmsMap.put("phone",DesParser.encryptDES(phone,ToolKitUtils.getDesKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ToolKitUtils.detect gates the post. When it returns false, only a Toast is shown and no
        // reply reaches the handler.
        if (ToolKitUtils.detect(this)){
            HttpUtils.doVolleyPost(getSmsMap,handler,0,getSmsUrl);
        }else {
            Toast.makeText(this,"网络不可用！",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the phone and code fields at the moment of the tap and encrypts each one. As in
     * getSms, an encryption failure is printed and the post still goes ahead.
     */
    private void loginByPhoneNumber(){
        Map<String,String> loginByPhoneNumberMap = new HashMap<>();
        try {
            loginByPhoneNumberMap.put("check_key",DesParser.encryptDES("right",ToolKitUtils.getDesKey()));
            loginByPhoneNumberMap.put("mobile",DesParser.encryptDES(phoneNumber.getText().toString(),ToolKitUtils.getDesKey()));
            loginByPhoneNumberMap.put("code",DesParser.encryptDES(requestCode.getText().toString(),ToolKitUtils.getDesKey()));
            System.out.println("-----------phoneNumber-----------"+phoneNumber.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ToolKitUtils.detect(this)){
            // Tag 1 routes the reply to the login branch of handleMessage.
            HttpUtils.doVolleyPost(loginByPhoneNumberMap,handler,1,loginByPhoneUrl);
        }else {
            Toast.makeText(this,"网络不可用！",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks, so the timer does not keep writing to getCode after the activity is
        // destroyed.
        time.cancel();
    }
}
