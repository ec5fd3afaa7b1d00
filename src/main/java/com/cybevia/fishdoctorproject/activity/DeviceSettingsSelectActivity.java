/*
 * Shows a device's temperature and pH ranges and opens the screen that edits each setting.
 * onCreate binds the views, wires the clicks and creates the Handler. It then posts two encrypted
 * requests to one endpoint: type ph tagged with code 1 and type temp tagged with code 0.
 * doVolleyPost passes each reply to the Handler, which parses the JSON, stores the low and high
 * bounds in fields and writes them to the two TextViews. onClick forwards those stored bounds as
 * low and high extras to the temperature and pH editors.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备设置选择界面
 * <p/>
 * 水温  PH  水闸
 */
public class DeviceSettingsSelectActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.id_tempnumber)
    TextView tempnumber;
    @Bind(R.id.id_selectset_back)
    ImageView settingBack;     //返回
    @Bind(R.id.id_phnumber)
    TextView phnumber;
    @Bind(R.id.id_temper_setting)
    RelativeLayout temperSet;
    @Bind(R.id.id_ph_setting)
    RelativeLayout phSet;
    @Bind(R.id.id_spile_setting)
    RelativeLayout spileSet;
    @Bind(R.id.id_devicename_setting)
    RelativeLayout nameSet;
    //温度
    private String mintemValue = "0";
    /**
     * Both temperature bounds start as "0". The temperature editor gets "0" if it is opened before
     * a successful reply.
     */
    private String maxtemValue = "0";
    //ph值
    private String minphValue = "";
    /**
     * The pH bounds start empty, unlike the temperature bounds. The pH editor gets these empty
     * strings if it is opened before a successful reply.
     */
    private String maxphValue = "";
    //获取最新pH 和 温度
    private String getLastTempNumberUrl = "http://api.vendor.example/index.php/Api/devices/getTempPhLowHigh";
    /**
     * initHandler creates this with the no-argument constructor, which ties it to the looper of
     * the thread running onCreate. handleMessage therefore runs on that thread, which lets it
     * update the TextViews.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.devicesettingsselect_layout);
        //注入ButterKnife
        ButterKnife.bind(this);
        // initListener must come after ButterKnife.bind, because the view fields are null until
        // binding. initHandler must run before both requests, because each one passes the handler
        // field to doVolleyPost.
        initListener();
        //初始化Handler
        initHandler();
        //请求网络（ph）
        getLastPhNumber();
        //获取对应设备的温度
        getLastTemperHistory();

    }

    /**
     * handler初始化
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.what is the code given to doVolleyPost: 0 for the temp request, 1 for the ph
                // request. msg.obj is a list whose first element is the HttpUtils result marker
                // and whose second element is the response body.
                switch (msg.what) {
                    case 0:  //温度
                        List<String> oneList = (List<String>) msg.obj;
                        // An error marker ends handling here and leaves the stored bounds and the
                        // text unchanged.
                        if (oneList.get(0).equals(HttpUtils.RESPONSE_ERROR)) {
                            break;
                        }
                        try {
                            JSONObject job = new JSONObject(oneList.get(1));
                            String status = ToolKitUtils.decodeUnicode(job.getString("status"));
                            ToolKitUtils.decodeUnicode(job.getString("message"));
                            // Only status "1" counts as success; any other status changes nothing.
                            // A missing key throws JSONException, which is caught and printed
                            // below.
                            if (status.equals("1")) {
                                JSONObject job1 = job.getJSONObject("result");
                                String low = ToolKitUtils.decodeUnicode(job1.getString("low"));
                                String high = ToolKitUtils.decodeUnicode(job1.getString("high"));
                                System.out.println(low + "------------------------" + high);
                                if (low.length() > 0) {
                                    // Keeps the characters at indexes 1 and 2, so a non-empty
                                    // value needs at least three characters. For example, "a25b"
                                    // gives "25", and the text becomes "25 ~ 30" if high gives
                                    // "30". An empty value becomes "0".
                                    mintemValue = low.substring(1, 3);
                                } else {
                                    mintemValue = "0";
                                }
                                if (high.length() > 0) {
                                    maxtemValue = high.substring(1, 3);
                                } else {
                                    maxtemValue = "0";
                                }
                                tempnumber.setText(mintemValue + " ~ " + maxtemValue);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:   //ph值
                        List<String> twoList = (List<String>) msg.obj;
                        System.out.println("---------TWO_CASE--------------" + twoList.get(1));
                        if (twoList.size() > 0) {
                            // Branches on the result marker. RESPONSE_OK parses the body;
                            // RESPONSE_ERROR does nothing. The whole pH strings are stored, and
                            // their digits are picked out only for display.
                            switch (twoList.get(0)) {    //第一个参数  表示当前是谁的回调
                                case HttpUtils.RESPONSE_OK:
                                    try {
                                        JSONObject job = new JSONObject(twoList.get(1));
                                        String status = ToolKitUtils.decodeUnicode(job.getString("status"));
                                        ToolKitUtils.decodeUnicode(job.getString("message"));
                                        if (status.equals("1")) {
                                            JSONObject job1 = job.getJSONObject("result");
                                            String low = ToolKitUtils.decodeUnicode(job1.getString("low"));
                                            String high = ToolKitUtils.decodeUnicode(job1.getString("high"));
                                            System.out.println(low + "------------------------" + high);
                                            if (low.length() > 0) {
                                                minphValue = low;
                                            } else {
                                                minphValue = "0";
                                            }
                                            if (high.length() > 0) {
                                                maxphValue = high;
                                            } else {
                                                maxphValue = "0";
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    System.out.println(minphValue + "---------------two----------------" + maxphValue);
                                    // This runs after the try even when status was not "1" or
                                    // parsing failed, so it may show earlier values again. It
                                    // reads indexes 1 and 2 of each bound, so each bound needs
                                    // three characters. For example, "a65" and "a80" display as
                                    // "6.5 ~ 8.0".
                                    if (minphValue.length() > 1 && maxphValue.length() > 1) {
                                        phnumber.setText(minphValue.substring(1, 2) + "." + minphValue.substring(2, 3) + " ~ " + maxphValue.substring(1, 2) + "." +
                                                maxphValue.substring(2, 3));
                                    }
                                    break;
                                case HttpUtils.RESPONSE_ERROR:

                                    break;
                            }
                        }


                        break;
                }
            }
        };
    }

    public void initListener() {
        temperSet.setOnClickListener(this);
        phSet.setOnClickListener(this);
        spileSet.setOnClickListener(this);
        nameSet.setOnClickListener(this);
        settingBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each screen change from here plays the zoomin/zoomout animation pair straight after the
        // activity call.
        switch (v.getId()) {
            case R.id.id_selectset_back:
                finish();
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_temper_setting:   //水温设置
                Intent temperSet = new Intent();
                // Sends the bounds stored at click time, so their values depend on whether the
                // temp reply has been handled yet.
                temperSet.putExtra("low", mintemValue);
                temperSet.putExtra("high", maxtemValue);
                temperSet.setClass(this, DeviceTemperatureNumberActivity.class);
                startActivity(temperSet);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_ph_setting:     // ph 值设置
                Intent pfSet = new Intent();
                // Sends the raw pH strings, not the decimal text shown in phnumber.
                pfSet.putExtra("low", minphValue);
                pfSet.putExtra("high", maxphValue);
                pfSet.setClass(this, DevicePHNumberActivity.class);
                startActivity(pfSet);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_spile_setting:     //水闸设置
                startActivity(new Intent(this, SpileSettingActivity.class));
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_devicename_setting:     //设备名称设置
                startActivity(new Intent(this, SetDeviceNameActivity.class));
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
        }
    }

    /**
     * 字符串转年月
     *
     * @param s
     * @return
     */
    public String toYear(String s) {
        // Needs at least four dash-separated parts, as getDate produces. It joins the first four
        // with the characters for year, month, day and hour. Fewer parts throw
        // ArrayIndexOutOfBoundsException.
        String[] split = s.split("-");
        String newStr = split[0] + "年" + split[1] + "月" + split[2] + "日" + split[3] + "时";
        return newStr;
    }


    /**
     * 可以获取n天后的日期
     *
     * @param n
     * @return
     */
    public String getDate(int n) {
        Date date = new Date();
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        // Calendar arithmetic rolls over months and years. A negative n gives a past day, zero
        // gives today, and the time of day is kept.
        gc.add(Calendar.DATE, n);
        date = gc.getTime();
        // hh is the 12-hour field (01 to 12), and no AM/PM marker is written, so morning and
        // evening hours format the same.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-hh");
        String str = formatter.format(date);
        return str;
    }

    /**
     * 获取设备最新ph值
     */
    private void getLastPhNumber() {
        Map<String, String> getLastPhNumberMap = new HashMap<>();
        try {
            // Every parameter, including the constant check_key, is DES-encrypted with the key
            // from ToolKitUtils.getDesKey. The device and user ids come from ToolKitUtils.getData.
            // If an encryption throws, the exception is printed and the map is sent with only the
            // entries added before it.
            getLastPhNumberMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            getLastPhNumberMap.put("deviceId", DesParser.encryptDES(ToolKitUtils.getData("selectdeviceid", DeviceSettingsSelectActivity.this), ToolKitUtils.getDesKey()));
            getLastPhNumberMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", DeviceSettingsSelectActivity.this), ToolKitUtils.getDesKey()));
            getLastPhNumberMap.put("type", DesParser.encryptDES("ph", ToolKitUtils.getDesKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ToolKitUtils.detect(DeviceSettingsSelectActivity.this)) {
            // Code 1 sends the reply to the pH branch. The temperature request uses the same URL,
            // and only the encrypted type tells the two apart.
            HttpUtils.doVolleyPost(getLastPhNumberMap, handler, 1, getLastTempNumberUrl);
        } else {
            // With no network, a long toast is shown and no request is sent, so the pH text stays
            // unset.
            Toast.makeText(DeviceSettingsSelectActivity.this,"网络不可用！",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 获取对应设备的温度
     */
    private void getLastTemperHistory() {
        Map<String, String> getLastTemperHistoryMap = new HashMap<>();
        try {
            getLastTemperHistoryMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            getLastTemperHistoryMap.put("deviceId", DesParser.encryptDES(ToolKitUtils.getData("selectdeviceid", DeviceSettingsSelectActivity.this), ToolKitUtils.getDesKey()));
            getLastTemperHistoryMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", DeviceSettingsSelectActivity.this), ToolKitUtils.getDesKey()));
            // Same parameters as the pH request except the type, temp.
            getLastTemperHistoryMap.put("type", DesParser.encryptDES("temp", ToolKitUtils.getDesKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ToolKitUtils.detect(DeviceSettingsSelectActivity.this)) {
            // Code 0 sends the reply to the temperature branch.
            HttpUtils.doVolleyPost(getLastTemperHistoryMap, handler, 0, getLastTempNumberUrl);
        } else {
            Toast.makeText(DeviceSettingsSelectActivity.this,"网络不可用！",Toast.LENGTH_LONG).show();
        }
    }
}
