/*
 * Lists the uids returned by MyCamera.search() as clickable rows; tapping a row registers that uid
 * with the server for the current user. addCamera builds a form of DES-encrypted fields, shows a
 * modal dialog and posts the form through HttpUtils.doVolleyPost. The reply comes back to the
 * Handler from initHandler as message 0. That handler closes the dialog and then either finishes
 * the screen or shows the server's text. The address sent is the string FishDoctorApplication's
 * location listener stored under the key location.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hichip.MyCamera;
import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索局域网内的摄像头，点击一个添加到账号
 */
public class CameraSearchActivity extends BaseActivity implements View.OnClickListener {

	private Context context;
	private CustomDialog dialog;
	private Handler handler;
	private String addDeviceUrl = "http://api.aquarium-service.example/index.php/Api/devices/addDevice";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camerasearch_layout);
		context = this;
		dialog = new CustomDialog(context, R.layout.webdialog_layout, R.style.DialogTheme);
		dialog.setCanceledOnTouchOutside(false);
		findViewById(R.id.id_camerasearch_back).setOnClickListener(this);
		initHandler();
		// search() runs directly on the UI thread inside onCreate, so the list appears only after
		// it returns.
		List<String> uids = MyCamera.search();
		// An empty result shows the placeholder view, and the loop below adds no rows.
		if (uids.size() == 0) {
			findViewById(R.id.id_camerasearch_none).setVisibility(View.VISIBLE);
		}
		LinearLayout listLin = (LinearLayout) findViewById(R.id.id_camerasearch_list);
		for (final String uid : uids) {
			TextView row = new TextView(context);
			row.setText(uid);
			// Padding is given in raw pixels, not dp.
			row.setPadding(20, 30, 20, 30);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The location is read when the row is tapped, not when the list is built, so
					// an address saved in between is still used.
					addCamera(uid, ToolKitUtils.getData("location", context));
				}
			});
			listLin.addView(row);
		}
	}

	private void initHandler() {
		// Created on the main thread in onCreate, so replies are handled there. Case 0 matches the
		// what value passed to doVolleyPost.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 0:
						dialog.dismiss();
						List<String> resultList = (List<String>) msg.obj;
						// resultList holds a HttpUtils status at index 0 and the response body or
						// error text at index 1.
						switch (resultList.get(0)) {
							case HttpUtils.RESPONSE_OK:
								List<String> mlist = JsonParserUtils.Result(resultList.get(1));
								// If the parsed result has two or fewer items, nothing is shown;
								// the dialog has already been dismissed.
								if (mlist.size() > 2) {
									// Index 0 equal to "1" takes the success path. Any other value
									// shows index 1 as the message.
									if (mlist.get(0).equals("1")) {
										Toast.makeText(context, "添加成功！", Toast.LENGTH_LONG).show();
										finish();
										overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
									} else {
										Toast.makeText(context, mlist.get(1), Toast.LENGTH_LONG).show();
									}
								}
								break;
							case HttpUtils.RESPONSE_ERROR:
								Toast.makeText(context, resultList.get(1), Toast.LENGTH_LONG).show();
								break;
							default:
								break;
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
		if (v.getId() == R.id.id_camerasearch_back) {
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}
	}

	/**
	 * 添加摄像头
	 * @param uid 摄像头的uid
	 * @param address 摄像头的地址
	 */
	private void addCamera(String uid, String address) {
		Map<String, String> addCameraMap = new HashMap<String, String>();
		try {
			// Each value is DES-encrypted with ToolKitUtils.getDesKey(). check_key is the fixed
			// word right, encrypted the same way.
			addCameraMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", context), ToolKitUtils.getDesKey()));
			addCameraMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
			addCameraMap.put("fid", DesParser.encryptDES(uid, ToolKitUtils.getDesKey()));
			addCameraMap.put("address", DesParser.encryptDES(address, ToolKitUtils.getDesKey()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The network check comes after the map is built. With no connection nothing is sent and
		// the dialog is not shown.
		if (ToolKitUtils.detect(context)) {
			dialog.show();
			HttpUtils.doVolleyPost(addCameraMap, handler, 0, addDeviceUrl);
		} else {
			Toast.makeText(context, "网络不可用！", Toast.LENGTH_LONG).show();
		}
	}
}
