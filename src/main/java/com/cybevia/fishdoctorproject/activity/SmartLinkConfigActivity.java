/*
 * Sends the phone's current WiFi name and a typed password through HiSmartWifiSet so that a device
 * can join that network. onCreate fills the SSID field from the active connection. The start
 * button, once at least six characters of password are typed, calls HiStartSmartConnection with a
 * mode byte from authMode. onDestroy always calls HiStopSmartConnection.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.hichip.HiSmartWifiSet;
import com.cybevia.fishdoctorproject.R;

/**
 * 一键配置：把当前WiFi的名称和密码通过HiSmartWifiSet发给鱼缸
 */
public class SmartLinkConfigActivity extends BaseActivity implements View.OnClickListener {

	private EditText ssid;
	private EditText password;
	private Button start;
	private WifiManager mWifiManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartlinkconfig_layout);
		ssid = (EditText) findViewById(R.id.id_smartlink_ssid);
		password = (EditText) findViewById(R.id.id_smartlink_password);
		start = (Button) findViewById(R.id.id_smartlink_start);
		start.setOnClickListener(this);
		findViewById(R.id.id_smartlink_back).setOnClickListener(this);
		mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		String name = mWifiManager.getConnectionInfo().getSSID();
		// getSSID may wrap the name in double quotes, so "Home" with quotes becomes Home. A name
		// without quotes at both ends is kept as it is.
		if (name.startsWith("\"") && name.endsWith("\"")) {
			name = name.substring(1, name.length() - 1);
		}
		ssid.setText(name);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_smartlink_back:
				finish();
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			case R.id.id_smartlink_start:
				// length() counts the typed characters, so the shortest password accepted is 6;
				// anything shorter only shows a toast.
				if (password.length() > 5) {
					HiSmartWifiSet.HiStartSmartConnection(ssid.getText().toString(),
							password.getText().toString(), authMode(ssid.getText().toString()));
					start.setText("连接中...");
				} else {
					Toast.makeText(SmartLinkConfigActivity.this, "请输入正确的密码！",
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 与AddCameraWifiActivity相同的加密方式编号，取自同名WiFi的扫描结果
	 */
	private byte authMode(String name) {
		// Uses the last scan results. The first entry whose SSID matches exactly and hits a branch
		// decides the mode. If no entry does, 0 is returned.
		for (ScanResult scan : mWifiManager.getScanResults()) {
			if (!scan.SSID.equals(name)) {
				continue;
			}
			String c = scan.capabilities;
			boolean wpa = c.contains("WPA-PSK"), wpa2 = c.contains("WPA2-PSK");
			boolean tkip = c.contains("TKIP"), aes = c.contains("CCMP");
			// WEP is tested first, so it wins over any other flag in the same capabilities string.
			if (c.contains("WEP")) {
				return 1;
			} else if ((wpa || wpa2) && (tkip || aes)) {
				// Base 0x6 for WPA only, 0x9 for WPA2 only, 0xC for both; TKIP adds 1, and TKIP
				// together with CCMP adds 1 more. For example, [WPA2-PSK-CCMP] gives 9, and
				// [WPA-PSK-TKIP+CCMP][WPA2-PSK-TKIP+CCMP] gives 12 + 1 + 1 = 14.
				return (byte) ((wpa && wpa2 ? 0xC : wpa2 ? 0x9 : 0x6) + (tkip ? 1 : 0) + (tkip && aes ? 1 : 0));
			} else if (c.contains("WPA-EAP") && c.contains("WPA2-EAP")) {
				return 5;
			} else if (c.contains("WPA2-EAP")) {
				return 4;
			} else if (c.contains("WPA-EAP")) {
				return 3;
			}
		}
		return 0;
	}

	@Override
	protected void onDestroy() {
		HiSmartWifiSet.HiStopSmartConnection();
		super.onDestroy();
	}
}
