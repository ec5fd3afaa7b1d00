/*
 * Offers three ways to add a fish bowl device: typing its ID in AddFishBowByNumberActivity, the
 * SmartLinkConfigActivity flow, or scanning a code with CaptureActivity. A scan result comes back
 * through onActivityResult, which shows the waiting dialog and sends the same DES-encrypted
 * addDevice request as the manual screen. That request uses the scanned text as the ID and the
 * stored location as the address. The reply arrives on the handler as message 0; status "1"
 * finishes this screen, and any other status shows the server's message.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zbar.lib.CaptureActivity;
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
 * 添加水竒狗选择方式
 * 
 *
 */
public class AddFishBowSelectActivity extends BaseActivity implements View.OnClickListener{
	@Bind(R.id.id_addbynumber) RelativeLayout addByNumber;
	@Bind(R.id.id_addbycamera) RelativeLayout addByCamera;
	@Bind(R.id.id_addbynumber_smart) RelativeLayout smartRela; 
	@Bind(R.id.id_addfishbow_back) ImageView addFishBowBack;
	private Context context;
	private CustomDialog dialog;
	private String addFishBowUrl="http://api.aquarium-service.example/index.php/Api/devices/addDevice";
	private Handler handler;
	/**
	 * initListener runs before initData here, which works because clicks are only delivered after
	 * onCreate returns, by which time context, dialog and handler all exist.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addfishbowselect_layout);
		ButterKnife.bind(this);
		initListener();
		initHandler();
		initData();
	}
	
	/**
	 * 初始化handler
	 */
	private void initHandler() {
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					dialog.dismiss();
					// Element 0 is the HttpUtils result tag, and element 1 is the response body or
					// the error text.
					List<String> resultList=(List<String>) msg.obj;
					System.out.println("=========="+"dialog"+"==========="+resultList.get(0));
					System.out.println("=========="+"dialog"+"==========="+resultList.get(1));
					if (resultList.size()>1&&resultList!=null) {
						switch (resultList.get(0)) {
						case HttpUtils.RESPONSE_OK:
							try {
								JSONObject job=new JSONObject(resultList.get(1));
								String status=ToolKitUtils.decodeUnicode(job.getString("status"));
								String message=ToolKitUtils.decodeUnicode(job.getString("message"));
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
	 * 初始化数据
	 */
	public void initData() {
		context=this;
		dialog = new CustomDialog(context, R.layout.webdialog_layout,R.style.DialogTheme);
		dialog.setCanceledOnTouchOutside(false);
	}
	/**
	 * 初始化监听器
	 */
	private void initListener() {
		addByNumber.setOnClickListener(this);
		smartRela.setOnClickListener(this); 
		addFishBowBack.setOnClickListener(this);
		addByCamera.setOnClickListener(this);
		
	}
	@Override public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.id_addfishbow_back://返回
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.id_addbycamera://通过相机扫码添加
			// Started for a result with request code 0 so that the scanned code comes back to
			// onActivityResult.
			intent=new Intent(context,CaptureActivity.class);
	        startActivityForResult(intent, 0);
	        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.id_addbynumber://手动输入添加
			intent=new Intent(context,AddFishBowByNumberActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.id_addbynumber_smart:
			intent=new Intent(context, SmartLinkConfigActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		default:
			break;
		}	
	}
	@Override 
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as the user leaving the scanner, sends nothing and leaves the
		// dialog closed.
		if (resultCode==RESULT_OK) {
			if (resultCode==RESULT_OK) {
				// CaptureActivity puts the scanned text in the "result" extra, and it is passed on
				// unchanged as the device ID.
				String result = data.getExtras().getString("result");
		        System.out.println("-------------result-----fid-----------"+result);
		        dialog.show();
		        addFishBow(result,ToolKitUtils.getData("location", context));
			}
		}
	}

	/**添加水竒狗
	 * @param fid   水竒狗的标识码
	 * @param address    水竒狗的地址
	 */
	private void addFishBow(String fid,String address) {
		Map<String, String> addFishBowMap=new HashMap<String, String>();
		try {
			addFishBowMap.put("keyid",DesParser.encryptDES(ToolKitUtils.getData("userkeyid", context),ToolKitUtils.getDesKey()));
			addFishBowMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
			addFishBowMap.put("fid", DesParser.encryptDES(fid, ToolKitUtils.getDesKey()));
			addFishBowMap.put("address", DesParser.encryptDES(address, ToolKitUtils.getDesKey()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Without network the dialog shown in onActivityResult is closed here, since no reply will
		// reach the handler.
		if (ToolKitUtils.detect(context)) {
			HttpUtils.doVolleyPost(addFishBowMap, handler, 0, addFishBowUrl);
		}else {
			dialog.dismiss();
			Toast.makeText(context, "网络不可用！", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override protected void onPause() {
		super.onPause();
	}

}
