package com.cybevia.fishdoctorproject.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

/**
 * 设置设备名称
 */
public class SetDeviceNameActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.setname_back)//返回键
    ImageView setBack;
    @Bind(R.id.id_name_edit)//名称
    EditText editName;

    private String setNameUrl="http://api.fishapp.example/index.php?app=api&act=setFishBowl";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setdevicename_layout);
        ButterKnife.bind(this);
        initListener();

    }

    private void initListener(){
        setBack.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            //返回键
            case R.id.setname_back:
                finish();
                break;
        }
    }

    private void setDeviceName(){

    }
}
