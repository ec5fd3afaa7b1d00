/*
 * Shows a paged grid of videos for one category, with pull-down refresh and pull-up load-more.
 * onCreate binds the views, creates the handler, registers listeners, reads the category and
 * screen width, then requests page 1. getVideoByType posts DES-encrypted parameters through
 * HttpUtils and tags the reply with pushType as the message code. The handler parses the reply,
 * replaces or extends videoList, and tells the adapter to redraw. pageTag records the last page
 * loaded, so it only stays in step with videoList while every reply goes through the handler.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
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
import com.cybevia.pulltorefreshlistview.PullGridView;
import com.cybevia.pulltorefreshlistview.PullToRefreshLayout;
import com.cybevia.pulltorefreshlistview.PullToRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据分类显示视频列表消息的Activity类
 */
public class NewVideoListActivity extends BaseActivity implements OnClickListener, OnRefreshListener {

	// 请求视频列表的URL地址
	private String getVideoByTypeUrl = "http://api.sample.example/index.php/Api/video/getPublishVideo";

	// 视频类别标识
	private String type = "";

	// Handler对象
	private Handler handler;

	// 视频消息集合对象
	private List<VideoMessageBean> videoList = new ArrayList<VideoMessageBean>();

	// 视频适配器对象
	private VideoAdapter mAdapter;

	// 进行的逻辑标识（0:下拉刷新    1:上拉加载更多）
	private int pushType = 0;

	// 页码标识
	private int pageTag = 1;

	// 屏幕尺寸相关变量
	private WindowManager wm;
	private int width;
	private int height;

	// 绑定的控件
	@Bind(R.id.id_video_back)
	ImageView back;			// 返回按钮

	@Bind(R.id.pullgridView)
	PullGridView gridView;	// 网格视图

	@Bind(R.id.pullToRefreshLayout_new)
	PullToRefreshLayout refreshLayout;		// 刷新控件

	/**
	 * 创建该Activity执行的方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newvideolist_layout);
		// Binding must come before initListener and initData, which use back, refreshLayout and
		// gridView.
		ButterKnife.bind(this);		// ButterKnife绑定
		// 初始化Handler对象
		initHandler();
		// 初始化监听器
		initListener();
		// 初始化数据
		initData();
		// 分页请求加载视频消息
		getVideoByType(type,pageTag);
	}

	/**
	 * 初始化Handler对象的方法
	 */
	private void initHandler() {
		// Created from onCreate, so replies run on the main thread and may touch views. msg.what
		// is the code given to doVolleyPost: 0 for a refresh and 1 for a load-more. msg.obj is a
		// list whose item 0 is the HttpUtils response code and whose item 1 is the body text.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
					case 0:			// 刷新视频消息的返回结果
						List<String> oneList = (List<String>) msg.obj;
						System.out.println("=============="+oneList.get(1));
						if(oneList.size()>0){
							switch(oneList.get(0)){
								case HttpUtils.RESPONSE_OK:	// 请求成功
									VideoListBean bean = JsonParserUtils.parseVideoList(oneList.get(1));
									// Only status "1" counts as success; otherwise the server's
									// message is shown. In every parsed case the indicator closes
									// with true, and false is used only for a failed request.
									if(bean.getStatus().equals("1")){		// 返回消息正确
										if(bean.getVideoList().size()>0){
											// A non-empty refresh replaces the whole list and
											// resets paging, so the next load-more asks for page
											// 2.
											pageTag = 1;
											videoList.clear();
											refreshLayout.refreshFinish(true);
											for(int i=0;i<bean.getVideoList().size();i++){		// 添加消息信息
												videoList.add(bean.getVideoList().get(i));
											}
											mAdapter.notifyDataSetChanged();
										}else{		// 返回该页的消息集合信息为0
											Toast.makeText(NewVideoListActivity.this, "没有查到数据！", Toast.LENGTH_LONG).show();
											refreshLayout.refreshFinish(true);
										}
									}else{		// 返回消息错误
										Toast.makeText(NewVideoListActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
										refreshLayout.refreshFinish(true);
									}
									break;
								case HttpUtils.RESPONSE_ERROR:		// 请求失败
									// A failed request closes the indicator with false and leaves
									// the list and page unchanged.
									refreshLayout.refreshFinish(false);
									break;
							}
						}
						break;
					case 1:		// 分页请求加载视频消息
						List<String> twoList = (List<String>) msg.obj;
						System.out.println("=============="+twoList.get(1));
						if(twoList.size()>0){
							switch(twoList.get(0)){
								case HttpUtils.RESPONSE_OK:	// 请求成功
									VideoListBean bean = JsonParserUtils.parseVideoList(twoList.get(1));
									if(bean.getStatus().equals("1")){		// 返回消息正确
										if(bean.getVideoList().size()>0){
											// pageTag advances only when the page has items.
											// Example: with pageTag at 1, load-more asks for page
											// 2 and 5 items come back, so pageTag becomes 2 and
											// the next pull asks for page 3. If page 2 were empty,
											// pageTag would stay 1 and page 2 would be asked for
											// again.
											pageTag += 1;
											refreshLayout.loadMoreFinish(true);
											for(int i=0;i<bean.getVideoList().size();i++){		// 添加消息信息
												// Items are appended, so earlier pages stay ahead of
												// the new ones.
												videoList.add(bean.getVideoList().get(i));
											}
											mAdapter.notifyDataSetChanged();
										}else{		// 返回该页的消息集合信息为0
											Toast.makeText(NewVideoListActivity.this, "没有查到数据！", Toast.LENGTH_LONG).show();
											refreshLayout.loadMoreFinish(true);
										}
									}else{		// 返回消息错误
										Toast.makeText(NewVideoListActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
										refreshLayout.loadMoreFinish(true);
									}
									break;
								case HttpUtils.RESPONSE_ERROR:		// 请求失败
									refreshLayout.loadMoreFinish(false);
									break;
							}
						}
						break;
				}
			}
		};
	}

	/**
	 * 初始化数据的方法
	 */
	private void initData(){
		// Category id from the launching intent, sent as cid on every request; it is null if the
		// extra is absent.
		type = getIntent().getStringExtra("videotype");
		wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		// The adapter reads videoList directly, so list changes show only after
		// notifyDataSetChanged.
		mAdapter = new VideoAdapter();
		gridView.setAdapter(mAdapter);
	}

	/**
	 * 初始化监听器的方法
	 */
	private void initListener(){
		refreshLayout.setOnRefreshListener(this);
		back.setOnClickListener(this);
	}

	/**
	 * OnClickListener监听器的方法
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.id_video_back:		// 返回按钮的点击事件
				finish();
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
		}
	}

	/**
	 * 下拉刷新和上拉加载更多监听器方法
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// pushType must be set before the request, because getVideoByType picks the reply code
		// from it and not from the page number.
		pushType = 0;
		getVideoByType(type,1);
	}
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		pushType = 1;
		// Asks for the page after the last one loaded; pageTag itself moves only when that reply
		// arrives with items.
		getVideoByType(type,pageTag+1);
	}

	/**
	 * 请求视频列表的方法
	 *
	 * @param type 请求视频列表的类别标识
	 * @param page 请求的页码
	 */
	private void getVideoByType(String type,int page) {
		// 加密Map集合对象
		Map<String, String> getVideoByTypeMap = new HashMap<String, String>();
		// Each value is DES-encrypted with ToolKitUtils.getDesKey(). If any encryption throws, the
		// trace is printed and the request still goes out with the entries added so far.
		try {
			// 调用DesParser加密数据工具类
			getVideoByTypeMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
			getVideoByTypeMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", this), ToolKitUtils.getDesKey()));
			System.out.println("----------cid------------"+type);
			getVideoByTypeMap.put("cid", DesParser.encryptDES(type, ToolKitUtils.getDesKey()));
			getVideoByTypeMap.put("page", DesParser.encryptDES(""+page, ToolKitUtils.getDesKey()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 耗时操作方法一定要先判断网络是否可用
		if(ToolKitUtils.detect(NewVideoListActivity.this)) {
			// The case chosen decides which handler branch gets the reply: 0 replaces the list and
			// 1 appends to it.
			switch (pushType) {
				case 0:		// 下拉刷新
					HttpUtils.doVolleyPost(getVideoByTypeMap, handler, 0, getVideoByTypeUrl);
					break;
				case 1:		// 上拉加载更多
					HttpUtils.doVolleyPost(getVideoByTypeMap, handler, 1, getVideoByTypeUrl);
					break;
			}
		}else{
			Toast.makeText(NewVideoListActivity.this, "网络不可用！", Toast.LENGTH_LONG).show();
			// Both indicators are closed because this method does not know which gesture called
			// it.
			refreshLayout.refreshFinish(false);
			refreshLayout.loadMoreFinish(false);
		}
	}

	/**
	 * 加载视频视图的适配器
	 */
	private class VideoAdapter extends BaseAdapter {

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
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// 定义适配器当中的ViewHolder类的类的内容
			Holder holder = null;
			// A new view is inflated only when there is none to reuse; a reused view carries its
			// Holder in its tag, which avoids repeating the findViewById lookups.
			if(convertView == null){
				holder = new Holder();
				convertView = LayoutInflater.from(NewVideoListActivity.this).inflate(R.layout.newvideolist_item,null);
				holder.videoImage = (ImageView) convertView.findViewById(R.id.id_videoimage);
				holder.userName = (TextView) convertView.findViewById(R.id.id_username);
				holder.videoTag = (TextView) convertView.findViewById(R.id.id_videotag_new);
				holder.videoTime = (TextView) convertView.findViewById(R.id.id_videotime);
				// 将holder放到convertView当中
				convertView.setTag(holder);
			}else{
				// 从convertView当中获取holder
				holder = (Holder) convertView.getTag();
			}

			// 设置适配器当中的GridView当中的item的高度
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(width/2, width/2);
			// Every cell is made square at half the display width; for example, a 1080 px display
			// gives 540 by 540 cells.
			convertView.setLayoutParams(param);

			HttpUtils.getThumbnail(videoList.get(position).getImg(), holder.videoImage);
			// Shows the nickname when it is non-empty, otherwise the account name.
			if(videoList.get(position).getUserNickN().length()>0){
				holder.userName.setText(videoList.get(position).getUserNickN());
			}else{
				holder.userName.setText(videoList.get(position).getUserN());
			}
			if(videoList.get(position).getVideoTag().length()>0){
				holder.videoTag.setText(videoList.get(position).getText());
			}else{
				holder.videoTag.setText("暂无标题");
			}
			holder.videoTime.setText(ToolKitUtils.friendly_time(ToolKitUtils.getFriendlyTime(videoList.get(position).getTime())));
			// A fresh listener is set on every call so the captured position matches the row this
			// reused view now shows. Tapping opens VideoPlayActivity with that row's bean under
			// "videomessage".
			holder.videoImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(NewVideoListActivity.this, VideoPlayActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("videomessage", videoList.get(position));
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			});
			return convertView;
		}
		
	}
	private class Holder{
		ImageView videoImage;
		TextView userName;
		TextView videoTag;
		TextView videoTime;
	}
}
