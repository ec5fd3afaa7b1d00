/*
 * Shows the user's collected videos as a paged, pull-to-refresh list and lets the user select and
 * delete them. Requests go through HttpUtils.doVolleyPost with DES-encrypted parameters and come
 * back to one Handler, whose message code tells apart a refresh (0), a delete (1) and a load-more
 * (2). A refresh rebuilds the rows from page 1, a load-more appends the next page, and a
 * successful delete triggers a refresh. The row views, checkLinList, checkList and myCollectList
 * are kept in the same order, so a checkbox's index identifies its video.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Context;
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
import com.cybevia.fishdoctorproject.bean.VideoListBean;
import com.cybevia.fishdoctorproject.bean.VideoMessageBean;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity implements View.OnClickListener,PullToRefreshLayout.OnRefreshListener {
	@Bind(R.id.id_collect_back) ImageView collectBack;
	@Bind(R.id.pullListView)PullScrollView scroll;
	@Bind(R.id.id_title_deletevideo)ImageView deleteButton;
	@Bind(R.id.pullToRefreshLayout)PullToRefreshLayout layout;
	@Bind(R.id.id_selectall_item)Button selectAll;
	@Bind(R.id.id_deleteall_item)Button deleteAll;
	@Bind(R.id.id_lin_dele) LinearLayout linDel;
	
	private Context context;//上下文
	private List<VideoMessageBean> myCollectList;//我的收藏列表
	private LinearLayout itemLinList;//列表线性布局
	/**
	 * Is 0 while the delete bar and row check areas are hidden and 1 while they are shown; the
	 * title delete button toggles it.
	 */
	private int deleteTag = 0;//删除按钮标志
	/**
	 * Select-all state: 0 means the next tap checks every box, 1 means the next tap unchecks them.
	 */
	private int checkBoxTag = 0;
	private List<RelativeLayout> checkLinList = new ArrayList<RelativeLayout>();//跟踪删除线性布局的显示，隐藏
	private List<CheckBox> checkList = new ArrayList<CheckBox>();//跟踪checkbox状态
	private String getMyCollectUrl = "http://api.videoapp.example/index.php/Api/video/getCollectionList";
	private String deleteCollectUrl = "http://api.videoapp.example/index.php/Api/video/collectionVid";
	private Handler handler;
	/**
	 * Last page loaded successfully; a refresh result sets it to 1 and each successful load-more
	 * raises it by one.
	 */
	private int pageTag = 1;//页数
	/**
	 * Chooses the handler code that getMyCollectVideo posts with: 0 for refresh, 1 for load-more;
	 * each caller sets it just before its request.
	 */
	private int pushTag = 0;//下拉刷新标志
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycollect_layout);
		
		ButterKnife.bind(this);
		initData();
		initHandler();
		initListener();
		getMyCollectVideo(pageTag);
	}

	private void initData() {
		itemLinList = new LinearLayout(this);
		itemLinList.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(itemLinList);
	}

	  /**
	   * 刷新
	   */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		pushTag = 0;
		getMyCollectVideo(1);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		pushTag = 1;
		// Asks for the page after the last one loaded, e.g. pageTag 3 requests page 4. pageTag
		// only becomes 4 when that response succeeds, so a failed load-more asks for the same page
		// again.
		getMyCollectVideo(pageTag + 1);
	}

	/**
	 * 处理返回的数据
	 */
	private void initHandler(){
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0://刷新
					// msg.obj is read as a list whose first entry is the outcome, compared against
					// HttpUtils constants, and whose second entry is the response body.
					List<String> oneList = (List<String>) msg.obj;
					if (oneList.size()>0) {
					    switch (oneList.get(0)) {
						case HttpUtils.RESPONSE_OK:
							VideoListBean bean = JsonParserUtils.parseVideoList(oneList.get(1));
							if (bean.getStatus().equals("1")) {
								// A status of "1" replaces everything: the page counter, both
								// tracking lists and the row views are reset before the new rows
								// are built, so indexes in checkList and myCollectList restart at
								// 0 together.
								pageTag = 1;
								checkLinList.clear();
								checkList.clear();
								itemLinList.removeAllViews();
								layout.refreshFinish(true);
								initSetView(bean.getVideoList());
							    myCollectList = bean.getVideoList();
								
							}else {
								Toast.makeText(MyCollectActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
								layout.refreshFinish(true);
							}
							break;

						case HttpUtils.RESPONSE_ERROR:
							layout.refreshFinish(false);
							break;
						default:
							break;
						}
					}
					break;
				case 1://删除
					List<String> twoList = (List<String>) msg.obj;
					System.out.println("---------------twoList------------"+twoList.get(1));
					if (twoList.size()>0) {
						switch (twoList.get(0)) {
						case HttpUtils.RESPONSE_OK://成功
							try {
								JSONObject job = new JSONObject(twoList.get(1));
								String status = ToolKitUtils.decodeUnicode(job.getString("status"));
								System.out.println("---------------status------------"+status);
								String message = ToolKitUtils.decodeUnicode(job.getString("message"));
								System.out.println("---------------message------------"+message);
								if (status.equals("1")) {
									Toast.makeText(MyCollectActivity.this, "已删除！", Toast.LENGTH_LONG).show();
									// After a successful delete, the list is fetched again from
									// page 1 through the refresh branch, so the removed rows
									// disappear and the indexes line up again.
									pushTag = 0;
									getMyCollectVideo(1);
								}else {
									Toast.makeText(MyCollectActivity.this, message, Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							break;

						case HttpUtils.RESPONSE_ERROR:
							
							break;
						default:
							break;
						}
					}
					break;
				case 2://加载更多
					List<String> threeList = (List<String>) msg.obj;
					if (threeList.size()>0) {
					    switch (threeList.get(0)) {
						case HttpUtils.RESPONSE_OK:
							VideoListBean bean = JsonParserUtils.parseVideoList(threeList.get(1));
							if (bean.getStatus().equals("1")) {
								// Order stays aligned on append: initSetView adds the new rows and
								// checkboxes at the end, and the same items are appended to
								// myCollectList.
								pageTag += 1;
								layout.loadMoreFinish(true);
								initSetView(bean.getVideoList());
								myCollectList.addAll(bean.getVideoList());
							}else {
								Toast.makeText(MyCollectActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
								layout.loadMoreFinish(true);
							}
							break;

						case HttpUtils.RESPONSE_ERROR:
							layout.loadMoreFinish(false);
							break;
						default:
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

	/**
	 * 显示我的收藏列表
	 * @param mList
	 */
	private void initSetView(List<VideoMessageBean> mList) {
		for (int i=0;i<mList.size();i++) {
			// Each item gets its own inflated row; its check area and checkbox go into
			// checkLinList and checkList at the same index the item has in myCollectList.
			final View view = LayoutInflater.from(MyCollectActivity.this).inflate(R.layout.collectitem_layout, null);
			final RelativeLayout itenLin = (RelativeLayout) view.findViewById(R.id.id_check_lin);//checklin
			final CheckBox checkb = (CheckBox) view.findViewById(R.id.id_check);//checkbox
			ImageView videoImage = (ImageView) view.findViewById(R.id.id_item_image);//缩略图
			TextView nameText = (TextView) view.findViewById(R.id.id_item_name);//视频名
			HttpUtils.getThumbnail(mList.get(i).getImg(), videoImage);
			nameText.setText(mList.get(i).getText());
			checkLinList.add(itenLin);
			checkList.add(checkb);
			itemLinList.addView(view);
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {

				}
			});
		}
	}

	/**
	 * 监听器
	 */
	private void initListener() {
		layout.setOnRefreshListener(this);
		deleteAll.setOnClickListener(this);
		selectAll.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		collectBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		    case R.id.id_selectall_item://全选按钮
		    	if (checkBoxTag == 0) {
				for(int i=0;i<checkList.size();i++){
					checkList.get(i).setChecked(true);
				}
				checkBoxTag = 1;
			}else {
				for(int i=0;i<checkList.size();i++){
					checkList.get(i).setChecked(false);
				}
				checkBoxTag = 0;
			}
			break;
		   case R.id.id_deleteall_item://删除按钮
			String vaid = getCollectVid();
			deleteMyCollectVideo(vaid);
			break;
		   case R.id.id_collect_back://返回按钮
			   finish();
			   overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		   case R.id.id_title_deletevideo://删除标题栏按钮
			// Leaving delete mode also unchecks every box and resets checkBoxTag, so the next
			// select-all tap checks all boxes again.
			if (deleteTag == 0) {
				linDel.setVisibility(View.VISIBLE);
				for(int i=0;i<checkLinList.size();i++){
					checkLinList.get(i).setVisibility(View.VISIBLE);
				}
				deleteTag = 1;
			}else {
				linDel.setVisibility(View.GONE);
				deleteTag = 0;
				for(int i=0;i<checkLinList.size();i++){
					checkLinList.get(i).setVisibility(View.GONE);
				}
				for(int i=0;i<checkList.size();i++){
					checkList.get(i).setChecked(false);
				}
				checkBoxTag = 0;
			}
			
			break;
		default:
			break;
		}
		
	}

	/**
	 * 获得选中的视频vid
	 * @return
	 */
	private String getCollectVid(){
		String vid = "";
		for(int i=0;i<checkList.size();i++){
			if (checkList.get(i).isChecked()) {
			   // Joins the checked videos' vids with commas, e.g. boxes 0 and 2 checked with vids
			   // 5 and 9 give "5,9," here and "5,9" once the trailing comma is cut. With nothing
			   // checked the result is empty.
			   vid = vid + myCollectList.get(i).getVid() + ",";
			}
		}
		// 去掉末尾的逗号
		if (vid.length() > 0) {
			vid = vid.substring(0, vid.length()-1);
		}
		return vid;
	}
	
	/**
	 * 获得我的收藏列表
	 * @param page
	 */
	private void getMyCollectVideo(int page){
		Map<String, String> getMyCollectVideoMap = new HashMap<String, String>();
			try {
				// Every parameter, the page number included as text, is DES-encrypted with the key
				// from ToolKitUtils.getDesKey. If encryption throws, the trace is printed and the
				// request still goes out with the entries added so far.
				getMyCollectVideoMap.put("check_key",DesParser.encryptDES("right",ToolKitUtils.getDesKey()));
				getMyCollectVideoMap.put("keyid",DesParser.encryptDES(ToolKitUtils.getData("userkeyid", MyCollectActivity.this),ToolKitUtils.getDesKey()));
				getMyCollectVideoMap.put("page",DesParser.encryptDES(page+"",ToolKitUtils.getDesKey()));
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
			if (ToolKitUtils.detect(this)) {
				// pushTag picks the handler code: 0 sends the reply to the refresh branch and 1 to
				// the load-more branch (code 2). Any other value sends nothing.
				switch (pushTag) {
				case 0://刷新
					HttpUtils.doVolleyPost(getMyCollectVideoMap, handler, 0, getMyCollectUrl);
					break;
				case 1://加载更多
					HttpUtils.doVolleyPost(getMyCollectVideoMap, handler, 2, getMyCollectUrl);
					break;
				default:
					break;
				}
			} else {
				Toast.makeText(MyCollectActivity.this, "网络不可用！", Toast.LENGTH_LONG).show();
				// Both the refresh and the load-more indicators are ended, since this method does
				// not track which one is pending.
				layout.refreshFinish(false);
				layout.loadMoreFinish(false);
			}
	}
	
	/**
	 * 删除我的收藏
	 * @param vid
	 */
	private void deleteMyCollectVideo(String vid){
		Map<String, String> deleteMyCollectVideoMap = new HashMap<String, String>();
			try {
				deleteMyCollectVideoMap.put("check_key",DesParser.encryptDES("right",ToolKitUtils.getDesKey()));
				deleteMyCollectVideoMap.put("keyid",DesParser.encryptDES(ToolKitUtils.getData("userkeyid", MyCollectActivity.this),ToolKitUtils.getDesKey()));
				// The vid value may hold several ids joined by commas and is encrypted as one
				// string.
				deleteMyCollectVideoMap.put("vid",DesParser.encryptDES(vid,ToolKitUtils.getDesKey()));
				System.out.println("-----------vid------------"+vid);
				deleteMyCollectVideoMap.put("action",DesParser.encryptDES("drop",ToolKitUtils.getDesKey()));
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
			if (ToolKitUtils.detect(this)) {
			       // Replies use handler code 1, the delete branch; without a network nothing is
			       // sent and no refresh follows.
			       HttpUtils.doVolleyPost(deleteMyCollectVideoMap, handler, 1, deleteCollectUrl);	
			} else {
				Toast.makeText(MyCollectActivity.this, "网络不可用！", Toast.LENGTH_LONG).show();			
			}
	}
	
	
}
