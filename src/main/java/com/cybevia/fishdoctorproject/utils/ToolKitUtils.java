package com.cybevia.fishdoctorproject.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToolKitUtils {

    private static final String PREFERENCES_NAME = "fishdoctor";

    //当前时间段的DES密钥：8 + 时间戳的前7位
    public static String getDesKey() {
        // Returns element 1 of JsonParserUtils.getKeyList() as a string, so it throws if that list
        // holds fewer than two entries.
        return JsonParserUtils.getKeyList().get(1).toString();
    }

    public static String getRightKey(String jsonStr) {
        return JsonParserUtils.getRightKey(jsonStr);
    }

    //网络是否可用
    public static boolean detect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and having no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void saveData(String key, String value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply() updates the in-memory values at once, so getData sees the new value immediately,
        // and writes to disk in the background.
        editor.apply();
    }

    public static String getData(String key, Context context) {
        // A key that was never saved gives an empty string.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    //是否含有中文
    public static boolean isHaveChina(String str) {
        // find() succeeds on a single matching character anywhere in the string.
        return Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
    }

    public static boolean isMobileNum(String mobiles) {
        // matches() tests the whole string: exactly 11 digits, a leading 1, then a digit from 3 to
        // 9. A country prefix or spaces therefore fail.
        return mobiles.matches("^1[3-9]\\d{9}$");
    }

    //把字符串中的\\uXXXX转成中文，其余字符不变
    public static String decodeUnicode(String str) {
        if (str == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(str);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(buffer, String.valueOf((char) Integer.parseInt(matcher.group(1), 16)));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    //时间戳(秒)转成 yyyy年MM月dd日HH时mm分ss秒
    public static String getStrTime(String cc_time) {
        // Seconds are multiplied by 1000 for Date, and the output uses the device's default time
        // zone. A non-numeric input throws NumberFormatException.
        return new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒").format(new Date(Long.parseLong(cc_time) * 1000L));
    }

    //yyyy年MM月dd日HH时mm分ss秒 转成时间戳(秒)
    public static String getStringToDate(String time) throws ParseException {
        // Dividing by 1000 drops the milliseconds, so in the same time zone this reverses
        // getStrTime.
        return String.valueOf(new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒").parse(time).getTime() / 1000L);
    }

    //时间戳(秒)转成 yyyy-MM-dd HH:mm:ss
    public static String getFriendlyTime(String cc_time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(cc_time) * 1000L));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    //yyyy-MM-dd HH:mm:ss 转成 刚刚/N分钟前/N小时前/昨天/N天前/日期
    public static String friendly_time(String sdate) {
        Date time;
        try {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sdate);
        } catch (ParseException e) {
            return "";
        }
        // Counts whole elapsed minutes, truncated. 90 minutes gives 1小时前, 30 hours gives 昨天
        // because the buckets measure elapsed time rather than calendar days, and 5 days gives
        // 5天前. From 10 days on it gives the plain date, and a future time gives a negative count,
        // which returns 刚刚.
        long minutes = (System.currentTimeMillis() - time.getTime()) / 60000L;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 2 * 24 * 60) {
            return "昨天";
        } else if (minutes < 10 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }
}
