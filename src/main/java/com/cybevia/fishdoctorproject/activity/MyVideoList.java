/*
 * Shows the user's own videos in two tabs, published and unpublished, each a pull-to-refresh
 * scroll view filled with inflated rows. Requests go out through HttpUtils.doVolleyPost with
 * DES-encrypted parameters, and the responses come back to one Handler keyed by message code: 0
 * unpublished list, 1 published list, 2 delete, 3 publish toggle. For each tab, the row
 * containers, the checkboxes and the bean lists are kept parallel by index, so a row's tag, a
 * checkbox position and a bean position all point at the same video. Int flags track the visible
 * tab, whether the delete bar is open, the select-all state, and whether the next list response
 * replaces or appends.
 */
package com.cybevia.fishdoctorproject.activity;

import android.graphics.Color;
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
import com.cybevia.fishdoctorproject.bean.MyVideoBean;
import com.cybevia.fishdoctorproject.bean.MyVideoListBean;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.CustomDialog;
import com.cybevia.pulltorefreshlistview.PullScrollView;
import com.cybevia.pulltorefreshlistview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the title, tab and delete-bar buttons, and as the refresh
 * listener for both pull layouts. Both callbacks branch on viewTag rather than on the view or
 * layout passed in.
 */
public class MyVideoList extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    @Bind(R.id.id_text_nopush)
    TextView noText;//未发布TV
    @Bind(R.id.id_haspush_relat)
    RelativeLayout hasPush;//已发布RL
    @Bind(R.id.id_nopush_relat)
    RelativeLayout noPush;//未发布RL
    @Bind(R.id.id_text_haspush)
    TextView hasText;//以发布TV

    @Bind(R.id.pullListView_has)
    PullScrollView hasScroll;//已发布SC
    @Bind(R.id.pullToRefreshLayout_has)
    PullToRefreshLayout hasLayout;//已发布刷新

    @Bind(R.id.pullListView_no)
    PullScrollView noScroll;//未发布SC
    @Bind(R.id.pullToRefreshLayout_no)
    PullToRefreshLayout noLayout;//未发布刷新

    @Bind(R.id.id_lin_dele_list)
    LinearLayout linDelete;//删除标题包含全选 删除 LL

    @Bind(R.id.id_selectall_item_list)
    Button selectAll;//全选
    @Bind(R.id.id_deleteall_item_list)
    Button deleteAll;//删除

    @Bind(R.id.id_myvideo_back)
    ImageView myvideoBack;//返回IV
    @Bind(R.id.id_text_haspushnumber)
    TextView hasTextnumber;//已发布数量TV
    @Bind(R.id.id_text_nopushnumber)
    TextView noTextnumber;//未发布数量TV

    @Bind(R.id.id_title_deletemyvideo)
    ImageView deleteVideo;//删除

    /**
     * All four request kinds report here. It must exist before any getMyVideo, deleteMyVideo or
     * setPushVideoTag call, because it is handed to doVolleyPost.
     */
    private Handler handler;

    private CustomDialog dialog;

    private String getMyVideoUrl = "http://api.videoapp.example/index.php/Api/video/getMyVideo";//我的视频接口
    private String deleteVideoUrl = "http://api.videoapp.example/index.php/Api/video/delPublishOrWriteVideo";//删除视频接口
    private String setVideoTag = "http://api.videoapp.example/index.php/Api/video/pulishVideo";//设置视频标签接口

    private int linTag = 0;//标题包含全选、删除条状态，默认为0，关闭；1为开启
    private int viewTag = 0;//用来判断视图显示，默认为0已发布界面，1未发布界面
    private int hasCheckTag = 0;//标记已发布界面全选状态，默认为0未全选，1全选
    private int noCheckTag = 0;//标记未发布界面全选状态，默认为0未全选，1全选

    private LinearLayout hasPushLin;//已发布LL
    private LinearLayout noPushLin;//未发布LL
    /**
     * Per-tab containers of each row's checkbox area. They are shown or hidden together when the
     * delete bar opens or closes, and they stay index-aligned with the checkbox lists.
     */
    private List<RelativeLayout> hasPushRelatList = new ArrayList<RelativeLayout>();
    private List<RelativeLayout> noPushRelatList = new ArrayList<RelativeLayout>();

    /**
     * Index i in a checkbox list is the checkbox of the row whose tag is i. getHasPushVid and
     * getNoPushVid rely on this to map a checked box to the bean at the same index.
     */
    private List<CheckBox> hasPushCheckList = new ArrayList<CheckBox>();
    private List<CheckBox> noPushCheckList = new ArrayList<CheckBox>();

    /**
     * Beans in row order for each tab. A refresh replaces the whole list, while a load-more
     * appends to it.
     */
    private List<MyVideoBean> hasList = new ArrayList<MyVideoBean>();
    private List<MyVideoBean> noList = new ArrayList<MyVideoBean>();

    /**
     * This is the last page successfully loaded. onLoadMore asks for this value plus one, and the
     * handler advances it only after a successful response.
     */
    private int hasPageTag = 1;//已发布下拉加载页码，默认为1
    private int noPageTag = 1;//未发布下拉加载页码，默认为1

    /**
     * The flag is read when the response arrives, not when the request is sent. Whatever value is
     * current at that moment decides between replacing and appending.
     */
    private int hasPushTag = 0;//已发布数据添加的标签，0刷新，1下拉加载
    private int noPushTag = 0;//未发布数据添加的标签，0刷新，1下拉加载

    /**
     * The order matters. ButterKnife must bind before initData adds children to hasScroll and
     * noScroll. The handler must exist before the two first-page requests are posted. Both tabs
     * start in replace mode because the tags default to 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myvideolist_layout);
        ButterKnife.bind(this);
        initData();
        initListener();
        initHandler();
        getMyVideo("1", hasPageTag);
        getMyVideo("0", noPageTag);
    }

    /**
     * Each PullScrollView gets one vertical LinearLayout as its only child. Every row is added to
     * that layout, and removeAllViews on it empties the tab.
     */
    private void initData() {
        dialog = new CustomDialog(MyVideoList.this, R.layout.webdialog_layout, R.style.DialogTheme);
        dialog.setCanceledOnTouchOutside(false);

        hasPushLin = new LinearLayout(MyVideoList.this);
        hasPushLin.setOrientation(LinearLayout.VERTICAL);

        noPushLin = new LinearLayout(MyVideoList.this);
        noPushLin.setOrientation(LinearLayout.VERTICAL);

        hasScroll.addView(hasPushLin);
        noScroll.addView(noPushLin);
    }

    /**
     * Appends one row per bean to the published tab without clearing anything first. Callers clear
     * the parallel lists beforehand when they want a replacement.
     */
    private void setHasPushView(final List<MyVideoBean> mList) {
        for (int i = 0; i < mList.size(); i++) {
            View view = LayoutInflater.from(MyVideoList.this).inflate(R.layout.myvideolist_item, null);
            // The tag is the row's index within this tab. For example, if three rows already
            // exist, the new row gets 3, which is also its checkbox's index and the index its bean
            // takes in hasList once the caller has stored or appended the page.
            view.setTag(hasPushCheckList.size());//设置tag是为了点击发布按钮能够找到对应的视频
            //view子项中的识别VID checkBox
            RelativeLayout itenLin = (RelativeLayout) view.findViewById(R.id.id_check_lin_my);//子项中的多选按钮的布局
            CheckBox checkb = (CheckBox) view.findViewById(R.id.id_check_my);//子项中的多选按钮

            ImageView thumbnailImage = (ImageView) view.findViewById(R.id.id_item_image_my);//子项中的缩略图iv
            TextView videoName = (TextView) view.findViewById(R.id.id_item_name_my);//子项中的视频名称tv
            TextView videoTime = (TextView) view.findViewById(R.id.id_item_time_my);//子项中的视频最后修改时间tv
            ImageView writeMessageImage = (ImageView) view.findViewById(R.id.id_writevideo_message);//子项中的文件不完整iv
            Button pushVideo = (Button) view.findViewById(R.id.id_pushvideobutton);//子项中的是否发布按钮
            // On the published tab this button withdraws the video, so its click sends publishType
            // "0".
            pushVideo.setText("取消发布");
            HttpUtils.getThumbnail(mList.get(i).getImg(), thumbnailImage);
            videoName.setText(mList.get(i).getTitle());
            // The raw item time passes through two ToolKitUtils formatters before it is shown.
            String time = ToolKitUtils.getFriendlyTime(mList.get(i).getItime());
            videoTime.setText(ToolKitUtils.friendly_time(time));
            // Both per-tab lists are appended in the same order the row is added to the layout,
            // which keeps the index alignment.
            hasPushRelatList.add(itenLin);
            hasPushCheckList.add(checkb);
            hasPushLin.addView(view);
            pushVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The vid is looked up at click time from hasList using the row's tag. This
                    // only works while hasList still holds the bean at that index.
                    setPushVideoTag(hasList.get(((int) view.getTag())).getVid(), "0");
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Mirrors setHasPushView for the unpublished tab, using the noPush lists. Its button publishes
     * by sending publishType "1".
     */
    private void setNoPushView(final List<MyVideoBean> mList) {
        for (int i = 0; i < mList.size(); i++) {
            View view = LayoutInflater.from(MyVideoList.this).inflate(R.layout.myvideolist_item, null);
            view.setTag(noPushCheckList.size());//设置tag是为了点击发布按钮能够找到对应的视频
            //view子项中的识别VID checkBox
            RelativeLayout itenLin = (RelativeLayout) view.findViewById(R.id.id_check_lin_my);//子项中的多选按钮的布局
            CheckBox checkb = (CheckBox) view.findViewById(R.id.id_check_my);//子项中的多选按钮

            ImageView thumbnailImage = (ImageView) view.findViewById(R.id.id_item_image_my);//子项中的缩略图iv
            TextView videoName = (TextView) view.findViewById(R.id.id_item_name_my);//子项中的视频名称tv
            TextView videoTime = (TextView) view.findViewById(R.id.id_item_time_my);//子项中的视频最后修改时间tv
            ImageView writeMessageImage = (ImageView) view.findViewById(R.id.id_writevideo_message);//子项中的文件不完整iv
            Button pushVideo = (Button) view.findViewById(R.id.id_pushvideobutton);//子项中的是否发布按钮
            pushVideo.setText("发布");
            HttpUtils.getThumbnail(mList.get(i).getImg(), thumbnailImage);
            videoName.setText(mList.get(i).getTitle());
            String time = ToolKitUtils.getFriendlyTime(mList.get(i).getItime());
            videoTime.setText(ToolKitUtils.friendly_time(time));
            noPushRelatList.add(itenLin);
            noPushCheckList.add(checkb);
            noPushLin.addView(view);
            pushVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPushVideoTag(noList.get(((int) view.getTag())).getVid(), "1");
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Every click goes to onClick, which dispatches on the view id. Both pull layouts share
     * onRefresh and onLoadMore.
     */
    private void initListener() {
        hasLayout.setOnRefreshListener(this);
        noLayout.setOnRefreshListener(this);
        myvideoBack.setOnClickListener(this);
        selectAll.setOnClickListener(this);
        deleteAll.setOnClickListener(this);
        deleteVideo.setOnClickListener(this);
        hasPush.setOnClickListener(this);
        noPush.setOnClickListener(this);
    }

    /**
     * The handler is created with the no-argument constructor, so its messages run on this
     * activity's thread, and it may touch views directly. For every case, msg.obj is a
     * List<String> whose element 0 is compared with HttpUtils.RESPONSE_OK or
     * HttpUtils.RESPONSE_ERROR and whose element 1 is the response body.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // This case handles the list request with action "0", which getMyVideo routes
                    // to message code 0.
                    case 0:
//                        未发布请求
                        final List<String> ontList = (List<String>) msg.obj;
                        if (ontList.size() > 0) {
                            System.out.println("---------ontList----------" + ontList.get(1));
                            switch (ontList.get(0)) {
                                case HttpUtils.RESPONSE_OK:
//                                    请求成功
                                    MyVideoListBean bean = JsonParserUtils.parseMyVideo(ontList.get(1));
                                    // The mode was set by onRefresh or onLoadMore, or left at 0 by
                                    // onCreate or after a delete or publish.
                                    switch (noPushTag) {
                                        case 0:
//                                            刷新
                                            noLayout.refreshFinish(true);
                                            // A successful refresh always means page 1 is the
                                            // current page, whatever load-mores came before.
                                            noPageTag = 1;
                                            if (bean.getStatus().equals("1")) {
                                                // The three parallel lists and the rows are emptied
                                                // together before rebuilding, so the new rows get
                                                // tags starting at 0.
                                                noPushRelatList.clear();
                                                noPushCheckList.clear();
                                                noList.clear();
                                                noPushLin.removeAllViews();
                                                // The bean's list becomes the backing list itself,
                                                // so its positions match the row tags setNoPushView
                                                // is about to assign.
                                                noList = bean.getmList();
                                                setNoPushView(bean.getmList());
                                                noTextnumber.setText("(" + noList.size() + ")");
                                            } else {
                                                noPushRelatList.clear();
                                                noPushCheckList.clear();
                                                noList.clear();
                                                noPushLin.removeAllViews();
                                                noTextnumber.setText("(0)");
                                            }
                                            break;
                                        case 1:
//                                            加载
                                            noPageTag++;
                                            noLayout.loadMoreFinish(true);
                                            if (bean.getStatus().equals("1")) {
                                                // Rows are appended before the beans. Each new row's
                                                // tag is taken from the checkbox list size, which
                                                // still matches the position the bean gets in
                                                // noList.
                                                setNoPushView(bean.getmList());
                                                for (int i = 0; i < bean.getmList().size(); i++) {
                                                    noList.add(bean.getmList().get(i));
                                                }
                                                noTextnumber.setText("(" + noList.size() + ")");
                                            } else {
                                                noTextnumber.setText("(0)");
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case HttpUtils.RESPONSE_ERROR:
//                                    请求失败
                                    noLayout.refreshFinish(false);
                                    noLayout.loadMoreFinish(false);
                                    break;
                            }
                        }
                        break;
                    // This case handles the published list (action "1"). It follows the same
                    // replace or append rules as case 0, and it also toasts the server message
                    // when the status is not "1".
                    case 1:
//                        已发布请求
                        List<String> twoList = (List<String>) msg.obj;
                        if (twoList.size() > 0) {
                            System.out.println("---------twoList----------" + twoList.get(1));
                            switch (twoList.get(0)) {
                                case HttpUtils.RESPONSE_OK:
//                                    请求成功
                                    MyVideoListBean bean = JsonParserUtils.parseMyVideo(twoList.get(1));
                                    switch (hasPushTag) {
                                        case 0:
//                                            刷新
                                            hasLayout.refreshFinish(true);
                                            // A refresh resets paging to page 1.
                                            hasPageTag = 1;
                                            if (bean.getStatus().equals("1")) {
                                                hasPushRelatList.clear();
                                                hasPushCheckList.clear();
                                                hasPushLin.removeAllViews();
                                                hasList.clear();
                                                // hasList is reassigned to the parsed list after the
                                                // old one is cleared, so row tags 0..n-1 index into
                                                // it.
                                                hasList = bean.getmList();
                                                System.out.println("---------hasList-----------" + hasList.size());
                                                setHasPushView(bean.getmList());
                                                hasTextnumber.setText("(" + hasList.size() + ")");
                                            } else {
                                                hasTextnumber.setText("(0)");
                                                hasPushRelatList.clear();
                                                hasPushCheckList.clear();
                                                hasPushLin.removeAllViews();
                                                hasList.clear();
                                                Toast.makeText(MyVideoList.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                            break;
                                        case 1:
//                                            加载
                                            hasLayout.loadMoreFinish(true);
                                            hasPageTag++;
                                            if (bean.getStatus().equals("1")) {
                                                // An empty page adds no rows and keeps the count,
                                                // but hasPageTag has already moved on.
                                                if (bean.getmList().size() > 0) {
                                                    setHasPushView(bean.getmList());
                                                    for (int i = 0; i < bean.getmList().size(); i++) {
                                                        hasList.add(bean.getmList().get(i));
                                                    }
                                                    hasTextnumber.setText("(" + hasList.size() + ")");
                                                }
                                            } else {
                                                hasTextnumber.setText("(0)");
                                                Toast.makeText(MyVideoList.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                                            }

                                            break;
                                        default:
                                            break;
                                    }

                                    break;
                                case HttpUtils.RESPONSE_ERROR:
//                                    请求失败
                                    hasLayout.refreshFinish(false);
                                    hasLayout.loadMoreFinish(false);
                                    break;
                            }
                        }
                        break;
                    // This case handles the delete response. The body is parsed here because the
                    // status and message are read straight from JSON.
                    case 2:
//                        删除请求
                        final List<String> threeList = (List<String>) msg.obj;
                        if (threeList.size() > 0) {
                            switch (threeList.get(0)) {
                                case HttpUtils.RESPONSE_OK:
//                                    请求成功
                                    try {
                                        JSONObject job = new JSONObject(threeList.get(1));
                                        // Both fields are passed through
                                        // ToolKitUtils.decodeUnicode before use. If the JSON fails
                                        // to parse, only a stack trace is printed.
                                        String status = ToolKitUtils.decodeUnicode(job.getString("status"));//请求状态
                                        String message = ToolKitUtils.decodeUnicode(job.getString("message"));
                                        if (status.equals("1")) {
                                            // Both modes are reset so the reload replaces the tab
                                            // instead of appending to it. Only the tab that is
                                            // showing is reloaded, at page 1.
                                            hasPushTag = noPushTag = 0;
                                            switch (viewTag) {
                                                case 0:
                                                    getMyVideo("1", 1);
                                                    break;
                                                case 1:
                                                    getMyVideo("0", 1);
                                                    break;
                                                default:
                                                    break;
                                            }
                                            Toast.makeText(MyVideoList.this, "已删除！", Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(MyVideoList.this, message, Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case HttpUtils.RESPONSE_ERROR:
//                                    请求失败
                                    break;
                            }
                        }
                        break;
                    // This case handles the publish toggle response. A success moves the video
                    // between tabs, so both tabs are reloaded from page 1 in replace mode.
                    case 3:
//                        发布请求
                        final List<String> fourList = (List<String>) msg.obj;
                        System.out.println("---------------FOUR_CASE------------------" + fourList.get(1));
                        if (fourList != null && fourList.size() > 0) {
                            switch (fourList.get(0)) {
                                case HttpUtils.RESPONSE_OK:
//                                    请求成功
                                    try {
                                        JSONObject job = new JSONObject(fourList.get(1));
                                        String status = ToolKitUtils.decodeUnicode(job.getString("status"));//请求状态
                                        String message = ToolKitUtils.decodeUnicode(job.getString("message"));
                                        if (status.equals("1")) {
//                                                刷新
                                            hasPushTag = noPushTag = 0;
                                            getMyVideo("1", 1);
                                            getMyVideo("0", 1);
                                            Toast.makeText(MyVideoList.this, "操作成功！", Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(MyVideoList.this, message, Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case HttpUtils.RESPONSE_ERROR:
//                                    请求失败
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    //    获取已发布vids
    private String getHasPushVid() {
        // Builds a comma-separated list of the vids of checked rows. For example, if checkboxes 0
        // and 2 are checked with vids 11 and 13, the string is "11,13," and it is trimmed to
        // "11,13". Nothing checked gives the empty string.
        String vid = "";
        if (hasList != null) {
            for (int i = 0; i < hasPushCheckList.size(); i++) {
                if (hasPushCheckList.get(i).isChecked()) {
                    vid += hasList.get(i).getVid() + ",";
                }
            }
        }
        if (vid.length() == 0) {
            return vid;
        }
        // Drops the trailing comma left by the loop.
        return vid.substring(0, vid.length() - 1);
    }

    //    获取未发布vids
    private String getNoPushVid() {
        // Same as getHasPushVid, but over the unpublished checkboxes and noList.
        String vid = "";
        if (noList != null) {
            for (int i = 0; i < noPushCheckList.size(); i++) {
                if (noPushCheckList.get(i).isChecked()) {
                    vid += noList.get(i).getVid() + ",";
                }
            }
        }
        if (vid.length() == 0) {
            return vid;
        }
        return vid.substring(0, vid.length() - 1);
    }

    /**
     * Dispatches on the clicked view's id. The cases read and update the shared tab and selection
     * flags.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_myvideo_back:
                finish();
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_title_deletemyvideo:
//                删除按钮
                switch (linTag) {
                    case 0:
                        switch (viewTag) {
                            case 0:
//                                已发布数据
                                for (int i = 0; i < hasPushRelatList.size(); i++) {
                                    hasPushRelatList.get(i).setVisibility(View.VISIBLE);
                                }
                                break;
                            case 1:
//                                未发布数据
                                for (int i = 0; i < noPushRelatList.size(); i++) {
                                    noPushRelatList.get(i).setVisibility(View.VISIBLE);
                                }
                                break;
                            default:
                                break;
                        }
                        // The delete bar is shared by both tabs. Its state lives only in linTag,
                        // not per tab.
                        linDelete.setVisibility(View.VISIBLE);
                        linTag = 1;
                        break;
                    case 1:
                        switch (viewTag) {
                            case 0:
//                                已发布数据
                                for (int i = 0; i < hasPushRelatList.size(); i++) {
                                    hasPushRelatList.get(i).setVisibility(View.GONE);
                                }
                                for (int i = 0; i < hasPushCheckList.size(); i++) {
                                    hasPushCheckList.get(i).setChecked(false);
                                }
                                hasCheckTag = 0;
                                break;
                            case 1:
//                                未发布数据
                                for (int i = 0; i < noPushRelatList.size(); i++) {
                                    noPushRelatList.get(i).setVisibility(View.GONE);
                                }
                                for (int i = 0; i < noPushCheckList.size(); i++) {
                                    noPushCheckList.get(i).setChecked(false);
                                }
                                noCheckTag = 0;
                                break;
                            default:
                                break;
                        }
                        linDelete.setVisibility(View.GONE);
                        linTag = 0;
                        break;
                    default:
                        break;
                }
                break;
            // Switching to the published tab closes the delete bar. It also clears the unpublished
            // tab's checks and select-all flag, so that tab starts fresh when it is shown again.
            case R.id.id_haspush_relat:
//                已发布数据的按钮
                noCheckTag = 0;
                linTag = 0;

                linDelete.setVisibility(View.GONE);
                for (int i = 0; i < noPushRelatList.size(); i++) {
                    noPushRelatList.get(i).setVisibility(View.GONE);
                }
                for (int i = 0; i < noPushCheckList.size(); i++) {
                    noPushCheckList.get(i).setChecked(false);
                }
                // The active tab's label and count are drawn dark and the inactive one's grey.
                hasText.setTextColor(Color.parseColor("#454545"));
                hasTextnumber.setTextColor(Color.parseColor("#454545"));

                noText.setTextColor(Color.parseColor("#ababab"));
                noTextnumber.setTextColor(Color.parseColor("#ababab"));

                hasLayout.setVisibility(View.VISIBLE);
                noLayout.setVisibility(View.GONE);

                viewTag = 0;
                break;
            case R.id.id_nopush_relat:
//                未发布数据的按钮
                hasCheckTag = 0;
                linTag = 0;

                linDelete.setVisibility(View.GONE);
                for (int i = 0; i < hasPushRelatList.size(); i++) {
                    hasPushRelatList.get(i).setVisibility(View.GONE);
                }
                for (int i = 0; i < hasPushCheckList.size(); i++) {
                    hasPushCheckList.get(i).setChecked(false);
                }
                hasText.setTextColor(Color.parseColor("#ababab"));
                hasTextnumber.setTextColor(Color.parseColor("#ababab"));

                noText.setTextColor(Color.parseColor("#454545"));
                noTextnumber.setTextColor(Color.parseColor("#454545"));

                hasLayout.setVisibility(View.GONE);
                noLayout.setVisibility(View.VISIBLE);

                viewTag = 1;
                break;
            // Select-all flips the per-tab flag and forces every checkbox to match it. The flag,
            // not the current checkbox states, decides the direction: after a manual uncheck, the
            // next press still clears everything if the flag is 1.
            case R.id.id_selectall_item_list:
//                全选按钮
                switch (viewTag) {
                    case 0:
//                        已发布数据
                        switch (hasCheckTag) {
                            case 0:
                                hasCheckTag = 1;
                                for (int i = 0; i < hasPushCheckList.size(); i++) {
                                    hasPushCheckList.get(i).setChecked(true);
                                }
                                break;
                            case 1:
                                hasCheckTag = 0;
                                for (int i = 0; i < hasPushCheckList.size(); i++) {
                                    hasPushCheckList.get(i).setChecked(false);
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 1:
//                        未发布数据
                        switch (noCheckTag) {
                            case 0:
                                noCheckTag = 1;
                                for (int i = 0; i < noPushCheckList.size(); i++) {
                                    noPushCheckList.get(i).setChecked(true);
                                }
                                break;
                            case 1:
                                noCheckTag = 0;
                                for (int i = 0; i < noPushCheckList.size(); i++) {
                                    noPushCheckList.get(i).setChecked(false);
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Sends the checked vids of the visible tab as one comma-separated string. The delete
            // bar stays open until the reload rebuilds the rows.
            case R.id.id_deleteall_item_list:
//                删除
                switch (viewTag) {
                    case 0:
//                        已发布数据
                        deleteMyVideo(getHasPushVid());
                        break;
                    case 1:
//                        未发布数据
                        deleteMyVideo(getNoPushVid());
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * The action value "1" asks for published videos and "0" for unpublished ones. It also picks
     * the handler code, 1 or 0, so each response reaches the matching tab. Any other action sends
     * nothing.
     */
    private void getMyVideo(String action, int page) {
        Map<String, String> getMyVideoMap = new HashMap<String, String>();
        try {
            // Every parameter is encrypted with the same ToolKitUtils key. If encryption throws,
            // the exception is printed and the request still goes out with whatever entries were
            // already put.
            getMyVideoMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            getMyVideoMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", MyVideoList.this), ToolKitUtils.getDesKey()));
            getMyVideoMap.put("action", DesParser.encryptDES(action, ToolKitUtils.getDesKey()));
            getMyVideoMap.put("page", DesParser.encryptDES(page + "", ToolKitUtils.getDesKey()));
            System.out.println("-----------page------------" + page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When ToolKitUtils.detect reports no connection, a toast is shown and both layouts'
        // refresh and load-more states end as failed. Nothing is posted in that case.
        if (ToolKitUtils.detect(MyVideoList.this)) {
            switch (action) {
                case "0":
                    HttpUtils.doVolleyPost(getMyVideoMap, handler, 0, getMyVideoUrl);
                    break;
                case "1":
                    HttpUtils.doVolleyPost(getMyVideoMap, handler, 1, getMyVideoUrl);
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(MyVideoList.this, "网络不可用！", Toast.LENGTH_LONG).show();
            hasLayout.refreshFinish(false);
            hasLayout.loadMoreFinish(false);
            noLayout.refreshFinish(false);
            noLayout.loadMoreFinish(false);
        }
    }

    /**
     * Posts the delete request with handler code 2. The vid string may hold several ids joined by
     * commas, and it is encrypted as a single value.
     */
    private void deleteMyVideo(String vid) {
        Map<String, String> deleteMyVideoMap = new HashMap<String, String>();
        try {
            deleteMyVideoMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            deleteMyVideoMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", MyVideoList.this), ToolKitUtils.getDesKey()));
            deleteMyVideoMap.put("vid", DesParser.encryptDES(vid, ToolKitUtils.getDesKey()));
            System.out.println("-----------vid-------------" + vid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ToolKitUtils.detect(MyVideoList.this)) {
            HttpUtils.doVolleyPost(deleteMyVideoMap, handler, 2, deleteVideoUrl);
        } else {
            Toast.makeText(MyVideoList.this, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the publish toggle with handler code 3. The type is "1" to publish and "0" to
     * withdraw, as chosen by the row button that called it.
     */
    private void setPushVideoTag(String vid, String type) {
        Map<String, String> setPushVideoTagMap = new HashMap<String, String>();
        try {
            setPushVideoTagMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            setPushVideoTagMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", MyVideoList.this), ToolKitUtils.getDesKey()));
            setPushVideoTagMap.put("vid", DesParser.encryptDES(vid, ToolKitUtils.getDesKey()));
            setPushVideoTagMap.put("publishType", DesParser.encryptDES(type, ToolKitUtils.getDesKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ToolKitUtils.detect(MyVideoList.this)) {
            HttpUtils.doVolleyPost(setPushVideoTagMap, handler, 3, setVideoTag);
        } else {
            Toast.makeText(MyVideoList.this, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A pull-to-refresh on either layout reloads the visible tab from page 1 in replace mode.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        switch (viewTag) {
            case 0:
//                已发布
                hasPushTag = 0;
                getMyVideo("1", 1);
                break;
            case 1:
//                未发布
                noPushTag = 0;
                getMyVideo("0", 1);
                break;
            default:
                break;
        }
    }

    /**
     * Load-more sets append mode and requests the page after the last one loaded. The page counter
     * itself only changes when the response arrives in the handler.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        switch (viewTag) {
            case 0:
//                已发布
                System.out.println("--------onLoadMore---------1");
                hasPushTag = 1;
                getMyVideo("1", hasPageTag + 1);
                break;
            case 1:
//                未发布
                noPushTag = 1;
                getMyVideo("0", noPageTag + 1);
                break;
            default:
                break;
        }
    }
}
