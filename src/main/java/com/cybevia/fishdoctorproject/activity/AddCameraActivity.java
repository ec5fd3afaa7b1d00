/*
 * Menu screen for adding a camera: the back icon closes it, and the two rows open either Wi-Fi
 * setup or camera search. Every one of these actions is followed by the same zoom transition.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class AddCameraActivity extends BaseActivity implements View.OnClickListener {


	@Bind(R.id.id_adddevice_back)
	ImageView addDeviceBack;
	@Bind(R.id.id_searchcamera)
	RelativeLayout searchCamera;
	@Bind(R.id.id_addbywifi)
	RelativeLayout addByWifi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcamera_layout);
		// Must follow setContentView so the views exist, and must precede initListener, which
		// dereferences the bound fields.
		ButterKnife.bind(this);
		initListener();
	}

	public void initListener() {
		addDeviceBack.setOnClickListener(this);
		addByWifi.setOnClickListener(this);
		searchCamera.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_adddevice_back:
				finish();
				// Called right after finish or startActivity so the zoom animations replace the
				// default transition.
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			case R.id.id_addbywifi:
				startActivity(new Intent(AddCameraActivity.this,
						AddCameraWifiActivity.class));
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			case R.id.id_searchcamera:
				startActivity(new Intent(AddCameraActivity.this,
						CameraSearchActivity.class));
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			default:
				break;
		}
	}
}
