/*
 * Shows a live picture from a MyCamera chosen by the uid intent extra. It connects in onCreate and
 * disconnects in onDestroy. Each frame from the frame listener goes through runOnUiThread, so the
 * ImageView is changed only on the UI thread.
 */
package com.cybevia.fishdoctorproject.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hichip.MyCamera;
import com.cybevia.fishdoctorproject.R;

/**
 * 摄像头实时画面：按uid连接摄像头，显示它送来的每一帧，关闭时断开
 */
public class CameraLiveActivity extends BaseActivity implements View.OnClickListener {

	private MyCamera camera;
	private ImageView liveImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cameralive_layout);
		liveImage = (ImageView) findViewById(R.id.id_cameralive_image);
		findViewById(R.id.id_cameralive_back).setOnClickListener(this);
		camera = new MyCamera(getIntent().getStringExtra("uid"));
		((TextView) findViewById(R.id.id_cameralive_title)).setText(camera.getUid());
		// The listener is registered before connect() is called, so it is already in place when
		// the connection starts.
		camera.setOnFrameListener(new MyCamera.OnFrameListener() {
			@Override
			public void onFrame(MyCamera camera, final Bitmap frame) {
				// The Bitmap is captured as final and set as is; no copy is made here.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						liveImage.setImageBitmap(frame);
					}
				});
			}
		});
		camera.connect();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.id_cameralive_back) {
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}
	}

	@Override
	protected void onDestroy() {
		// onCreate always assigns camera before it returns, so the camera connected there is the
		// one disconnected here.
		camera.disconnect();
		super.onDestroy();
	}
}
