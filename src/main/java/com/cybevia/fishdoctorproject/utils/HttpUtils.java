/*
 * Sends form POST requests and loads images through the shared Volley objects held by
 * FishDoctorApplication, so both `mQueue` and `mImageLoader` must be set up before any method here
 * is called. The POST helper does not return a result; it turns the response or the error into a
 * `Message` on the caller's Handler. The two image helpers differ only in the placeholder drawable
 * they show.
 */
package com.cybevia.fishdoctorproject.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.application.FishDoctorApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpUtils {
    /**
     * Both markers are put as the first element of the message's list, never as `what`, since
     * `what` is the caller's own code.
     */
    public static final String RESPONSE_OK = "1";//请求成功
    public static final String RESPONSE_ERROR = "2";//请求失败

    /**
     * Posts putlist as form fields and reports back through handler with the given what for both
     * success and failure. obj is a List whose first item is RESPONSE_OK or RESPONSE_ERROR, so
     * receivers must check it to tell the outcomes apart.
     */
    public static void doVolleyPost(final Map<String, String> putlist, final Handler handler, final int what, String url) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                List<String> msglist = new ArrayList<>();
                msglist.add(RESPONSE_OK);
                msglist.add(s);
                // `obtainMessage` takes a pooled Message already bound to this handler, so
                // `sendMessage` delivers it to that handler's thread.
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = msglist;
                handler.sendMessage(message);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                List<String> msglist = new ArrayList<>();
                msglist.add(RESPONSE_ERROR);
                // `getMessage` comes from Throwable and is null when the error was built without a
                // message, so the second item can be null.
                msglist.add(volleyError.getMessage());
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = msglist;
                handler.sendMessage(message);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map into the request body when it sends the request, so
                // changes made to the map before then are sent too.
                return putlist;
            }
        };
        // Adding the request to the queue starts it asynchronously; the method returns at once.
        FishDoctorApplication.mQueue.add(request);
    }

    /**
     *
     * 获取地址中的缩略图
     */
    public  static void getThumbnail(String url,ImageView mimage){
        // The same drawable is given for loading and for failure, so a bad URL leaves the
        // placeholder showing.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(mimage,R.drawable.default_image,R.drawable.default_image);
        FishDoctorApplication.mImageLoader.get(url,listener);
    }
    public  static void getHeadPortrait(String url,ImageView mimage){
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(mimage,R.drawable.icon_3_d,R.drawable.icon_3_d);
        FishDoctorApplication.mImageLoader.get(url,listener);
    }

}
