/*
 * Shows a temperature history chart for the selected device and lets the user pick a low/high
 * range on a two-thumb seek bar, then sends that range to the device when the screen closes.
 * onCreate binds the views and converts the intent's "low" and "high" values into seek bar units.
 * It then fills the chart with a one-point placeholder and requests the history, whose reply comes
 * back through the handler and replaces the chart data. The range lives in minValue and maxValue:
 * the seek bar listener updates them and onDestroy converts them back into two commands.
 */
package com.cybevia.fishdoctorproject.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.bean.PhHistoryListBean;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.linechart.LineView;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.SeekBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceTemperatureNumberActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.id_devicetemper_back)
    ImageView temperBack;
    @Bind(R.id.line_view_temper)
    LineView lineview;
    @Bind(R.id.id_myseekbar)
    SeekBarView seekBarView;
    /**
     * Created in onCreate on the main thread, it receives HTTP replies keyed by the what code
     * passed to doVolleyPost; only code 0, the history request, is handled.
     */
    private Handler handler;
    private String deviceId="";
    private String tempHistoryUrl="http://www.vendor.example/index.php?app=api&act=get_water_info";
    private String getLastTempNumberUrl = "http://api.vendor.example/index.php/Api/devices/getTempPhLowHigh";
    private String setTempValueUrl = "http://api.vendor.example/index.php/Api/devices/sendCommand";
    /**
     * Current range in seek bar units as decimal strings; set from the intent in initData,
     * replaced by every range change, and read once in onDestroy.
     */
    private String minValue="0";
    private String maxValue="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.devicetemperaturenumber_layout);
        // Binding must come before initData, which reads seekBarView, and initHandler must come
        // before getTemperHistory, which hands the handler to the request.
        ButterKnife.bind(this);
        initData();
        initHandler();
        showChart();
        initListener();
        getTemperHistory();
    }

    public void initData(){
        // Maps device values to seek bar units with integer math: low=20 gives (20-10)*5/2 = 25,
        // and low=11 gives 5/2 = 2, truncated. The extras must be integer strings or parseInt
        // throws.
        minValue=(Integer.parseInt(getIntent().getStringExtra("low"))-10)*5/2+"";
        maxValue=(Integer.parseInt(getIntent().getStringExtra("high"))-10)*5/2+"";
        seekBarView.setNumber(25);
        seekBarView.setMinValue(Integer.parseInt(minValue));
        seekBarView.setMaxValue(Integer.parseInt(maxValue));
        deviceId = ToolKitUtils.getData("selectdeviceid", this);
    }
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // The reply list holds the status at index 0 and the body at index 1; an
                        // empty list or an error status leaves the placeholder chart as it is.
                        List<String> oneList = (List<String>) msg.obj;
                        if (oneList.size() > 0) {
                            switch (oneList.get(0)) {
                                case HttpUtils.RESPONSE_OK:
                                    PhHistoryListBean bean = JsonParserUtils.parsePhHistory(oneList.get(1));
                                    List<String> timeList = new ArrayList<String>();
                                    List<Integer> valuesList = new ArrayList<Integer>();
                                    for (int i = 0; i < bean.getmList().size(); i++) {
                                        // Each point's time is formatted as a string and then
                                        // reduced to its hour by getTimeKey, so labels and values
                                        // stay parallel by index.
                                        timeList.add(getTimeKey(ToolKitUtils.getStrTime(bean.getmList().get(i).getTime())));
                                        // Values must be integer strings; a decimal value makes
                                        // parseInt throw.
                                        valuesList.add(Integer.parseInt(bean.getmList().get(i).getNumber()));
                                    }
                                    showChart(timeList, valuesList);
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
    /**
     * Takes the text after the first "日" and returns its first two characters as the hour,
     * dropping a leading zero: "...日08时" gives "8", "...日14时" gives "14". The input needs "日"
     * followed by at least two characters, or the indexing throws.
     */
    private String getTimeKey(String str) {
        String mtime[] = str.split("日");
        String time;
        System.out.println("------------mtime----------" + str);
        if (mtime[1].substring(0, 1).equals("0")) {
            time = mtime[1].substring(1, 2);
        } else {
            time = mtime[1].substring(0, 2);
        }
        return time;
    }
    public void initListener(){
        temperBack.setOnClickListener(this);
        seekBarView.setOnRangeChangeListener(new SeekBarView.OnRangeChangeListener() {
            @Override
            public void onRangeChange(int leftValue, int rightValue) {
                // Stores the thumb positions as they move; nothing is sent to the device until
                // onDestroy.
                minValue=leftValue+"";
                maxValue=rightValue+"";
                System.out.println(minValue+"----"+maxValue);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_devicetemper_back:
                finish();
                overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                break;
        }
    }
    public void showChart(){
        // Placeholder: one label "0时" and one value drawn from [0, r), where r is a random whole
        // number from 1 to 100, so the chart has data before the history reply arrives.
        int len = 1;
        ArrayList<String> bottomTextList = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            bottomTextList.add(i + "时");
        }
        lineview.setBottomTextList(bottomTextList);

        ArrayList<Integer> dataList = new ArrayList<>();

        int random = (int) (Math.random() * 100) + 1;

        for (int i = 0; i < len; i++) {
            dataList.add((int) (Math.random() * random));
        }

        lineview.setDataList(dataList);

    }

    /**
     * Labels each value with its hour plus "时"; time and number are expected to have the same
     * length, one entry per point.
     */
    public void showChart(List<String> time, List<Integer> number) {
        ArrayList<String> bottomTextList = new ArrayList<>();
        for (int i = 0; i < time.size(); i++) {
            bottomTextList.add(time.get(i) + "时");
            System.out.println("-------------time--------------" + time.get(i));
        }
        lineview.setBottomTextList(bottomTextList);
        ArrayList<Integer> dataList = new ArrayList<>();
        for (int i = 0; i < number.size(); i++) {
            dataList.add(number.get(i));
            System.out.println("-------------number--------------" + String.valueOf(number.get(i)));
        }
        lineview.setDataList(dataList);
    }
    /**
     * Reformats a "yyyy-MM-dd-HH" string from getDate into "yyyy年MM月dd日HH时"; the input needs at
     * least four dash-separated parts.
     */
    public String toYear(String s){
        String str[]= s.split("-");

        String newStr=""+str[0]+"年"+str[1]+"月"+str[2]+"日"+str[3]+"时";

        return  newStr;

    }
    /**
     * Returns the current time shifted by num days (a negative num goes back) as "yyyy-MM-dd-HH",
     * in the default time zone.
     */
    public String getDate(int num) {
        Date date = new Date();// 取时间
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, num);//把日期往后推num天,正数往后推,负数往前移动
        date = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH");
        String dateString = formatter.format(date);
        return dateString;
    }
    private void getTemperHistory(){
        Map<String, String> getTemperHistoryMap = new HashMap<>();
        try {
            getTemperHistoryMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            getTemperHistoryMap.put("device_id", DesParser.encryptDES(deviceId, ToolKitUtils.getDesKey()));
            getTemperHistoryMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", this),
                    ToolKitUtils.getDesKey()));
            getTemperHistoryMap.put("info", DesParser.encryptDES("1", ToolKitUtils.getDesKey()));
            // The cut-off time is the start of the current hour: today's date and hour from
            // getDate(0), reformatted by toYear and completed with "00分00秒" before conversion and
            // encryption.
            getTemperHistoryMap.put("finaly_time", DesParser.encryptDES(ToolKitUtils.getStringToDate(toYear(getDate(0)) + "00分00秒"), ToolKitUtils.getDesKey()));
        }catch (Exception e){e.printStackTrace();}
        // When offline, no request is made and the placeholder chart stays.
        if (ToolKitUtils.detect(this)) {
            HttpUtils.doVolleyPost(getTemperHistoryMap, handler, 0, tempHistoryUrl);
        } else
            Toast.makeText(this, "网络不可用！", Toast.LENGTH_LONG).show();
    }
    private void setTempValue(String command) {
        Map<String, String> setPhMap = new HashMap<>();
        try {
            setPhMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            setPhMap.put("devId", DesParser.encryptDES(deviceId, ToolKitUtils.getDesKey()));
            setPhMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", this),
                    ToolKitUtils.getDesKey()));
            setPhMap.put("command", DesParser.encryptDES(command, ToolKitUtils.getDesKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ToolKitUtils.detect(this)) {
            // Replies use what code 2, which the handler has no case for, so the result of a
            // command is not reported.
            HttpUtils.doVolleyPost(setPhMap, handler, 2, setTempValueUrl);
        } else
            Toast.makeText(this, "网络不可用！", Toast.LENGTH_LONG).show();
    }
    public String toInteger(String str){
        System.out.println("------str----------"+str);
        // Reverses initData's mapping: 25 gives ceil(25*0.4+10) = 20.0, whose string is "20.0".
        // Math.ceil returns a whole number, so the digit after the point is always 0.
        String strs=""+Math.ceil(Integer.parseInt(str)*0.4+10);
       System.out.println("--str--"+strs);
        String newStr;
        if(strs.split("\\.").length>1){
            // Builds a leading 0, then the whole part, then one decimal digit: "20.0" becomes
            // "0200".
            newStr="0"+strs.split("\\.")[0]+strs.split("\\.")[1].substring(0,1);
        }else {
            newStr="0"+strs+"0";
        }
        return newStr;
    }
    @Override
    protected void onDestroy() {
        // Two commands are sent as the screen closes: C3C carries the low value and C3B the high
        // value, each followed by toInteger's code, for example "C3C0200" for 25.
        String strone="C3C"+toInteger(minValue);
        String strtwo="C3B"+toInteger(maxValue);
        System.out.println("------------"+strone);
        System.out.println("------------"+strtwo);
        setTempValue(strone);
        // Both posts start before super.onDestroy, while the activity can still serve as the
        // context for the network check and the stored key id.
        setTempValue(strtwo);
        super.onDestroy();
    }
}
