/*
 * Uploads a recorded video, its thumbnail and its text details to the server, either published or
 * only saved, and opens MyVideoList on success. onCreate takes the file path and the title, brief,
 * tag and length strings from the intent. The publish and save buttons call uploadVideo with "1"
 * or "0". uploadVideo reads the whole file into memory and Base64-encodes it along with a JPEG
 * thumbnail. It then DES-encrypts every field with one key and posts the form through
 * HttpUtils.doVolleyPost. The reply returns to the Handler as message 0, which closes the progress
 * dialog and reports the result.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.des.DesParser;
import com.cybevia.fishdoctorproject.utils.HttpUtils;
import com.cybevia.fishdoctorproject.utils.JsonParserUtils;
import com.cybevia.fishdoctorproject.utils.ToolKitUtils;
import com.cybevia.fishdoctorproject.view.CustomDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择发布或保存，然后上传视频、缩略图和视频信息
 */
public class PushTypeActivity extends BaseActivity implements View.OnClickListener {

    private String uploadUrl = "http://api.videoapp.example/index.php/Api/video/uploadVideo";//上传视频接口
    /**
     * All five come from intent extras without checks; a missing extra stays null and is passed on
     * unchanged to encryptDES.
     */
    private String path, titles, brief, videotag, length;
    private CustomDialog dialog;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pushtype_layout);
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        titles = intent.getStringExtra("titles");
        brief = intent.getStringExtra("brief");
        videotag = intent.getStringExtra("videotag");
        length = intent.getStringExtra("length");
        ((TextView) findViewById(R.id.id_pushtype_title)).setText(titles);
        findViewById(R.id.id_pushtype_back).setOnClickListener(this);
        findViewById(R.id.id_pushtype_publish).setOnClickListener(this);
        findViewById(R.id.id_pushtype_save).setOnClickListener(this);
        dialog = new CustomDialog(PushTypeActivity.this, R.layout.webdialog_layout, R.style.DialogTheme);
        // Touches outside the dialog do not close it; the reply handler dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        initHandler();
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        dialog.dismiss();
                        // HttpUtils supplies a status at index 0 and, for RESPONSE_OK, the
                        // response body at index 1.
                        List<String> resultList = (List<String>) msg.obj;
                        switch (resultList.get(0)) {
                            case HttpUtils.RESPONSE_OK:
                                List<String> mlist = JsonParserUtils.Result(resultList.get(1));
                                // With two or fewer parsed items nothing happens. Otherwise index
                                // 1 is always shown, and an index 0 of "1" also opens MyVideoList
                                // and closes this screen.
                                if (mlist.size() > 2) {
                                    Toast.makeText(PushTypeActivity.this, mlist.get(1), Toast.LENGTH_LONG).show();
                                    if (mlist.get(0).equals("1")) {
                                        startActivity(new Intent(PushTypeActivity.this, MyVideoList.class));
                                        finish();
                                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                                    }
                                }
                                break;
                            case HttpUtils.RESPONSE_ERROR:
                                // Transport errors show a fixed message rather than the text at
                                // index 1, unlike CameraSearchActivity.
                                Toast.makeText(PushTypeActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_LONG).show();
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
        switch (v.getId()) {
            case R.id.id_pushtype_back:
                finish();
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_pushtype_publish:
                uploadVideo("1");
                break;
            case R.id.id_pushtype_save:
                uploadVideo("0");
                break;
            default:
                break;
        }
    }

    /**
     * 上传视频
     * @param publishType 1发布，0保存不发布
     */
    private void uploadVideo(String publishType) {
        Map<String, String> uploadMap = new HashMap<String, String>();
        try {
            // The key is fetched once and reused for every field below.
            String key = ToolKitUtils.getDesKey();
            uploadMap.put("check_key", DesParser.encryptDES("right", key));
            uploadMap.put("keyid", DesParser.encryptDES(ToolKitUtils.getData("userkeyid", PushTypeActivity.this), key));
            uploadMap.put("title", DesParser.encryptDES(titles, key));
            uploadMap.put("brief", DesParser.encryptDES(brief, key));
            uploadMap.put("videotag", DesParser.encryptDES(videotag, key));
            uploadMap.put("length", DesParser.encryptDES(length, key));
            uploadMap.put("publishType", DesParser.encryptDES(publishType, key));
            File file = new File(path);
            // The buffer is sized from file.length() cast to int. readFully throws EOFException if
            // the file holds fewer bytes than that. The video is then held in memory several times
            // over: for example, a 3 MB file becomes about 4 MB of Base64 text before encryption.
            byte[] bytes = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            in.readFully(bytes);
            in.close();
            // NO_WRAP produces one continuous Base64 string with no line breaks.
            uploadMap.put("video", DesParser.encryptDES(Base64.encodeToString(bytes, Base64.NO_WRAP), key));
            // createVideoThumbnail returns null when no frame can be read; in that case the img
            // field is simply left out.
            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            if (thumbnail != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The thumbnail is compressed as JPEG at quality 80, then Base64-encoded and
                // encrypted like the video.
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, out);
                uploadMap.put("img", DesParser.encryptDES(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP), key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a network nothing is sent, and the form built above is discarded.
        if (ToolKitUtils.detect(PushTypeActivity.this)) {
            dialog.show();
            HttpUtils.doVolleyPost(uploadMap, handler, 0, uploadUrl);
        } else {
            Toast.makeText(PushTypeActivity.this, "网络不可用！", Toast.LENGTH_LONG).show();
        }
    }
}
