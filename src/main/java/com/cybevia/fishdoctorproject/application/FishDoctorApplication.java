/*
 * Builds the app-wide Volley request queue and image loader in onCreate and keeps them in static
 * fields. It also creates a location client whose listener stores each received address. Code
 * elsewhere reaches the static fields without a context, but only after this onCreate has run.
 */
package com.cybevia.fishdoctorproject.application;

import android.app.Application;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;

public class FishDoctorApplication extends Application {
    public static RequestQueue mQueue;
    public static ImageLoader mImageLoader;
    public LocationClient mLocationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // The system property fishdoctor.server, when set, takes the place of every URL's scheme://host.
        mQueue = Volley.newRequestQueue(this, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                String server = System.getProperty("fishdoctor.server");
                // The property is read on every request, so a change applies to later requests.
                // Since server is a replaceFirst replacement string, any $ or backslash in it is
                // treated as special.
                return server == null ? originalUrl : originalUrl.replaceFirst("^\\w+://[^/]+", server);
            }
        }));
        mImageLoader = new ImageLoader(mQueue, new ImageLoader.ImageCache() {
            // sizeOf is not overridden, so LruCache counts entries: at most 20 bitmaps are kept,
            // whatever their size.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null && location.getAddrStr() != null) {
                    // Only non-null addresses are stored, so a fix without one leaves the previous
                    // value under the key location, where CameraSearchActivity reads it.
                    ToolKitUtils.saveData("location", location.getAddrStr(), getApplicationContext());
                }
            }
        });
    }
}
