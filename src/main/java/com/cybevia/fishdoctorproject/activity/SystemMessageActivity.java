/*
 * Shows the user's system messages as a vertical list of inflated rows inside a pull-to-refresh
 * scroll view, with an edit mode for selecting rows. onCreate binds the views, creates the row
 * container, wires the buttons, renders the current mList and asks the server for page 1. The
 * Handler passes a successful parsed reply to setView, which appends one row per message.
 * relatList and checkList grow in step with the rows, so row i's checkbox area and checkbox share
 * index i. The delete and select-all buttons act on every entry through two 0/1 toggle flags.
 */
package com.cybevia.fishdoctorproject.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.bean.SystemMessageBean;
import com.cybevia.fishdoctorproject.bean.SystemMessageListBean;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.pulltorefreshlistview.PullScrollView;
import com.cybevia.pulltorefreshlistview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息
 */
public class SystemMessageActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    /**
     * Created in code and added as the scroll view's child in initData; every row is appended
     * here.
     */
    private LinearLayout mLinearlayout;             // 放置信息的线性布局
    @Bind(R.id.id_lin_dele_system)
    LinearLayout deleteLin;                         // 删除布局
    @Bind(R.id.id_deleteall_system)
    Button deleteAll;                               // 全部删除
    @Bind(R.id.id_title_deletesystem)
    ImageView titleDelete;                          // 删除按钮
    @Bind(R.id.id_selectall_system)
    Button selectAll;                               // 全部选中
    @Bind(R.id.pullListView_system)
    PullScrollView pullScroll;                      // 消息

    @Bind(R.id.system_back)
    ImageView systemBack;                               // 返回按钮
    @Bind(R.id.pullToRefreshLayout_system)
    PullToRefreshLayout refreshLayout;                 // 刷新

    /**
     * 0 while the delete bar and checkboxes are hidden, 1 while they are shown. The title delete
     * icon flips it.
     */
    private int deleteTag = 0;
    /**
     * 0 means the next select-all press checks every box and 1 means it unchecks them all. Leaving
     * edit mode resets it to 0.
     */
    private int checkBoxTag = 0;
    private String getSystemMessageUrl = "http://www.aquacare-cloud.example/index.php?app=api&act=get_system_msg";
    private Handler handler;
    private List<SystemMessageBean> mList = new ArrayList<>();
    private List<RelativeLayout> relatList = new ArrayList<>();
    private List<CheckBox> checkList = new ArrayList<>();
    private int[] imageArr = {R.drawable.exception_image,R.drawable.user_setting,R.drawable.information};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.systemmessage_layout);

        ButterKnife.bind(this);
        initHandler();
        initData();
        initListener();
        // Renders mList before any reply arrives. mList starts empty, so this adds no rows on
        // first launch.
        setView(mList);
        getSystemMessage(1);
    }

    private void initData(){
        mLinearlayout = new LinearLayout(this);
        mLinearlayout.setOrientation(LinearLayout.VERTICAL);
        // Must follow ButterKnife.bind, since pullScroll is null until then.
        pullScroll.addView(mLinearlayout);
    }

    private void initHandler(){
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        List<String> result_one = (List<String>) msg.obj;
                        System.out.println("--------ONE_CASE---------" + result_one.get(1));
                        if(result_one.size()>0){
                            // Index 0 carries the HttpUtils status and index 1 carries the body.
                            // Only RESPONSE_OK with a parsed result of success reaches setView;
                            // anything else leaves the list as it is.
                            switch (result_one.get(0)){
                                case HttpUtils.RESPONSE_OK:
                                    SystemMessageListBean bean = JsonParserUtils.parseSystemMessage(result_one.get(1));
                                    if (bean.getResult().equals("success")){
                                        setView(bean.getmList());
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

    private void setView(List<SystemMessageBean> list){
        // Appends rather than replaces: each call adds its rows after any already shown. Each
        // row's checkbox area and checkbox are pushed onto relatList and checkList in the same
        // order as the rows in mLinearlayout. The time text is the message time passed through
        // ToolKitUtils.getFriendlyTime and then friendly_time.
        for (int i=0; i<list.size(); i++){
            View view = LayoutInflater.from(this).inflate(R.layout.systemitem_item, null);
            RelativeLayout checkRela = (RelativeLayout) view.findViewById(R.id.id_check_relat);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.id_check_system);
            ImageView systemImage = (ImageView) view.findViewById(R.id.id_system_image);
            TextView textTime = (TextView) view.findViewById(R.id.id_text_name);
            TextView textMessage = (TextView) view.findViewById(R.id.id_text_message);
            ImageView messageStatus = (ImageView) view.findViewById(R.id.id_message_status);

            textTime.setText(ToolKitUtils.friendly_time((ToolKitUtils.getFriendlyTime(list.get(i).getTime()))));
            textMessage.setText(list.get(i).getCon());

            relatList.add(checkRela);
            checkList.add(checkBox);

            mLinearlayout.addView(view);
        }
    }

    private String getMessageid(){
        String messageIds = "";
        // Joins the msg_id of each checked row with commas and trims the last comma, pairing
        // checkbox i with mList entry i. Example: boxes 0 and 2 checked with ids 5 and 9 build
        // "5,9," and return "5,9". At least one box must be checked, because the trim assumes a
        // non-empty string.
        for(int i=0; i<checkList.size(); i++){
            if(checkList.get(i).isChecked()){
                messageIds = messageIds + mList.get(i).getMsg_id() + ",";
            }
        }
        return messageIds.substring(0,messageIds.length()-1);
    }

    private void initListener(){
        titleDelete.setOnClickListener(this);
        systemBack.setOnClickListener(this);
        selectAll.setOnClickListener(this);
        deleteAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.system_back:
                finish();
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_title_deletesystem:            // 删除按钮
                // Entering edit mode shows the delete bar and every row's checkbox area. Leaving
                // it hides them, unchecks every box and resets checkBoxTag so the next select-all
                // press checks again.
                if (deleteTag == 0){
                    deleteLin.setVisibility(View.VISIBLE);
                    for (int i=0; i<relatList.size(); i++){
                        relatList.get(i).setVisibility(View.VISIBLE);
                    }
                    deleteTag = 1;
                } else {
                    deleteLin.setVisibility(View.GONE);
                    deleteTag = 0;
                    for (int i=0; i<relatList.size(); i++){
                        relatList.get(i).setVisibility(View.GONE);
                    }

                    for (int i=0; i<checkList.size(); i++){
                        checkList.get(i).setChecked(false);
                    }
                    checkBoxTag = 0;
                }
                break;
            case R.id.id_selectall_system:              // 全选按钮
                // Toggles between checking and unchecking every row, whatever each box's own
                // state. Example: with two of five boxes checked and checkBoxTag at 0, one press
                // checks all five.
                if (checkBoxTag == 0){
                    for (int i=0; i<checkList.size(); i++){
                        checkList.get(i).setChecked(true);
                    }
                    checkBoxTag = 1;
                } else {
                    for (int i=0; i<checkList.size(); i++){
                        checkList.get(i).setChecked(false);
                    }
                    checkBoxTag = 0;
                }
                break;
        }
    }

    private void getSystemMessage(int page){
        Map<String, String> getSystemMessageMap = new HashMap<String, String>();
        try {
            getSystemMessageMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            getSystemMessageMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", this), ToolKitUtils.getDesKey()));
            // The page number is sent as its decimal text, encrypted like the other fields;
            // onCreate asks for page 1.
            getSystemMessageMap.put("page", DesParser.encryptDES(""+page, ToolKitUtils.getDesKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a network the request is skipped and a long toast is shown. The list keeps
        // whatever rows it already has.
        if (ToolKitUtils.detect(SystemMessageActivity.this)) {

            HttpUtils.doVolleyPost(getSystemMessageMap, handler, 0, getSystemMessageUrl);
        } else {
            Toast.makeText(SystemMessageActivity.this, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
