/*
 * Shows a device's pH history as a line chart and lets the user pick a low/high range on a seek
 * bar; the range is sent back to the device when the activity is destroyed. onCreate decodes the
 * intent extras and device id, seeds the chart, positions the seek bar cursors, then posts the
 * history request. The handler turns each record into an hour label and an integer value for
 * showChart. Cursor moves overwrite minValue and maxValue, and onDestroy posts them as two
 * commands through setPhValue.
 */
package com.cybevia.fishdoctorproject.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.bean.PhHistoryListBean;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.linechart.LineView;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.RangeSeekbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @描述：pH值图表activity
 */
public class DevicePHNumberActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.seekbar)
	RangeSeekbar mSeekBar;

	@Bind(R.id.line_view)
	LineView lineview;

	@Bind(R.id.id_deviceph_back)
	ImageView devicePhBack;

	private String phHistoryUrl = "http://www.fishcare.example/index.php?app=api&act=get_water_info";
	private String setPhValueUrl = "http://api.fishcare.example/index.php/Api/devices/sendCommand";
	private Handler handler;
	/**
	 * minValue and maxValue start as intent extras, are rewritten into "d.d" form by initData, and
	 * are later replaced by the seek bar's text marks.
	 */
	private String deviceId = "", minValue = "0", maxValue = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.devicephnumber_layout);
		ButterKnife.bind(this);
		initHandler();
		initData();
		initChart();
		initSeekBar();
		initListener();
		getPhHistory();
	}

	public void initData() {

		// The "low" and "high" extras must be present, or length() throws. A value longer than two
		// characters keeps only its second and third characters, with a dot between them: "070"
		// becomes "7.0", while "7" is left unchanged.
		minValue = getIntent().getStringExtra("low");

		if (minValue.length() > 2) {
			minValue = minValue.substring(1, 2) + "." + minValue.substring(2, 3);
		}

		maxValue = getIntent().getStringExtra("high");
		if (maxValue.length() > 2) {
			maxValue = maxValue.substring(1, 2) + "." + maxValue.substring(2, 3);
		}

		System.out.println(minValue + "-------------------" + maxValue);

		deviceId = ToolKitUtils.getData("selectdeviceid", this);
	}

	public void initListener() {
		devicePhBack.setOnClickListener(this);
		// Attached after initSeekBar, so it goes on the same seek bar whose cursors were just
		// positioned.
		mSeekBar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {

			@Override
			public void onRightCursorChanged(int location, String textMark) {
				maxValue = textMark;
				System.out.println("-------------maxValue----------" + textMark);

			}

			@Override
			public void onLeftCursorChanged(int location, String textMark) {
				minValue = textMark;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_deviceph_back:
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		}
	}

	public void initHandler() {
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				List<String> resultList;

				switch (msg.what) {
				case 0:
					// On what 0, index 0 of the list is the status and index 1 is the body.
					resultList = (List<String>) msg.obj;

					System.out.println("----------------------"
							+ resultList.get(1));
					if (resultList.size() > 0 && resultList != null) {
						switch (resultList.get(0)) {
						case HttpUtils.RESPONSE_OK:

							PhHistoryListBean bean = JsonParserUtils
									.parsePhHistory(resultList.get(1));

							List<String> timeList = new ArrayList<String>();
							List<Integer> valuesList = new ArrayList<Integer>();

							// Each history record yields one hour label through getStrTime and
							// getTimeKey, and one value through Integer.parseInt; a number that is
							// not an integer string throws NumberFormatException.
							for (int i = 0; i < bean.getmList().size(); i++) {
								timeList.add(getTimeKey(ToolKitUtils
										.getStrTime(bean.getmList().get(i)
												.getTime())));
								valuesList.add(Integer.parseInt(bean.getmList()
										.get(i).getNumber()));
							}

							showChart(timeList, valuesList);

							break;
						case HttpUtils.RESPONSE_ERROR:
							Toast.makeText(DevicePHNumberActivity.this,
									"访问出错！", Toast.LENGTH_LONG).show();
							break;
						}
					}
					break;

				case 2:
					resultList = (List<String>) msg.obj;
					break;
				}
			}
		};
	}

	/**
	 * Converts a "d.d" string into a seek bar position: "7.5" gives (7 - 3) * 10 + 5 = 45. The
	 * input must contain a dot, or num[1] is out of range.
	 */
	private int getNumber(String numberStr) {
		int newNumber = 0;
		String[] num = numberStr.split("\\.");
		newNumber = (Integer.parseInt(num[0]) - 3) * 10
				+ Integer.parseInt(num[1]);
		return newNumber;
	}

	/**
	 * Returns the first two characters after the first "日", with a leading zero dropped: "…日08…"
	 * gives "8" and "…日14…" gives "14". At least two characters must follow "日".
	 */
	private String getTimeKey(String str) {
		String time = "";
		String[] mtime = str.split("日");
		System.out.println("------------mtime----------" + str);
		if (mtime[1].substring(0, 1).equals("0")) {
			time = mtime[1].substring(1, 2);
		} else {
			time = mtime[1].substring(0, 2);
		}
		return time;
	}

	public void initSeekBar() {

		mSeekBar = (RangeSeekbar) findViewById(R.id.seekbar);

		// The cursors are only positioned when initData produced a "d.d" value of length 3 or
		// more; otherwise the seek bar keeps its default selection.
		if (minValue.length() > 2) {
			mSeekBar.setLeftSelection(getNumber(minValue));
		}
		if (maxValue.length() > 2) {
			mSeekBar.setRightSelection(getNumber(maxValue));
		}
		mSeekBar.setSeekbarHeight(40);
	}

	/**
	 * Sets a single label "0时" with a single value of 1 until showChart replaces both lists with
	 * the fetched history.
	 */
	public void initChart() {
		ArrayList<String> strList = new ArrayList<String>();

		for (int i = 0; i < 1; i++) {
			strList.add(i + "时");
		}

		lineview.setBottomTextList(strList);
		ArrayList<Integer> dataList = new ArrayList<Integer>();

		for (int i = 0; i < 1; i++) {
			dataList.add(1);
		}

		lineview.setDataList(dataList);
	}

	/**
	 * The label list and the value list are passed in separately, so they should have the same
	 * length for the points to line up with their hours.
	 */
	public void showChart(List<String> time, List<Integer> number) {
		ArrayList<String> strList = new ArrayList<String>();

		for (int i = 0; i < time.size(); i++) {
			strList.add(time.get(i) + "时");
			System.out.println("-------------time--------------" + time.get(i));
		}
		lineview.setBottomTextList(strList);
		ArrayList<Integer> dataList = new ArrayList<Integer>();

		for (int i = 0; i < number.size(); i++) {
			dataList.add(number.get(i));
			System.out.println("-------------number--------------"
					+ String.valueOf(number.get(i)));
		}

		lineview.setDataList(dataList);
	}

	/**
	 * Rewrites "yyyy-MM-dd-HH" as "yyyy年MM月dd日HH时". It needs at least four '-'-separated parts.
	 */
	public String toYear(String s) {
		String[] str = s.split("-");
		String newStr = str[0] + "年" + str[1] + "月" + str[2] + "日" + str[3]
				+ "时";
		return newStr;
	}

	// 获取当前日期前后的某一天的字符串
	public String getDate(int num) {
		// num is a day offset from now: 0 means today, and -1 means the same hour yesterday,
		// formatted as "yyyy-MM-dd-HH".
		Date date = new Date();
		Calendar calendar = new GregorianCalendar();

		calendar.setTime(date);

		calendar.add(Calendar.DATE, num);

		date = calendar.getTime();

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH");

		String dateString = formatter.format(date);

		return dateString;
	}

	private void getPhHistory() {
		Map<String, String> getPhMap = new HashMap<String, String>();
		try {
			getPhMap.put("check_key",
					DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
			getPhMap.put("device_id",
					DesParser.encryptDES(deviceId, ToolKitUtils.getDesKey()));
			getPhMap.put(
					"keyid",
					DesParser.encryptDES(
							ToolKitUtils.getData("userkeyid", this),
							ToolKitUtils.getDesKey()));
			getPhMap.put("info",
					DesParser.encryptDES("0", ToolKitUtils.getDesKey()));
			// The end time is the start of the current hour: getDate(0) is converted by toYear and
			// given "00分00秒" before getStringToDate and encryption.
			getPhMap.put(
					"finaly_time",
					DesParser.encryptDES(ToolKitUtils.getStringToDate(toYear(
							getDate(0)).toString() + "00分00秒"), ToolKitUtils
							.getDesKey()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 判断网络
		if (ToolKitUtils.detect(this)) {
			HttpUtils.doVolleyPost(getPhMap, handler, 0, phHistoryUrl);
		} else {
			Toast.makeText(this, "网络不可用！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Responses come back with what 2. The network check and the encryption handling match
	 * getPhHistory.
	 */
	private void setPhValue(String command) {
		Map<String, String> setPhMap = new HashMap<String, String>();
		try {
			setPhMap.put("check_key",
					DesParser.encryptDES("right", ToolKitUtils.getDesKey()));
			setPhMap.put("devId",
					DesParser.encryptDES(deviceId, ToolKitUtils.getDesKey()));
			setPhMap.put("keyid",
					DesParser.encryptDES(
							ToolKitUtils.getData("userkeyid", this),
							ToolKitUtils.getDesKey()));
			setPhMap.put("command",
					DesParser.encryptDES(command, ToolKitUtils.getDesKey()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 判断网络
		if (ToolKitUtils.detect(this)) {
			HttpUtils.doVolleyPost(setPhMap, handler, 2, setPhValueUrl);
		} else {
			Toast.makeText(this, "网络不可用！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Reverses initData's decoding: "7.5" becomes "0750". A value without a dot returns an empty
	 * string.
	 */
	public String toInteger(String str) {
		String newStr = "";
		System.out.println("--str--" + str);
		String[] s1 = str.trim().split("\\.");
		if (s1.length > 1) {
			newStr = "0" + s1[0] + s1[1] + "0";
		}
		return newStr;
	}

	@Override
	protected void onDestroy() {
		System.out.println("C3O" + toInteger(minValue));
		System.out.println("C3N" + toInteger(maxValue));
		// Each bound is sent as its own request, with the prefix joined to the four-character
		// value from toInteger. Both are sent before super.onDestroy.
		setPhValue("C3O" + toInteger(minValue));
		setPhValue("C3N" + toInteger(maxValue));
		super.onDestroy();
	}
}
