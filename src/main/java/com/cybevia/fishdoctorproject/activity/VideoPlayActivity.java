/*
 * Shows one video passed in through the intent extra "videomessage": it plays the video in an
 * MNViderPlayer, shows the poster's name and text, lists the video's comments, and lets the user
 * post a comment and follow or unfollow the poster. onCreate runs initData, initHandler,
 * initListener, initPlayer and getObserverList in that order. initData fills url and titleName,
 * which initPlayer reads, and the handler must exist before initPlayer and the requests post to
 * it. All results reach the main thread as Handler messages: 0 and 1 start playback, and 2, 3 and
 * 4 carry the replies to the comment-list, post-comment and follow requests. followTag and the
 * progress dialog are shared between onClick and the follow reply.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.bean.ObserverBean;
import com.cybevia.fishdoctorproject.bean.ObserverListBean;
import com.cybevia.fishdoctorproject.bean.VideoMessageBean;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.videoplayer.MNViderPlayer;
import com.cybevia.fishdoctorproject.view.CircularImage;
import com.cybevia.fishdoctorproject.view.CustomDialog;
import com.cybevia.fishdoctorproject.view.CustomScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag for the player's completion message.
     */
    private static final String TAG = "MNViderPlayer";
    /**
     * Created in initHandler on the thread running onCreate, so handleMessage runs on the main
     * thread and may update views. It is null until then, so nothing may post to it earlier.
     */
    private Handler handler;
    private VideoMessageBean messageBean;
    /**
     * 1 when the current user follows the video's poster, 0 when not. It is seeded from isFollow
     * in initData and read by onClick to choose "drop" or "add". It is flipped only when a follow
     * reply reports status "1".
     */
    private int followTag = 0;

    @Bind(R.id.user_photo_video)
    CircularImage userImage;
    @Bind(R.id.id_focususer)
    TextView followButton;
    @Bind(R.id.id_observer_text)
    TextView noDataText;
    @Bind(R.id.custom_scroll_view)
    CustomScrollView videoWrite;
    @Bind(R.id.id_lin_observerlist)
    LinearLayout observerList;
    @Bind(R.id.id_video_back)
    ImageView videoBack;
    @Bind(R.id.mn_videoplayer)
    MNViderPlayer mnViderPlayer;
    @Bind(R.id.id_fishtypename)
    TextView videoTag;
    @Bind(R.id.id_videomessage)
    TextView videoMessage;
    @Bind(R.id.id_nickname_video)
    TextView userNickName;
    @Bind(R.id.id_observer_edit)
    EditText observermessage;
    @Bind(R.id.id_titlespace)
    TextView titleSpace;
    @Bind(R.id.id_submit)
    Button submit;

    /**
     * Progress dialog shown for the follow request. Touching outside does not close it, so the
     * offline branch of followSetting and every branch of message 4 dismiss it.
     */
    private CustomDialog dialog;

    /**
     * Video address and title copied from the bean in initData and passed to every setDataSource
     * and playVideo call.
     */
    private String url;
    private String titleName;
    /**
     * Endpoints for the comment list (reply as message 2), posting a comment (message 3) and
     * following (message 4).
     */
    private String getObserverUrl = "http://api.videoservice.example/index.php/Api/video/getVideoCommentList";
    private String observerVideo = "http://api.videoservice.example/index.php/Api/video/commentVideo";
    private String followUrl = "http://api.videoservice.example/index.php/Api/video/follow";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplay_layout);
        ButterKnife.bind(this);

        initData();
        initHandler();
        initListener();
        initPlayer();
        getObserverList();
    }

    private void initData(){

        dialog=new CustomDialog(VideoPlayActivity.this,R.layout.webdialog_layout,R.style.DialogTheme);
        dialog.setCanceledOnTouchOutside(false);

        // The caller must put a Serializable VideoMessageBean under this key. A missing extra
        // yields null, and the getIsFollow call below then throws.
        messageBean = (VideoMessageBean) getIntent().getSerializableExtra("videomessage");

        // isFollow "1" means already followed: white text on the white-style background and
        // followTag 1. Any other value gives the blue unfollowed style with followTag 0. Message 4
        // swaps between the same two styles.
        if(messageBean.getIsFollow().equals("1")){
            followButton.setTextColor(Color.parseColor("#ffffff"));
            followButton.setBackgroundResource(R.drawable.wifibackground_write);
            followTag = 1;
        }else{
            followButton.setTextColor(Color.parseColor("#3399cc"));
            followButton.setBackgroundResource(R.drawable.wifibackground_blue);
            followTag = 0;
        }

        url = messageBean.getUrl();
        titleName = messageBean.getTitle();
        userNickName.setText(messageBean.getUserNickN());

        // When the bean's tag or text field is empty, the label shows a fixed placeholder string
        // instead.
        if(messageBean.getVideoTag().length()>0){
            videoTag.setText(messageBean.getTitle());
        }else{
            videoTag.setText("暂无标题");
        }

        if(messageBean.getText().length()>0){
            videoMessage.setText(messageBean.getText());
        }else{
            videoMessage.setText("用户没有添加任何内容.....");
        }

        // The avatar comes from the stored "userphoto" value, not from the bean. Nothing is loaded
        // when that value is empty.
        String photourl = ToolKitUtils.getData("userphoto", this);

        if (photourl.length() > 0) {
            HttpUtils.getHeadPortrait(photourl, userImage);
        }
    }

    @SuppressWarnings("deprecation")
    private void initListener(){
        followButton.setOnClickListener(this);
        videoBack.setOnClickListener(this);
        submit.setOnClickListener(this);

        // Pull-to-refresh waits 1500 ms on a background thread and then ends the refresh state.
        // onPostExecute runs on the main thread, so the view is touched there. No data is
        // reloaded.
        videoWrite.setOnRefreshListener(new CustomScrollView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            Thread.sleep(1500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        videoWrite.onRefreshComplete();
                    }

                }.execute();
            }
        });

        // Load-more works the same way, with a 3000 ms wait that ends in onLoadComplete and no new
        // data.
        videoWrite.setOnLoadListener(new CustomScrollView.OnLoadListener() {
            @Override
            public void onLoad() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            Thread.sleep(3000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        videoWrite.onLoadComplete();
                    }

                }.execute();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void initHandler(){
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 0 is the first playback posted by initPlayer. 1 replays from
                // mnViderPlayer.location after a rotation. 2 to 4 are network replies.
                switch (msg.what) {
                    case 0:
                        mnViderPlayer.playVideo(url, titleName);
                        break;
                    case 1:
                        mnViderPlayer.playVideo(url, titleName, mnViderPlayer.location);
                        break;
                    case 2:
                        // Network replies arrive as a List<String>: item 0 is
                        // HttpUtils.RESPONSE_OK or RESPONSE_ERROR, and item 1 is the response
                        // body. An empty list is ignored.
                        List<String> threeList = (List<String>) msg.obj;
                        if (threeList.size() > 0) {
                            switch (threeList.get(0)) {
                                case HttpUtils.RESPONSE_OK:
                                    JSONObject job = null;
                                    try {
                                        // Parsing the body into job first means a malformed body
                                        // ends in the JSONException catch before parseObserverList
                                        // runs.
                                        job = new JSONObject(threeList.get(1));
                                        ObserverListBean bean = JsonParserUtils.parseObserverList(threeList.get(1));
                                        // Status "1" with at least one item hides the empty-state
                                        // text and fills the list. Status "1" with no items shows
                                        // the empty-state text. Any other status toasts the
                                        // server's message.
                                        if (bean.getStatus().equals("1")) {

                                            if(bean.getmList().size()>0){
                                                noDataText.setVisibility(View.GONE);
                                                flashObserverList(bean.getmList());
                                            }else{
                                                noDataText.setVisibility(View.VISIBLE);
                                            }

                                        } else {
                                            Toast.makeText(VideoPlayActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                // An error reply leaves the list and the empty-state text as they
                                // were.
                                case HttpUtils.RESPONSE_ERROR:

                                    break;
                            }
                        }
                        break;
                    case 3:
                        List<String> fourList = (List<String>) msg.obj;
                        System.out.println("---------fourList----------" + fourList.get(1));
                        if (fourList.size() > 0) {
                            switch (fourList.get(0)) {
                                case HttpUtils.RESPONSE_OK:
                                    JSONObject job = null;
                                    try {
                                        job = new JSONObject(fourList.get(1));
                                        // Both fields pass through decodeUnicode before use.
                                        // Status "1" means the comment was accepted; the edit box
                                        // keeps its text either way.
                                        String status = ToolKitUtils.decodeUnicode(job.getString("status"));
                                        String message = ToolKitUtils.decodeUnicode(job.getString("message"));
                                        if (status.equals("1")) {
                                            Toast.makeText(VideoPlayActivity.this, "已评论！", Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(VideoPlayActivity.this, message, Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case HttpUtils.RESPONSE_ERROR:

                                    break;
                            }
                        }
                        break;
                    case 4:
                        List<String> fiveList = (List<String>) msg.obj;
                        if (fiveList.size() > 0) {
                            switch (fiveList.get(0)) {
                                case HttpUtils.RESPONSE_OK:
                                    JSONObject job = null;
                                    try {
                                        job = new JSONObject(fiveList.get(1));
                                        String status = ToolKitUtils.decodeUnicode(job.getString("status"));
                                        String message = ToolKitUtils.decodeUnicode(job.getString("message"));

                                        // On status "1" the follow state flips from its value when
                                        // the request was sent: 1 becomes 0 with the blue style,
                                        // and 0 becomes 1 with the white style. Every branch here,
                                        // including a parse failure and RESPONSE_ERROR, dismisses
                                        // the dialog that onClick opened.
                                        if (status.equals("1")) {
                                            dialog.dismiss();
                                            if(followTag==1){
                                                Toast.makeText(VideoPlayActivity.this,"已取消关注！",Toast.LENGTH_LONG).show();
                                                followTag = 0;
                                                followButton.setBackgroundResource(R.drawable.wifibackground_blue);
                                                followButton.setTextColor(Color.parseColor("#3399cc"));

                                            }else{
                                                Toast.makeText(VideoPlayActivity.this,"已关注！",Toast.LENGTH_LONG).show();
                                                followTag = 1;
                                                followButton.setBackgroundResource(R.drawable.wifibackground_write);
                                                followButton.setTextColor(Color.parseColor("#ffffff"));
                                            }
                                        } else {
                                            dialog.dismiss();
                                            Toast.makeText(VideoPlayActivity.this, message, Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        dialog.dismiss();
                                        Toast.makeText(VideoPlayActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_LONG).show();
                                        e.printStackTrace();
                                    }

                                    break;
                                case HttpUtils.RESPONSE_ERROR:
                                    dialog.dismiss();
                                    Toast.makeText(VideoPlayActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * Appends one inflated observeritem_layout row per comment to observerList, in list order.
     * Existing rows are kept, so each call adds to what is already shown; getObserverList calls
     * this only once, from onCreate.
     */
    private void flashObserverList(List<ObserverBean> list){

        for(int i =0;i<list.size();i++){

            View itemView = LayoutInflater.from(this).inflate(R.layout.observeritem_layout, null);
            CircularImage photoImage = (CircularImage) itemView.findViewById(R.id.id_observer_image);
            TextView nickname = (TextView) itemView.findViewById(R.id.id_observer_nickname);
            TextView message = (TextView) itemView.findViewById(R.id.id_observer_message);
            TextView time = (TextView) itemView.findViewById(R.id.id_observer_time);

            nickname.setText(list.get(i).getMini_name());
            message.setText(list.get(i).getContent());

            // An icon path of 10 characters or fewer is not fetched, and the row keeps its default
            // image. A longer path is loaded relative to the site's base address.
            if(list.get(i).getIco().length()>10){
                HttpUtils.getHeadPortrait("http://www.videoservice.example/" + list.get(i).getIco(), photoImage);
            }

            // getStrTime turns the bean's time value into the displayed text.
            time.setText(ToolKitUtils.getStrTime(list.get(i).getTime()));

            observerList.addView(itemView);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.id_video_back:
                // Closing uses the zoomin/zoomout animations instead of the default transition.
                this.finish();
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_focususer:
                // followTag picks the request type: 1 sends "drop" and 0 sends "add". The dialog
                // stays up until message 4 arrives or followSetting finds no network.
                if(followTag==1){
                    dialog.show();
                    followSetting("drop");
                }else{
                    dialog.show();
                    followSetting("add");
                }

                break;
            case R.id.id_submit:
                // An empty comment is rejected locally with a toast. Text of only spaces still has
                // a length above zero and is sent.
                if(observermessage.getText().toString().length()>0){
                    observerVideo();
                }else{
                    Toast.makeText(VideoPlayActivity.this, "请输入评论内容！", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;

        }
    }

    private Bitmap getCurrentBitmap() {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(url);
            bitmap = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            Log.d(TAG, "RuntimeException: " + e.getMessage());
        }
        return bitmap;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the comment scroll view and title bar again, and landscape hides them,
        // leaving the player alone on screen. Both branches then post message 1 from a short-lived
        // thread after 100 ms, so playback restarts from mnViderPlayer.location.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoWrite.setVisibility(View.VISIBLE);
            titleSpace.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }).start();
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoWrite.setVisibility(View.GONE);
            titleSpace.setVisibility(View.GONE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }).start();
        }
    }

    private void initPlayer() {
        //设置电池监听
        mnViderPlayer.setIsNeedBatteryListen(true);
        mnViderPlayer.setIsNeedNetChangeListen(true);
        mnViderPlayer.setDataSource(url, titleName);
        mnViderPlayer.setOnCompletionListener(new MNViderPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Log.i(TAG, "播放完成----");
            }
        });
        // Switching to mobile data or losing the network shows a warning toast; a switch to Wi-Fi
        // does nothing.
        mnViderPlayer.setOnNetChangeListener(new MNViderPlayer.OnNetChangeListener() {
            @Override
            public void onWifi(MediaPlayer mediaPlayer) {
            }

            @Override
            public void onMobile(MediaPlayer mediaPlayer) {
                Toast.makeText(VideoPlayActivity.this,"请注意,当前网络状态切换为3G/4G网络",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNoAvailable(MediaPlayer mediaPlayer) {
                Toast.makeText(VideoPlayActivity.this,"当前网络不可用,检查网络设置",Toast.LENGTH_LONG).show();
            }
        });
        // Playback starts through message 0, posted 100 ms after setup from a separate thread, so
        // playVideo runs later on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = handler.obtainMessage();
                message.what = 0;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Builds the comment-list request from the fixed check value "right", the stored user key id
     * and the video id, each DES-encrypted with ToolKitUtils.getDesKey(). If encryption throws,
     * the error is printed and the entries already added are still posted. The reply comes back as
     * message 2.
     */
    private void getObserverList(){

        Map<String, String> getObserverListMap = new HashMap<>();
        try {
            getObserverListMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            getObserverListMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", this), ToolKitUtils.getDesKey()));
            getObserverListMap.put("vid", DesParser.encryptDES(messageBean.getVid(), ToolKitUtils.getDesKey()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // When ToolKitUtils.detect returns false nothing is sent, and a toast is shown instead.
        if (ToolKitUtils.detect(this)) {
            HttpUtils.doVolleyPost(getObserverListMap, handler, 2, getObserverUrl);
        } else {
            Toast.makeText(this, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the same fields as getObserverList plus the encrypted comment text from the edit box.
     * The reply arrives as message 3, and nothing is sent when detect returns false.
     */
    private void observerVideo(){

        Map<String, String> observerVideoMap = new HashMap<>();
        try {
            observerVideoMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            observerVideoMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", this), ToolKitUtils.getDesKey()));
            observerVideoMap.put("vid", DesParser.encryptDES(messageBean.getVid(), ToolKitUtils.getDesKey()));
            observerVideoMap.put("content", DesParser.encryptDES(observermessage.getText().toString(), ToolKitUtils.getDesKey()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ToolKitUtils.detect(this)) {
            HttpUtils.doVolleyPost(observerVideoMap, handler, 3, observerVideo);
        } else {
            Toast.makeText(this, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * type is "add" or "drop" from onClick. The bean's user name says whose follow state changes.
     * The reply arrives as message 4.
     */
    private void followSetting(String type){
        Map<String, String> followSettingMap = new HashMap<>();
        try {
            followSettingMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            followSettingMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", VideoPlayActivity.this), ToolKitUtils.getDesKey()));
            followSettingMap.put("type", DesParser.encryptDES(type, ToolKitUtils.getDesKey()));
            followSettingMap.put("username", DesParser.encryptDES(messageBean.getUserN(), ToolKitUtils.getDesKey()));


        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ToolKitUtils.detect(VideoPlayActivity.this)) {
            HttpUtils.doVolleyPost(followSettingMap, handler, 4, followUrl);
        } else {
            // Offline, no reply will come, so the dialog opened by onClick is dismissed here.
            dialog.dismiss();
            Toast.makeText(VideoPlayActivity.this, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only returns the player to portrait. A second back then leaves the
        // activity.
        if (mnViderPlayer.isFullScreen()) {
            mnViderPlayer.setOrientationPortrait();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused when the activity leaves the foreground, and onResume does not
        // restart it.
        mnViderPlayer.pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed and its field nulled before super.onDestroy. A second call skips
        // destroyVideo because of the null check.
        if (mnViderPlayer != null) {
            mnViderPlayer.destroyVideo();
            mnViderPlayer = null;
        }
        super.onDestroy();
    }

}
