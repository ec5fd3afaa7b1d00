/*
 * Lets the user rename the selected device: the new name is typed into a text field and submitted
 * when the back button is pressed. onClick posts the name with setDeviceName, stores it locally
 * under "selectdevicename" and then closes the screen; if the field is empty, it only closes.
 * setDeviceName reads the stored user key id and selected device id, encrypts them together with
 * the name, and posts them when the network is available.
 */
package com.cybevia.fishdoctorproject.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;

import java.util.HashMap;
import java.util.Map;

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
                // Only a non-empty name is sent and saved. The local save does not depend on the
                // server's answer, since nothing here reads one.
                if (editName.length() > 0) {
                    setDeviceName();
                    ToolKitUtils.saveData("selectdevicename", editName.getText().toString(), this);
                }
                finish();
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
        }
    }

    private void setDeviceName(){
        Map<String, String> setNameMap = new HashMap<String, String>();
        try {
            setNameMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            // Both ids are read from data stored under these keys.
            setNameMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", this), ToolKitUtils.getDesKey()));
            setNameMap.put("device_id", DesParser.encryptDES(ToolKitUtils.getData("selectdeviceid", this), ToolKitUtils.getDesKey()));
            setNameMap.put("name", DesParser.encryptDES(editName.getText().toString(), ToolKitUtils.getDesKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ToolKitUtils.detect(SetDeviceNameActivity.this)) {
            // A fresh Handler with no handleMessage override receives the reply, so the result is
            // not acted on.
            HttpUtils.doVolleyPost(setNameMap, new Handler(), 0, setNameUrl);
        } else {
            Toast.makeText(SetDeviceNameActivity.this, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }
}
