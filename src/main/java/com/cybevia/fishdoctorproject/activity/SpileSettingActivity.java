/*
 * Lets the user pick one label for each of three outlet lines and sends those choices to the
 * server when the screen is closed. On start it reads the selected device id, binds the views,
 * wires the back icon and every radio button to onClick, and posts a request. The reply reaches
 * the Handler, which passes a successful parse to flashSpile to tick the saved options. value
 * holds the current label per line: flashSpile and onClick write it, and setSpile reads it when
 * back is pressed.
 */
package com.cybevia.fishdoctorproject.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.bean.OutletLabelBean;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管口设置
 */
public class SpileSettingActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.id_spilesetting_back)
    ImageView spileBack;

    @Bind(R.id.id_lineone_1)
    RadioButton radioLineOne_one;
    @Bind(R.id.id_lineone_2)
    RadioButton radioLineOne_two;
    @Bind(R.id.id_lineone_3)
    RadioButton radioLineOne_three;

    @Bind(R.id.id_linetwo_1)
    RadioButton radioLineTwo_one;
    @Bind(R.id.id_linetwo_2)
    RadioButton radioLineTwo_two;
    @Bind(R.id.id_linetwo_3)
    RadioButton radioLineTwo_three;

    @Bind(R.id.id_linethree_1)
    RadioButton radioLineThree_one;
    @Bind(R.id.id_linethree_2)
    RadioButton radioLineThree_two;
    @Bind(R.id.id_linethree_3)
    RadioButton radioLineThree_three;

    /**
     * Created in initHandler and passed to HttpUtils.doVolleyPost, which delivers replies to it as
     * Messages, so it must exist before getSpile runs.
     */
    private Handler handler;
    private String getSpileUrl = "http://api.aquacare-cloud.example/index.php/Api/devices/getOutletLabel";
    private String setSpileUrl = "http://api.aquacare-cloud.example/index.php/Api/devices/setOutletLabel";
    /**
     * Stays empty until onCreate reads the stored selected device id. It is sent encrypted as
     * devId in both requests.
     */
    private String deviceId = "";
    /**
     * Holds one label per outlet line: index 0 for line one, 1 for line two and 2 for line three.
     * It starts as three empty strings so set(i) never goes out of range. A line the user never
     * taps and the server never marks is sent as an empty label.
     */
    private List<String> value = new ArrayList<>(Arrays.asList("", "", ""));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spilesetting_layout);
        deviceId = ToolKitUtils.getData("selectdeviceid", this);

        // Must run after setContentView, because the views are looked up in the inflated layout,
        // and before initListener, which would otherwise meet null fields.
        ButterKnife.bind(this);

        initHandler();
        initListener();
        // Runs last so the handler already exists when the request is posted.
        getSpile();
    }

    public void initListener(){
        spileBack.setOnClickListener(this);
        radioLineOne_one.setOnClickListener(this);
        radioLineOne_two.setOnClickListener(this);
        radioLineOne_three.setOnClickListener(this);
        radioLineTwo_one.setOnClickListener(this);
        radioLineTwo_two.setOnClickListener(this);
        radioLineTwo_three.setOnClickListener(this);
        radioLineThree_one.setOnClickListener(this);
        radioLineThree_two.setOnClickListener(this);
        radioLineThree_three.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click on a radio button copies that button's visible text into the slot for its line,
        // and only the latest click per line counts. Example: tapping id_linetwo_3 stores its text
        // at value index 1 and leaves indexes 0 and 2 unchanged.
        switch (v.getId()){
            case R.id.id_spilesetting_back:
                // setSpile only posts the request; finish follows straight away without waiting
                // for a reply.
                setSpile();
                finish();
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_lineone_1:
                value.set(0, radioLineOne_one.getText().toString());
                break;
            case R.id.id_lineone_2:
                value.set(0, radioLineOne_two.getText().toString());
                break;
            case R.id.id_lineone_3:
                value.set(0,radioLineOne_three.getText().toString());
                break;
            case R.id.id_linetwo_1:
                value.set(1,radioLineTwo_one.getText().toString());
                break;
            case R.id.id_linetwo_2:
                value.set(1,radioLineTwo_two.getText().toString());
                break;
            case R.id.id_linetwo_3:
                value.set(1,radioLineTwo_three.getText().toString());
                break;
            case R.id.id_linethree_1:
                value.set(2,radioLineThree_one.getText().toString());
                break;
            case R.id.id_linethree_2:
                value.set(2,radioLineThree_two.getText().toString());
                break;
            case R.id.id_linethree_3:
                value.set(2,radioLineThree_three.getText().toString());
                break;
        }
    }

    public void initHandler(){
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only replies posted with what 0, which come from getSpile, are acted on.
                // setSpile posts with what 1, which matches no case here.
                switch (msg.what){
                    case 0:
                        List<String> result_reg = (List<String>) msg.obj;
                        if(result_reg.size() > 0 && result_reg != null){
                            // Index 0 of the reply list holds the HttpUtils status and index 1
                            // holds the response body. The body is parsed only on RESPONSE_OK and
                            // applied only when the parsed status is "1".
                            switch (result_reg.get(0)){
                                case HttpUtils.RESPONSE_OK:
                                    OutletLabelBean bean = JsonParserUtils.parseOutletLabel(result_reg.get(1));
                                    if (bean.getStatus().equals("1")){
                                        flashSpile(bean);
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

    /**
     * 刷新管口设置
     * @param bean
     */
    public void flashSpile(OutletLabelBean bean){
        // Each of the three loops walks one outlet group from the parsed bean. An entry whose
        // isSet is "Y" becomes that line's label and checks the radio button at the same position.
        // Only positions 0 to 2 have buttons, so a marked entry at position 3 or more updates
        // value without ticking anything. If several entries are marked, the last one's label is
        // kept. Example: a second-group entry marked at position 1 stores its labelName at value
        // index 1 and checks radioLineTwo_two.
        for (int i=0; i<bean.getFirstOutlet().size(); i++){
            if (bean.getFirstOutlet().get(i).getIsSet().equals("Y")){
                value.set(0, bean.getFirstOutlet().get(i).getLabelName());
                switch (i){
                    case 0:
                        radioLineOne_one.setChecked(true);
                        break;
                    case 1:
                        radioLineOne_two.setChecked(true);
                        break;
                    case 2:
                        radioLineOne_three.setChecked(true);
                        break;
                }
            }
        }
        for (int i=0; i<bean.getSecondOutlet().size(); i++){
            if (bean.getSecondOutlet().get(i).getIsSet().equals("Y")){
                value.set(1, bean.getSecondOutlet().get(i).getLabelName());
                switch (i){
                    case 0:
                        radioLineTwo_one.setChecked(true);
                        break;
                    case 1:
                        radioLineTwo_two.setChecked(true);
                        break;
                    case 2:
                        radioLineTwo_three.setChecked(true);
                        break;
                }
            }
        }
        for (int i=0; i<bean.getThirdOutlet().size(); i++){
            if (bean.getThirdOutlet().get(i).getIsSet().equals("Y")){
                value.set(2, bean.getThirdOutlet().get(i).getLabelName());
                switch (i){
                    case 0:
                        radioLineThree_one.setChecked(true);
                        break;
                    case 1:
                        radioLineThree_two.setChecked(true);
                        break;
                    case 2:
                        radioLineThree_three.setChecked(true);
                        break;
                }
            }
        }
    }

    private void getSpile(){
        Map<String, String> getSpileMap = new HashMap<String, String>();
        try {
            // Every field is DES-encrypted with the key from ToolKitUtils.getDesKey: check_key is
            // the fixed text right, devId is the stored device id and keyid is the stored user key
            // id. If encryption throws, the trace is printed and the request still goes out with
            // only the entries added before the failure.
            getSpileMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            getSpileMap.put("devId", DesParser.encryptDES(deviceId, ToolKitUtils.getDesKey()));
            getSpileMap.put("keyid",DesParser.encryptDES(ToolKitUtils.getData("userkeyid", this),ToolKitUtils.getDesKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When ToolKitUtils.detect is false, no request is made and a long toast says the network
        // is unavailable. The buttons then stay unticked and value stays empty.
        if (ToolKitUtils.detect(SpileSettingActivity.this)) {
            HttpUtils.doVolleyPost(getSpileMap, handler, 0, getSpileUrl);
        } else {
            Toast.makeText(SpileSettingActivity.this, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the three chosen labels as firstLabel, secondLabel and thirdLabel, taken from value in
     * index order, along with the same device and user fields as getSpile.
     */
    private void setSpile(){
        Map<String, String> setSpileMap = new HashMap<String, String>();
        try {
            setSpileMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            setSpileMap.put("devId", DesParser.encryptDES(deviceId, ToolKitUtils.getDesKey()));
            setSpileMap.put("keyid",DesParser.encryptDES(ToolKitUtils.getData("userkeyid", this),ToolKitUtils.getDesKey()));
            setSpileMap.put("firstLabel", DesParser.encryptDES(value.get(0), ToolKitUtils.getDesKey()));
            setSpileMap.put("secondLabel", DesParser.encryptDES(value.get(1), ToolKitUtils.getDesKey()));
            setSpileMap.put("thirdLabel", DesParser.encryptDES(value.get(2), ToolKitUtils.getDesKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ToolKitUtils.detect(SpileSettingActivity.this)) {

            // Posted with what 1. Because the activity finishes right after, the user never sees
            // the outcome.
            HttpUtils.doVolleyPost(setSpileMap, handler, 1, setSpileUrl);
        } else {
            Toast.makeText(SpileSettingActivity.this, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }
}
