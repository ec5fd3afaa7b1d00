/*
 * Lets the user choose where a video for upload comes from: pick a file from the device, open the
 * user's own video list, or record with the camera. Picking a file starts the picker with request
 * code 1. onActivityResult resolves the returned Uri to a file path and posts it to the Handler.
 * handleMessage then opens WriteVideoMessageActivity with that path and closes this screen.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorprogect.recordervideo.VideoRecordActivity;
import com.cybevia.fishdoctorproject.R;

public class VideoUploadTypeActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.id_test_image) ImageView testimage;
    @Bind(R.id.id_type_phonevideo) RelativeLayout phoneVideo;
    @Bind(R.id.id_type_myvideo) RelativeLayout myVideo;
    @Bind(R.id.id_type_cameravideo) RelativeLayout cameraVideo;
    /**
     * Its only messages carry a file path in obj, and every message it handles leads to
     * WriteVideoMessageActivity.
     */
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_uploadtype_layout);
        ButterKnife.bind(this);
        initHandler();
        initListener();
    }
    private void initHandler(){
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The path goes out as the "path" extra. Because this screen finishes here, going
                // back from the next screen skips it.
                Intent intent=new Intent();
                intent.setClass(VideoUploadTypeActivity.this,WriteVideoMessageActivity.class);
                intent.putExtra("path",(String)msg.obj);
                VideoUploadTypeActivity.this.startActivity(intent);
                VideoUploadTypeActivity.this.finish();
                VideoUploadTypeActivity.this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        };
    }
    private void initListener(){
        phoneVideo.setOnClickListener(this);
        myVideo.setOnClickListener(this);
        cameraVideo.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_type_phonevideo:
                Intent intent=new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent,1);
                VideoUploadTypeActivity.this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_type_myvideo:
                startActivity(new Intent(VideoUploadTypeActivity.this,MyVideoList.class));
                VideoUploadTypeActivity.this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_type_cameravideo:
                Intent cameraIntent=new Intent();
                cameraIntent.setClass(VideoUploadTypeActivity.this, VideoRecordActivity.class);
                startActivity(cameraIntent);
                VideoUploadTypeActivity.this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if(requestCode==1){
            if(resultCode==RESULT_OK){
                Uri uri=data.getData();
                // For a content Uri, the path is replaced by the MediaStore DATA column of the
                // first row. If the query returns null or no rows, uri.getPath() is kept. A
                // non-content Uri always uses getPath directly.
                String path=uri.getPath();
                if("content".equals(uri.getScheme())){
                    Cursor cursor=getContentResolver().query(uri,new String[]{MediaStore.Video.Media.DATA},null,null,null);
                    if(cursor!=null){
                        if(cursor.moveToFirst()){
                            path=cursor.getString(0);
                        }
                        cursor.close();
                    }
                }
                System.out.println("--------path---------"+path);
                // The path is handed to the handler instead of navigating here, so the screen
                // change runs in handleMessage.
                Message message=handler.obtainMessage();
                message.obj=path;
                handler.sendMessage(message);
            }
        }
    }
}
