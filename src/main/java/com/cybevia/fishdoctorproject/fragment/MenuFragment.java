/*
 * Builds the home screen: a looping banner with page captions, a row of five category tiles and a
 * list of video rows. onCreateView inflates and binds the layout, creates the shared handler,
 * fills the caption list, sets up the banner and adds the tiles. onResume restarts the banner and
 * sends up to two DES-encoded POST requests through HttpUtils.doVolleyPost. Replies arrive at the
 * handler as Messages: what 0 updates the nickname title and what 1 rebuilds the video rows
 * through flashView. onPause stops the banner scrolling.
 */
package com.cybevia.fishdoctorproject.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.activity.NewVideoListActivity;
import com.cybevia.fishdoctorproject.activity.VideoPlayActivity;
import com.cybevia.fishdoctorproject.activity.VideoTypeListActivity;
import com.cybevia.fishdoctorproject.autoscrollview.AutoScrollViewPager;
import com.cybevia.fishdoctorproject.autoscrollview.CirclePageIndicator;
import com.cybevia.fishdoctorproject.autoscrollview.ImagePagerAdapter;
import com.cybevia.fishdoctorproject.bean.MenuVideoBean;
import com.cybevia.fishdoctorproject.bean.UserMessageBean;
import com.cybevia.fishdoctorproject.bean.VideoMessageBean;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.AddPopWindow;
import com.cybevia.fishdoctorproject.view.CircularImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuFragment extends Fragment implements View.OnClickListener {
	private View menuView;
	private Context context;
	/**
	 * Both requests report to this one handler, and msg.what tells them apart: 0 for user info and
	 * 1 for home videos.
	 */
	private Handler handler;
	
	@Bind(R.id.id_titlename)
	TextView nickName;
	@Bind(R.id.id_pagetext1)
	TextView pageText1;
	@Bind(R.id.id_pagetext2)
	TextView pageText2;
	@Bind(R.id.id_pagetext3)
	TextView pageText3;
	@Bind(R.id.id_pagetext4)
	TextView pageText4;
	@Bind(R.id.id_settingmore)
	ImageView settingMore;
	
	@Bind(R.id.indicator)
	CirclePageIndicator indicator;
	/**
	 * Holds the captions in page order, so the index of a caption matches a banner page. init
	 * fills it, and the page listener relies on that.
	 */
	private List<TextView> pageList = new ArrayList<>();
	
	@Bind(R.id.id_lin_horizontalscroll)
    LinearLayout fishBowTypeList;
	
	@Bind(R.id.id_lin_videolist)
	LinearLayout videoList;
	
	// 定义水族馆的分类列表
	private int[] typeImage = { R.drawable.icon1, R.drawable.icon2,
            R.drawable.icon3, R.drawable.icon4,
            R.drawable.icon1 };
	
	private String[] typeText = {"商城", "最新", "龙鱼",
			"小丑鱼", "随手拍"};
    
    @Bind(R.id.view_pager_main)
    AutoScrollViewPager viewPager;
    
    private UserMessageBean userMessageBean;
    
    /**
     * getUserMessage posts to this address, and getMeunVideo posts to getMenuVideo.
     */
    private String userMessageUrl = "http://www.aquarium.example/index.php?app=api&act=getUserInfo";
    private String getMenuVideo = "http://api.aquarium.example/index.php/Api/video/getHomeVideo";
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    	menuView = inflater.inflate(R.layout.main_fragment_menu, null);
    	// Must run before the steps below, because they all use the bound fields.
    	ButterKnife.bind(this, menuView);
    	// The handler has to exist before any request is posted. Requests start only in onResume,
    	// which runs after onCreateView.
    	initHandler();
        init();
        initListener();
        setSlidShow();
        setView();
       
        return menuView;
    }

	private void initListener() {
		settingMore.setOnClickListener(this);
		
		// The listener is registered on the indicator. setSlidShow attaches the indicator to
		// viewPager, and page changes reach this listener through the indicator.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int position) {
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageSelected(int position) {
				// Hides every caption and then shows the one for the selected page. For example,
				// selecting page 2 leaves only pageText3 visible. The banner has four pages and
				// there are four captions, so position stays in range.
				for (int i = 0; i < pageList.size(); i++) {
					pageList.get(i).setVisibility(View.INVISIBLE);
				}
				pageList.get(position).setVisibility(View.VISIBLE);
			}
			
		});
	}

	public void init() {
        // This context is kept for inflating views, reading saved data and checking the network in
        // later calls.
        context = getActivity();
        
        pageList.add(pageText1);
        pageList.add(pageText2);
        pageList.add(pageText3);
        pageList.add(pageText4);
    }
	
	/**
	 * Adds one tile per typeImage entry and tags it with its index. A click uses that index to
	 * pick the target screen and the "videotype" extra. Tile 1 opens NewVideoListActivity with
	 * "1". Every other tile opens VideoTypeListActivity with its own index as a string, for
	 * example tile 3 passes "3".
	 */
	private void setView() {
		for (int i = 0; i < typeImage.length; i++) {
        	
        	final View itemView = LayoutInflater.from(context).inflate(
                    R.layout.menufragmenttype_item, null);
            
            itemView.setTag(i);

            ImageView image = (ImageView) itemView
                    .findViewById(R.id.typeitem_image);
            TextView text = (TextView) itemView
                    .findViewById(R.id.typeitem_text);

            image.setImageResource(typeImage[i]);
            text.setText(typeText[i]);
            fishBowTypeList.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag was stored as a boxed Integer and is unboxed here. Tags outside 0 to
                    // 4 do nothing.
                    switch ((int) itemView.getTag()) {
                    case 0:
						Intent intentType_0 = new Intent();
						intentType_0.setClass(context, VideoTypeListActivity.class);
						intentType_0.putExtra("videotype", "0");
						startActivity(intentType_0);
						getActivity().overridePendingTransition(R.anim.zoomin,
								R.anim.zoomout);
						break;
					case 1:
						Intent intentType_1 = new Intent();
						intentType_1.setClass(context, NewVideoListActivity.class);
						intentType_1.putExtra("videotype", "1");
						startActivity(intentType_1);
						getActivity().overridePendingTransition(R.anim.zoomin,
								R.anim.zoomout);
						break;
					case 2:
						Intent intentType_2 = new Intent();
						intentType_2.setClass(context, VideoTypeListActivity.class);
						intentType_2.putExtra("videotype", "2");
						startActivity(intentType_2);
						getActivity().overridePendingTransition(R.anim.zoomin,
								R.anim.zoomout);
						break;
					case 3:
						Intent intentType_3 = new Intent();
						intentType_3.setClass(context, VideoTypeListActivity.class);
						intentType_3.putExtra("videotype", "3");
						startActivity(intentType_3);
						getActivity().overridePendingTransition(R.anim.zoomin,
								R.anim.zoomout);
						break;
					case 4:
						Intent intentType_4 = new Intent();
						intentType_4.setClass(context, VideoTypeListActivity.class);
						intentType_4.putExtra("videotype", "4");
						startActivity(intentType_4);
						getActivity().overridePendingTransition(R.anim.zoomin,
								R.anim.zoomout);
						break;
                    default:
                        break;
                    }
                }

            });
        }
	}
	
	/**
	 * Clears the video container and rebuilds it from mList. Each inner list becomes one row only
	 * if it holds at least three videos, and only its first three are shown. For example, lists of
	 * sizes 5 and 2 give a single row. The first video of a row also supplies the avatar, user
	 * name, title and text.
	 */
	private void flashView(final List<List<VideoMessageBean>> mList) {
		
		videoList.removeAllViews();
		
		for (int i = 0; i < mList.size(); i++) {
			
			if (mList.get(i).size() >= 3) {
				
				final View videoItemView = LayoutInflater.from(context).inflate(R.layout.menuvideoitem_layout, null);
				
				// The row index is stored in the tag so the click listeners can look the videos up
				// again in the captured mList.
				videoItemView.setTag(i);
				
				ImageView videoItemOne = (ImageView) videoItemView.findViewById(R.id.id_itemvideoone);
				ImageView videoItemTwo = (ImageView) videoItemView.findViewById(R.id.id_itemvideotwo);
				ImageView videoItemThree = (ImageView) videoItemView.findViewById(R.id.id_itemvideothree);
				
				TextView mainvideoTag = (TextView) videoItemView.findViewById(R.id.id_main_videotag);
				TextView mainvideoMessage = (TextView) videoItemView.findViewById(R.id.id_mainvideomessage);
				
				CircularImage userImage = (CircularImage) videoItemView.findViewById(R.id.cover_user_photo_video);
				
				TextView userName = (TextView) videoItemView.findViewById(R.id.id_username_main);
				
				// The avatar is fetched only when the icon path is longer than 10 characters, with
				// the site root put in front. Otherwise the layout's default image stays.
				if (mList.get(i).get(0).getUicon().length() > 10) {
					HttpUtils.getHeadPortrait("http://www.aquarium.example/"
							+ mList.get(i).get(0).getUicon(), userImage);
				}
				userName.setText(mList.get(i).get(0).getUserNickN());
				mainvideoTag.setText(mList.get(i).get(0).getTitle());
				mainvideoMessage.setText(mList.get(i).get(0).getText());
				
				// Long values are full URLs, short ones are paths relative to the site
				if (mList.get(i).get(0).getImg().length() > 30) {
					// The threshold is 30 characters. For example, a 31-character value is loaded
					// as it is, while a 20-character path gets the site root in front.
					HttpUtils.getThumbnail(mList.get(i).get(0).getImg(), videoItemOne);
				} else {
					HttpUtils.getThumbnail("http://www.aquarium.example/" + mList.get(i).get(0).getImg(), videoItemOne);
				}
				
				if (mList.get(i).get(1).getImg().length() > 30) {
					HttpUtils.getThumbnail(mList.get(i).get(1).getImg(), videoItemTwo);
				} else {
					HttpUtils.getThumbnail("http://www.aquarium.example/" + mList.get(i).get(1).getImg(), videoItemTwo);
				}
				
				if (mList.get(i).get(2).getImg().length() > 30) {
					HttpUtils.getThumbnail(mList.get(i).get(2).getImg(), videoItemThree);
				} else {
					HttpUtils.getThumbnail("http://www.aquarium.example/" + mList.get(i).get(2).getImg(), videoItemThree);
				}
				
				videoList.addView(videoItemView);
				
				// Each thumbnail opens VideoPlayActivity and passes its own VideoMessageBean under
				// "videomessage": index 0, 1 or 2 of this row's list.
				videoItemOne.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, VideoPlayActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("videomessage", mList.get((int) videoItemView.getTag()).get(0));
						intent.putExtras(bundle);
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.zoomin,
								R.anim.zoomout);
					}
				});
				videoItemTwo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, VideoPlayActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("videomessage", mList.get((int) videoItemView.getTag()).get(1));
						intent.putExtras(bundle);
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.zoomin,
								R.anim.zoomout);
					}
				});
				videoItemThree.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, VideoPlayActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("videomessage", mList.get((int) videoItemView.getTag()).get(2));
						intent.putExtras(bundle);
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.zoomin,
								R.anim.zoomout);
					}
				});
			}
		}
	}
    
    private void setSlidShow() {
    	// Four entries give four banner pages, one for each caption in pageList.
    	List<Integer> imageIdList = new ArrayList<>();  
    	imageIdList.add(R.drawable.bg_banner);  
    	imageIdList.add(R.drawable.bg_banner);  
    	imageIdList.add(R.drawable.bg_banner);  
    	imageIdList.add(R.drawable.bg_banner);
    	           
    	ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(  
    						getActivity(), imageIdList); 
    	
		viewPager.setAdapter(imagePagerAdapter);
		indicator.setViewPager(viewPager);
		indicator.setRadius(10);
		indicator.setOrientation(LinearLayout.HORIZONTAL);
		indicator.setStrokeWidth(2);
		indicator.setStrokeColor(Color.parseColor("#3399cc"));
		indicator.setSnap(true);
		// Advances the banner every 3000 ms. Cycling makes it wrap from the last page back to the
		// first.
		viewPager.setInterval(3000);
		viewPager.setSlideBorderMode(0);
		viewPager.setCycle(true);
		viewPager.setBorderAnimation(true);
	}
    
    @SuppressLint("HandlerLeak")
	private void initHandler() {
    	// The handler is created on the UI thread during onCreateView, so handleMessage can update
    	// views directly. msg.obj is a list of strings: index 0 holds a response code compared
    	// with HttpUtils constants, and index 1 holds the body.
    	handler = new Handler() {

    		@Override
    		public void handleMessage(Message msg) {
    			super.handleMessage(msg);
    			switch (msg.what) {
    			case 0:
    				List<String> resultMessage = (List<String>) msg.obj;
    				
    				userMessageBean = JsonParserUtils.parseUserMessage(resultMessage.get(1));

    				// The displayed name is the server nickname if it is not empty, otherwise the
    				// saved username. When the server error is "keyid is wrong", the saved
    				// "islogin" flag is set to "0", so the next onResume skips the user request
    				// and shows the not-logged-in text.
    				if (ToolKitUtils.getData("islogin", context).equals("1")) {
    					if (userMessageBean != null) {
    						if (userMessageBean.getResult().equals("success")) {
    							if (userMessageBean.getNickName().length() > 0) {
    								nickName.setText(userMessageBean.getNickName());
    							} else {
    								nickName.setText(ToolKitUtils.getData("username", context));
    							}
    						} else if (userMessageBean.getError().equals(
    								"keyid is wrong")) {
    							getActivity().overridePendingTransition(
    									R.anim.zoomin, R.anim.zoomout);
    							ToolKitUtils.saveData("islogin", "0", context);
    						}
    					}
    				} else {
    					nickName.setText("未登录");
    				}
    				break;
    			case 1:
					List<String> resultMessageTwo = (List<String>) msg.obj;
					
					System.out.println("---------resultMessageTwo----------------" + resultMessageTwo.get(1));
					
					if (resultMessageTwo.size() > 0) {
					
						// Switching on a String compares it with the HttpUtils constants by
						// equals. An error response leaves the video list untouched.
						switch (resultMessageTwo.get(0)) {
						case HttpUtils.RESPONSE_OK:
							MenuVideoBean bean = JsonParserUtils.parseMenuMessage(resultMessageTwo.get(1));
							
							// A status of "1" is required before anything is shown. List one
							// becomes the first row and list two the second, each subject to the
							// three-video rule in flashView.
							if (bean.getStatus() != null && bean.getStatus().equals("1")) {
								
								List<List<VideoMessageBean>> mList = new ArrayList<>();
								
								mList.add(bean.getListOne());
								mList.add(bean.getListTwo());
								
								flashView(mList);
							}
							break;
						case HttpUtils.RESPONSE_ERROR:
							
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
	
	@Override
	public void onClick(View v) {
		// Only the settings icon is routed here. It opens AddPopWindow anchored to that icon.
		switch (v.getId()) {
		case R.id.id_settingmore:
			AddPopWindow addPopWindow = new AddPopWindow(getActivity());
			addPopWindow.showPopupWindow(settingMore);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sends "right" as check_key and the saved userkeyid as keyid, both DES-encoded with
	 * ToolKitUtils.getDesKey. If encoding throws, the trace is printed and the request is still
	 * sent with whatever entries were added. With no network a toast is shown, nothing is posted
	 * and the existing rows stay.
	 */
	private void getMeunVideo() {
		Map<String, String> getMeunVideoMap = new HashMap<>();
		try {
			getMeunVideoMap.put("check_key", DesParser.encryptDES("right",
					ToolKitUtils.getDesKey()));
			getMeunVideoMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", context),
					ToolKitUtils.getDesKey()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (ToolKitUtils.detect(context)) {
			HttpUtils.doVolleyPost(getMeunVideoMap, handler, 1,
					getMenuVideo);
		} else {
			Toast.makeText(context, "网络不可用！",
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Works like getMeunVideo but also sends the saved username as user_name, and the reply
	 * arrives with what 0. onResume calls it only while "islogin" is "1".
	 */
	private void getUserMessage() {
		Map<String, String> userMessageMap = new HashMap<>();
		try {
			userMessageMap.put("check_key", DesParser.encryptDES("right",
					ToolKitUtils.getDesKey()));
			userMessageMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", context),
					ToolKitUtils.getDesKey()));
			userMessageMap.put("user_name", DesParser.encryptDES(ToolKitUtils.getData("username", context),
					ToolKitUtils.getDesKey()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (ToolKitUtils.detect(context)) {
			HttpUtils.doVolleyPost(userMessageMap, handler, 0,
					userMessageUrl);
		} else {
			Toast.makeText(context, "网络不可用！",
					Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops the automatic paging while the fragment is not in the foreground.
		viewPager.stopAutoScroll();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Restarts paging and refetches both the name and the videos on every resume, so returning
		// to the screen shows fresh data.
		viewPager.startAutoScroll();
		if (ToolKitUtils.getData("islogin", context).equals("1")) {
			getUserMessage();
		} else {
			nickName.setText("未登录");
		}
		getMeunVideo();
		
	}
	
}
