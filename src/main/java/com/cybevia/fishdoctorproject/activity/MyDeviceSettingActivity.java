/*
 * Shows and controls the nine switches of one selected fish-tank device. On start it posts two
 * requests whose replies come back through a main-thread Handler, which relabels three buttons and
 * paints every switch and timer icon. Tapping a switch picks an on or off command from the
 * nine-slot tagList of current states, shows a blocking dialog and sends the command. Once the
 * server accepts it, a background thread polls the command-status endpoint up to three times,
 * reading each poll's outcome from the volatile resulte field. Handler message codes tie the paths
 * together: 0 tag labels, 1 device status, 3 confirmed, 4 failure, 6 confirmed result code.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.application.FishDoctorApplication;
import com.cybevia.fishdoctorproject.bean.ButtonTagListBean;
import com.cybevia.fishdoctorproject.bean.DeviceStatusListBean;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备的设置界面
 */
public class MyDeviceSettingActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Views from here down are injected by ButterKnife.bind in onCreate, so they are null until
     * that call has run.
     */
    @Bind(R.id.id_devicesetting_back) ImageView settingBack;
    /**
     * The nine switch images double as tap targets; their tagList index is loop 0, water 1, supply
     * 2, heat 3, feed 4, security 5, light 6, spray 7, oxygen 8, the same order flashStatus builds
     * its lists in.
     */
    @Bind(R.id.id_loop_status) ImageView loopSwitch;
    @Bind(R.id.id_water_status) ImageView waterSwitch;
    @Bind(R.id.id_supply_status) ImageView supplySwitch;
    @Bind(R.id.id_heat_status) ImageView heatSwitch;
    @Bind(R.id.id_feed_status) ImageView feedSwitch;
    @Bind(R.id.id_security_status) ImageView securitySwitch;
    @Bind(R.id.id_light_status) ImageView lightSwitch;
    @Bind(R.id.id_spray_status) ImageView spraySwitch;
    @Bind(R.id.id_oxygen_status) ImageView oxygenSwitch;
    @Bind(R.id.id_mydevice_name) TextView myDeviceName;
    @Bind(R.id.id_devicesetting_set) ImageView deviceSetting;
    @Bind(R.id.id_ds_setting) ImageView dsSetting;

    /**
     * Both are read in initData under the keys selectdevicename and selectdeviceid; deviceId goes,
     * encrypted, into every request this screen sends.
     */
    private String deviceName = "";
    private String deviceId = "";
    /**
     * Shown before a command is sent and built so a touch outside does not cancel it; only handler
     * messages 2, 3 and 4 or a rejected command close it.
     */
    private CustomDialog dialog;
    private Context context;

    /**
     * The first two endpoints are fetched once on create; the last two are used for every command,
     * first the send and then the status polls.
     */
    private String getButtonTagContentUrl = "http://api.fishdevice.example/index.php/Api/devices/getButtonTagContent";
    private String getDeviceStatusUrl = "http://api.fishdevice.example/index.php/Api/Devices/getFishbowlDevStatus";
    private String switchSetUrl = "http://api.fishdevice.example/index.php/Api/devices/sendCommand";
    private String getSwitchSettingResultUrl = "http://api.fishdevice.example/index.php/Api/devices/getCommandStatus";

    /**
     * Icon and label pairs of the three buttons whose function comes from the server;
     * flashButtonTag rewrites them in the order security, light, spray.
     */
    @Bind(R.id.id_light_image_main) ImageView lightImageChange;
    @Bind(R.id.id_security_image_main) ImageView securityImageChange;
    @Bind(R.id.id_spray_image_main) ImageView waveImageChange;
    @Bind(R.id.id_light_text) TextView lightTextChange;
    @Bind(R.id.id_security_text) TextView securityTextChange;
    @Bind(R.id.id_spray_text) TextView waveTextChange;
    /**
     * Timer indicators, one per switch; flashStatus shows the timing drawable for the timed status
     * values and timing_off for plain on and off.
     */
    @Bind(R.id.id_showlight) ImageView lightDsImage;
    @Bind(R.id.id_showoxygen) ImageView oxygenDsImage;
    @Bind(R.id.id_showwater) ImageView waterDsImage;
    @Bind(R.id.id_showsecurity) ImageView securityDsImage;
    @Bind(R.id.id_showloop) ImageView loopDsImage;
    @Bind(R.id.id_showheat) ImageView heatDsImage;
    @Bind(R.id.id_showfeed) ImageView feedDsImage;
    @Bind(R.id.id_showsupply) ImageView supplyDsImage;
    @Bind(R.id.id_showspray) ImageView sprayDsImage;
    /**
     * Feed gear choices; the checked one supplies the last digit of a feed-on command, and a
     * confirmed result of 51 to 53 checks the matching button.
     */
    @Bind(R.id.id_feed_setradio) RelativeLayout feedRadioSet;
    @Bind(R.id.id_feedradio_one) RadioButton feedGearsOne;
    @Bind(R.id.id_feedradio_two) RadioButton feedGearsTwo;
    @Bind(R.id.id_feedradio_three) RadioButton feedGearsThree;
    /**
     * Oxygen has only two gears, so results 41 and 42 check these buttons and 40 means off.
     */
    @Bind(R.id.id_oxygen_setradio) RelativeLayout oxygenRadioSet;//加氧的设置
    @Bind(R.id.id_oxygenradio_one) RadioButton oxygenGearsOne;//加氧的档位一
    @Bind(R.id.id_oxygenradio_two) RadioButton oxygenGearsTwo;//加氧的档位二

    /**
     * State of each switch as "0" off or "1" on, indexed as listed at loopSwitch. onClick reads it
     * to send the opposite command, and flashStatus and handler case 6 keep it in step with the
     * server. It starts as nine "0", so a tap before the status reply arrives sends the on
     * command.
     */
    private List<String> tagList = new ArrayList<>(Collections.nCopies(9, "0"));
    /**
     * Status of the latest command-status reply. That reply's listener writes it, and the polling
     * thread in switchSetting reads it. volatile so the thread sees the write. Reset to empty
     * before each command so a stale "1" cannot confirm a new one.
     */
    private volatile String resulte = "";
    /**
     * Slide animations built in initData.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;

    /**
     * Created in initHandler on the thread running onCreate, so every message, including those
     * sent from the polling thread, is handled on the thread that may touch views.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mydevicesetting_layout);
        // Views must be bound before initData sets the device name and initListener registers
        // clicks.
        ButterKnife.bind(this);
        initHandler();
        initData();
        initListener();
        // Both fetches need the handler from initHandler and the deviceId and context from
        // initData, so they run last.
        getButtonTagContent();//获取按钮标签内容
        getDeviceStatus();//获取设备的状态情况
    }

    /**
     * 初始化Handler
     */
    public void initHandler()
    {
        // Message codes: 0 and 1 carry a List<String> whose first item is the response code and
        // second the body, for tag labels and device status. Messages 2, 3 and 4 close the dialog,
        // and 4 also warns of a network failure. Message 6 carries a confirmed result code.
        handler = new Handler()
        {
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what)
                {
                    case 0:
                        List<String> resultList = (List<String>) msg.obj;
                        // An empty list is ignored; an OK list is expected to hold the body at
                        // index 1.
                        if (resultList.size() > 0)
                        {
                            switch (resultList.get(0))
                            {
                                case HttpUtils.RESPONSE_OK:
                                    ButtonTagListBean bean = JsonParserUtils.parseButtonTag(resultList.get(1));
                                    // Only a bean status of "1" updates the views; any other
                                    // status, like RESPONSE_ERROR, leaves the screen as it was.
                                    if (bean.getStatus().equals("1"))
                                    {
                                        flashButtonTag(bean);
                                    }
                                    break;
                                case HttpUtils.RESPONSE_ERROR:
                                    break;
                            }
                        }
                        break;
                    case 1:
                        List<String> resultListTwo = (List<String>) msg.obj;
                        if (resultListTwo.size() > 0)
                        {
                            switch (resultListTwo.get(0))
                            {
                                case HttpUtils.RESPONSE_OK:
                                    DeviceStatusListBean bean = JsonParserUtils.parseDeviceStatus(resultListTwo.get(1));
                                    // Same rule for the device status: a non-"1" status keeps the
                                    // initial off states and tagList unchanged.
                                    if (bean.getStatus().equals("1"))
                                    {
                                        flashStatus(bean);
                                    }
                                    break;
                                case HttpUtils.RESPONSE_ERROR:
                                    break;
                            }
                        }
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                    // Sent by the polling thread once a command is confirmed; the view change
                    // itself arrives separately as message 6.
                    case 3:
                        dialog.dismiss();
                        break;
                    // Sent on a failed send, an unparsable send reply, or a poll that ends without
                    // status "1".
                    case 4:
                        dialog.dismiss();
                        Toast.makeText(context, "网络异常，请稍后重试！", Toast.LENGTH_LONG).show();
                        break;
                    case 6:
                        // Result code of a confirmed command: a character naming the switch
                        // followed by Y or N, or, for feed (5) and oxygen (4), a gear digit where
                        // 0 means off. Each case sets the image and the tagList slot so the next
                        // tap sends the opposite command. A code not listed changes nothing.
                        String result = (String) msg.obj;
                        switch (result)
                        {
                            case "8N"://优质循环关
                                loopSwitch.setImageResource(R.drawable.setting_button_off);
                                tagList.set(0, "0");
                                break;
                            case "8Y"://优质循环开
                                loopSwitch.setImageResource(R.drawable.setting_button_on);
                                tagList.set(0, "1");
                                break;
                            case "6N"://加水关
                                waterSwitch.setImageResource(R.drawable.setting_button_off);
                                tagList.set(1, "0");
                                break;
                            case "6Y"://加水开
                                waterSwitch.setImageResource(R.drawable.setting_button_on);
                                tagList.set(1, "1");
                                break;
                            case "7N"://补水关
                                supplySwitch.setImageResource(R.drawable.setting_button_off);
                                tagList.set(2, "0");
                                break;
                            case "7Y"://补水开
                                supplySwitch.setImageResource(R.drawable.setting_button_on);
                                tagList.set(2, "1");
                                break;
                            case "2N"://加热关
                                heatSwitch.setImageResource(R.drawable.setting_button_off);
                                tagList.set(3, "0");
                                break;
                            case "2Y"://加热开
                                heatSwitch.setImageResource(R.drawable.setting_button_on);
                                tagList.set(3, "1");
                                break;
                            case "50"://送料关
                                feedSwitch.setImageResource(R.drawable.setting_button_off);
                                tagList.set(4, "0");
                                break;
                            case "51"://送料开,档位一
                                // Gear results turn the switch on and also check the gear button,
                                // so getFeedNumber and later taps see the confirmed gear.
                                feedSwitch.setImageResource(R.drawable.setting_button_on);
                                tagList.set(4, "1");
                                feedGearsOne.setChecked(true);
                                break;
                            case "52"://送料开，档位二
                                feedSwitch.setImageResource(R.drawable.setting_button_on);
                                tagList.set(4, "1");
                                feedGearsTwo.setChecked(true);
                                break;
                            case "53"://送料开，档位三
                                feedSwitch.setImageResource(R.drawable.setting_button_on);
                                tagList.set(4, "1");
                                feedGearsThree.setChecked(true);
                                break;
                            case "3N"://杀菌灯关
                                securitySwitch.setImageResource(R.drawable.setting_button_off);
                                tagList.set(5, "0");
                                break;
                            case "3Y"://杀菌灯开
                                securitySwitch.setImageResource(R.drawable.setting_button_on);
                                tagList.set(5, "1");
                                break;
                            case "1N"://照明灯关
                                lightSwitch.setImageResource(R.drawable.setting_button_off);
                                tagList.set(6, "0");
                                break;
                            case "1Y"://照明灯开
                                lightSwitch.setImageResource(R.drawable.setting_button_on);
                                tagList.set(6, "1");
                                break;
                            case "MN"://造浪关
                                spraySwitch.setImageResource(R.drawable.setting_button_off);
                                tagList.set(7, "0");
                                break;
                            case "MY"://造浪开
                                spraySwitch.setImageResource(R.drawable.setting_button_on);
                                tagList.set(7, "1");
                                break;
                            case "40"://加氧关
                                oxygenSwitch.setImageResource(R.drawable.setting_button_off);
                                tagList.set(8, "0");
                                break;
                            case "41"://加氧开，档位一
                                oxygenSwitch.setImageResource(R.drawable.setting_button_on);
                                tagList.set(8, "1");
                                oxygenGearsOne.setChecked(true);
                                break;
                            case "42"://加氧开，档位二
                                oxygenSwitch.setImageResource(R.drawable.setting_button_on);
                                tagList.set(8, "1");
                                oxygenGearsTwo.setChecked(true);
                                break;
                        }
                        break;

                }
            }
        };
    }

    /**
     * 设置一些监听
     */
    public void initListener()
    {
        // Every clickable view routes to this activity's onClick, which dispatches on view id; the
        // gear buttons are registered too, so a gear change on a running device is sent at once.
        feedRadioSet.setOnClickListener(this);
        settingBack.setOnClickListener(this);
        deviceSetting.setOnClickListener(this);
        dsSetting.setOnClickListener(this);
        oxygenSwitch.setOnClickListener(this);
        heatSwitch.setOnClickListener(this);
        feedSwitch.setOnClickListener(this);
        spraySwitch.setOnClickListener(this);
        lightSwitch.setOnClickListener(this);
        waterSwitch.setOnClickListener(this);
        loopSwitch.setOnClickListener(this);
        securitySwitch.setOnClickListener(this);
        supplySwitch.setOnClickListener(this);
        oxygenRadioSet.setOnClickListener(this);
        feedGearsOne.setOnClickListener(this);//送料档位一
        feedGearsTwo.setOnClickListener(this);//送料档位二
        feedGearsThree.setOnClickListener(this);//送料档位三
        oxygenGearsOne.setOnClickListener(this);//加氧档位一
        oxygenGearsTwo.setOnClickListener(this);//加氧档位二
    }

    public void initData()
    {
        context = this;
        // Built once and reused for every command on this screen.
        dialog = new CustomDialog(context, R.layout.webdialog_layout, R.style.DialogTheme);
        dialog.setCanceledOnTouchOutside(false);
        deviceName = ToolKitUtils.getData("selectdevicename", context);
        deviceId = ToolKitUtils.getData("selectdeviceid", context);
        myDeviceName.setText(deviceName);
        // Slides from one own width left of its place back to its place over 500 ms; only the X
        // offset changes.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        // Moves from one width right to one width left over 300 ms, a travel of two widths.
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(300);
    }

    @Override
    public void onClick(View v)
    {
        // Each switch case reads its tagList slot: "0" sends the Y (on) command and "1" the N
        // (off) command. For example, loop off sends C08Y, and a confirmed reply of 8Y turns it on
        // through message 6.
        switch (v.getId())
        {
            // The same zoom transition is used for leaving and for opening the timer and device
            // settings screens.
            case R.id.id_devicesetting_back:
                finish();
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_ds_setting://点击了定时设置按钮
                startActivity(new Intent(context, TimeListActivity.class));
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_devicesetting_set://点击了设备设置
                startActivity(new Intent(context, DeviceSettingsSelectActivity.class));
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_loop_status://优质循环开关
                dialog.show();
                switch (tagList.get(0))
                {
                    case "0":
                        switchSetting("C08Y", deviceId);
                        break;
                    case "1":
                        switchSetting("C08N", deviceId);
                        break;
                }
                break;
            case R.id.id_water_status://加水开关
                dialog.show();
                switch (tagList.get(1))
                {
                    case "0":
                        switchSetting("C06Y", deviceId);
                        break;
                    case "1":
                        switchSetting("C06N", deviceId);
                        break;
                }
                break;
            case R.id.id_supply_status://补水开关
                dialog.show();
                switch (tagList.get(2))
                {
                    case "0":
                        switchSetting("C07Y", deviceId);
                        break;
                    case "1":
                        switchSetting("C07N", deviceId);
                        break;
                }
                break;
            case R.id.id_heat_status://加热开关
                dialog.show();
                switch (tagList.get(3))
                {
                    case "0":
                        switchSetting("C02Y", deviceId);
                        break;
                    case "1":
                        switchSetting("C02N", deviceId);
                        break;
                }
                break;
            case R.id.id_feed_status://送料开关
                // Feed needs a gear to turn on. With none checked a toast is shown and nothing is
                // sent; otherwise the gear digit is appended, so gear two gives C052. Turning off
                // sends gear 0, C050.
                switch (tagList.get(4))
                {
                    case "0":
                        if (getFeedNumber().equals(""))
                        {
                            Toast.makeText(context, "请选择档位!", Toast.LENGTH_LONG).show();
                            // This break leaves only the inner switch, skipping the dialog and the
                            // send.
                            break;
                        }
                        dialog.show();
                        switchSetting("C05" + getFeedNumber(), deviceId);
                        break;
                    case "1":
                        switchSetting("C050", deviceId);
                        break;
                }
                break;
            // Gear buttons send a command only while feed is on; when it is off, checking one only
            // picks the gear the next feed-on tap will use.
            case R.id.id_feedradio_one:
                if (tagList.get(4).equals("1"))
                {
                    dialog.show();
                    switchSetting("C051", deviceId);
                }
                break;
            case R.id.id_feedradio_two:
                if (tagList.get(4).equals("1"))
                {
                    dialog.show();
                    switchSetting("C052", deviceId);
                }
                break;
            case R.id.id_feedradio_three:
                if (tagList.get(4).equals("1"))
                {
                    dialog.show();
                    switchSetting("C053", deviceId);
                }
                break;
            case R.id.id_security_status:
                dialog.show();
                switch (tagList.get(5))
                {
                    case "0":
                        switchSetting("C03Y", deviceId);
                        break;
                    case "1":
                        switchSetting("C03N", deviceId);
                        break;
                }
                break;
            case R.id.id_light_status:
                dialog.show();
                switch (tagList.get(6))
                {
                    case "0":
                        switchSetting("C01Y", deviceId);
                        break;
                    case "1":
                        switchSetting("C01N", deviceId);
                        break;
                }
                break;
            case R.id.id_spray_status:
                dialog.show();
                switch (tagList.get(7))
                {
                    case "0":
                        switchSetting("C0MY", deviceId);
                        break;
                    case "1":
                        switchSetting("C0MN", deviceId);
                        break;
                }
                break;
            case R.id.id_oxygen_status://加氧开关
                // Same rule as feed but with two gears: C041 or C042 to turn on, C040 to turn off.
                switch (tagList.get(8))
                {
                    case "0":
                        if (getOxygenNumber().equals(""))
                        {
                            Toast.makeText(context, "请选择档位！", Toast.LENGTH_LONG).show();
                            break;
                        }
                        dialog.show();
                        switchSetting("C04" + getOxygenNumber(), deviceId);
                        break;
                    case "1":
                        dialog.show();
                        switchSetting("C040", deviceId);
                        break;
                }
                break;
            case R.id.id_oxygenradio_one://加氧档位一
                // Only while oxygen is on; otherwise the choice waits for the next oxygen-on tap.
                if (tagList.get(8).equals("1"))
                {
                    dialog.show();
                    switchSetting("C041", deviceId);
                }
                break;
            case R.id.id_oxygenradio_two://加氧档位二
                if (tagList.get(8).equals("1"))
                {
                    dialog.show();
                    switchSetting("C042", deviceId);
                }
                break;
        }
    }

    //获取设备开关的状态接口
    public void getDeviceStatus()
    {
        // Every field, including the fixed check_key word, is DES-encrypted with the key from
        // ToolKitUtils.getDesKey. If encryption throws, the trace is printed and the map goes out
        // with only the fields added before the failure.
        Map<String, String> getDeviceStatusMap = new HashMap<String, String>();
        try
        {
            getDeviceStatusMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            getDeviceStatusMap.put("deviceId", DesParser.encryptDES(deviceId, ToolKitUtils.getDesKey()));
            getDeviceStatusMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", context), ToolKitUtils.getDesKey()));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Sends only when ToolKitUtils.detect reports true; otherwise a toast is shown and the
        // screen keeps its initial off states. The reply returns as handler message 1, which runs
        // flashStatus.
        if (ToolKitUtils.detect(context))
        {
            HttpUtils.doVolleyPost(getDeviceStatusMap, handler, 1, getDeviceStatusUrl);
        } else
        {
            Toast.makeText(context, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }

    //获取设备按钮的标签内容
    public void getButtonTagContent()
    {
        // Same parameters as getDeviceStatus; the reply returns as handler message 0 and feeds
        // flashButtonTag.
        Map<String, String> getButtonTagContentMap = new HashMap<String, String>();
        try
        {
            getButtonTagContentMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            getButtonTagContentMap.put("deviceId", DesParser.encryptDES(deviceId, ToolKitUtils.getDesKey()));
            getButtonTagContentMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", context), ToolKitUtils.getDesKey()));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (ToolKitUtils.detect(context))
        {
            HttpUtils.doVolleyPost(getButtonTagContentMap, handler, 0, getButtonTagContentUrl);
        } else
        {
            Toast.makeText(context, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 修改杀菌、照明和造浪的图标文字
     *
     * @param bean
     */
    private void flashButtonTag(ButtonTagListBean bean)
    {
        // Positions 5, 6 and 7 of the tag list, the tagList slots of security, light and spray,
        // give the titles of the three configurable buttons, so the list needs at least eight
        // entries. The i-th title decides the icon and label of the i-th view. For example, the
        // title 照明 at position 5 puts the lighting icon and text on the first (security) slot.
        List<String> list = new ArrayList<>();
        List<ImageView> imageList = new ArrayList<ImageView>();
        List<TextView> textList = new ArrayList<>();
        String textOne = bean.getButtonTagList().get(5).getTitle();
        String textTwo = bean.getButtonTagList().get(6).getTitle();
        String textThree = bean.getButtonTagList().get(7).getTitle();
        list.add(textOne);
        list.add(textTwo);
        list.add(textThree);
        imageList.add(securityImageChange);
        imageList.add(lightImageChange);
        imageList.add(waveImageChange);
        textList.add(securityTextChange);
        textList.add(lightTextChange);
        textList.add(waveTextChange);
        for (int i = 0; i < list.size(); i++)
        {
            // A title other than the three known ones leaves that view's icon and text as they
            // were.
            switch (list.get(i))
            {
                case "杀菌":
                    imageList.get(i).setImageResource(R.drawable.security);
                    textList.get(i).setText("杀菌");
                    break;
                case "照明":
                    imageList.get(i).setImageResource(R.drawable.icon_lighting);
                    textList.get(i).setText("照明");
                    break;
                case "造浪":
                    imageList.get(i).setImageResource(R.drawable.icon_makespray);
                    textList.get(i).setText("造浪");
                    break;
            }
        }
    }

    /**
     * 修改设备界面上的所有开关的状态
     *
     * @param bean
     */
    private void flashStatus(DeviceStatusListBean bean)
    {
        // Three parallel lists in tagList order: switch images, timer images, and the status
        // strings from the reply.
        List<ImageView> switchImageList = new ArrayList<ImageView>();
        List<ImageView> dsImageList = new ArrayList<ImageView>();
        List<String> textList = new ArrayList<>();

        dsImageList.add(loopDsImage);
        dsImageList.add(waterDsImage);
        dsImageList.add(supplyDsImage);
        dsImageList.add(heatDsImage);
        dsImageList.add(feedDsImage);
        dsImageList.add(securityDsImage);
        dsImageList.add(lightDsImage);
        dsImageList.add(sprayDsImage);
        dsImageList.add(oxygenDsImage);

        // The reply's i-th value is applied to the i-th switch, so its position alone decides
        // which switch it describes.
        for (int i = 0; i < bean.getStatusList().size(); i++)
        {

            textList.add(bean.getStatusList().get(i).getFuctionValue());
        }

        switchImageList.add(loopSwitch);
        switchImageList.add(waterSwitch);
        switchImageList.add(supplySwitch);
        switchImageList.add(heatSwitch);
        switchImageList.add(feedSwitch);
        switchImageList.add(securitySwitch);
        switchImageList.add(lightSwitch);
        switchImageList.add(spraySwitch);
        switchImageList.add(oxygenSwitch);

        // All flags drop to off first, so a switch whose value matches no case below ends as off
        // even though its image is left as it was.
        for (int i = 0; i < switchImageList.size(); i++)
        {
            tagList.set(i, "0");//tagList先初始化9个“0”作为开关的初始值
        }

        //判断开关的状态，来设置开关和定时图标的状态
        for (int i = 0; i < switchImageList.size(); i++)
        {
            // The whole update is skipped unless the reply has at least nine values; then every
            // flag stays "0" from the reset above and no image changes.
            if (textList.size() >= switchImageList.size())
            {
                System.out.println("-----------------------------" + textList.get(i));
                // Plain 开 and 关 hide the timer icon; the timed values show it. 定时关 and 定时0 count
                // as off, and 定时开, 定时1 and 定时2 as on. For example, 定时2 at index 8 marks oxygen on
                // with the timer icon.
                switch (textList.get(i))
                {
                    case "开"://开
                        tagList.set(i, "1");
                        switchImageList.get(i).setImageResource(R.drawable.setting_button_on);
                        dsImageList.get(i).setImageResource(R.drawable.timing_off);
                        break;
                    case "关"://关
                        tagList.set(i, "0");
                        switchImageList.get(i).setImageResource(R.drawable.setting_button_off);
                        dsImageList.get(i).setImageResource(R.drawable.timing_off);
                        break;
                    case "定时开"://定时开
                        tagList.set(i, "1");
                        dsImageList.get(i).setImageResource(R.drawable.timing);
                        switchImageList.get(i).setImageResource(R.drawable.setting_button_on);
                        break;
                    case "定时关"://定时关
                        tagList.set(i, "0");
                        dsImageList.get(i).setImageResource(R.drawable.timing);
                        switchImageList.get(i).setImageResource(R.drawable.setting_button_off);
                        break;
                    case "定时0"://定时0
                        tagList.set(i, "0");
                        dsImageList.get(i).setImageResource(R.drawable.timing);
                        switchImageList.get(i).setImageResource(R.drawable.setting_button_off);
                        break;
                    case "定时1"://定时1
                        tagList.set(i, "1");
                        dsImageList.get(i).setImageResource(R.drawable.timing);
                        switchImageList.get(i).setImageResource(R.drawable.setting_button_on);
                        break;
                    case "定时2"://定时2
                        tagList.set(i, "1");
                        dsImageList.get(i).setImageResource(R.drawable.timing);
                        switchImageList.get(i).setImageResource(R.drawable.setting_button_on);
                        break;
                }
            }
        }
    }

    /**
     * Sends one command and, once the server accepts it, confirms it by polling
     * switchSettingResult from a background thread.
     */
    private void switchSetting(final String commond, final String deviceid)
    {
        // Clears the shared poll status so a "1" left by an earlier command is not read as
        // confirmation of this one.
        resulte = "";
        StringRequest switchSettingRequest = new StringRequest(Request.Method.POST, switchSetUrl,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {
                            JSONObject job = new JSONObject(response);
                            // Each field passes through ToolKitUtils.decodeUnicode; result is the
                            // key later used to ask for this command's status.
                            final String status = ToolKitUtils.decodeUnicode(job.getString("status"));
                            String message = ToolKitUtils.decodeUnicode(job.getString("message"));
                            final String result = ToolKitUtils.decodeUnicode(job.getString("result"));
                            // Status "1" means accepted. Any other status closes the dialog and
                            // shows the server's message.
                            if (status.equals("1"))
                            {
                                // 最多查询三次命令执行结果
                                new Thread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // Up to three rounds: wait 2 s, fire a status request,
                                        // wait 1 s, then read resulte as set by whatever reply
                                        // arrived meanwhile. A "1" sends message 3. A "0", or the
                                        // third round (i == 2) still without "1", sends message 4.
                                        // With no reply at all the loop gives up after about nine
                                        // seconds.
                                        int i = 0;
                                        do
                                        {
                                            try
                                            {
                                                Thread.sleep(2000);
                                            } catch (InterruptedException e)
                                            {
                                                e.printStackTrace();
                                            }
                                            // The loop learns the outcome only through resulte,
                                            // which this request's listener writes.
                                            switchSettingResult(result);
                                            try
                                            {
                                                Thread.sleep(1000);
                                            } catch (InterruptedException e)
                                            {
                                                e.printStackTrace();
                                            }
                                            // A reply that arrives after the 1 s wait is only seen
                                            // in a later round.
                                            String resultStatus = resulte;
                                            if (resultStatus.equals("1"))
                                            {
                                                // Messages go through the handler because this
                                                // thread must not touch the dialog or views.
                                                Message msg = handler.obtainMessage();
                                                msg.what = 3;
                                                handler.sendMessage(msg);
                                                break;
                                            } else
                                            {
                                                if (i == 2 || resultStatus.equals("0"))
                                                {
                                                    Message msg = handler.obtainMessage();
                                                    msg.what = 4;//网络异常
                                                    handler.sendMessage(msg);
                                                    break;
                                                }
                                            }
                                            i++;
                                        } while (true);
                                    }
                                }).start();
                            } else
                            {
                                dialog.dismiss();
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e)
                        {
                            // An unparsable reply counts as a network failure: message 4 closes
                            // the dialog and shows a toast.
                            e.printStackTrace();
                            handler.sendEmptyMessage(4);
                        }
                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Any Volley error on the send is reported the same way.
                handler.sendEmptyMessage(4);
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                // Volley asks for these form fields when it builds the POST body. Here the device
                // id is sent as devId, unlike deviceId in the fetch requests.
                Map<String, String> switchSetMap = new HashMap<String, String>();
                try
                {
                    switchSetMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
                    switchSetMap.put("devId", DesParser.encryptDES(deviceid, ToolKitUtils.getDesKey()));
                    switchSetMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", context), ToolKitUtils.getDesKey()));
                    switchSetMap.put("command", DesParser.encryptDES(commond, ToolKitUtils.getDesKey()));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                return switchSetMap;
            }
        };
        // Queued on the shared application queue; the listeners above run later.
        FishDoctorApplication.mQueue.add(switchSettingRequest);
    }

    /**
     * Asks the server for the status of one command, identified by the key from the send reply.
     */
    private String switchSettingResult(final String commandKey)
    {
        StringRequest switchResult = new StringRequest(Request.Method.POST, getSwitchSettingResultUrl,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {
                            JSONObject job = new JSONObject(response);
                            String status = ToolKitUtils.decodeUnicode(job.getString("status"));
                            ToolKitUtils.decodeUnicode(job.getString("message"));
                            String result = ToolKitUtils.decodeUnicode(job.getString("result"));
                            // Stored before the status check so the polling thread also sees a "0"
                            // or other failure value, not only success.
                            resulte = status;
                            if (status.equals("1"))
                            {
                                // Only on success is the result code, such as 8Y, forwarded as
                                // message 6 to update the switch.
                                Message msg = handler.obtainMessage();
                                msg.what = 6;
                                msg.obj = result;//开关反馈结果，如“8Y”
                                handler.sendMessage(msg);
                            }

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {

            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                // No device id is sent here; the command key alone identifies the command.
                Map<String, String> switchSettingResultMap = new HashMap<String, String>();
                try
                {
                    switchSettingResultMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
                    switchSettingResultMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", context), ToolKitUtils.getDesKey()));
                    switchSettingResultMap.put("key", DesParser.encryptDES(commandKey, ToolKitUtils.getDesKey()));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                return switchSettingResultMap;
            }
        };
        FishDoctorApplication.mQueue.add(switchResult);
        // Returns resulte as it stands when the request is queued, before this request's reply can
        // arrive.
        return resulte;
    }

    /**
     * 获取送料的档位数字
     *
     * @return
     */
    private String getFeedNumber()
    {
        // Checks in order and keeps the last checked button, so three wins over two and two over
        // one. An empty string means no gear is chosen, and onClick then sends nothing.
        String feedGearNumber = "";
        if (feedGearsOne.isChecked())
        {
            feedGearNumber = "1";
        }
        if (feedGearsTwo.isChecked())
        {
            feedGearNumber = "2";
        }
        if (feedGearsThree.isChecked())
        {
            feedGearNumber = "3";
        }
        return feedGearNumber;
    }

    /**
     * 获取加氧的档位数字
     *
     * @return
     */
    private String getOxygenNumber()
    {
        // Same rule with two gears: two wins over one, and an empty string blocks the oxygen-on
        // command in onClick.
        String oxygenGearNumber = "";
        if (oxygenGearsOne.isChecked())
        {
            oxygenGearNumber = "1";
        }
        if (oxygenGearsTwo.isChecked())
        {
            oxygenGearNumber = "2";
        }
        return oxygenGearNumber;
    }
}
