/*
 * Lists the current user's video comment replies as inflated rows inside a pull-to-refresh scroll
 * view, with an edit mode for checking rows. onCreate binds views, wires the title buttons,
 * creates the handler and the row container, draws the still-empty list, and then posts the
 * request. The Volley response comes back to the handler with what 0; a status of "1" replaces
 * commentList and rebuilds every row. checkLinList and checkList run parallel to the rows, so
 * index i in each belongs to row i.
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
import com.cybevia.fishdoctorproject.bean.CommentReplyBean;
import com.cybevia.fishdoctorproject.bean.CommentReplyListBean;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.CircularImage;
import com.cybevia.pulltorefreshlistview.PullScrollView;
import com.cybevia.pulltorefreshlistview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BaseActivity implements View.OnClickListener{
	private Context context;
	@Bind(R.id.comment_back) ImageView commentBack;
	@Bind(R.id.id_deleteall_item) Button deleteAll;
	@Bind(R.id.id_selectall_item) Button selectAll;
	@Bind(R.id.pullListView_comment) PullScrollView scroll;
	@Bind (R.id.id_title_deletecomment) ImageView deleteComment;
	@Bind(R.id.id_lin_dele) LinearLayout deleteLayout;
	@Bind(R.id.pullToRefreshLayout_comment) PullToRefreshLayout layout;
	private LinearLayout itemLinList;
	/**
	 * Both are 0/1 toggles: deleteTag says whether edit mode is showing, and checkBoxTag says
	 * whether the last select-all checked every box.
	 */
	private int deleteTag = 0, checkBoxTag = 0;
	private String getCommentUrl = "http://api.fishcare.example/index.php/Api/video/getMyVidCommentReply";
	private Handler handler;
	private List<RelativeLayout> checkLinList = new ArrayList<RelativeLayout>();
	private List<CheckBox> checkList = new ArrayList<CheckBox>();
	private List<CommentReplyBean> commentList = new ArrayList<CommentReplyBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_layout);
		// Binding must come before initListener, because the listeners are attached to the bound
		// fields. initHandler must come before getComment, which hands the handler to the request.
		// initData must come before initSetView, which fills the container that initData creates.
		ButterKnife.bind(this);
		
		initListener();
		initHandler();
		initData();
		
		initSetView(commentList);
		getComment();
	}
	private void initData()
	{
		// A vertical LinearLayout is placed inside the PullScrollView, and every comment row is
		// added to it rather than to the scroll view itself.
		itemLinList = new LinearLayout(this);
        itemLinList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(itemLinList);
	}
	private void initListener()
	{
		deleteComment.setOnClickListener(this);
		commentBack.setOnClickListener(this);
		deleteAll.setOnClickListener(this);
		selectAll.setOnClickListener(this);
	}
	private void initHandler()
	{
		handler = new Handler(){
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				List<String> oneList;
				switch (msg.what) {
				// msg.obj carries a list with the response status at index 0 and the body at index
				// 1. Only a parsed status of "1" changes the screen; other statuses and
				// RESPONSE_ERROR leave the current rows in place.
				case 0:
					oneList = (List<String>) msg.obj;
					System.out.println("----------oneList------------"+oneList.get(1));
					if (oneList.size() > 0) {
						switch (oneList.get(0)) {
						case HttpUtils.RESPONSE_OK:
							CommentReplyListBean bean = JsonParserUtils.parseCommentList(oneList.get(1));
							switch (bean.getStatus()) {
							case "1":
								commentList = bean.getmList();
								initSetView(bean.getmList());
								break;
	
							default:
								break;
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
	 * Rebuilds from scratch: both parallel lists and the container are emptied first, so calling
	 * it twice never duplicates rows. An empty list leaves an empty screen.
	 */
	private void initSetView(List<CommentReplyBean> mList)
	{
		checkLinList.clear();
		checkList.clear();
		itemLinList.removeAllViews();
		for(int i = 0; i < mList.size(); i++)
		{
			View view = LayoutInflater.from(this).inflate(R.layout.commentreply_item, null);
			final RelativeLayout itenLin = (RelativeLayout)view.findViewById(R.id.id_comment_rela);
			final CheckBox checkb = (CheckBox) view.findViewById(R.id.id_check_comment);
			CircularImage photoImage = (CircularImage) view.findViewById(R.id.id_user_photo);
			TextView textName = (TextView) view.findViewById(R.id.id_user_name);
			TextView message = (TextView) view.findViewById(R.id.id_text_message);
			TextView time = (TextView) view.findViewById(R.id.id_comment_time);
			ImageView newImage = (ImageView) view.findViewById(R.id.id_image_new);
			
			HttpUtils.getHeadPortrait(mList.get(i).getUicon(), photoImage);
			// Falls back to the user name when the nickname is empty.
			if(mList.get(i).getUserNickN().length() > 0)
			{
				textName.setText(mList.get(i).getUserNickN());
			}else
			{
				textName.setText(mList.get(i).getUserN());
			}
			// The message line is the fixed Chinese prefix followed by the video title.
			message.setText("评论了你的"+mList.get(i).getVidTitle());
			time.setText(ToolKitUtils.friendly_time(ToolKitUtils.getFriendlyTime(mList.get(i).getTime())));
			checkLinList.add(itenLin);
			checkList.add(checkb);
			itemLinList.addView(view);
			
			view.setOnClickListener( new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_back:
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.id_title_deletecomment:
			// Entering edit mode shows the delete bar and each row's checkbox container. Leaving
			// it hides them, unchecks every box, and resets checkBoxTag, so the next select-all
			// starts by checking.
			if (deleteTag == 0) {
				deleteLayout.setVisibility(View.VISIBLE);
				for(int i = 0; i < checkLinList.size(); i++)
				{
					checkLinList.get(i).setVisibility(View.VISIBLE);
				}
				deleteTag = 1;
			} else {
				deleteLayout.setVisibility(View.GONE);
				deleteTag = 0;
				for(int i = 0; i < checkLinList.size(); i++)
				{
					checkLinList.get(i).setVisibility(View.GONE);
				}
				for(int i = 0; i < checkList.size(); i++)
				{
					checkList.get(i).setChecked(false);
				}
				checkBoxTag = 0;
			}
			break;
		case R.id.id_selectall_item:
			// Alternates between checking and unchecking every row's box. It acts only on rows
			// built by the last initSetView.
			if (checkBoxTag == 0) {
				for(int i = 0; i < checkList.size(); i++)
				{
					checkList.get(i).setChecked(true);
				}
				checkBoxTag = 1;
			} else {
				for(int i = 0; i < checkList.size(); i++)
				{
					checkList.get(i).setChecked(false);
				}
				checkBoxTag = 0;
			}
			break;
		}
	}
	/**
	 * Both parameters are DES-encrypted with the shared key. If encryption throws, the trace is
	 * printed and the request still goes out with whatever entries were already added.
	 */
	private void getComment() {
		Map<String, String> getCommentMap = new HashMap<String, String>();
		try {
			getCommentMap.put("check_key",
					DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
			getCommentMap.put(
					"keyid",
					DesParser.encryptDES(ToolKitUtils.getData("userkeyid", this),
							ToolKitUtils.getDesKey()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 判断网络
		if (ToolKitUtils.detect(this)) {
			HttpUtils.doVolleyPost(getCommentMap, handler, 0, getCommentUrl);
		} else {
			Toast.makeText(this, "网络不可用！", Toast.LENGTH_LONG).show();
		}
	}
	
}
