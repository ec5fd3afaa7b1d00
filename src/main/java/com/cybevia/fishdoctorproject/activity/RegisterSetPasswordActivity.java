/*
 * Second registration step: it requests an SMS verification code for the phone number passed in by
 * RegisterActivity, then posts username, password, phone and typed code to the register endpoint.
 * Both network calls go through HttpUtils.doVolleyPost with the one shared handler, tagged 0 for
 * the SMS reply and 1 for the registration reply, and handleMessage parses each reply by that tag.
 * The countdown timer and the label of the get-code button work together as shared state: while
 * counting, the label shows the seconds left, and a new code request is made only when the label
 * reads the default text. onCreate must build the handler, listeners, dialog and timer before the
 * first getSms and time.start calls, since those use them.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.cybevia.fishdoctorproject.view.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册
 * 短信验证码 密码
 */
public class RegisterSetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.id_showpassword_register)//显示密码
    ImageView showPassword;
    @Bind(R.id.id_edit_username)//用户名
    EditText userName;
    @Bind(R.id.id_edit_password_set)//密码
    EditText passWord;
    @Bind(R.id.id_verificationcode_edittext_set)//验证码
    EditText verificationCode;
    @Bind(R.id.id_getverificationcode_set)//获取验证码
    TextView getVerificationCode;
    @Bind(R.id.id_register_set_back)//返回键
    ImageView back;
    @Bind(R.id.id_button_register_set)//注册
    Button btnRegister;

    /**
     * Created in onCreate on the main thread, so the replies passed in by doVolleyPost are handled
     * there. msg.what picks the parsing branch: 0 for SMS and 1 for registration.
     */
    private Handler handler;
    private Context context;
    private CustomDialog dialog;
    /**
     * Sixty-second resend countdown, created once in initData and restarted after each code
     * request.
     */
    private CountDownTimer time;

    private String getSmsUrl="http://www.fishapp.example/index.php?app=api&act=get_sms";
    private String registerUrl="http://api.fishapp.example/index.php/Api/Auth/register";
    /**
     * Taken from the intent extra in onCreate. It is used both for the SMS request and for the
     * registration request.
     */
    private String phoneNumber="";
    /**
     * Set from the fourth entry of a successful SMS reply.
     */
    private String code="";
    /**
     * Password visibility state: 1 means masked, 2 means shown. It starts masked, matching the
     * field's initial state.
     */
    private int tag=1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registersetpassword_layout);
        ButterKnife.bind(this);
        // Must be read before getSms below, which sends this number.
        phoneNumber=getIntent().getStringExtra("phonenumber");
        initHandler();
        initListener();
        initData();
        // Requests a code as soon as the screen opens and starts the countdown. The button
        // therefore shows seconds instead of the default label until the timer ends or the request
        // fails.
        getSms(phoneNumber);//获取验证码
        time.start();
    }

    public void initHandler()
    {
        handler=new Handler(){
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                //获取短信验证码解析
                    case 0:
                        // The first element of the list is the HttpUtils status, compared with
                        // RESPONSE_OK and RESPONSE_ERROR, and the second element is the response
                        // body.
                        List<String>resultList=(List)msg.obj;
                        if(resultList.size()>0&&resultList!=null){
                            switch (resultList.get(0)){
                                //成功
                                case HttpUtils.RESPONSE_OK:
                                    if(resultList.get(1)!=null){
                                        List<String> result=JsonParserUtils.getSmsResult(resultList.get(1));
                                        // A reply counts as success only when the parsed list has
                                        // at least four entries and the second entry is "success".
                                        // The fourth entry is then kept in code.
                                        if(result.size()>3&&result.get(1).equals("success")){
                                            Toast.makeText(RegisterSetPasswordActivity.this,"获取中.....",Toast.LENGTH_LONG).show();
                                            code=result.get(3);
                                        }else{
                                            Toast.makeText(RegisterSetPasswordActivity.this,"获取验证码失败！",Toast.LENGTH_LONG).show();
                                            // On failure the countdown stops and the default label
                                            // is restored, so the next tap on the button can
                                            // request again.
                                            time.cancel();
                                            getVerificationCode.setText("获取验证码");
                                        }
                                    }
                                    break;
                                //失败
                                    case HttpUtils.RESPONSE_ERROR:
                                        if(resultList.get(1)!=null){
                                            Toast.makeText(context,"网络异常，请稍后重试！",Toast.LENGTH_LONG).show();
                                        }
                                    break;
                            }
                        }
                    break;

                    //注册登录信息解析
                    case 1:
                        // Closes the progress dialog that was shown before register(), whatever
                        // the reply turns out to be.
                        dialog.dismiss();
                        List<String> resultListTwo=(List)msg.obj;
                        if(resultListTwo.size()>0){
                            switch (resultListTwo.get(0)){
                                //成功
                                case HttpUtils.RESPONSE_OK:
                                    List<String> mlist=JsonParserUtils.Result(resultListTwo.get(1));
                                    // Needs at least three parsed entries. A first entry of "1"
                                    // means the registration succeeded; otherwise the second entry
                                    // is shown as the server's message. With two or fewer entries,
                                    // nothing is shown.
                                    if(mlist.size()>2){
                                        if(mlist.get(0).equals("1")){
                                            Toast.makeText(RegisterSetPasswordActivity.this,"注册成功！",Toast.LENGTH_LONG).show();
                                            // Returns to whatever screen lies beneath.
                                            // RegisterActivity already finished itself, so the
                                            // user does not land back on the phone-number screen.
                                            finish();
                                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                                        }else{
                                            Toast.makeText(RegisterSetPasswordActivity.this,mlist.get(1),Toast.LENGTH_LONG).show();
                                        }
                                    }
                                    break;
                                    //失败
                                case HttpUtils.RESPONSE_ERROR:
                                    dialog.dismiss();
                                    Toast.makeText(context,"网络异常，请稍后重试！",Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                    break;
                }
            }
        };
    }

    public void initListener()
    {
        getVerificationCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        back.setOnClickListener(this);
        showPassword.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            //返回键
            case R.id.id_register_set_back:
                finish();
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            break;

            //获取验证码
            case R.id.id_getverificationcode_set:
                // The default label is present before the first countdown, after onFinish, and
                // after a failed SMS reply. Any other label text means a countdown is running, and
                // the user is told the code was already fetched.
                if(getVerificationCode.getText().equals("获取验证码")) {
                    getSms(phoneNumber);
                    time.start();
                }else{
                    Toast.makeText(RegisterSetPasswordActivity.this, "已获取！", Toast.LENGTH_LONG).show();
                }
            break;
            //显示密码
            case R.id.id_showpassword_register:
                // Switches between showing plain text and masking it, and flips tag so the next
                // tap does the opposite.
                if(tag==1){
                    passWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    tag=2;
                }else{
                    passWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tag=1;
                }
            break;
            //注册
            case R.id.id_button_register_set:
                String username=userName.getText().toString();
                String password=passWord.getText().toString();
                // The checks run in this order: non-empty password, non-empty code, no Chinese
                // characters in username or password, username of at most 15 characters, then a
                // password of 32 characters or fewer and at least 6. The first check that fails
                // shows its toast and stops. For example, a 5-character password passes the 32
                // limit but fails the 6 minimum.
                String mcode=verificationCode.getText().toString();
                //参数判断
               if(password.length()<1){
                   Toast.makeText(RegisterSetPasswordActivity.this,"请填写密码！",Toast.LENGTH_LONG).show();
               }else if(mcode.length()<1){
                       Toast.makeText(RegisterSetPasswordActivity.this,"请填写验证码！",Toast.LENGTH_LONG).show();
               }else if(mcode.length()>0){//验证码由服务器核对
                    if(!ToolKitUtils.isHaveChina(userName.getText().toString())&&!ToolKitUtils.isHaveChina(passWord.getText().toString())){
                        if(userName.getText().length()<=15) {
                            if(passWord.getText().length()<=32){
                                // passWord.length() counts the characters of the field's text, the
                                // same count as the 32-character check above.
                                if(passWord.length()>=6) {
                                    // The dialog is closed either in handler case 1 or, when there
                                    // is no network, inside register().
                                    dialog.show();
                                    register(username,password,phoneNumber);
                                }else{
                                    Toast.makeText(RegisterSetPasswordActivity.this,"请输入6位或以上的密码!",Toast.LENGTH_LONG).show();
                                }
                            }else{
                                Toast.makeText(RegisterSetPasswordActivity.this,"密码过长！",Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(RegisterSetPasswordActivity.this,"用户名过长！",Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(RegisterSetPasswordActivity.this,"用户名中不可以含有中文!",Toast.LENGTH_LONG).show();
                    }
               }else{
                    Toast.makeText(RegisterSetPasswordActivity.this,"验证码不匹配！",Toast.LENGTH_LONG).show();
               }
            break;


        }
    }

    //初始化  网络加载对话框  计时器
    private void initData(){
        context=this;
        dialog=new CustomDialog(context,R.layout.webdialog_layout,R.style.DialogTheme);
        // Runs 60000 ms in total with 1000 ms ticks. onTick shows the whole seconds left; for
        // example, 59500 ms remaining gives 59. onFinish restores the default label that onClick
        // checks for.
        time=new CountDownTimer(60000,1000) {
            public void onTick(long millisUntilFinished) {
                getVerificationCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }
            public void onFinish() {
                getVerificationCode.setText("获取验证码");
            }
        };
    }


    //获取短信验证码
    private void getSms(String phone){
        Map<String, String> getSmsMap=new HashMap<>();
        try{
            // Every value, including the fixed check_key literal, is DES-encrypted with the key
            // from ToolKitUtils. If encryption throws, the exception is only printed, and the
            // request still goes out with whatever entries were already added.
            getSmsMap.put("check_key",DesParser.encryptDES("right",ToolKitUtils.getDesKey()));
            getSmsMap.put("phone", DesParser.encryptDES(phone,ToolKitUtils.getDesKey()));
        }catch (Exception e){
            e.printStackTrace();
        }
        // With no connection no request is made, so the handler never gets a tag-0 message. The
        // countdown that the caller starts still runs.
        if(ToolKitUtils.detect(this)) {
            HttpUtils.doVolleyPost(getSmsMap, handler, 0,getSmsUrl);
        }else
        {
            Toast.makeText(this,"网络不可用！",Toast.LENGTH_LONG).show();
        }
    }

    //注册登录账号
    private void register(String userName,String password,String phoneNumber){
        Map<String, String> registerMap=new HashMap<>();
        try{
            registerMap.put("check_key",DesParser.encryptDES("right",ToolKitUtils.getDesKey()));
            registerMap.put("telephone_num", DesParser.encryptDES(phoneNumber,ToolKitUtils.getDesKey()));
            registerMap.put("password",DesParser.encryptDES(password, ToolKitUtils.getDesKey()));
            registerMap.put("username",DesParser.encryptDES(userName, ToolKitUtils.getDesKey()));
            // The typed code is read straight from the field here rather than being passed in as a
            // parameter.
            registerMap.put("code",DesParser.encryptDES(verificationCode.getText().toString(), ToolKitUtils.getDesKey()));
        }catch (Exception e){
            e.printStackTrace();
        }
        if(ToolKitUtils.detect(this)) {
            HttpUtils.doVolleyPost(registerMap, handler, 1,registerUrl);
        }else
        {
            // Closes the dialog that onClick showed, because no handler message will arrive to
            // close it.
            dialog.dismiss();
            Toast.makeText(this,"网络不可用！",Toast.LENGTH_LONG).show();
        }

    }

    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to the label after the screen has been destroyed.
        time.cancel();
    }

}
