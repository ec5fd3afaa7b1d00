/*
 * Turns JSON response strings from the server into the app's bean objects and plain string lists,
 * with one static method per response shape. Most parsers read a top-level "status" and "message"
 * plus a "result" object or array, and pass each string through ToolKitUtils.decodeUnicode before
 * storing it. Other responses carry DES-encrypted fields and a "check_key". For these, getKeyList
 * builds three time-based candidate keys, and getRightKey picks the one that decrypts check_key to
 * "right"; that key then decrypts every other field. No method throws: failures are printed, and
 * whatever was filled in before the failure is returned.
 */
package com.cybevia.fishdoctorproject.utils;

import android.content.Context;

import com.cybevia.fishdoctorproject.bean.ButtonTagBean;
import com.cybevia.fishdoctorproject.bean.ButtonTagListBean;
import com.cybevia.fishdoctorproject.bean.CommentReplyBean;
import com.cybevia.fishdoctorproject.bean.CommentReplyListBean;
import com.cybevia.fishdoctorproject.bean.DeviceBean;
import com.cybevia.fishdoctorproject.bean.DeviceListBean;
import com.cybevia.fishdoctorproject.bean.DeviceStatusBean;
import com.cybevia.fishdoctorproject.bean.DeviceStatusListBean;
import com.cybevia.fishdoctorproject.bean.LoginBean;
import com.cybevia.fishdoctorproject.bean.MenuVideoBean;
import com.cybevia.fishdoctorproject.bean.MyVideoBean;
import com.cybevia.fishdoctorproject.bean.MyVideoListBean;
import com.cybevia.fishdoctorproject.bean.ObserverBean;
import com.cybevia.fishdoctorproject.bean.ObserverListBean;
import com.cybevia.fishdoctorproject.bean.OutletLabelBean;
import com.cybevia.fishdoctorproject.bean.OutletLabelItemBean;
import com.cybevia.fishdoctorproject.bean.PhHistoryBean;
import com.cybevia.fishdoctorproject.bean.PhHistoryListBean;
import com.cybevia.fishdoctorproject.bean.SystemMessageBean;
import com.cybevia.fishdoctorproject.bean.SystemMessageListBean;
import com.cybevia.fishdoctorproject.bean.TimerBean;
import com.cybevia.fishdoctorproject.bean.TimerListBean;
import com.cybevia.fishdoctorproject.bean.UserMessageBean;
import com.cybevia.fishdoctorproject.bean.VideoListBean;
import com.cybevia.fishdoctorproject.bean.VideoMessageBean;
import com.cybevia.fishdoctorproject.des.DesParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParserUtils {
	
	/**
	 * Returns check_key, result, error and number in that order, each decrypted with a key from
	 * ToolKitUtils.getRightKey applied to the whole response. All four adds happen only after
	 * every read and decryption succeeds, so callers get either all four entries or an empty list.
	 * The second catch handles failures from DesParser.decryptDES that are not JSONExceptions.
	 */
	public static List getSmsResult(String jsonstr) {
		List<String> resultList = new ArrayList<String>();

		try {
			JSONObject job = new JSONObject(jsonstr);
			String check_key=job.getString("check_key");
			// ToolKitUtils.getRightKey is called again for each of the four fields, always with
			// the same raw response string.
			check_key=DesParser.decryptDES(check_key,ToolKitUtils.getRightKey(jsonstr));
			String result=job.getString("result");
			result=DesParser.decryptDES(result,ToolKitUtils.getRightKey(jsonstr));
			String error=job.getString("error");
			error=DesParser.decryptDES(error,ToolKitUtils.getRightKey(jsonstr));
			String number=job.getString("number");
			number=DesParser.decryptDES(number,ToolKitUtils.getRightKey(jsonstr));
			
			resultList.add(check_key);
			resultList.add(result);
			resultList.add(error);
			resultList.add(number);
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e){
            e.printStackTrace();
        }
		return resultList;
	}
	
	//成功或者失败信息的Json字符串解析 
	public static List Result(String jsonStr) {
		// Returns status, message and result, each run through decodeUnicode, as a list indexed 0,
		// 1, 2. Nothing is added until all three reads succeed, so one missing key yields an empty
		// list rather than a partial one.
		List<String> messaeResult=new ArrayList<String>();
		try {
			JSONObject job = new JSONObject(jsonStr);
			String status = job.getString("status");
			status=ToolKitUtils.decodeUnicode(status);
			String message=job.getString("message");
			message=ToolKitUtils.decodeUnicode(message);
			String result=job.getString("result");
			result=ToolKitUtils.decodeUnicode(result);
			messaeResult.add(status);
			messaeResult.add(message);
			messaeResult.add(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e){
            e.printStackTrace();
        }
		return messaeResult;
	}
	/**
	 * 解析登入结果的Json字符串
	 * @param jsonStr
	 * @return LoginBean
	 */

	public static LoginBean parseLogin(String jsonStr,Context ctx) {
		// Fills a LoginBean from the top-level status and message and from the "result" object's
		// keyid, username and mini_name. Status and message are set before "result" is read. A
		// response without a "result" object therefore still yields a bean carrying them, with the
		// user fields unset and nothing saved.
		LoginBean bean=new LoginBean();
		try {
			JSONObject job = new JSONObject(jsonStr);
			//解析status
			String  status= job.getString("status");
			status = ToolKitUtils.decodeUnicode(status);
			//解析message
			String message=job.getString("message");
			message=ToolKitUtils.decodeUnicode(message);
			bean.setStatus(status);
			bean.setMessage(message);
			JSONObject job1=job.getJSONObject("result");
			//解析key
			String  keyid= job1.getString("keyid");
			keyid = ToolKitUtils.decodeUnicode(keyid);
			bean.setKeyid(keyid);
			//解析name
			String  username= job1.getString("username");
			username = ToolKitUtils.decodeUnicode(username);
			bean.setUsername(username);
			//解析mini_name
			String nickname = job1.getString("mini_name");
			nickname=ToolKitUtils.decodeUnicode(nickname);
			bean.setNickname(nickname);
			//保存用户信息
			ToolKitUtils.saveData("username", ToolKitUtils.decodeUnicode(job1.getString("username")), ctx);
			ToolKitUtils.saveData("nickname", ToolKitUtils.decodeUnicode(job1.getString("mini_name")),ctx);
			ToolKitUtils.saveData("userkeyid",ToolKitUtils.decodeUnicode(job1.getString("keyid")),ctx);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	//解析登入信息的Json字符串 
	public static List loginResult(String jsonStr, Context ctx) {
		// Returns [status, message] and, as a side effect, saves the user's keyid, name and
		// mini_name through ToolKitUtils.saveData. Unlike parseLogin, the username here comes from
		// the "name" key. Both list entries are added before "result" is touched, so the list
		// holds them even when "result" is absent.
		List<String> resultList = new ArrayList<String>();
		try {
			JSONObject job = new JSONObject(jsonStr);
			String status = job.getString("status");
			status = ToolKitUtils.decodeUnicode(status);
			String message=job.getString("message");
			message=ToolKitUtils.decodeUnicode(message);
			System.out.println("---------message-----------"+message);
			resultList.add(status);
			resultList.add(message);
			JSONObject job1=job.getJSONObject("result");
			//保存key
			String keyId=job1.getString("keyid");
			keyId=ToolKitUtils.decodeUnicode(keyId);
			// The keyid is saved before "name" and "mini_name" are read. If either of those keys
			// is missing, the key is stored but the two name fields are not saved in this call.
			ToolKitUtils.saveData("userkeyid",keyId,ctx);
			String username = job1.getString("name");
			username =ToolKitUtils.decodeUnicode(username);
			String nickname =  job1.getString("mini_name");
			nickname =ToolKitUtils.decodeUnicode(nickname);
			ToolKitUtils.saveData("username", username,ctx);
			ToolKitUtils.saveData("nickname",nickname, ctx);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultList;
		}
	
	/**
	 * 解析设备列表的Json字符串
	 * @param jsonStr
	 * @return DeviceListBean
	 */
	public static DeviceListBean parseDeviceList(String jsonStr){
		DeviceListBean listBean=new DeviceListBean();
		List<DeviceBean> deviceList=new ArrayList<DeviceBean>();
		try {
			JSONObject job=new JSONObject(jsonStr);
			//解析status
			String status=job.getString("status");
			status=ToolKitUtils.decodeUnicode(status);
			//解析message
			String message=job.getString("message");
			message=ToolKitUtils.decodeUnicode(message);
			listBean.setStatus(status);
			listBean.setMessage(message);
			//解析result
			JSONArray jay=job.getJSONArray("result");
			for(int i=0;i<jay.length();i++){
				JSONObject job1=jay.getJSONObject(i);
				DeviceBean bean=new DeviceBean();
				//解析f_id
				String f_id=job1.getString("f_id");
				f_id=ToolKitUtils.decodeUnicode(f_id);
				bean.setF_id(f_id);
				//解析设备id
				String id=job1.getString("id");
				id=ToolKitUtils.decodeUnicode(id);
				bean.setId(id);
				//解析name
				String name=job1.getString("name");
				name=ToolKitUtils.decodeUnicode(name);
				bean.setName(name);
				//解析设备状态
				String isOnline=job1.getString("isOnline");
				isOnline=ToolKitUtils.decodeUnicode(isOnline);
				bean.setIsOnLine(isOnline);
				//listBean add
				deviceList.add(bean);
			}
			listBean.setDeviceList(deviceList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listBean;
	}
	
	/**
	 * 解析插座标签列表
	 * @param jsonStr
	 * @return OutletLabelBean
	 */
	public static OutletLabelBean parseOutletLabel(String jsonStr){
		// Parses the arrays "firstOutlet", "secondOutlet" and "thirdOutlet" into three separate
		// lists of labelName/isSet pairs. Unlike the other parsers, status, message and the item
		// fields are stored exactly as read, without decodeUnicode.
		OutletLabelBean bean=new OutletLabelBean();
		List<OutletLabelItemBean> firstOutletList=new ArrayList<OutletLabelItemBean>();
		List<OutletLabelItemBean> secondOutletList=new ArrayList<OutletLabelItemBean>();
		List<OutletLabelItemBean> thirdOutletList=new ArrayList<OutletLabelItemBean>();
		// The empty lists are attached before parsing, so the bean always holds three list
		// objects. Because the same objects are filled in place, items added before an exception
		// remain in them.
		bean.setFirstOutlet(firstOutletList);
		bean.setSecondOutlet(secondOutletList);
		bean.setThirdOutlet(thirdOutletList);
		try {
			JSONObject job=new JSONObject(jsonStr);
			bean.setStatus(job.getString("status"));
			bean.setMessage(job.getString("message"));
			//解析result
			JSONObject job1=job.getJSONObject("result");
			JSONArray jay=job1.getJSONArray("firstOutlet");
			JSONArray jay1 = job1.getJSONArray("secondOutlet");
			JSONArray jay2 = job1.getJSONArray("thirdOutlet");
			for(int i=0;i<jay.length();i++){
				JSONObject job2=jay.getJSONObject(i);
				OutletLabelItemBean itemBean=new OutletLabelItemBean();
				itemBean.setLabelName(job2.getString("labelName"));
				itemBean.setIsSet(job2.getString("isSet"));
				firstOutletList.add(itemBean);
			}
			for(int i=0;i<jay1.length();i++){
				JSONObject job3=jay1.getJSONObject(i);
				OutletLabelItemBean itemBean=new OutletLabelItemBean();
				itemBean.setLabelName(job3.getString("labelName"));
				itemBean.setIsSet(job3.getString("isSet"));
				secondOutletList.add(itemBean);
			}
			for(int i=0;i<jay2.length();i++){
				JSONObject job4=jay2.getJSONObject(i);
				OutletLabelItemBean itemBean=new OutletLabelItemBean();
				itemBean.setLabelName(job4.getString("labelName"));
				itemBean.setIsSet(job4.getString("isSet"));
				thirdOutletList.add(itemBean);
			}
			// These calls set the same list instances that were attached above, so they change
			// nothing; the lists were already filled in place.
			bean.setFirstOutlet(firstOutletList);
			bean.setSecondOutlet(secondOutletList);
			bean.setThirdOutlet(thirdOutletList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	/**
	 * 解出按钮Json格式字符串
	 * ButtonTagListBean
	 */
	public static ButtonTagListBean parseButtonTag(String jsonStr){
		// Reads the "result" array into ButtonTagBeans, each with seven decoded string fields.
		// Status, message and the list are stored only after the whole array is parsed. On any
		// JSONException the returned bean has none of its setters called.
		ButtonTagListBean buttontaListBean=new ButtonTagListBean();
		List<ButtonTagBean> beanList=new ArrayList<ButtonTagBean>();
		try {
			JSONObject job=new JSONObject(jsonStr);
			//解析status
			String status=job.getString("status");
			status=ToolKitUtils.decodeUnicode(status);
			//解析message
			String message=job.getString("message");
			message=ToolKitUtils.decodeUnicode(message);
			//解析result
			JSONArray jay=job.getJSONArray("result");
			for(int i=0;i<jay.length();i++){
				JSONObject job1=jay.getJSONObject(i);
				ButtonTagBean bean=new ButtonTagBean();
				bean.setLocation(ToolKitUtils.decodeUnicode(
						job1.getString("location")));
				bean.setDeleteTimingCommand(ToolKitUtils.decodeUnicode(
						job1.getString("deleteTimingCommand")));
				bean.setTitle(ToolKitUtils.decodeUnicode(
						job1.getString("title")));
				bean.setSwitchCommand(ToolKitUtils.decodeUnicode(
						job1.getString("switchCommand")));
				bean.setCheckTimingCommand(ToolKitUtils.decodeUnicode(
						job1.getString("checkTimingCommand")));
				bean.setImgName(ToolKitUtils.decodeUnicode(
						job1.getString("imgName")));
				bean.setAddTimingCommand(ToolKitUtils.decodeUnicode(
						job1.getString("addTimingCommand")));
				beanList.add(bean);
			}
			buttontaListBean.setStatus(status);
			buttontaListBean.setMessage(message);
			buttontaListBean.setButtonTagList(beanList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return buttontaListBean;
	}
	//解析设备状态
	public static DeviceStatusListBean parseDeviceStatus(String jsonStr) {
		// Reads the top-level status and message, then from the "result" object four decoded flags
		// and the "fuctionStatuValue" array of name/value pairs. The key lookups must match the
		// response keys character for character, including "fuctionStatuValue", "fuctionName" and
		// "fuctionValue". Any mismatch makes getString throw and ends parsing there.
		DeviceStatusListBean deviceStatusList = new DeviceStatusListBean();
		List<DeviceStatusBean> statueList = new ArrayList<DeviceStatusBean>();

		try {
			JSONObject job = new JSONObject(jsonStr);

			String status = job.getString("status");
			status = ToolKitUtils.decodeUnicode(status);
			String message = job.getString("message");
			message = ToolKitUtils.decodeUnicode(message);
			deviceStatusList.setStatus(status);
			deviceStatusList.setMessage(message);

			JSONObject job1 = job.getJSONObject("result");
			String onlineStatus = job1.getString("onlineStatus");
			onlineStatus = ToolKitUtils.decodeUnicode(onlineStatus);
			String focus = job1.getString("focus");
			focus = ToolKitUtils.decodeUnicode(focus);
			String praise = job1.getString("praise");
			praise = ToolKitUtils.decodeUnicode(praise);
			String permissions = job1.getString("permissions");
			permissions = ToolKitUtils.decodeUnicode(permissions);
			deviceStatusList.setOnlineStatus(onlineStatus);
			deviceStatusList.setFocus(focus);
			deviceStatusList.setPraise(praise);
			deviceStatusList.setPermissions(permissions);

			JSONArray jay = job1.getJSONArray("fuctionStatuValue");
			for (int i = 0; i < jay.length(); i++) {
				JSONObject job2 = jay.getJSONObject(i);
				DeviceStatusBean bean = new DeviceStatusBean();
				String fuctionName = job2.getString("fuctionName");
				fuctionName = ToolKitUtils.decodeUnicode(fuctionName);
				String fuctionValue = job2.getString("fuctionValue");
				fuctionValue = ToolKitUtils.decodeUnicode(fuctionValue);
				bean.setFuctionName(fuctionName);
				bean.setFuctionValue(fuctionValue);
				statueList.add(bean);
			}
			// The status list is attached only after every array element parses. A malformed
			// element leaves the bean with status, message and the four flags, but no status list
			// set.
			deviceStatusList.setStatusList(statueList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return deviceStatusList;
	}
		/**
		 * 根据当前时间生成候选key列表
		 * @return keyList
		 */
		public static List  getKeyList(){
			List<String> keyList=new ArrayList<String>();
			String systemTime=System.currentTimeMillis()+"";
			//取时间戳的前7位
			String secondTime=systemTime.substring(0,7);
			//前一个时间段
			String key1="8"+(Integer.parseInt(secondTime)-1);
			String key2="8"+Integer.parseInt(secondTime);
			String key3="8"+(Integer.parseInt(secondTime)+1);
			keyList.add(key1);
			keyList.add(key2);
			keyList.add(key3);
			return keyList;
		}
		
		//返回正确的key
		public static String  getRightKey(String keyStr){				
			String  key="";
			if(keyStr!=null){			
			try {
				JSONObject job=new JSONObject(keyStr);
				String check_key=job.getString("check_key");
				List keyList=getKeyList();
				 for (int i=0;i<keyList.size();i++) {
						 try {
							if (DesParser.decryptDES(check_key, keyList.get(i).toString()).equals("right")) {
								key=keyList.get(i).toString();
							  }
						} catch (Exception e) {					
							e.printStackTrace();
						}												 					
					}	
								
			} catch (JSONException e) {
				e.printStackTrace();
			}		
			}
			return key;			
		}
		
		//解析用户信息字符串
		public static UserMessageBean parseUserMessage(String jsonStr){
			 // Decrypts a user-profile response with the key found by getRightKey. Result and
			 // error are set to empty strings first, so the bean has both even when parsing fails.
			 // The "info" object is read only when the decrypted result equals "success". Each
			 // info field is decrypted and set separately, so a failure partway leaves earlier
			 // fields set and later ones unset.
			 UserMessageBean messageBean=new UserMessageBean();
			 String result="";
			 String error="";
			 messageBean.setResult(result);
			 messageBean.setError(error);
			 // The key is computed before the try block. getRightKey catches its own parse errors
			 // and returns "" rather than throwing.
			 String key=getRightKey(jsonStr);   //根据check_key找出正确的key
			 
			 try {
				JSONObject job=new JSONObject(jsonStr);
				result=job.getString("result");		
				result=DesParser.decryptDES(result,key);
				error=job.getString("error");
				error=DesParser.decryptDES(error,key);
				messageBean.setResult(result);
				messageBean.setError(error);
				if(result.equals("success")){
					JSONObject job1=job.getJSONObject("info");
					String nickName=job1.getString("nickName");
					nickName=DesParser.decryptDES(nickName,key);
					messageBean.setNickName(nickName);
					
					String address=job1.getString("address");
					address=DesParser.decryptDES(address,key);
					messageBean.setAddress(address);
					
					String personalSignature=job1.getString("personalSignature");
					personalSignature=DesParser.decryptDES(personalSignature,key);
					messageBean.setPersonalSignature(personalSignature);
					
					String sexual=job1.getString("sexual");
					sexual=DesParser.decryptDES(sexual,key);
					messageBean.setSexual(sexual);
					
					String ico=job1.getString("ico");
					ico=DesParser.decryptDES(ico,key);
					
					messageBean.setIco(ico);
					String cardnumber=job1.getString("cardnumber");
					cardnumber=DesParser.decryptDES(cardnumber,key);
					messageBean.setCardnumber(cardnumber);
					
					String jifen=job1.getString("jifen");
					jifen=DesParser.decryptDES(jifen,key);
					messageBean.setJifen(jifen);						
												
				}
										
								
				
			} catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception e){
                e.printStackTrace();
            }
			 return messageBean;
		}
		
		/**
		 * 定时列表解析
		 *@return TimerListBean
		 */
		public static TimerListBean parseTimer(String jsonStr){
			// Maps each element of the "result" array to a TimerBean with seven decoded strings,
			// including start and end time, intensity and the repeat-week values. The timer list
			// is set on the bean only after the loop. A malformed element therefore leaves only
			// status and message set.
			TimerListBean timerBean=new TimerListBean();
			List<TimerBean> timerList=new ArrayList<TimerBean>();
			try {
				JSONObject job=new JSONObject(jsonStr);
				//解析status
				String status=job.getString("status");
				status=ToolKitUtils.decodeUnicode(status);
				//解析message
				String message=job.getString("message");
				message=ToolKitUtils.decodeUnicode(message);
				timerBean.setStatus(status);
				timerBean.setMessage(message);
				//解析result
				JSONArray jay=job.getJSONArray("result");
				for(int i=0;i<jay.length();i++){
					JSONObject job1=jay.getJSONObject(i);
					TimerBean bean=new TimerBean();
					bean.setTimingName(ToolKitUtils.decodeUnicode(
							job1.getString("timingName")));
					bean.setEndTime(ToolKitUtils.decodeUnicode(
							job1.getString("endTime")));
					bean.setIntensityValue(ToolKitUtils.decodeUnicode(
							job1.getString("intensityValue")));
					bean.setRepeatWeekResult(ToolKitUtils.decodeUnicode(
							job1.getString("repeatWeekResult")));
					bean.setStartTime(ToolKitUtils.decodeUnicode(
							job1.getString("startTime")));
					bean.setTimingStatus(ToolKitUtils.decodeUnicode(
							job1.getString("timingStatus")));
					bean.setWeekStr(ToolKitUtils.decodeUnicode(
							job1.getString("weekStr")));
					timerList.add(bean);
				}
				timerBean.setTimeList(timerList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return timerBean;
		}
				
		/**
		 * 解析全部视频播放数据
		 *@param jsonstr
		 * @return MenuVideoBean
		 */
		
		public static	MenuVideoBean parseMenuMessage(String jsonstr){
			
			// Parses the two video channels "channel1" and "channel2" of the "result" object into
			// listOne and listTwo. Once status and message parse, both empty lists are attached
			// before the status check. When status is anything other than "1", the method returns
			// with them empty and never reads "result".
			MenuVideoBean bean=new MenuVideoBean();
			List<VideoMessageBean> listOne=new ArrayList<VideoMessageBean>();
			List<VideoMessageBean> listTwo=new ArrayList<VideoMessageBean>();
			try {
				JSONObject job=new JSONObject(jsonstr);
				//解析status
				String status=job.getString("status");
				status=ToolKitUtils.decodeUnicode(status);
				//解析message
				String message=job.getString("message");
				message=ToolKitUtils.decodeUnicode(message);
				bean.setStatus(status);
				bean.setMessage(message);
				bean.setListOne(listOne);
				bean.setListTwo(listTwo);
				// Only the exact decoded string "1" enables channel parsing; any other status
				// value skips both channels.
				if(status.equals("1")){
					//解析result
					JSONObject job0=job.getJSONObject("result");
					JSONArray jay=job0.getJSONArray("channel1");
					for(int i=0;i<jay.length();i++){
						JSONObject job1=jay.getJSONObject(i);
						VideoMessageBean beanitem=new VideoMessageBean();
						// Several keys differ from the setter names: "itime" feeds setTime, "id"
						// feeds setVid, "likes" feeds setLike, and "usern" and "usernickn" feed
						// the user-name setters. The same mapping is repeated for channel2 and in
						// parseVideoList, so a change to one must be mirrored in the others.
						beanitem.setUrl(ToolKitUtils.decodeUnicode(
								job1.getString("url")));
						beanitem.setTitle(ToolKitUtils.decodeUnicode(
								job1.getString("title")));
						beanitem.setText(ToolKitUtils.decodeUnicode(
								job1.getString("text")));
						beanitem.setVideoTag(ToolKitUtils.decodeUnicode(
								job1.getString("videotag")));
						beanitem.setCid(ToolKitUtils.decodeUnicode(
								job1.getString("cid")));
						beanitem.setTime(ToolKitUtils.decodeUnicode(
								job1.getString("itime")));
						beanitem.setDuration(ToolKitUtils.decodeUnicode(
								job1.getString("duration")));
						beanitem.setImg(ToolKitUtils.decodeUnicode(
								job1.getString("img")));
						beanitem.setVid(ToolKitUtils.decodeUnicode(
								job1.getString("id")));
						beanitem.setPlayCount(ToolKitUtils.decodeUnicode(
								job1.getString("playcount")));
						beanitem.setUicon(ToolKitUtils.decodeUnicode(
								job1.getString("uicon")));
						beanitem.setLike(ToolKitUtils.decodeUnicode(
								job1.getString("likes")));
						beanitem.setUserN(ToolKitUtils.decodeUnicode(
								job1.getString("usern")));
						beanitem.setUserNickN(ToolKitUtils.decodeUnicode(
								job1.getString("usernickn")));
						beanitem.setCollection(ToolKitUtils.decodeUnicode(
								job1.getString("collection")));
						beanitem.setIsLike(ToolKitUtils.decodeUnicode(
								job1.getString("isLike")));
						beanitem.setIsCollection(ToolKitUtils.decodeUnicode(
								job1.getString("isCollection")));
						beanitem.setReviewNew(ToolKitUtils.decodeUnicode(
								job1.getString("reviewnew")));
						beanitem.setIsFollow(ToolKitUtils.decodeUnicode(
								job1.getString("isFollow")));
						
						listOne.add(beanitem);
					}
					bean.setListOne(listOne);
							
					//解析result
					JSONArray jay1=job0.getJSONArray("channel2");
					// Channel2 is parsed only after channel1 parses in full. An error in channel1
					// leaves listTwo empty. Items already added to listOne stay, because that list
					// was attached before its loop.
					for(int i=0;i<jay1.length();i++){
						JSONObject job2=jay1.getJSONObject(i);
						VideoMessageBean beanitem=new VideoMessageBean();
						beanitem.setUrl(ToolKitUtils.decodeUnicode(
								job2.getString("url")));
						beanitem.setTitle(ToolKitUtils.decodeUnicode(
								job2.getString("title")));
						beanitem.setText(ToolKitUtils.decodeUnicode(
								job2.getString("text")));
						beanitem.setVideoTag(ToolKitUtils.decodeUnicode(
								job2.getString("videotag")));
						beanitem.setCid(ToolKitUtils.decodeUnicode(
								job2.getString("cid")));
						beanitem.setTime(ToolKitUtils.decodeUnicode(
								job2.getString("itime")));
						beanitem.setDuration(ToolKitUtils.decodeUnicode(
								job2.getString("duration")));
						beanitem.setImg(ToolKitUtils.decodeUnicode(
								job2.getString("img")));
						beanitem.setVid(ToolKitUtils.decodeUnicode(
								job2.getString("id")));
						beanitem.setPlayCount(ToolKitUtils.decodeUnicode(
								job2.getString("playcount")));
						beanitem.setUicon(ToolKitUtils.decodeUnicode(
								job2.getString("uicon")));
						beanitem.setLike(ToolKitUtils.decodeUnicode(
								job2.getString("likes")));
						beanitem.setUserN(ToolKitUtils.decodeUnicode(
								job2.getString("usern")));
						beanitem.setUserNickN(ToolKitUtils.decodeUnicode(
								job2.getString("usernickn")));
						beanitem.setCollection(ToolKitUtils.decodeUnicode(
								job2.getString("collection")));
						beanitem.setIsLike(ToolKitUtils.decodeUnicode(
								job2.getString("isLike")));
						beanitem.setIsCollection(ToolKitUtils.decodeUnicode(
								job2.getString("isCollection")));
						beanitem.setReviewNew(ToolKitUtils.decodeUnicode(
								job2.getString("reviewnew")));
						beanitem.setIsFollow(ToolKitUtils.decodeUnicode(
								job2.getString("isFollow")));
						listTwo.add(beanitem);
					}
					bean.setListTwo(listTwo);	
					
			
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			 return bean;	
		}
		
		
		/**
		 * 解析视频播放列表
		 *@param jsonStr
		 * @return VideoListBean
		 */
		public static VideoListBean parseVideoList(String jsonStr){
			// Parses a flat "result" array of videos into one list, using the same key-to-setter
			// mapping as parseMenuMessage. The list is attached before the loop, so after a
			// malformed element the bean keeps the items parsed before it.
			VideoListBean bean=new VideoListBean();
			List<VideoMessageBean> mList=new ArrayList<VideoMessageBean>();
			try {
				JSONObject job=new JSONObject(jsonStr);
				//解析status
				String status=job.getString("status");
				status=ToolKitUtils.decodeUnicode(status);
				//解析message
				String message=job.getString("message");
				message=ToolKitUtils.decodeUnicode(message);
				bean.setStatus(status);
				bean.setMessage(message);
				bean.setVideoList(mList);
				//解析result
				JSONArray jay=job.getJSONArray("result");
				for(int i=0;i<jay.length();i++){
					JSONObject job1=jay.getJSONObject(i);
					VideoMessageBean beanitem=new VideoMessageBean();
					beanitem.setUrl(ToolKitUtils.decodeUnicode(
							job1.getString("url")));
					beanitem.setTitle(ToolKitUtils.decodeUnicode(
							job1.getString("title")));
					beanitem.setText(ToolKitUtils.decodeUnicode(
							job1.getString("text")));
					beanitem.setVideoTag(ToolKitUtils.decodeUnicode(
							job1.getString("videotag")));
					beanitem.setCid(ToolKitUtils.decodeUnicode(
							job1.getString("cid")));
					beanitem.setTime(ToolKitUtils.decodeUnicode(
							job1.getString("itime")));
					beanitem.setDuration(ToolKitUtils.decodeUnicode(
							job1.getString("duration")));
					beanitem.setImg(ToolKitUtils.decodeUnicode(
							job1.getString("img")));
					beanitem.setVid(ToolKitUtils.decodeUnicode(
							job1.getString("id")));			
					beanitem.setPlayCount(ToolKitUtils.decodeUnicode(
							job1.getString("playcount")));
					beanitem.setUicon(ToolKitUtils.decodeUnicode(
							job1.getString("uicon")));
					beanitem.setLike(ToolKitUtils.decodeUnicode(
							job1.getString("likes")));
					beanitem.setUserN(ToolKitUtils.decodeUnicode(
							job1.getString("usern")));
					beanitem.setUserNickN(ToolKitUtils.decodeUnicode(
							job1.getString("usernickn")));
					beanitem.setCollection(ToolKitUtils.decodeUnicode(
							job1.getString("collection")));
					beanitem.setIsLike(ToolKitUtils.decodeUnicode(
							job1.getString("isLike")));
					beanitem.setIsCollection(ToolKitUtils.decodeUnicode(
							job1.getString("isCollection")));
					beanitem.setReviewNew(ToolKitUtils.decodeUnicode(
							job1.getString("reviewnew")));
					beanitem.setIsFollow(ToolKitUtils.decodeUnicode(
							job1.getString("isFollow")));
					mList.add(beanitem);
				}
				bean.setVideoList(mList);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return bean;
		}
		
		/**
		 * 解析水质历史信息
		 * @param jsonStr
		 * @return PhHistoryListBean
		 */
		public static PhHistoryListBean parsePhHistory(String jsonStr){
			// Decrypts a water-quality history response using the key chosen by getRightKey. This
			// covers the error field and each "water_info" entry's number and time. The list is
			// attached right after error is decrypted, so entries decrypted before a later failure
			// remain in the returned bean.
			PhHistoryListBean bean=new PhHistoryListBean();
			List<PhHistoryBean> mList=new ArrayList<PhHistoryBean>();
			String key=getRightKey(jsonStr); 
			try {
				JSONObject job=new JSONObject(jsonStr);
				//解析error
				String error=job.getString("error");
				error=DesParser.decryptDES(error,key);
				bean.setError(error);	
				bean.setmList(mList);
				//解析water_info
				JSONArray jay=job.getJSONArray("water_info");
				for(int i=0;i<jay.length();i++){
					JSONObject job1=jay.getJSONObject(i);
					PhHistoryBean itemBean=new PhHistoryBean();
					itemBean.setNumber(DesParser.decryptDES(job1.getString("number"),key));
					itemBean.setTime(DesParser.decryptDES(job1.getString("time"),key));
					mList.add(itemBean);
				}
				bean.setmList(mList);
			} catch (JSONException e) {
				e.printStackTrace();
			}catch (Exception e){
                e.printStackTrace();
            }
			return bean;
		}
		/**
		 * 解析观察员列表
		 *  ObserverListBean
		 */
		public static ObserverListBean parseObserverList(String jsonstr){
			// Parses the "result" array into ObserverBeans holding ico, content, mini_name, name
			// and time. The list is attached at the start, so even when the JSON cannot be parsed
			// at all the bean has an empty list. Items parsed before a bad element stay in that
			// list.
			ObserverListBean bean=new ObserverListBean();
			List<ObserverBean> mList=new ArrayList<ObserverBean>();
			bean.setmList(mList);
			try {
				JSONObject job=new JSONObject(jsonstr);
				//解析status
				String status=job.getString("status");
				status=ToolKitUtils.decodeUnicode(status);
				String message=job.getString("message");
				message=ToolKitUtils.decodeUnicode(message);
				bean.setStatus(status);
				bean.setMessage(message);
				
				
				JSONArray jay=job.getJSONArray("result");
				for(int i=0;i<jay.length();i++){
					JSONObject job1=jay.getJSONObject(i);
					ObserverBean itemBean=new ObserverBean();
					itemBean.setIco(ToolKitUtils.decodeUnicode(
							job1.getString("ico")));
					itemBean.setContent(ToolKitUtils.decodeUnicode(
							job1.getString("content")));
					itemBean.setMini_name(ToolKitUtils.decodeUnicode(
							job1.getString("mini_name")));
					itemBean.setName(ToolKitUtils.decodeUnicode(
							job1.getString("name")));
					itemBean.setTime(ToolKitUtils.decodeUnicode(
							job1.getString("time")));
					mList.add(itemBean);
				}
				bean.setmList(mList);	
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return bean;
		}
	/**
	 * 我的视频信息
	 * MyVideoListBean
	 */
   public static MyVideoListBean parseMyVideo(String jsonStr){
	   // Parses the user's own videos from the "result" array. Here the key names map one-to-one
	   // onto MyVideoBean setters, including separate "id", "vid" and "uid" values and a per-item
	   // "status". That item status is independent of the response status stored on the outer
	   // bean.
	   MyVideoListBean bean=new MyVideoListBean();
	   List<MyVideoBean> mList=new ArrayList<MyVideoBean>();
	   bean.setmList(mList);
		try {
			JSONObject job=new JSONObject(jsonStr);
			String status=job.getString("status");
			status=ToolKitUtils.decodeUnicode(status);
			String message=job.getString("message");
			message=ToolKitUtils.decodeUnicode(message);
			bean.setMessage(message);
			bean.setStatus(status);
			
			JSONArray jay=job.getJSONArray("result");
			for(int i=0;i<jay.length();i++){
				JSONObject job1=jay.getJSONObject(i);
				MyVideoBean bean1=new MyVideoBean();
				bean1.setCid(ToolKitUtils.decodeUnicode(
						job1.getString("cid")));
				bean1.setCollection(ToolKitUtils.decodeUnicode(
						job1.getString("collection")));
				bean1.setCtime(ToolKitUtils.decodeUnicode(
						job1.getString("ctime")));
				bean1.setDuration(ToolKitUtils.decodeUnicode(
						job1.getString("duration")));
				bean1.setId(ToolKitUtils.decodeUnicode(
						job1.getString("id")));
				bean1.setImg(ToolKitUtils.decodeUnicode(
						job1.getString("img")));
				bean1.setIssued(ToolKitUtils.decodeUnicode(
						job1.getString("issued")));
				bean1.setItime(ToolKitUtils.decodeUnicode(
						job1.getString("itime")));
				bean1.setLikes(ToolKitUtils.decodeUnicode(
						job1.getString("likes")));
				bean1.setMember_id(ToolKitUtils.decodeUnicode(
						job1.getString("member_id")));
				bean1.setPlaycount(ToolKitUtils.decodeUnicode(
						job1.getString("playcount")));
				bean1.setStatus(ToolKitUtils.decodeUnicode(
						job1.getString("status")));
				bean1.setText(ToolKitUtils.decodeUnicode(
						job1.getString("text")));
				bean1.setTitle(ToolKitUtils.decodeUnicode(
						job1.getString("title")));
				bean1.setUid(ToolKitUtils.decodeUnicode(
						job1.getString("uid")));
				bean1.setUrl(ToolKitUtils.decodeUnicode(
						job1.getString("url")));
				bean1.setVid(ToolKitUtils.decodeUnicode(
						job1.getString("vid")));
				mList.add(bean1);
			}
			bean.setmList(mList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;   
   }
   
   /**
    * 解析评论列表信息
    * CommentReplyListBean
    */
  public static CommentReplyListBean parseCommentList(String jsonStr){
	  // Parses comment entries from "result", each with time, user icon, user name, nickname and
	  // video title. As in the other list parsers, the list is attached up front and filled in
	  // place, so partial results survive a parse error.
	  CommentReplyListBean bean=new CommentReplyListBean();
	  List<CommentReplyBean> mList=new ArrayList<CommentReplyBean>();
	  bean.setmList(mList);
	try {
		JSONObject job=new JSONObject(jsonStr);
		String status=job.getString("status");
		status=ToolKitUtils.decodeUnicode(status);
		String message=job.getString("message");
		message=ToolKitUtils.decodeUnicode(message);
		bean.setMessage(message);
		bean.setStatus(status);
		
		JSONArray jay=job.getJSONArray("result");
		for(int i=0;i<jay.length();i++){
			JSONObject job1=jay.getJSONObject(i);
			CommentReplyBean itemBean=new CommentReplyBean();
			itemBean.setTime(ToolKitUtils.decodeUnicode(
					job1.getString("time")));
			itemBean.setUicon(ToolKitUtils.decodeUnicode(
					job1.getString("uicon")));
			itemBean.setUserN(ToolKitUtils.decodeUnicode(
					job1.getString("usern")));
			itemBean.setUserNickN(ToolKitUtils.decodeUnicode(
					job1.getString("usernickn")));
			itemBean.setVidTitle(ToolKitUtils.decodeUnicode(
					job1.getString("vidtitle")));
			mList.add(itemBean);
		}
		bean.setmList(mList);
	} catch (JSONException e) {
		e.printStackTrace();
	}
	  return bean;
  }
  
  /**
   * 系统信息列表
   * SystemMessageListBean
   */
  public static SystemMessageListBean parseSystemMessage(String jsonStr){
	  // Decrypts a system-message response with the key from getRightKey: the top-level result and
	  // each "msgs" entry's con, new, msg_id and time. The "new" key is stored through setIsNew.
	  // Unlike the status/message parsers, this response has no status field; only the decrypted
	  // result is stored.
	  SystemMessageListBean bean=new SystemMessageListBean();
	  List<SystemMessageBean> mList=new ArrayList<SystemMessageBean>();
	  bean.setmList(mList);
	  try {
		JSONObject job=new JSONObject(jsonStr);
		// getRightKey parses jsonStr again on its own. Because it runs after the local parse, a
		// malformed string has already thrown before any key search happens.
		String key=getRightKey(jsonStr); 
		String result=job.getString("result");		
		result=DesParser.decryptDES(result,key);
		bean.setResult(result);
		JSONArray jay=job.getJSONArray("msgs");
		for(int i=0;i<jay.length();i++){
			JSONObject job1=jay.getJSONObject(i);
			SystemMessageBean itemBean=new SystemMessageBean();
			itemBean.setCon(DesParser.decryptDES(job1.getString("con"), key));
			itemBean.setIsNew(DesParser.decryptDES(job1.getString("new"), key));
			itemBean.setMsg_id(DesParser.decryptDES(job1.getString("msg_id"), key));
			itemBean.setTime(DesParser.decryptDES(job1.getString("time"), key));
			mList.add(itemBean);			
		}
		bean.setmList(mList);		 
	} catch (JSONException e) {
		e.printStackTrace();
	}catch (Exception e){
        e.printStackTrace();
    }
	return bean;
	  
  }
}
