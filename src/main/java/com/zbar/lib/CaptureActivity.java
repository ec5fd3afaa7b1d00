/*
 * Opens the camera on resume, releases it on pause, and starts the preview once the surface
 * exists. Every preview frame goes through ZbarManager.decode over the whole frame. The first
 * non-empty result releases the camera, is returned as the "result" extra with RESULT_OK, and
 * closes the screen with the zoom animation. The back button closes the screen the same way
 * without a result.
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cybevia.fishdoctorproject.R;

/**
 * 扫描二维码：相机预览的每一帧交给ZbarManager解码，扫到结果后以"result"返回
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback, View.OnClickListener {

	private Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture_layout);
		((SurfaceView) findViewById(R.id.id_capture_preview)).getHolder().addCallback(this);
		findViewById(R.id.id_capture_back).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			camera = Camera.open();
			// Frames reach onPreviewFrame from here on, but the preview itself only starts in
			// surfaceCreated.
			camera.setPreviewCallback(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		releaseCamera();
	}

	private void releaseCamera() {
		if (camera != null) {
			// The callback is cleared before stopping and releasing, so no further frame is handed
			// to this activity.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		String result = null;
		try {
			Camera.Size size = camera.getParameters().getPreviewSize();
			// The region arguments cover the full frame: offset 0,0 with the preview's own width
			// and height.
			result = new ZbarManager().decode(data, size.width, size.height, false, 0, 0, size.width, size.height);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (result != null && result.length() > 0) {
			// Releasing first stops further frames from producing a second result while the
			// activity finishes.
			releaseCamera();
			Intent intent = new Intent();
			intent.putExtra("result", result);
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.id_capture_back) {
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}
	}
}
