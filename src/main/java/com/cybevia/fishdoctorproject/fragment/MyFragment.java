/*
 * Shows the personal-centre screen: a grid of six entries, the user's avatar and nickname, and a
 * settings icon. onCreateView binds the annotated views, builds the Handler, reads the screen
 * size, wires the click listeners and fills the grid, in that order because each later step uses
 * fields set by an earlier one. Each time the fragment resumes while logged in, the user's details
 * are requested with DES-encrypted parameters, and the reply comes back through the Handler as
 * message 1, which fills the nickname and avatar. Most taps check the saved islogin flag and open
 * LoginActivtiy unless it equals "1".
 */
package com.cybevia.fishdoctorproject.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.activity.LoginActivtiy;
import com.cybevia.fishdoctorproject.activity.MessageCenterActivity;
import com.cybevia.fishdoctorproject.activity.MyCollectActivity;
import com.cybevia.fishdoctorproject.activity.MyVideoList;
import com.cybevia.fishdoctorproject.activity.PersonalMessageCenter;
import com.cybevia.fishdoctorproject.activity.UserSettingActivity;
import com.cybevia.fishdoctorproject.bean.UserMessageBean;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.CircularImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFragment extends Fragment implements View.OnClickListener {

    private View myView;
    /**
     * Filled by ButterKnife.bind in onCreateView and null before then. These bound fields are not
     * private so the binder can assign them directly.
     */
    @Bind(R.id.cover_user_photo)
    CircularImage photoImage;
    @Bind(R.id.id_user_name)
    TextView nickName;
    @Bind(R.id.id_image_setting)
    ImageView personalCenterSetting;
    @Bind(R.id.id_personalcenter_set)
    GridLayout itemLayout;
    private Context context;
    /**
     * Receives the POST reply for the user-info request. It is created in initHand, before any
     * request can be sent.
     */
    private Handler handler;
    private WindowManager wm;
    /**
     * Screen size in pixels, read once in initData; width sizes each grid item in setView.
     */
    private int width;
    private int height;
    private UserMessageBean userMessageBean;
    private String userMessageUrl="http://www.fish-api.example/index.php?app=api&act=getUserInfo";

    /**
     * Labels for the grid entries. Index i here pairs with imageList[i] and with case i of the
     * item click switch, so all three must be reordered together.
     */
    private String[] nameList={
            "消息中心",
            "收藏",
            "鱼友",
            "会员",
            "我的视频",
            "建议与反馈"

    };
    /**
     * Icons in the same order as nameList. setView indexes this array using nameList's length, so
     * it needs at least as many entries.
     */
    private int[] imageList={
            R.drawable.message_center,
            R.drawable.collect_image,
            R.drawable.fish_friends_image,
            R.drawable.vip_image,
            R.drawable.my_video_image,
            R.drawable.connection_image

    };

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.main_fragment_my, null);
        // Binding must come before initListener and setView, which dereference photoImage,
        // personalCenterSetting and itemLayout.
        ButterKnife.bind(this, myView);
        initHand();
        // initData must run before setView, whose item sizes depend on width.
        initData();
        initListener();
        setView();
        return myView;



    }

    /**
     * Keeps the activity as the context for later preference reads and requests, and takes the
     * default display's size in pixels.
     */
    public void initData(){
        context=getActivity();
        wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
    }

    /**
     * Inflates one item per nameList entry, tags it with its index, sizes it from the screen width
     * and appends it to itemLayout, so each call adds another full set of items.
     */
    public void setView(){

        for (int i=0;i<nameList.length;i++){
            final View itemView= LayoutInflater.from(getActivity()).inflate(R.layout.personalcenter_item,null);
            ImageView itemImage=(ImageView)itemView.findViewById(R.id.id_personal_setimage);
            final TextView itemText=(TextView)itemView.findViewById(R.id.id_personal_settext);
            itemView.setTag(i);
            itemImage.setImageResource(imageList[i]);
            itemText.setText(nameList[i]);
            // Example: with width 1080 and btn_h 40, an item is (1080-40)/2 = 520 px wide and
            // (1040/6)*2 ≈ 346.67, truncated to 346 px tall. Because btn_h is a float, the
            // division keeps its fraction until the int cast.
            float btn_h=getResources().getDimension(R.dimen.x14);
            AbsListView.LayoutParams param=new AbsListView.LayoutParams((int)((width-btn_h)/2),
                    (int)((width-btn_h)/6*2));
            itemView.setLayoutParams(param);
            itemLayout.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // The tag set above selects the entry. Every entry first checks the saved
                    // islogin flag and sends anyone without "1" to LoginActivtiy with the same
                    // zoom transition.
                    switch ((int)itemView.getTag()){
                        case 0:
                            if (ToolKitUtils.getData("islogin",getActivity()).equals("1")){
                                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                                getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                            }else{
                                startActivity(new Intent(getActivity(), LoginActivtiy.class));
                                getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                            }
                            break;
                        case 1:
                            if (ToolKitUtils.getData("islogin",getActivity()).equals("1")){
                                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                                getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                            }else{
                                startActivity(new Intent(getActivity(), LoginActivtiy.class));
                                getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                            }
                            break;
                        // Entries 2, 3 and 5 show a toast for logged-in users instead of opening a
                        // screen.
                        case 2:
                            if (ToolKitUtils.getData("islogin",getActivity()).equals("1")){
                                Toast.makeText(getActivity(),"努力开发中，敬请期待...",Toast.LENGTH_LONG).show();
                            }else{
                                startActivity(new Intent(getActivity(), LoginActivtiy.class));
                                getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                            }
                            break;
                        case 3:
                            if (ToolKitUtils.getData("islogin",getActivity()).equals("1")){
                                Toast.makeText(getActivity(),"努力开发中，敬请期待...",Toast.LENGTH_LONG).show();
                            }else{
                                startActivity(new Intent(getActivity(), LoginActivtiy.class));
                                getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                            }
                            break;
                        case 4:
                            if (ToolKitUtils.getData("islogin",getActivity()).equals("1")){
                                startActivity(new Intent(getActivity(), MyVideoList.class));
                                getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                            }else{
                                startActivity(new Intent(getActivity(), LoginActivtiy.class));
                                getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                            }
                            break;
                        case 5:
                            if (ToolKitUtils.getData("islogin",getActivity()).equals("1")){
                                Toast.makeText(getActivity(),"努力开发中，敬请期待...",Toast.LENGTH_LONG).show();
                            }else{
                                startActivity(new Intent(getActivity(), LoginActivtiy.class));
                                getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                            }
                            break;
                        case 6:
                            if (ToolKitUtils.getData("islogin",getActivity()).equals("1")){
                                Toast.makeText(getActivity(),"努力开发中，敬请期待...",Toast.LENGTH_LONG).show();
                            }else{
                                startActivity(new Intent(getActivity(), LoginActivtiy.class));
                                getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     *初始化监听
     */
    private void initListener(){

        photoImage.setOnClickListener(this);
        personalCenterSetting.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Shared handler for the avatar and the settings icon. Settings opens with no login check,
        // while the avatar leads to PersonalMessageCenter only when islogin is "1".
        switch (v.getId()){
            case R.id.id_image_setting:
                startActivity(new Intent(context, UserSettingActivity.class));
                getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                break;
            case R.id.cover_user_photo:
                if (ToolKitUtils.getData("islogin",context).equals("1")){
                    startActivity(new Intent(getActivity(),PersonalMessageCenter.class));
                    getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                }else {
                    startActivity(new Intent(getActivity(), LoginActivtiy.class));
                    getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHand(){
        // The no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread during onCreateView, so handleMessage can update views directly.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        List<String> resultList=(List<String>)msg.obj;
                        if (resultList.size()>0&&resultList!=null){
                            switch (resultList.get(0)){
                                case HttpUtils.RESPONSE_OK:
                                    break;
                                case HttpUtils.RESPONSE_ERROR:
                                    break;
                            }
                        }
                        break;
                    // Message 1 answers getUserMessage, which passes 1 as the what value to
                    // doVolleyPost. msg.obj is a list whose element 1 holds the JSON body.
                    case 1:
                        List<String> resultMessage=(List<String>)msg.obj;
                        System.out.println("----------my----------"+resultMessage.get(1));
                        userMessageBean= JsonParserUtils.parseUserMessage(resultMessage.get(1));
                        // The reply updates the views only while islogin is still "1"; otherwise
                        // the label shows the logged-out text.
                        if (ToolKitUtils.getData("islogin",context).equals("1")){

                            if (userMessageBean.getResult().equals("success")){
                                // An empty nickname falls back to the username saved in
                                // preferences.
                                if (userMessageBean.getNickName().length()>0){
                                    nickName.setText(userMessageBean.getNickName());
                                }else{
                                    nickName.setText(ToolKitUtils.getData("username",context));
                                }

                                // An icon path longer than ten characters is appended to the
                                // site's base address, loaded into the avatar view and saved under
                                // the userphoto key.
                                if (userMessageBean.getIco().length()>10){
                                    HttpUtils.getHeadPortrait("http://www.fish-api.example/"+userMessageBean.getIco(),photoImage);
                                    ToolKitUtils.saveData("userphoto","http://www.fish-api.example/"+userMessageBean.getIco(),context);
                                }
                            }
                        }else{
                            nickName.setText("未登录");
                        }
                        break;
                }
            }
        };
    }

    /**
     * Builds three encrypted POST fields, each encrypted with ToolKitUtils.getDesKey: check_key
     * from a fixed word, and keyid and user_name from saved preferences. If encryption throws, the
     * stack trace is printed and the request still goes out with whichever fields were put before
     * the failure.
     */
    private void getUserMessage(){
        Map<String, String> userMessageMap = new HashMap<>();
        try {
            userMessageMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            userMessageMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid",context), ToolKitUtils.getDesKey()));
            userMessageMap.put("user_name",DesParser.encryptDES(ToolKitUtils.getData("username",context), ToolKitUtils.getDesKey()));
        }catch (Exception e){
            e.printStackTrace();
        }
        // ToolKitUtils.detect gates the request. When it fails, only a toast is shown and the
        // views keep their previous text.
        if (ToolKitUtils.detect(context)){
            HttpUtils.doVolleyPost(userMessageMap, handler, 1, userMessageUrl);
        }else{
            Toast.makeText(context,"网络不可用！",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Refreshes the user info on every resume, so the screen follows logins and logouts made in
     * other activities. context is already set at this point because onCreateView runs before
     * onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ToolKitUtils.getData("islogin",context).equals("1")){
            getUserMessage();
        }else{
            nickName.setText("未登录");
        }

    }
}
