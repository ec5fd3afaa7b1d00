/*
 * First registration screen: it takes a phone number, checks it, and hands it to the password
 * screen. onCreate inflates the layout and binds the views with ButterKnife, then registers this
 * activity as click listener, so the bound fields must exist before initListener runs. onClick
 * handles the next and back buttons, and both close this screen with the same zoom transition.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.id_login_back)//返回键
    ImageView registerBack;
    @Bind(R.id.id_register_nexttext)//下一步
    Button registerNext;
    @Bind(R.id.id_edit_phonenumber)//输入手机号码
    EditText phoneNumber;



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);
        ButterKnife.bind(this);
        initListener();
    }

    public void initListener()
    {
        registerNext.setOnClickListener(this);
        registerBack.setOnClickListener(this);

    }



    public void onClick(View v) {
        switch (v.getId()) {
            //下一步
            case R.id.id_register_nexttext:
                // The input must be exactly 11 characters and must also pass
                // ToolKitUtils.isMobileNum. For example, a 10-digit entry fails the length check
                // and only shows the toast.
                if (phoneNumber.getText().toString().length() == 11&&ToolKitUtils.isMobileNum(phoneNumber.getText().toString())) {
                    Intent i=new Intent();
                    // The extra key "phonenumber" is the one RegisterSetPasswordActivity reads in
                    // its onCreate. Because finish() follows, this screen is gone once the next
                    // one opens.
                    i.putExtra("phonenumber",phoneNumber.getText().toString());
                    i.setClass(RegisterActivity.this,RegisterSetPasswordActivity.class);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                } else {
                    Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_LONG).show();
                }

                break;
            //返回
            case R.id.id_login_back:
                finish();
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
        }
    }




}
