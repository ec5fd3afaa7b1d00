/*
 * Shows a paged, pull-to-refresh list of videos for one category, and lets the user like a video,
 * collect it or open it for playback. The category code comes from the launching intent's
 * "videotype" extra and sets both the title and the cid request parameter. getVideoByType,
 * praiseVideo and collectVideo post DES-encrypted form fields through HttpUtils.doVolleyPost. Each
 * reply comes back to the shared Handler with what 0 (refresh), 3 (load more), 1 (like) or 2
 * (collect). The handler updates videoList, the adapter and the refresh layout, while pageTag and
 * pushTag carry paging state from a request to its reply.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.bean.VideoListBean;
import com.cybevia.fishdoctorproject.bean.VideoMessageBean;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.CustomDialog;
import com.cybevia.pulltorefreshlistview.PullListView;
import com.cybevia.pulltorefreshlistview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoTypeListActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshLayout.OnRefreshListener{
    @Bind(R.id.pullToRefreshLayout) PullToRefreshLayout mRefreshLayout;
    @Bind(R.id.id_video_back) ImageView videoBack;
    @Bind(R.id.id_videolist_name) TextView videoListName;
    @Bind(R.id.pullListView) PullListView mPullListView;
    /**
     * Receives every network reply. It is created in initHandler before any request, so
     * doVolleyPost always has a target.
     */
    private Handler handler;
    /**
     * Backing list for VideoAdapter. It is changed only inside handleMessage, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<VideoMessageBean> videoList= new ArrayList<VideoMessageBean>();
    private VideoAdapter mAdapter;
    private String getVideoByTypeUrl="http://api.videohub.example/index.php/Api/video/getPublishVideo";
    private String praiseUrl="http://api.videohub.example/index.php/Api/video/praiseVid";
    private String collectUrl="http://api.videohub.example/index.php/Api/video/collectionVid";
    /**
     * Category code. initData replaces it with the intent extra before the first request.
     */
    private String type="";
    /**
     * Progress dialog shown by the like and collect click listeners. Every outcome path of
     * praiseVideo and collectVideo, and of handler cases 1 and 2, dismisses it.
     */
    private CustomDialog mdialog;
    private String titleName;
    /**
     * Number of the last page loaded into videoList. A successful refresh sets it to 1 and a
     * non-empty load-more increments it. Example: after the first load it is 1, load more asks for
     * page 2, and a non-empty reply makes it 2, so the next load more asks for page 3.
     */
    private int pageTag=1;
    /**
     * Chooses which handler code the next list request reports to: 0 replaces the list (what 0),
     * and 1 appends to it (what 3).
     */
    private int pushTag=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videotypelist_layout);
        ButterKnife.bind(this);
        initHandler();
        initData();
        initListener();
        getVideoByType(type,pageTag);
    }
    private void initHandler(){
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.what matches the code passed to doVolleyPost. msg.obj is a list whose first
                // entry is HttpUtils.RESPONSE_OK or RESPONSE_ERROR and whose second entry is the
                // response body. An empty list is ignored.
                switch (msg.what){
                    case 0:
                        List<String> list_0= (List<String>) msg.obj;
                        if(list_0.size()>0){
                            switch (list_0.get(0)){
                                case HttpUtils.RESPONSE_OK:
                                    // On success with entries, the list is cleared and refilled,
                                    // so a refresh shows only page 1. An empty page or a status
                                    // other than "1" keeps the old entries, shows a toast and
                                    // still ends the refresh as successful.
                                    VideoListBean bean= JsonParserUtils.parseVideoList(list_0.get(1));
                                    if(bean.getStatus().equals("1")){
                                        if(bean.getVideoList().size()>0){
                                            pageTag=1;
                                            videoList.clear();
                                            mRefreshLayout.refreshFinish(true);
                                            for(int i=0;i<bean.getVideoList().size();i++){
                                                videoList.add(bean.getVideoList().get(i));
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        }else{
                                            Toast.makeText(VideoTypeListActivity.this,"没有查到数据！",Toast.LENGTH_LONG).show();
                                            mRefreshLayout.refreshFinish(true);
                                        }
                                    }else{
                                        Toast.makeText(VideoTypeListActivity.this,bean.getMessage(),Toast.LENGTH_LONG).show();
                                        mRefreshLayout.refreshFinish(true);
                                    }
                                    break;
                                case HttpUtils.RESPONSE_ERROR:
                                    // Only a transport error reports the refresh as failed.
                                    mRefreshLayout.refreshFinish(false);
                                    break;
                            }
                        }
                        break;
                    case 1:
                        List<String> list_1= (List<String>) msg.obj;
                        if(list_1.size()>0){
                            switch (list_1.get(0)){
                                case HttpUtils.RESPONSE_OK:
                                    try {
                                        // status and message are read from the reply JSON and
                                        // passed through decodeUnicode. Status "1" means the like
                                        // was accepted; any other status shows the server's
                                        // message. A malformed body lands in the catch, which also
                                        // dismisses the dialog.
                                        JSONObject job=new JSONObject(list_1.get(1));
                                        String status= ToolKitUtils.decodeUnicode(job.getString("status"));
                                        String message=ToolKitUtils.decodeUnicode(job.getString("message"));
                                        if(status.equals("1")){
                                            mdialog.dismiss();
                                            Toast.makeText(VideoTypeListActivity.this,"已点赞！",Toast.LENGTH_LONG).show();
                                        }else{
                                            mdialog.dismiss();
                                            Toast.makeText(VideoTypeListActivity.this,message,Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        mdialog.dismiss();
                                        Toast.makeText(VideoTypeListActivity.this,"网络异常，请稍后重试！",Toast.LENGTH_LONG).show();
                                        e.printStackTrace();
                                    }
                                    break;
                                case HttpUtils.RESPONSE_ERROR:
                                    mdialog.dismiss();
                                    Toast.makeText(VideoTypeListActivity.this,"网络异常，请稍后重试！",Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                        break;
                    case 2:
                        List<String> list_2= (List<String>) msg.obj;
                        System.out.println("---------------THREE_CASE------------------"+list_2.get(1));
                        if(list_2.size()>0){
                            switch (list_2.get(0)){
                                case HttpUtils.RESPONSE_OK:
                                    try {
                                        // Handles the collect reply the same way case 1 handles a
                                        // like, with its own success toast.
                                        JSONObject job=new JSONObject(list_2.get(1));
                                        String status= ToolKitUtils.decodeUnicode(job.getString("status"));
                                        String message=ToolKitUtils.decodeUnicode(job.getString("message"));
                                        if(status.equals("1")){
                                            mdialog.dismiss();
                                            Toast.makeText(VideoTypeListActivity.this,"已收藏！",Toast.LENGTH_LONG).show();
                                        }else{
                                            mdialog.dismiss();
                                            Toast.makeText(VideoTypeListActivity.this,message,Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        mdialog.dismiss();
                                        Toast.makeText(VideoTypeListActivity.this,"网络异常，请稍后重试！",Toast.LENGTH_LONG).show();
                                        e.printStackTrace();
                                    }
                                    break;
                                case HttpUtils.RESPONSE_ERROR:
                                    mdialog.dismiss();
                                    Toast.makeText(VideoTypeListActivity.this,"网络异常，请稍后重试！",Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                        break;
                    case 3:
                        List<String> list_3= (List<String>) msg.obj;
                        if(list_3.size()>0){
                            switch (list_3.get(0)){
                                case HttpUtils.RESPONSE_OK:
                                    // Appends instead of replacing. pageTag advances only when the
                                    // page held entries, so after an empty or rejected page the
                                    // next load-more asks for the same page number again.
                                    VideoListBean bean= JsonParserUtils.parseVideoList(list_3.get(1));
                                    if(bean.getStatus().equals("1")){
                                        if(bean.getVideoList().size()>0){
                                            pageTag++;
                                            mRefreshLayout.loadMoreFinish(true);
                                            for(int i=0;i<bean.getVideoList().size();i++){
                                                videoList.add(bean.getVideoList().get(i));
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        }else{
                                            Toast.makeText(VideoTypeListActivity.this,"没有查到数据！",Toast.LENGTH_LONG).show();
                                            mRefreshLayout.loadMoreFinish(true);
                                        }
                                    }else{
                                        Toast.makeText(VideoTypeListActivity.this,bean.getMessage(),Toast.LENGTH_LONG).show();
                                        mRefreshLayout.loadMoreFinish(true);
                                    }
                                    break;
                                case HttpUtils.RESPONSE_ERROR:
                                    mRefreshLayout.loadMoreFinish(false);
                                    break;
                            }
                        }
                        break;
                }
            }
        };
    }
    private void initData(){
        System.out.println("--------type---------");
        mAdapter=new VideoAdapter();
        mPullListView.setAdapter(mAdapter);
        // The switch below needs a non-null extra, since a String switch on null throws. Codes "0"
        // to "4" each set their title; any other code leaves the title as laid out.
        type=getIntent().getStringExtra("videotype");
        // Tapping outside does not close the dialog, so it stays up until a like or collect reply,
        // or an offline check, dismisses it.
        mdialog=new CustomDialog(this,R.layout.webdialog_layout, R.style.DialogTheme);
        mdialog.setCanceledOnTouchOutside(false);
        System.out.println("--------type---------"+type);
        switch (type){
            case "0":
                videoListName.setText("商城");
                break;
            case "1":
                videoListName.setText("最新");
                break;
            case "2":
                videoListName.setText("龙鱼");
                break;
            case "3":
                videoListName.setText("小丑鱼");
                break;
            case "4":
                videoListName.setText("随手拍");
                break;
        }
    }
    private void initListener(){
        videoBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
    }
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh always asks for page 1 and routes the reply to handler case 0, which replaces
        // the list.
        pushTag=0;
        getVideoByType(type,1);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load more asks for the page after pageTag without changing pageTag itself. Case 3
        // advances it only after a non-empty reply.
        pushTag=1;
        getVideoByType(type,pageTag+1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_video_back:
                // Calling overridePendingTransition right after finish applies the zoom animation
                // to the closing transition.
                VideoTypeListActivity.this.finish();
                this.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                break;
        }
    }

    /**
     * Builds the request map; every value is DES-encrypted with ToolKitUtils.getDesKey(). The
     * fields are a fixed check value, the stored user key id, the category as cid and the page
     * number as a string. pushTag at call time decides which handler code receives the reply.
     */
    private void getVideoByType(String type,int page){
        Map<String,String> getVideoByTypeMap=new HashMap<String,String>();
        try {
            getVideoByTypeMap.put("check_key",DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            getVideoByTypeMap.put("keyid",DesParser.encryptDES(ToolKitUtils.getData("userkeyid",this), ToolKitUtils.getDesKey()));
            System.out.println("----------cid------------"+type);
            getVideoByTypeMap.put("cid",DesParser.encryptDES(type, ToolKitUtils.getDesKey()));
            getVideoByTypeMap.put("page",DesParser.encryptDES(page+"", ToolKitUtils.getDesKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(ToolKitUtils.detect(this)){
            switch (pushTag){
                case 0:
                    HttpUtils.doVolleyPost(getVideoByTypeMap,handler,0,getVideoByTypeUrl);
                    break;
                case 1:
                    HttpUtils.doVolleyPost(getVideoByTypeMap,handler,3,getVideoByTypeUrl);
                    break;
            }
        }else{
            Toast.makeText(VideoTypeListActivity.this,"网络不可用！",Toast.LENGTH_LONG).show();
            mRefreshLayout.refreshFinish(false);
            mRefreshLayout.loadMoreFinish(false);
        }
    }


    /**
     * Sends a like for vid and reports to handler case 1. The caller has already shown mdialog, so
     * the offline branch dismisses it here.
     */
    private void praiseVideo(String vid){
        Map<String,String> praiseVideoMap=new HashMap<String,String>();
        try {
            praiseVideoMap.put("check_key",DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            praiseVideoMap.put("keyid",DesParser.encryptDES(ToolKitUtils.getData("userkeyid",this), ToolKitUtils.getDesKey()));
            praiseVideoMap.put("vid",DesParser.encryptDES(vid, ToolKitUtils.getDesKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(ToolKitUtils.detect(this)){
            HttpUtils.doVolleyPost(praiseVideoMap,handler,1,praiseUrl);
        }else{
            mdialog.dismiss();
            Toast.makeText(VideoTypeListActivity.this,"网络不可用！",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Works like praiseVideo, with an extra action field set to "add", and reports to handler case
     * 2 from the collect endpoint.
     */
    private void collectVideo(String vid){
        Map<String,String> collectVideoMap=new HashMap<String,String>();
        try {
            collectVideoMap.put("check_key",DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
            collectVideoMap.put("keyid",DesParser.encryptDES(ToolKitUtils.getData("userkeyid",this), ToolKitUtils.getDesKey()));
            collectVideoMap.put("action",DesParser.encryptDES("add", ToolKitUtils.getDesKey()));
            collectVideoMap.put("vid",DesParser.encryptDES(vid, ToolKitUtils.getDesKey()));
            System.out.println("---------vid---------"+vid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(ToolKitUtils.detect(this)){
            HttpUtils.doVolleyPost(collectVideoMap,handler,2,collectUrl);
        }else{
            mdialog.dismiss();
            Toast.makeText(VideoTypeListActivity.this,"网络不可用！",Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Adapts videoList to the list view. Counts and items read the shared list directly, so
     * changes show only after notifyDataSetChanged.
     */
    private class VideoAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return videoList.size();
        }

        @Override
        public Object getItem(int position) {
            return videoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are list positions, not video ids.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are recycled. A new row inflates the layout and caches its child views in a
            // Holder stored as the view's tag; a reused row reads that Holder back.
            if(convertView==null){
                holder=new Holder();
                convertView= LayoutInflater.from(VideoTypeListActivity.this).inflate(R.layout.videoitem_type_max,null);
                holder.videoImage=(ImageView)convertView.findViewById(R.id.id_video_image);
                holder.userName=(TextView)convertView.findViewById(R.id.id_video_username);
                holder.collectNumber=(TextView)convertView.findViewById(R.id.id_collectnumber);
                holder.likeNumber=(TextView)convertView.findViewById(R.id.id_likenumber);
                holder.videoTag=(TextView)convertView.findViewById(R.id.id_videotag);
                holder.videoMessage=(TextView)convertView.findViewById(R.id.id_videomessage);
                holder.likeVideo=(ImageView)convertView.findViewById(R.id.id_likevideo);
                holder.collectVideo=(ImageView)convertView.findViewById(R.id.id_collectimage);

                convertView.setTag(holder);
            }else{
                holder=(Holder)convertView.getTag();
            }
            HttpUtils.getThumbnail(videoList.get(position).getImg(),holder.videoImage);
            // Shows the nickname when it is non-empty and falls back to the user name otherwise.
            if((videoList.get(position).getUserNickN()).length()>0){
                holder.userName.setText(videoList.get(position).getUserNickN());
            }else{
                holder.userName.setText(videoList.get(position).getUserN());
            }

            holder.collectNumber.setText(videoList.get(position).getCollection());
            holder.likeNumber.setText(videoList.get(position).getLike());
            // When the video tag is non-empty, the title is shown; otherwise a placeholder text is
            // shown.
            if((videoList.get(position).getVideoTag()).length()>0){
                holder.videoTag.setText(videoList.get(position).getTitle());
            }else{
                holder.videoTag.setText("暂无标题");
            }
            holder.videoMessage.setText(videoList.get(position).getText());
            // Listeners are set again on every bind, so a recycled row acts on its current
            // position rather than the one it was created for.
            holder.likeVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is shown before the request goes out; praiseVideo or the handler
                    // dismisses it.
                    mdialog.show();
                    praiseVideo(videoList.get(position).getVid());
                }
            });
            holder.collectVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mdialog.show();
                    collectVideo(videoList.get(position).getVid());
                }
            });

            holder.videoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole VideoMessageBean to VideoPlayActivity as a Serializable
                    // extra under "videomessage".
                    Intent intent=new Intent();
                    intent.setClass(VideoTypeListActivity.this,VideoPlayActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("videomessage",videoList.get(position));
                    intent.putExtras(bundle);
                    VideoTypeListActivity.this.startActivity(intent);
                    VideoTypeListActivity.this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            });
            return convertView;
        }
    }

    /**
     * Caches a row's child views so that getView does not repeat findViewById on recycled rows.
     */
    private class Holder{
        ImageView videoImage;
        TextView userName;
        TextView videoTag;
        TextView videoMessage;
        ImageView likeVideo;
        ImageView collectVideo;
        TextView collectNumber;
        TextView likeNumber;
    }
}
