/*
 * Registers a fish bowl device from an ID the user types in. A click on the add button checks that
 * the text is 16 characters long and shows a waiting dialog. It then builds a DES-encrypted form
 * from the stored user key, a fixed check value, the ID and the stored location, and posts it
 * through HttpUtils.doVolleyPost. The reply comes back on the handler as message 0, which closes
 * the dialog, and on success finishes the screen.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手动输入添加水竒狗
 * 
 *
 */
public class AddFishBowByNumberActivity extends BaseActivity implements View.OnClickListener{
	@Bind(R.id.id_addfishbow_number) Button addbyNumber;
	@Bind(R.id.id_addfishbowbunumber_back) ImageView addBack;
	@Bind(R.id.id_numbertext) EditText fishBowNumber;
	

	private CustomDialog dialog;
	private Context context;
	private String addFishBowUrl="http://api.aquarium-service.example/index.php/Api/devices/addDevice";
	private Handler handler;
	

	/**
	 * initHandler and initData must both have run before any click, since onClick shows the dialog
	 * and addFishBow posts to the handler.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addfishbowbynumber_layout);
		ButterKnife.bind(this);
		initHandler();
		initData();
		initListener();
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		context=this;
		dialog = new CustomDialog(context, R.layout.webdialog_layout,R.style.DialogTheme);
		dialog.setCanceledOnTouchOutside(false);
	}
	/**
	 * 初始化handler
	 */
	public void initHandler() {
		// The handler is created on the main thread, so the toasts, dialog dismissal and finish it
		// performs run there.
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					dialog.dismiss();
					// Element 0 of the list is HttpUtils.RESPONSE_OK or RESPONSE_ERROR, and
					// element 1 is the JSON body or the error text.
					List<String> resultList=(List<String>) msg.obj;
					if (resultList.size()>1&&resultList!=null) {
						switch (resultList.get(0)) {
						case HttpUtils.RESPONSE_OK:
							try {
								JSONObject job=new JSONObject(resultList.get(1));
								String status=ToolKitUtils.decodeUnicode(job.getString("status"));
								String message=ToolKitUtils.decodeUnicode(job.getString("message"));
								// A status of "1" closes the screen; any other status shows the
								// server's message and keeps the form open for another try.
								if (status.equals("1")) {
									Toast.makeText(context, "添加成功！", Toast.LENGTH_LONG).show();
									finish();
									overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
								}else {
									Toast.makeText(context, message, Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							break;
						case HttpUtils.RESPONSE_ERROR:
							Toast.makeText(context, resultList.get(1), Toast.LENGTH_LONG).show();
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
	/**
	 * 初始化监听器
	 */
	public void initListener() {
		addBack.setOnClickListener(this);
		fishBowNumber.setOnClickListener(this);
		addbyNumber.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_addfishbowbunumber_back://返回
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.id_addfishbow_number://按ID添加
			// Only an exact length of 16 is accepted, so 15 or 17 characters give the "enter a
			// correct ID" toast and no request is sent.
			if (fishBowNumber.length()==16) {
				dialog.show();
				addFishBow(fishBowNumber.getText().toString(),ToolKitUtils.getData("location", context));
			}else {
				Toast.makeText(context, "请输入正确的ID", Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}	
	}
	/**添加水竒狗
	 * @param fid   水竒狗的标识码
	 * @param address    水竒狗的地址
	 */
	private void addFishBow(String fid, String address) {
		Map<String, String> addFishBowMap=new HashMap<String, String>();
		try {
			addFishBowMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", context), ToolKitUtils.getDesKey()));
			addFishBowMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
			addFishBowMap.put("fid", DesParser.encryptDES(fid, ToolKitUtils.getDesKey()));
			addFishBowMap.put("address", DesParser.encryptDES(address, ToolKitUtils.getDesKey()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no network the dialog opened in onClick is closed here, because no reply will
		// arrive on the handler to close it.
		if (ToolKitUtils.detect(context)) {
			HttpUtils.doVolleyPost(addFishBowMap, handler, 0, addFishBowUrl);
		}else {
			dialog.dismiss();
			Toast.makeText(context, "网络不可用！", Toast.LENGTH_LONG).show();
		}
	}
}
