/*
 * Shows the signed-in user's profile: avatar, name, sex, address and signature. onCreate binds the
 * views, builds the handler, registers clicks and sends one DES-encrypted request. The reply comes
 * back to the handler under code 0, and when its result is "success", flashMessage writes the
 * values into the bound views. Nothing is filled in before that reply, and a failed or rejected
 * reply leaves the views as the layout defines them.
 */
package com.cybevia.fishdoctorproject.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.bean.UserMessageBean;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.CircularImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人资料页面的Activity类
 */
public class PersonalMessageCenter extends BaseActivity implements OnClickListener {

	// 获取用户资料的URL地址
	private String userMessageUrl = "http://www.sample.example/index.php?app=api&act=getUserInfo";

	// Handler对象
	private Handler handler;

	// 绑定的控件
	@Bind(R.id.personal_center_back)
	ImageView back;				// 返回按钮
	
	@Bind(R.id.id_rela_username)
	RelativeLayout userName;		// 用户名

	@Bind(R.id.id_rela_sex)
	RelativeLayout userSex;		// 用户性别

	@Bind(R.id.id_rela_birthday)
	RelativeLayout userBirthday;	// 用户生日

	@Bind(R.id.id_rela_address)
	RelativeLayout userAddress;	// 用户地址

	@Bind(R.id.id_rela_signature)
	RelativeLayout userSignature;	// 用户个性签名

	@Bind(R.id.cover_user_photo)
	CircularImage userImage;		// 用户头像
	
	// 头像所在的条目
	@Bind(R.id.id_relat_userphoto)
	RelativeLayout userPhoto;

	// 显示用户资料的文本控件
	@Bind(R.id.id_user_name)
	TextView myUsername;
	@Bind(R.id.id_user_sex)
	TextView mySex;
	@Bind(R.id.id_user_birthday)
	TextView myBirthday;
	@Bind(R.id.id_user_address)
	TextView myAddress;
	@Bind(R.id.id_user_signature)
	TextView mySignature;

	/**
	 * 创建该Activity执行的方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalmessage_layout);
		// Must come before initListener, which dereferences the bound fields.
		ButterKnife.bind(this);
		//初始化Handler对象
		initHandler();
		//初始化监听器
		initListener();
		//获取用户资料
		getUserMessage();
	}

	/**
	 * 初始化监听器的方法
	 */
	private void initListener() {
		//返回按钮
		back.setOnClickListener(this);
		//用户资料各条目
		userPhoto.setOnClickListener(this);
		userName.setOnClickListener(this);
		userSex.setOnClickListener(this);
		userBirthday.setOnClickListener(this);
		userAddress.setOnClickListener(this);
		userSignature.setOnClickListener(this);
	}

	/**
	 * 更新用户资料界面的方法
	 * 
	 * @param bean 用户资料
	 */
	private void flashMessage(UserMessageBean bean){
		// The reply's ico is a path relative to the site root, so it is appended to the root to
		// form the image URL.
		HttpUtils.getHeadPortrait("http://www.sample.example/"+bean.getIco(), userImage);
		// The name comes from locally stored data under "username", the same value sent as
		// user_name, and not from the reply.
		myUsername.setText(ToolKitUtils.getData("username",PersonalMessageCenter.this));
		mySex.setText(bean.getSexual());
		myAddress.setText(bean.getAddress());
		mySignature.setText(bean.getPersonalSignature());
	}

	/**
	 * 初始化Handler对象的方法
	 */
	private void initHandler() {
		// Created in onCreate, so replies are handled on the main thread where the views may be
		// updated. msg.obj is a list holding the HttpUtils response code and then the response
		// body.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
					case 0:		// 获取用户资料接口的返回结果
						List<String> oneList = (List<String>)msg.obj;
						System.out.println("------------ONE_CASE------------"+oneList.get(1));
						if(oneList.size()>0){
							switch(oneList.get(0)){
								case HttpUtils.RESPONSE_OK:
									UserMessageBean bean = JsonParserUtils.parseUserMessage(oneList.get(1));
									// Only a result of "success" updates the screen; any other
									// result, and a request error, is dropped without a message.
									if(bean.getResult().equals("success")){	// 返回结果正确
										flashMessage(bean);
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
	 * OnClickListener监听器的方法
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.personal_center_back:		// 返回按钮的点击事件
				finish();
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
		}
	}

	/**
	 * 获取用户资料
	 */
	private void getUserMessage() {
		Map<String, String> userMessageMap = new HashMap<String, String>();
		try {
			// Each value is DES-encrypted with ToolKitUtils.getDesKey(). An exception during
			// encryption is printed, and the request still goes out with whatever entries were
			// added.
			userMessageMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
			userMessageMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", this), ToolKitUtils.getDesKey()));
			userMessageMap.put("user_name", DesParser.encryptDES(ToolKitUtils.getData("username", this), ToolKitUtils.getDesKey()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Without a network only a toast is shown, and nothing here requests the profile again
		// later.
		if(ToolKitUtils.detect(PersonalMessageCenter.this)) {
			HttpUtils.doVolleyPost(userMessageMap,handler,0,userMessageUrl);
		}else{
			Toast.makeText(PersonalMessageCenter.this, "网络不可用！", Toast.LENGTH_LONG).show();
		}
	}
}
