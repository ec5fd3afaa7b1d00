/*
 * Sends the phone's current Wi-Fi name and a typed password to a camera through HiSmartWifiSet
 * smart connection, then after a timed progress animation moves on to camera search. onCreate runs
 * wifiSetting, which reads the connected SSID and derives an auth-mode byte from the matching scan
 * result. The connect button later passes both values, so wifiSetting must run first. If Wi-Fi is
 * off, mConnectedSsid and mAuthString stay null. The button label doubles as state, and onDestroy
 * stops the connection and cancels the animation.
 */
package com.cybevia.fishdoctorproject.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hichip.HiSmartWifiSet;
import com.hichip.MyCamera;
import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.view.SuperCircleView;

import java.util.List;

public class AddCameraWifiActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.id_wifi_ssid)
	EditText ssid;
	@Bind(R.id.id_wifi_password)
	EditText password;
	@Bind(R.id.id_showwifipassword)
	ImageView showPassword;
	@Bind(R.id.id_connected_wifi)
	Button connected;
	@Bind(R.id.id_addcamera_back)
	ImageView addCameraBack;
	@Bind(R.id.tv)
	TextView textProgress;
	@Bind(R.id.superview)
	SuperCircleView mSuperCircleView;

	/**
	 * 1 means the password is masked and 2 means it is shown; the eye icon toggles between them.
	 */
	private int tag = 1;// 密码显示与隐藏手动标示
	// WIFI链接相关参数变量声明
	private String ip;
	private WifiManager mWifiManager;
	private String mConnectedSsid;
	private String mAuthString;
	/**
	 * Stays 0 when no scan entry matches the SSID or the network is open.
	 */
	private byte mAuthMode;
	private ValueAnimator valueAnimator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcamerawifi_layout);
		ButterKnife.bind(this);
		initListener();
		wifiSetting();
		MyCamera.init();
	}

	public void initListener() {
		addCameraBack.setOnClickListener(this);
		connected.setOnClickListener(this);
		showPassword.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_addcamera_back:
				finish();
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			case R.id.id_showwifipassword:
				if (tag == 1) {
					password.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
					tag = 2;
				} else {
					password.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
					tag = 1;
				}
				break;
			case R.id.id_connected_wifi:
				// Requires at least six characters; anything shorter only shows a toast.
				if (password.length() > 5) {
					// The label changes to "连接中..." once started, so later taps show the "配置中...."
					// toast instead of restarting.
					if (connected.getText().equals("设置")) {
						HiSmartWifiSet.HiStartSmartConnection(mConnectedSsid,
								password.getText().toString(), mAuthMode);
						connected.setText("连接中...");
						startProgress();
					} else {
						Toast.makeText(AddCameraWifiActivity.this, "配置中....",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(AddCameraWifiActivity.this, "请输入正确的密码！",
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
		}
	}

	public void startProgress() {
		mSuperCircleView.setShowSelect(false);
		// Counts 0 to 100 over 30000 ms, about 0.3 s per step, and draws the arc as 360*i/100
		// degrees; for example, i=25 gives 90.
		valueAnimator = ValueAnimator.ofInt(0, 100);
		valueAnimator.setTarget(textProgress);
		valueAnimator.setDuration(30000);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The animated value is an Integer and is converted through its string form.
				int i = Integer.valueOf(String.valueOf(animation
						.getAnimatedValue()));
				textProgress.setText("" + i);
				mSuperCircleView.setSelect((int) (360 * (i / 100f)));
				// Fires on time alone and is not tied to any connection result.
				if (i >= 100) {
					startActivity(new Intent(AddCameraWifiActivity.this,
							CameraSearchActivity.class));
					finish();
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			}
		});
		valueAnimator.start();
	}

	private void wifiSetting() {
		mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		if (mWifiManager.isWifiEnabled()) {
			WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
			int WifiIp = mWifiInfo.getIpAddress();
			ip = ((WifiIp & 0xFF) + "." + (WifiIp >> 8 & 0xFF) + "."
					+ (WifiIp >> 16 & 0xFF) + "." + 255);
			mConnectedSsid = mWifiInfo.getSSID();
			// WiFi NAME
			int iLen = mConnectedSsid.length();
			// The platform wraps UTF-8 SSIDs in quotes, so "\"Home\"" becomes Home; iLen is
			// measured before the quotes are stripped.
			if (mConnectedSsid.startsWith("\"")
					&& mConnectedSsid.endsWith("\"")) {
				mConnectedSsid = mConnectedSsid.substring(1, iLen - 1);
			}
            ssid.setText(mConnectedSsid);
			// A recognised secured mode ends the loop at the first matching entry; the open case
			// does not break, so a later entry with the same SSID can still override it.
			List<ScanResult> list = mWifiManager.getScanResults();
			for (int i = 0, len = list.size(); i < len; i++) {
				ScanResult scan = list.get(i);
				if (scan.SSID.equals(mConnectedSsid)) {
					// Plain substring checks on strings like "[WPA2-PSK-CCMP][ESS]"; "WPA-PSK" is
					// not found inside "WPA2-PSK", and CCMP counts as AES.
					boolean bWpaPsk = scan.capabilities.contains("WPA-PSK");
					boolean bWpa2Psk = scan.capabilities.contains("WPA2-PSK");
					boolean bWpa = scan.capabilities.contains("WPA-EAP");
					boolean bWpa2 = scan.capabilities.contains("WPA2-EAP");
					boolean bTKIP = scan.capabilities.contains("TKIP");
					boolean bAES = scan.capabilities.contains("CCMP");
					boolean bWEP = scan.capabilities.contains("WEP");
					// Checked from WEP through the most specific combinations down to single
					// modes; for example, "[WPA2-PSK-CCMP]" sets only bWpa2Psk and bAES, giving
					// 0x9.
					if (bWEP) {
						mAuthString = "OPEN-WEP";
						mAuthMode = 1;
						break;
					} else if (bWpaPsk && bWpa2Psk && bAES && bTKIP) {
						mAuthString = "WPA-PSK WPA2-PSK TKIP AES";
						mAuthMode = 0xE;
						break;
					} else if (bWpaPsk && bWpa2Psk && bTKIP) {
						mAuthString = "WPA-PSK WPA2-PSK TKIP";
						mAuthMode = 0xD;
						break;
					} else if (bWpaPsk && bWpa2Psk && bAES) {
						mAuthString = "WPA-PSK WPA2-PSK AES";
						mAuthMode = 0xC;
						break;
					} else if (bWpa2Psk && bAES && bTKIP) {
						mAuthString = "WPA2-PSK TKIP";
						mAuthMode = 0xB;
						break;
					} else if (bWpa2Psk && bTKIP) {
						mAuthString = "WPA2-PSK TKIP";
						mAuthMode = 0xA;
						break;
					} else if (bWpa2Psk && bAES) {
						mAuthString = "WPA2-PSK AES";
						mAuthMode = 0x9;
						break;
					} else if (bWpaPsk && bAES && bTKIP) {
						mAuthString = "WPA-PSK TKIP";
						mAuthMode = 0x8;
						break;
					} else if (bWpaPsk && bTKIP) {
						mAuthString = "WPA-PSK TKIP";
						mAuthMode = 0x7;
						break;
					} else if (bWpaPsk && bAES) {
						mAuthString = "WPA-PSK AES";
						mAuthMode = 0x6;
						break;
					} else if (bWpa && bWpa2) {
						mAuthString = "WPA-EAP WPA2-EAP";
						mAuthMode = 0x5;
						break;
					} else if (bWpa2) {
						mAuthString = "WPA2-EAP";
						mAuthMode = 0x4;
						break;
					} else if (bWpa) {
						mAuthString = "WPA-EAP";
						mAuthMode = 0x3;
						break;
					} else {
						mAuthString = "OPEN";
						mAuthMode = 0;
					}
				}
			}

			Log.d("camera", "Auth Mode  = " + mAuthString);
		}
	}

	@Override
	protected void onDestroy() {
		// The smart connection and the progress are stopped when the screen goes away.
		HiSmartWifiSet.HiStopSmartConnection();
		// The animator exists only after a connect tap, hence the null check.
		if (valueAnimator != null) valueAnimator.cancel();
		super.onDestroy();
	}

}
