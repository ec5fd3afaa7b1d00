/*
 * Lets the user pick two hour-and-minute pairs and, for some devices, a gear level, then sends the
 * resulting command to a remote device in an encrypted two-stage exchange. The intent extras tag
 * and number choose which controls are shown and which command format is used. Saving calls
 * setTime, whose reply reaches the main-thread handler as message 0. A background thread then
 * polls the command status up to three times; on status 1 it sends a short follow-up command
 * through openTime, whose reply arrives as message 6 and is polled the same way. Message 3
 * (success, closes the screen) or message 4 (failure toast) ends the exchange, and the threads and
 * the Volley callback share only the volatile resulte field.
 */
package com.cybevia.fishdoctorproject.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.CustomDialog;
import com.cybevia.fishdoctorproject.view.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeSettingActivity extends BaseActivity implements View.OnClickListener
{

    @Bind(R.id.id_timetitle_name)
    TextView                        titleName;
    @Bind(R.id.id_timesetting_back)
    ImageView                       back;
    @Bind(R.id.id_savetime)
    Button                          saveTime;
    @Bind(R.id.minute_pv_1)
    PickerView                      pickView1;
    @Bind(R.id.second_pv_2)
    PickerView                      pickView2;
    @Bind(R.id.minute_pv_3)
    PickerView                      pickView3;
    @Bind(R.id.second_pv_4)
    PickerView                      pickView4;
    @Bind(R.id.id_time_radio)
    RelativeLayout                  timeRadio;
    @Bind(R.id.id_feedradio_one)
    RadioButton                     radioOne;
    @Bind(R.id.id_feedradio_two)
    RadioButton                     radioTwo;
    @Bind(R.id.id_feedradio_three)
    RadioButton                     radioThree;
    @Bind(R.id.id_gear_text)
    TextView                        gearText;
    @Bind(R.id.id_center_text)
    TextView                        centerText;
    @Bind(R.id.id_relative_two)
    RelativeLayout                  relativeTwo;
    /**
     * Holds the intent extra "tag", which picks the title and the hidden controls in initData.
     */
    private String                  tagText       = "";
    /**
     * Holds the intent extra "number", which picks the command format in getCommandStr and is the
     * fallback value in getGearNumber.
     */
    private String                  tagNumber     = "";
    /**
     * The four two-digit strings last reported by pickView1 to pickView4, in that order. They stay
     * at 12, 00, 12, 00 until a picker reports a selection.
     */
    private String                  textOne       = "12";
    private String                  textTwo       = "00";
    private String                  textThree     = "12";
    private String                  textFour      = "00";
    /**
     * Shown for the whole save exchange. It is dismissed only by messages 3 and 4 or by the
     * offline branch of setTime and openTime.
     */
    private CustomDialog            dialog;
    private Handler                 handler;
    private String                  timeSettingUrl       = "http://api.aquarium-app.example/index.php/Api/devices/sendCommand";
    private String                  getSwitchSettingResultUrl = "http://api.aquarium-app.example/index.php/Api/devices/getCommandStatus";
    /**
     * Latest status string written by the response listener in switchSettingResult. It is volatile
     * because the polling threads read it while the Volley callback writes it. It is reset to ""
     * before each command is sent, so a status from an earlier stage cannot pass for the current
     * one.
     */
    private volatile String         resulte = "";

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timesetting_layout);
        // Binding must come before initData, because initData labels and hides bound views.
        ButterKnife.bind(this);
        initData();
        initHandler();
        // initPicker installs select listeners that do nothing, so it must run before
        // initListener, which replaces them with the listeners that record textOne to textFour. In
        // the reverse order the time fields would keep their defaults.
        initPicker(pickView1, pickView2);
        initPicker(pickView3, pickView4);
        initListener();
    }

    private void initHandler() {
        // The handler is created in onCreate, so it is tied to the main thread's looper. Every
        // case below therefore runs on the UI thread, which the dialog and Toast calls need.
        handler = new Handler(){
            @Override public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0: {
                        // obj is read as a two-item list: first a response code compared with
                        // HttpUtils.RESPONSE_OK or RESPONSE_ERROR, then the response body as JSON.
                        List<String> oneList = (List<String>)msg.obj;
                        System.out.println("---------------timeset----------"+oneList.get(1));
                        if (oneList.size()>0){
                            switch (oneList.get(0)){
                                case HttpUtils.RESPONSE_OK:
                                    JSONObject job;
                                    try {
                                        job = new JSONObject(oneList.get(1));
                                        ToolKitUtils.decodeUnicode(job.getString("status"));
                                        ToolKitUtils.decodeUnicode(job.getString("message"));
                                        // Only result is kept; status and message are decoded but
                                        // unused. result is sent as the key parameter of every
                                        // status query below.
                                        final String result = new String(ToolKitUtils.decodeUnicode(job.getString("result")));
                                        // Poll the command status; once applied, send the follow-up command
                                        new Thread(new Runnable()
                                        {
                                            @Override public void run()
                                            {
                                                // Polls at most three times, about 3 seconds apart:
                                                // wait 2 s, queue a status query, wait 1 s for its
                                                // asynchronous reply to set resulte, then read it.
                                                // Example: replies of "" and then "1" trigger the
                                                // follow-up command in the second round, while three
                                                // "" replies send message 4 after about 9 seconds.
                                                for (int i = 0; i < 3; i++){
                                                    try
                                                    {
                                                        // An interrupt only prints the trace, and the round
                                                        // goes on without the full wait.
                                                        Thread.sleep(2000);
                                                    } catch (InterruptedException e)
                                                    {
                                                        e.printStackTrace();
                                                    }
                                                    switchSettingResult(result);
                                                    try
                                                    {
                                                        Thread.sleep(1000);
                                                    } catch (InterruptedException e)
                                                    {
                                                        e.printStackTrace();
                                                    }
                                                    // The value is copied once, so both checks below see
                                                    // the same status even if a reply lands between
                                                    // them.
                                                    String resultStatus = resulte;
                                                    if (resultStatus.equals("1")){
                                                        // Posted to the handler instead of called directly,
                                                        // so the network check, dialog and Toast calls in
                                                        // openTime run on the main thread.
                                                        handler.post(new Runnable()
                                                        {
                                                            @Override public void run()
                                                            {
                                                                // The follow-up command keeps the first three
                                                                // characters of the command and appends T, so a
                                                                // command starting C54I becomes C54T. The command is
                                                                // rebuilt here from the current fields, not taken
                                                                // from the first request.
                                                                openTime(getCommandStr().substring(0,3)+"T");
                                                            }
                                                        });
                                                        break;
                                                    }else if (i == 2 || resultStatus.equals("0") ){
                                                        Message mes = handler.obtainMessage();
                                                        mes.what = 4;
                                                        handler.sendMessage(mes);
                                                        break;
                                                    }

                                                }
                                            }
                                        }).start();

                                    } catch (JSONException e)
                                    {
                                        e.printStackTrace();
                                        // A body that is not JSON, or that lacks status, message
                                        // or result, ends in the failure message.
                                        handler.sendEmptyMessage(4);
                                    }
                                    break;
                                case HttpUtils.RESPONSE_ERROR:
                                    handler.sendEmptyMessage(4);
                                    break;
                            }
                        }
                        break;
                    }

                    // Success: the second stage was confirmed, so the dialog closes and the screen
                    // finishes with the zoom transition.
                    case 3:
                        dialog.dismiss();
                        Toast.makeText(TimeSettingActivity.this, "已存储！", Toast.LENGTH_LONG).show();
                        finish();
                        overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                        break;
                    // Failure path shared by both stages and by parse errors. The screen stays
                    // open, so the user can save again.
                    case 4:
                        dialog.dismiss();
                        Toast.makeText(TimeSettingActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_LONG).show();
                        break;
                    // Reply to openTime. An error code goes straight to message 4. Otherwise the
                    // same three-round poll runs, but status 1 now sends message 3 instead of
                    // another command.
                    case 6: {
                        List<String> sixList = (List<String>)msg.obj;
                        if (sixList.get(0).equals(HttpUtils.RESPONSE_ERROR)){
                            handler.sendEmptyMessage(4);
                            break;
                        }
                        JSONObject job;
                        try {
                            job = new JSONObject(sixList.get(1));
                            ToolKitUtils.decodeUnicode(job.getString("status"));
                            ToolKitUtils.decodeUnicode(job.getString("message"));
                            final String result = new String(ToolKitUtils.decodeUnicode(job.getString("result")));
                            new Thread(new Runnable()
                            {
                                @Override public void run()
                                {
                                    for (int i = 0; i < 3; i++){
                                        try
                                        {
                                            Thread.sleep(2000);
                                        } catch (InterruptedException e)
                                        {
                                            e.printStackTrace();
                                        }
                                        switchSettingResult(result);
                                        try
                                        {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e)
                                        {
                                            e.printStackTrace();
                                        }
                                        String resultStatus = resulte;
                                        if (resultStatus.equals("1")){
                                            Message mes = handler.obtainMessage();
                                            mes.what = 3;
                                            handler.sendMessage(mes);
                                            break;
                                        }else if (i == 2 || resultStatus.equals("0")){
                                            Message mes = handler.obtainMessage();
                                            mes.what = 4;
                                            handler.sendMessage(mes);
                                            break;
                                        }

                                    }
                                }
                            }).start();
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            handler.sendEmptyMessage(4);
                        }
                        break;
                    }
                }
            }
        };
    }

    /**
     * Each picker's listener stores its latest selection in the matching text field, which
     * getCommandStr reads at save time. The back and save buttons are routed to onClick.
     */
    private void initListener() {
        back.setOnClickListener(this);
        saveTime.setOnClickListener(this);
        pickView1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
            System.out.println("------textOne--------"+text);
                textOne = text;
            }
        });
        pickView2.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                textTwo = text;
                System.out.println("------textTwo--------"+text);
            }
        });
        pickView3.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                textThree = text;
                System.out.println("------textThree--------"+text);
            }
        });
        pickView4.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                textFour = text;
                System.out.println("------textFour--------"+text);
            }
        });

    }

    private void initData() {
        // The tag picks the title text. oxygen hides the third gear button; feed hides the center
        // text and the second time row; wave, light and sterilization hide the gear label and the
        // gear buttons. Any other tag leaves every control visible.
        tagText = getIntent().getStringExtra("tag");
        dialog = new CustomDialog(this, R.layout.webdialog_layout, R.style.DialogTheme);
        // Touches outside do not close the dialog, so it stays up until the exchange reports a
        // result.
        dialog.setCanceledOnTouchOutside(false);
        tagNumber = getIntent().getStringExtra("number");

        switch (tagText){
            case "oxygen":
                radioThree.setVisibility(View.GONE);
                titleName.setText("自动增氧定时");
                break;
            case "feed":
                titleName.setText("自动投喂定时");
                centerText.setVisibility(View.GONE);
                relativeTwo.setVisibility(View.GONE);
                break;
            case "wave":
                titleName.setText("自动造浪定时");
                gearText.setVisibility(View.GONE);
                timeRadio.setVisibility(View.GONE);
                break;
            case "light":
                titleName.setText("自动照明定时");
                gearText.setVisibility(View.GONE);
                timeRadio.setVisibility(View.GONE);
                break;
            case "sterilization":
                titleName.setText("自动杀菌定时");
                gearText.setVisibility(View.GONE);
                timeRadio.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the first picker with 00 to 23 and the second with 00 to 59. Values are zero-padded,
     * so each one adds exactly two characters to the command. The select listeners set here do
     * nothing and are replaced later by initListener.
     */
    public void initPicker(PickerView hour,PickerView minute) {
        List<String> data = new ArrayList<String>();
        List<String> seconds = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                data.add("0" + i);
            } else {
                data.add("" + i);
            }
        }
        for (int i = 0; i < 60; i++) {
            seconds.add(i < 10 ? "0" + i : "" + i);
        }
        hour.setData(data);
        hour.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
            }
        });
        minute.setData(seconds);
        minute.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
            }
        });
        minute.setSelected(0);
    }

    /**
     * The first checked button wins, in the order one, two, three. When none is checked, the
     * device number is returned instead; for example, tagNumber 2 gives gear 2.
     */
    private String getGearNumber(){
        if (radioOne.isChecked()){
            return "1";
        }else if (radioTwo.isChecked()){
            return "2";
        }else if (radioThree.isChecked()){
            return "3";
        }
        return tagNumber;
    }

    /**
     * Builds the command from a prefix chosen by the device number, the picker values and an
     * eight-character run of Y, plus the gear for numbers 1 and 2. Example: number 1, pickers 08,
     * 30, 20, 00 and radioTwo checked give C54I08302000YYYYYYYY2. Number 2 sends only the first
     * time pair, followed by 0000. An unknown number yields an empty string.
     */
    private String getCommandStr(){
        String command = "";
        switch (tagNumber){
            case "1":
                command ="C54I"+textOne+textTwo+textThree+textFour+"YYYYYYYY"+getGearNumber();
                break;
            case "2":
                command ="C55I"+textOne+textTwo+"0000"+"YYYYYYYY"+getGearNumber();
                break;
            case "3":
                command ="C53I"+textOne+textTwo+textThree+textFour+"YYYYYYYY";
                break;
            case "4":
                command ="C51I"+textOne+textTwo+textThree+textFour+"YYYYYYYY";
                break;
            case "5":
                command ="C5MI"+textOne+textTwo+textThree+textFour+"YYYYYYYY";
                break;
        }
       return command;
    }

    @Override public void onClick(View v)
    {
        switch (v.getId()){
            case R.id.id_timesetting_back:
                // Back sends nothing, so any unsaved selection is dropped.
                finish();
                overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                break;
            case R.id.id_savetime:
                // The dialog is shown before the request so that it covers the whole exchange.
                dialog.show();
                setTime(getCommandStr());
                break;
        }
    }




    /**
     * Second stage: sends the follow-up command the same way as setTime, but tags the reply with
     * 6. On success the handler then finishes the screen instead of sending another command.
     */
    private void openTime(String command){
        // Cleared before sending, so the 1 that led to this call cannot count as confirmation of
        // the new command.
        resulte = "";
        Map<String, String> setTimeMap = new HashMap<>();
        try
        {
            // Each value is DES-encrypted with the key from ToolKitUtils.getDesKey. devId and
            // keyid come from the values stored under selectdeviceid and userkeyid, and check_key
            // is always the constant "right".
            setTimeMap.put("command", DesParser.encryptDES(command, ToolKitUtils.getDesKey()));
            setTimeMap.put("devId", DesParser.encryptDES(ToolKitUtils.getData("selectdeviceid", this), ToolKitUtils.getDesKey()));
            setTimeMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", this), ToolKitUtils.getDesKey()));
            setTimeMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // When detect returns false, nothing is sent. The dialog is closed here because no handler
        // message will arrive to close it.
        if (ToolKitUtils.detect(this))
        {
            HttpUtils.doVolleyPost(setTimeMap, handler, 6, timeSettingUrl);
        } else
        {
            dialog.dismiss();
            Toast.makeText(this, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * First stage of saving: posts the full command and tags the reply with message 0.
     */
    private void setTime(String command){
        resulte = "";
        Map<String, String> setTimeMap = new HashMap<>();
        try
        {
            setTimeMap.put("command", DesParser.encryptDES(command, ToolKitUtils.getDesKey()));
            setTimeMap.put("devId", DesParser.encryptDES(ToolKitUtils.getData("selectdeviceid", this), ToolKitUtils.getDesKey()));
            setTimeMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", this), ToolKitUtils.getDesKey()));
            setTimeMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (ToolKitUtils.detect(this))
        {
            HttpUtils.doVolleyPost(setTimeMap, handler, 0, timeSettingUrl);
        } else
        {
            dialog.dismiss();
            Toast.makeText(this, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Queues one status query for the given command key and returns at once. The returned value is
     * resulte as it was at queue time, so the polling threads ignore it and read resulte after
     * their wait.
     */
    private String switchSettingResult(final String commandKey)
    {
        StringRequest switchResult = new StringRequest(
                        Request.Method.POST, getSwitchSettingResultUrl, new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {


                        try
                        {
                            JSONObject job = new JSONObject(response);
                            String status = new String(ToolKitUtils.decodeUnicode(job.getString("status")));
                            ToolKitUtils.decodeUnicode(job.getString("message"));
                            ToolKitUtils.decodeUnicode(job.getString("result"));
                            // Only the status is kept. It becomes the value the polling thread
                            // reads after its 1 s wait.
                            resulte = status;

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener()
                {
                    // A failed request leaves resulte unchanged, so that round neither succeeds
                    // nor fails unless it is the third.
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {

                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> switchSettingResultMap = new HashMap<>();
                try
                {
                    switchSettingResultMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
                    switchSettingResultMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", TimeSettingActivity.this),
                            ToolKitUtils.getDesKey()));
                    switchSettingResultMap.put("key", DesParser.encryptDES(commandKey, ToolKitUtils.getDesKey()));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                return switchSettingResultMap;
            }
        };
        // The request goes on the application-wide queue, so its listeners are called by that
        // queue's delivery, not on the polling thread that called this method.
        FishDoctorApplication.mQueue.add(switchResult);
        return resulte;
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss, using the device's default time zone and
     * locale, with every field after the year zero-padded to two digits.
     */
    private String getDataTime()
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String dateText = formatter.format(curDate);
        return dateText;
    }
}
