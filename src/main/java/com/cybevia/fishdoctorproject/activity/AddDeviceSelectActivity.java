/*
 * Lets the user choose between adding a fish bowl device or a camera, opening
 * AddFishBowSelectActivity or AddCameraActivity with a zoom transition. onCreate sets the layout
 * and binds the views through ButterKnife before initListener uses them. It then starts the
 * application's shared Baidu LocationClient, which onDestroy stops again.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.application.FishDoctorApplication;

/**
 * 选择添加设备界面
 * 
 *
 */
public class AddDeviceSelectActivity extends BaseActivity implements View.OnClickListener{
	@Bind(R.id.id_addselect_back) ImageView deviceSelectBack;
	@Bind(R.id.id_add_camera) RelativeLayout addCamera;
	@Bind(R.id.id_add_fishbow) RelativeLayout addFishBow;
	private LocationClient mLocationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adddeviceselect_layout);
		// Must run before initListener, since the bound fields stay null until this call.
		ButterKnife.bind(this);
		initListener();
		InitLocation();
	}
	/**
	 * 初始化百度定位
	 */
	private void InitLocation() {
		// The client belongs to the application object, so this screen only configures, starts and
		// stops it and never creates its own.
		FishDoctorApplication application=(FishDoctorApplication) getApplication();
		mLocationClient=application.mLocationClient;
		LocationClientOption option=new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// Asks for a fix every 1000 ms, with address data, in Baidu's bd09ll coordinates.
		int span=1000;
		option.setScanSpan(span);
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}
	/**
	 * 初始化监听器
	 */
	public void initListener() {	
		addFishBow.setOnClickListener(this);
		addCamera.setOnClickListener(this);
		deviceSelectBack.setOnClickListener(this);	
	}

	@Override 
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.id_addselect_back:
			finish();
			overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
			break;
		case R.id.id_add_fishbow:
			intent=new Intent(this,AddFishBowSelectActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
			break;
		case R.id.id_add_camera:
			intent=new Intent(this,AddCameraActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
			break;

		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		// Pairs with the start in InitLocation so the shared client stops polling once this screen
		// is destroyed.
		mLocationClient.stop();
		super.onDestroy();
	}

}
