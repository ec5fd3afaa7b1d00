/*
 * Shows and toggles timed schedules for five functions of the selected device, laid out in rows
 * whose ids name oxygen, feed, sterilization, light and wave. onCreate binds the views, builds a
 * main-thread Handler and reads the device id, then sends a timer-list request (what 0) and a
 * status request (what 2), whose replies reach the Handler under those codes. Tapping a row opens
 * TimeSettingActivity, and tapping its image shows a dialog and sends a command (what 1). A
 * background thread then polls the command status three times and, through the Handler, closes the
 * dialog (what 3 or 4) or marks a row on (what 6), with the volatile field resulte carrying each
 * poll's status between threads.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.application.FishDoctorApplication;
import com.cybevia.fishdoctorproject.bean.DeviceStatusListBean;
import com.cybevia.fishdoctorproject.bean.TimerListBean;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.CustomDialog;
import com.cybevia.fishdoctorproject.view.PickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own OnClickListener, so one onClick dispatches by view id for all eleven views
 * registered in initListener.
 */
public class TimeListActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Set to this in initTimeData and null before that, so every method that passes it to
	 * ToolKitUtils must run after that call.
	 */
	private Context context;

	/**
	 * ButterKnife fills these fields in onCreate; they are package-private because the binder
	 * assigns them directly, and they are null before bind.
	 */
	@Bind(R.id.id_timesettingback)
	ImageView timeSettingBack;

	@Bind(R.id.id_ds_wave_text)
	TextView waveChangeText;
	@Bind(R.id.id_ds_wave_changeimage)
	ImageView waveChangeImage;
	@Bind(R.id.id_wave_image_time)
	ImageView waveTimeImage;
	@Bind(R.id.id_wave_text_time)
	TextView waveTimeText;
	@Bind(R.id.id_relative_wave)
	RelativeLayout waveSetting;

	@Bind(R.id.id_ds_sterilization_text)
	TextView sterilitationChangeText;
	@Bind(R.id.id_ds_sterilization_changeimage)
	ImageView sterilitationChangeImage;
	@Bind(R.id.id_sterilitation_image_time)
	ImageView sterilitationTimeImage;
	@Bind(R.id.id_sterilitation_text_time)
	TextView sterilitationTimeText;
	@Bind(R.id.id_relative_sterilization)
	RelativeLayout sterilizationSetting;

	@Bind(R.id.id_ds_light_text)
	TextView lightChangeText;
	@Bind(R.id.id_ds_light_changeimage)
	ImageView lightChangeImage;
	@Bind(R.id.id_light_image_time)
	ImageView lightTimeImage;
	@Bind(R.id.id_light_text_time)
	TextView lightTimeText;
	@Bind(R.id.id_relative_light)
	RelativeLayout lightSetting;

	/**
	 * The oxygen and feed rows have no change text or image, so flashTimeStatus updates only their
	 * timer image and text.
	 */
	@Bind(R.id.id_oxygen_image_time)
	ImageView oxygenTimeImage;
	@Bind(R.id.id_oxygen_text_time)
	TextView oxygenTimeText;
	@Bind(R.id.id_relative_oxygen)
	RelativeLayout oxygenSetting;

	@Bind(R.id.id_relative_feed)
	RelativeLayout feedSetting;
	@Bind(R.id.id_feed_image_time)
	ImageView feedTimeImage;
	@Bind(R.id.id_feed_text_time)
	TextView feedTimeText;

	/**
	 * Created in initHandler on the UI thread, so it runs on the main looper; the HTTP replies and
	 * the polling thread report to it only through message codes.
	 */
	private Handler handler;

	/**
	 * Empty until initTimeData reads the stored selection; every request encrypts whatever value
	 * it holds at that moment.
	 */
	private String deviceId = "";

	/**
	 * The first three endpoints go through HttpUtils with what codes 0, 1 and 2 (timer list,
	 * command, status); the command-status endpoint is queued directly by switchSettingResult and
	 * answers through a Volley callback.
	 */
	private String getFishBowDsUrl = "http://api.aquarium.example/index.php/Api/devices/getTiminglist";
	private String setTimeUrl = "http://api.aquarium.example/index.php/Api/devices/sendCommand";
	private String getDeviceStatusUrl = "http://api.aquarium.example/index.php/Api/Devices/getFishbowlDevStatus";
	private String getSwitchSettingResultUrl = "http://api.aquarium.example/index.php/Api/devices/getCommandStatus";

	/**
	 * Latest command-status string. setDeviceTime resets it to empty, the Volley response callback
	 * writes it on the main thread and the polling thread reads it; volatile makes that write
	 * visible across threads, and only "1" and "0" end polling early.
	 */
	private volatile String resulte = "";

	/**
	 * Shown when a command is sent; dismissed by what 3 or 4, or by setDeviceTime when no request
	 * can be made.
	 */
	private CustomDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timelist_layout);
		// bind must follow setContentView so the views exist, and must precede initListener, which
		// calls methods on the bound fields.
		ButterKnife.bind(this);
		initHandler();
		initTimeData();
		initListener();
		// The two requests come last because both pass handler to HttpUtils and use the context
		// and deviceId set just before.
		getDeviceTime();
		getDeviceStatus();
	}

	private void initTimeData(){
		context = this;
		// Taps outside the dialog don't close it, so it stays up while a command is pending until
		// the Handler dismisses it.
		dialog = new CustomDialog(context, R.layout.webdialog_layout, R.style.DialogTheme);
		dialog.setCanceledOnTouchOutside(false);
		deviceId = ToolKitUtils.getData("selectdeviceid", context);
	}

	public void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Codes 0 to 2 carry HTTP replies, 3 and 4 end a command's polling, and 6 carries
				// a status result; any other code is ignored.
				switch (msg.what) {
					case 0:
						// For codes 0 to 2, obj is a list whose first element is a HttpUtils
						// response code and whose second is the body, and an empty list is
						// ignored; here a parsed status of "1" only logs the timer count, and any
						// other status shows the server message.
						List<String> resultListOne = (List<String>) msg.obj;
						if(resultListOne.size() > 0){
							switch (resultListOne.get(0)) {
								case HttpUtils.RESPONSE_OK:
									TimerListBean bean = JsonParserUtils.parseTimer(resultListOne.get(1));
									if(bean.getStatus().equals("1")){
										System.out.println("-------------time-----------------------" + bean.getTimeList().size());
									}else{
										Toast.makeText(context, bean.getMessage(),Toast.LENGTH_LONG).show();
									}
									break;
								case HttpUtils.RESPONSE_ERROR:
									break;
								default:
									break;
							}
						}
						break;
					case 1:
						// A successful send reply's result field becomes the key for later status
						// queries; a JSON error or a network error goes straight to the failure
						// path through code 4.
						List<String> resultListTwo = (List<String>) msg.obj;
						if(resultListTwo.size() > 0){
							switch (resultListTwo.get(0)) {
								case HttpUtils.RESPONSE_OK:
									final String result;
									try {
										JSONObject job = new JSONObject(resultListTwo.get(1));
										ToolKitUtils.decodeUnicode(job.getString("status"));
										ToolKitUtils.decodeUnicode(job.getString("message"));
										result = ToolKitUtils.decodeUnicode(job.getString("result"));
										// Poll the command status up to three times
										new Thread(new Runnable() {
											@Override
											public void run() {
												// Each attempt waits 2000 ms, queues a status query,
												// waits 1000 ms for the reply to update resulte,
												// then checks it: "1" sends code 3, "0" sends code
												// 4, and anything else tries again. If no reply has
												// arrived in time, the third attempt (i == 2) sends
												// code 4, about 3 × 3000 = 9000 ms after the send
												// reply was handled.
												for(int i = 0 ; i < 3 ; i++){
													try {
														Thread.sleep(2000);
													} catch (InterruptedException e) {
														e.printStackTrace();
													}
													switchSettingResult(result);
													try {
														Thread.sleep(1000);
													} catch (InterruptedException e) {
														e.printStackTrace();
													}
													// Read once so both checks see the same value even
													// if a reply lands between them.
													String resultStatus = resulte;
													if(resultStatus.equals("1")){
														// Sent from the worker thread but handled on the
														// main thread, where the dialog may be touched.
														Message mes = handler.obtainMessage();
														mes.what = 3;
														handler.sendMessage(mes);
														break;
													}else if(i == 2 || resultStatus.equals("0")){
														Message mes = handler.obtainMessage();
														mes.what = 4;
														handler.sendMessage(mes);
														break;
													}
												}
											}
										}).start();
									} catch (JSONException e) {
										e.printStackTrace();
										handler.sendEmptyMessage(4);
									}
									break;
								case HttpUtils.RESPONSE_ERROR:
									handler.sendEmptyMessage(4);
									break;
								default:
									break;
							}
						}
						break;
					case 2:
						// Only a parsed status of "1" refreshes the rows; any other reply leaves
						// the layout as inflated.
						List<String> resultListThree = (List<String>) msg.obj;
						if(resultListThree.size() > 0){
							switch (resultListThree.get(0)) {
								case HttpUtils.RESPONSE_OK:
									DeviceStatusListBean bean = JsonParserUtils.parseDeviceStatus(resultListThree.get(1));
									if(bean.getStatus().equals("1")){
										flashTimeStatus(bean);
									}
									break;
								case HttpUtils.RESPONSE_ERROR:
									break;
								default:
									break;
							}
						}
						break;
					case 3:
						dialog.dismiss();
						break;
					// Shared failure path for send errors, unparsable send replies, and polls that
					// end with "0" or run out of attempts.
					case 4:
						dialog.dismiss();
						Toast.makeText(TimeListActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_LONG).show();
						break;
					case 6:
						// obj is the result field of a status query whose status was "1", and each
						// known code turns one row's timer image and text to the on state. The
						// codes end like the commands onClick sends, e.g. C01T from the light
						// image and 1T here for the light row; unknown codes change nothing.
						String result = (String) msg.obj;
						switch (result){
							case "1T":
								lightTimeImage.setImageResource(R.drawable.ds_on_image);
								lightTimeText.setText("开");
								break;
							case "3T":
								sterilitationTimeImage.setImageResource(R.drawable.ds_on_image);
								sterilitationTimeText.setText("开");
								break;
							case "4T":
								oxygenTimeImage.setImageResource(R.drawable.ds_on_image);
								oxygenTimeText.setText("开");
								break;
							case "5T":
								feedTimeImage.setImageResource(R.drawable.ds_on_image);
								feedTimeText.setText("开");
								break;
							case "MT":
								waveTimeImage.setImageResource(R.drawable.ds_on_image);
								waveTimeText.setText("开");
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

	/**
	 * Rows open the settings screen, images send a toggle command and the back image finishes; the
	 * change texts and images get no listener, so taps on them do nothing.
	 */
	public void initListener(){
		timeSettingBack.setOnClickListener(this);
		oxygenSetting.setOnClickListener(this);
		feedSetting.setOnClickListener(this);
		sterilizationSetting.setOnClickListener(this);
		lightSetting.setOnClickListener(this);
		waveSetting.setOnClickListener(this);
		oxygenTimeImage.setOnClickListener(this);
		feedTimeImage.setOnClickListener(this);
		waveTimeImage.setOnClickListener(this);
		lightTimeImage.setOnClickListener(this);
		sterilitationTimeImage.setOnClickListener(this);
	}

	/**
	 * Fills two PickerViews with zero-padded labels: hour gets 24 entries "00" to "23" and minute
	 * 60 entries "00" to "59", so i = 7 gives "07" and i = 15 gives "15". Only the minute picker
	 * is moved to index 0 here.
	 */
	public void initDate(PickerView hour,PickerView minute) {
		List<String> data = new ArrayList<String>();
		// Holds the 60 minute labels, not seconds, and feeds the minute picker.
		List<String> seconds = new ArrayList<String>();

		for (int i = 0; i < 24; i++) {
			if (i < 10) {
				data.add("0" + i);
			}else{
				data.add("" + i);
			}
		}

		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				seconds.add("0" + i);
			}else{
				seconds.add("" + i);
			}
		}

		hour.setData(data);
		hour.setOnSelectListener(new PickerView.onSelectListener(){

			@Override
			public void onSelect(String text) {

			}
		});

		minute.setData(seconds);
		minute.setOnSelectListener(new PickerView.onSelectListener(){

			@Override
			public void onSelect(String text) {

			}
		});
		minute.setSelected(0);
	}

	/**
	 * Row ids start TimeSettingActivity with the extras tag and number (oxygen 1, feed 2,
	 * sterilization 3, light 4, wave 5). Image ids show the dialog before calling setDeviceTime,
	 * so it is already up if the call dismisses it. The zoom transition follows each startActivity
	 * or finish call, as overridePendingTransition requires.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.id_timesettingback:
				finish();
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			case R.id.id_relative_oxygen:
				Intent intent1 = new Intent();
				intent1.putExtra("tag","oxygen");
				intent1.putExtra("number","1");
				intent1.setClass(TimeListActivity.this,TimeSettingActivity.class);
				startActivity(intent1);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			case R.id.id_oxygen_image_time:
				dialog.show();
				setDeviceTime("C04T");
				break;
			case R.id.id_relative_feed:
				Intent intent2 = new Intent();
				intent2.putExtra("tag","feed");
				intent2.putExtra("number","2");
				intent2.setClass(TimeListActivity.this,TimeSettingActivity.class);
				startActivity(intent2);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			case R.id.id_feed_image_time:
				dialog.show();
				setDeviceTime("C05T");
				break;
			case R.id.id_relative_sterilization:
				Intent intent3 = new Intent();
				intent3.putExtra("tag","sterilization");
				intent3.putExtra("number","3");
				intent3.setClass(TimeListActivity.this,TimeSettingActivity.class);
				startActivity(intent3);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			case R.id.id_sterilitation_image_time:
				dialog.show();
				setDeviceTime("C03T");
				break;
			case R.id.id_relative_light:
				Intent intent4 = new Intent();
				intent4.putExtra("tag","light");
				intent4.putExtra("number","4");
				intent4.setClass(TimeListActivity.this,TimeSettingActivity.class);
				startActivity(intent4);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			case R.id.id_light_image_time:
				dialog.show();
				setDeviceTime("C01T");
				break;
			case R.id.id_relative_wave:
				Intent intent5 = new Intent();
				intent5.putExtra("tag","wave");
				intent5.putExtra("number","5");
				intent5.setClass(TimeListActivity.this,TimeSettingActivity.class);
				startActivity(intent5);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
			case R.id.id_wave_image_time:
				dialog.show();
				setDeviceTime("C0MT");
				break;
			default:
				break;
		}
	}

	/**
	 * Each parameter is DES-encrypted with ToolKitUtils.getDesKey(): the stored user key id, the
	 * fixed check value and the device id. An encryption exception is only logged, and the map is
	 * still sent with the entries added before it. The reply reaches the Handler as code 0; when
	 * ToolKitUtils.detect returns false, nothing is sent and a toast is shown.
	 */
	private void getDeviceTime() {
		Map<String, String> getDeviceTimeMap = new HashMap<>();
		try {
			getDeviceTimeMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid",context),ToolKitUtils.getDesKey()));
			getDeviceTimeMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
			getDeviceTimeMap.put("deviceId", DesParser.encryptDES(deviceId, ToolKitUtils.getDesKey()));
		}catch (Exception e){
			e.printStackTrace();
		}
		if(ToolKitUtils.detect(context)){
			HttpUtils.doVolleyPost(getDeviceTimeMap, handler, 0, getFishBowDsUrl);
		}else{
			Toast.makeText(context,"网络不可用！",Toast.LENGTH_LONG).show();
		}
	}

	private void setDeviceTime(String command) {
		// Clearing resulte first stops the polling thread from acting on the previous command's
		// status.
		resulte = "";
		Map<String, String> setTimeMap = new HashMap<>();
		try {
			setTimeMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid",context),ToolKitUtils.getDesKey()));
			setTimeMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
			// The device id goes under devId here, while the timer and status requests use
			// deviceId.
			setTimeMap.put("devId", DesParser.encryptDES(deviceId, ToolKitUtils.getDesKey()));
			setTimeMap.put("command",DesParser.encryptDES(command, ToolKitUtils.getDesKey()));
		}catch (Exception e){
			e.printStackTrace();
		}
		if(ToolKitUtils.detect(context)){
			HttpUtils.doVolleyPost(setTimeMap, handler, 1, setTimeUrl);
		}else{
			// Closes the dialog that onClick opened, since no reply will come to close it.
			dialog.dismiss();
			Toast.makeText(context,"网络不可用！",Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Queues one status query for the given command key on the application's Volley queue and
	 * doesn't wait for the reply; the polling thread reads resulte itself after its 1000 ms pause.
	 * Volley runs onResponse on the main thread, where it stores status in resulte and, when
	 * status is "1", forwards the result field as code 6. Error replies and bad JSON leave resulte
	 * as it was.
	 */
	private String switchSettingResult(final String commandKey){
		StringRequest switchResult = new StringRequest(Request.Method.POST,getSwitchSettingResultUrl,new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				try {
					JSONObject job = new JSONObject(response);
					String status = ToolKitUtils.decodeUnicode(job.getString("status"));
					ToolKitUtils.decodeUnicode(job.getString("message"));
					String result = ToolKitUtils.decodeUnicode(job.getString("result"));
					resulte = status;
					if(status.equals("1")){
						Message mes = handler.obtainMessage();
						mes.what = 6;
						mes.obj = result;
						handler.sendMessage(mes);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		}){
			// Volley calls getParams while building the request body, so the encryption runs when
			// the request is sent; the command key goes under key.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String,String> switchSettingResultMap = new HashMap<String,String>();
				try {
					switchSettingResultMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
					switchSettingResultMap.put("keyid",DesParser.encryptDES(ToolKitUtils.getData("userkeyid",TimeListActivity.this), ToolKitUtils.getDesKey()));
					switchSettingResultMap.put("key",DesParser.encryptDES(commandKey,ToolKitUtils.getDesKey()));
				}catch (Exception e){
					e.printStackTrace();
				}
				return switchSettingResultMap;
			}
		};
		FishDoctorApplication.mQueue.add(switchResult);
		return resulte;
	}

	/**
	 * Same pattern as getDeviceTime, with its own field order, replying as code 2 so the Handler
	 * can call flashTimeStatus.
	 */
	private void getDeviceStatus() {
		Map<String, String> getDeviceStatusMap = new HashMap<>();
		try {
			getDeviceStatusMap.put("check_key", DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
			getDeviceStatusMap.put("deviceId", DesParser.encryptDES(deviceId, ToolKitUtils.getDesKey()));
			getDeviceStatusMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid",context),ToolKitUtils.getDesKey()));
		}catch (Exception e){
			e.printStackTrace();
		}
		if(ToolKitUtils.detect(context)){
			HttpUtils.doVolleyPost(getDeviceStatusMap, handler, 2, getDeviceStatusUrl);
		}else{
			Toast.makeText(context,"网络不可用！",Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Reads the status list by position, not by name: index 4 drives the feed row, 5 the
	 * sterilization row, 6 the light row, 7 the wave row and 8 the oxygen row, and the other
	 * indexes are only printed. For indexes 5 to 7, the function name at that index picks the
	 * change icon and label, so a row shows whichever function the reply puts there. A shorter
	 * list leaves the later rows untouched.
	 */
	private void flashTimeStatus(DeviceStatusListBean bean) {
		for(int i = 0 ; i < bean.getStatusList().size() ; i ++){
			System.out.println(bean.getStatusList().get(i).getFuctionName() + "------------------flashTimeStatus------------------" + bean.getStatusList().get(i).getFuctionValue());
			switch (i) {
				case 4:
					// Timed values 定时0 to 定时2 show the on image and 开, plain 开 or 关 show the off
					// image and 关, and any other value leaves the row unchanged; for example 定时1
					// at index 4 marks feed as on.
					switch (bean.getStatusList().get(i).getFuctionValue()) {
						case "定时0":
							feedTimeImage.setImageResource(R.drawable.ds_on_image);
							feedTimeText.setText("开");
							break;
						case "定时1":
							feedTimeImage.setImageResource(R.drawable.ds_on_image);
							feedTimeText.setText("开");
							break;
						case "定时2":
							feedTimeImage.setImageResource(R.drawable.ds_on_image);
							feedTimeText.setText("开");
							break;
						case "开":
							feedTimeImage.setImageResource(R.drawable.ds_off_image);
							feedTimeText.setText("关");
							break;
						case "关":
							feedTimeImage.setImageResource(R.drawable.ds_off_image);
							feedTimeText.setText("关");
							break;
						default:
							break;
					}
					break;
				case 5:
					switch (bean.getStatusList().get(i).getFuctionName()){
						case "照明":
							sterilitationChangeImage.setImageResource(R.drawable.light_image);
							sterilitationChangeText.setText("自动照明");
							break;
						case "造浪":
							sterilitationChangeImage.setImageResource(R.drawable.make_wave_image);
							sterilitationChangeText.setText("自动造浪");
							break;
						case "杀菌":
							sterilitationChangeImage.setImageResource(R.drawable.security);
							sterilitationChangeText.setText("自动杀菌");
							break;
						default:
							break;
					}

					// 定时开 and 定时关 both mean a timer is set and show on, while 开 and 关 both show
					// off.
					switch (bean.getStatusList().get(i).getFuctionValue()) {
						case "开":
							sterilitationTimeImage.setImageResource(R.drawable.ds_off_image);
							sterilitationTimeText.setText("关");
							break;
						case "关":
							sterilitationTimeImage.setImageResource(R.drawable.ds_off_image);
							sterilitationTimeText.setText("关");
							break;
						case "定时开":
							sterilitationTimeImage.setImageResource(R.drawable.ds_on_image);
							sterilitationTimeText.setText("开");
							break;
						case "定时关":
							sterilitationTimeImage.setImageResource(R.drawable.ds_on_image);
							sterilitationTimeText.setText("开");
							break;
						default:
							break;
					}
					break;
				case 6:
					switch (bean.getStatusList().get(i).getFuctionName()){
						case "照明":
							lightChangeImage.setImageResource(R.drawable.light_image);
							lightChangeText.setText("自动照明");
							break;
						case "造浪":
							lightChangeImage.setImageResource(R.drawable.make_wave_image);
							lightChangeText.setText("自动造浪");
							break;
						case "杀菌":
							lightChangeImage.setImageResource(R.drawable.security);
							lightChangeText.setText("自动杀菌");
							break;
						default:
							break;
					}

					switch (bean.getStatusList().get(i).getFuctionValue()) {
						case "开":
							lightTimeImage.setImageResource(R.drawable.ds_off_image);
							lightTimeText.setText("关");
							break;
						case "关":
							lightTimeImage.setImageResource(R.drawable.ds_off_image);
							lightTimeText.setText("关");
							break;
						case "定时开":
							lightTimeImage.setImageResource(R.drawable.ds_on_image);
							lightTimeText.setText("开");
							break;
						case "定时关":
							lightTimeImage.setImageResource(R.drawable.ds_on_image);
							lightTimeText.setText("开");
							break;
						default:
							break;
					}
					break;
				case 7:
					switch (bean.getStatusList().get(i).getFuctionName()){
						case "照明":
							waveChangeImage.setImageResource(R.drawable.light_image);
							waveChangeText.setText("自动照明");
							break;
						case "造浪":
							waveChangeImage.setImageResource(R.drawable.make_wave_image);
							waveChangeText.setText("自动造浪");
							break;
						case "杀菌":
							waveChangeImage.setImageResource(R.drawable.security);
							waveChangeText.setText("自动杀菌");
							break;
						default:
							break;
					}

					switch (bean.getStatusList().get(i).getFuctionValue()) {
						case "开":
							waveTimeImage.setImageResource(R.drawable.ds_off_image);
							waveTimeText.setText("关");
							break;
						case "关":
							waveTimeImage.setImageResource(R.drawable.ds_off_image);
							waveTimeText.setText("关");
							break;
						case "定时开":
							waveTimeImage.setImageResource(R.drawable.ds_on_image);
							waveTimeText.setText("开");
							break;
						case "定时关":
							waveTimeImage.setImageResource(R.drawable.ds_on_image);
							waveTimeText.setText("开");
							break;
						default:
							break;
					}
					break;
				case 8:
					// Same rule as the feed row: a timed value shows on, and a plain 开 or 关 shows
					// off.
					switch (bean.getStatusList().get(i).getFuctionValue()) {
						case "开":
							oxygenTimeImage.setImageResource(R.drawable.ds_off_image);
							oxygenTimeText.setText("关");
							break;
						case "关":
							oxygenTimeImage.setImageResource(R.drawable.ds_off_image);
							oxygenTimeText.setText("关");
							break;
						case "定时0":
							oxygenTimeText.setText("开");
							oxygenTimeImage.setImageResource(R.drawable.ds_on_image);
							break;
						case "定时1":
							oxygenTimeText.setText("开");
							oxygenTimeImage.setImageResource(R.drawable.ds_on_image);
							break;
						case "定时2":
							oxygenTimeText.setText("开");
							oxygenTimeImage.setImageResource(R.drawable.ds_on_image);
							break;
						default:
							break;
					}
					break;
				default:
					break;
			}
		}
	}

}
