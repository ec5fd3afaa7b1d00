/*
 * Collects a title, a brief and one of six category choices for a video file, then hands
 * everything on to PushTypeActivity. onCreate inflates the layout and binds the views. initData
 * then reads the path extra, shows a scaled thumbnail and asks a MediaPlayer for the duration.
 * initListener routes the back arrow, the six category buttons and the next button into the single
 * onClick. The fields tag and filepath, plus the text in textLength, are the state onClick
 * forwards as intent extras, and binding has to finish first because initData and initListener
 * both use the bound views.
 */
package com.cybevia.fishdoctorproject.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

import java.io.IOException;

/**
 * The activity is its own click listener, so every clickable view shares one dispatch keyed on
 * view id.
 */
public class WriteVideoMessageActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.id_writemessageback) ImageView writeBack;
    @Bind(R.id.id_edit_title) EditText videoTitle;
    @Bind(R.id.id_edit_brief) EditText videoBrief;
    @Bind(R.id.id_button_1) Button btn1;
    @Bind(R.id.id_button_2) Button btn2;
    @Bind(R.id.id_button_3) Button btn3;
    @Bind(R.id.id_button_4) Button btn4;
    @Bind(R.id.id_button_5) Button btn5;
    @Bind(R.id.id_button_6) Button btn6;
    @Bind(R.id.id_write_image) ImageView videoImage;
    @Bind(R.id.id_text_length) TextView textLength;
    @Bind(R.id.id_video_next) Button next;
    /**
     * Whole-seconds text such as "65s", written only from the prepared listener in getVideoLength;
     * onClick forwards textLength's text rather than this field.
     */
    private String videoLength = "";
    /**
     * Video path taken from the "path" extra and passed on unchanged to the thumbnail, duration
     * and next-activity steps.
     */
    private String filepath = "";
    /**
     * Selected category as a string from "1" to "6"; it starts at "1", so pressing next without
     * touching a category button sends "1".
     */
    private String tag = "1";
    private String[] typeList =
            {"热带鱼", "龙鱼之颠", "鱼友分享", "精品", "淡水分享", "2017造景大赛"};

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.writevideomessage_layout);
        // Must follow setContentView, because the generated binder looks the views up in the
        // content view just set; initData and initListener below rely on the fields it fills.
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initListener() {
        writeBack.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    private void initData() {
        // getStringExtra returns null when the launching intent has no "path" extra; the value
        // goes directly into the thumbnail and MediaPlayer calls.
        filepath = getIntent().getStringExtra("path");
        videoImage.setImageBitmap(getVideoThumbnail(filepath, 100, 100, MediaStore.Images.Thumbnails.MICRO_KIND));
        getVideoLength(filepath);
    }

    /**
     * Grabs a frame of the requested kind, then scales and center-crops it to width by height;
     * OPTIONS_RECYCLE_INPUT recycles the first full-size bitmap once the scaled copy exists, so
     * only the returned bitmap may be used.
     */
    private Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Works through side effects instead of a return value: it prepares a player on path and
     * registers a listener that writes the duration into textLength and videoLength, then releases
     * the player.
     */
    private void getVideoLength(String path) {
        final MediaPlayer player = new MediaPlayer();
        // Any failure from setDataSource or prepare is only printed; execution continues to the
        // listener registration either way.
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mp) {
                // getDuration is in milliseconds, and integer division drops the fraction, so
                // 65432 ms becomes "65s" and anything under a second becomes "0s".
                int size = player.getDuration();
                videoLength = size / 1000 + "s";
                textLength.setText(videoLength);
                // Release comes after the duration has been read, because the player cannot be
                // queried once it is released.
                player.release();
            }
        });
    }

    @Override public void onClick(View v) {
        // Dispatch on view id; an id that matches no case falls through the switch with no effect.
        switch (v.getId()) {
            case R.id.id_writemessageback:
                // finish comes first so the zoom transition pair applies to this activity closing.
                finish();
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.id_video_next:
                // The title is checked before the brief, so with both empty only the title prompt
                // appears; text made only of spaces counts as non-empty because the length is
                // checked without trimming.
                if (videoTitle.getText().length() > 0) {
                    if (videoBrief.getText().length() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(WriteVideoMessageActivity.this, PushTypeActivity.class);
                        intent.putExtra("path", filepath);
                        intent.putExtra("titles", videoTitle.getText().toString());
                        intent.putExtra("brief", videoBrief.getText().toString());
                        intent.putExtra("videotag", tag);
                        // Forwards whatever textLength shows at click time, which is the view's
                        // earlier text until the duration has been written into it.
                        intent.putExtra("length", textLength.getText().toString());
                        startActivity(intent);
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    } else {
                        Toast.makeText(WriteVideoMessageActivity.this, "请输入视频简介！",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(WriteVideoMessageActivity.this, "请输入视频标题！",
                            Toast.LENGTH_LONG).show();
                }
                break;
            // Each category case sets tag to its number and repaints all six buttons: the pressed
            // one gets wifibackground_write with white text (#ffffff), and the other five get
            // wifibackground_blue with #454545 text, so exactly one button looks selected after
            // any category press.
            case R.id.id_button_1:
                tag = "1";
                btn1.setBackgroundResource(R.drawable.wifibackground_write);
                btn1.setTextColor(Color.parseColor("#ffffff"));
                btn2.setBackgroundResource(R.drawable.wifibackground_blue);
                btn2.setTextColor(Color.parseColor("#454545"));
                btn3.setBackgroundResource(R.drawable.wifibackground_blue);
                btn3.setTextColor(Color.parseColor("#454545"));
                btn4.setBackgroundResource(R.drawable.wifibackground_blue);
                btn4.setTextColor(Color.parseColor("#454545"));
                btn5.setBackgroundResource(R.drawable.wifibackground_blue);
                btn5.setTextColor(Color.parseColor("#454545"));
                btn6.setBackgroundResource(R.drawable.wifibackground_blue);
                btn6.setTextColor(Color.parseColor("#454545"));
                break;
            case R.id.id_button_2:
                tag = "2";
                btn1.setBackgroundResource(R.drawable.wifibackground_blue);
                btn1.setTextColor(Color.parseColor("#454545"));
                btn2.setBackgroundResource(R.drawable.wifibackground_write);
                btn2.setTextColor(Color.parseColor("#ffffff"));
                btn3.setBackgroundResource(R.drawable.wifibackground_blue);
                btn3.setTextColor(Color.parseColor("#454545"));
                btn4.setBackgroundResource(R.drawable.wifibackground_blue);
                btn4.setTextColor(Color.parseColor("#454545"));
                btn5.setBackgroundResource(R.drawable.wifibackground_blue);
                btn5.setTextColor(Color.parseColor("#454545"));
                btn6.setBackgroundResource(R.drawable.wifibackground_blue);
                btn6.setTextColor(Color.parseColor("#454545"));
                break;
            case R.id.id_button_3:
                tag = "3";
                btn1.setBackgroundResource(R.drawable.wifibackground_blue);
                btn1.setTextColor(Color.parseColor("#454545"));
                btn2.setBackgroundResource(R.drawable.wifibackground_blue);
                btn2.setTextColor(Color.parseColor("#454545"));
                btn3.setBackgroundResource(R.drawable.wifibackground_write);
                btn3.setTextColor(Color.parseColor("#ffffff"));
                btn4.setBackgroundResource(R.drawable.wifibackground_blue);
                btn4.setTextColor(Color.parseColor("#454545"));
                btn5.setBackgroundResource(R.drawable.wifibackground_blue);
                btn5.setTextColor(Color.parseColor("#454545"));
                btn6.setBackgroundResource(R.drawable.wifibackground_blue);
                btn6.setTextColor(Color.parseColor("#454545"));
                break;
            case R.id.id_button_4:
                tag = "4";
                btn1.setBackgroundResource(R.drawable.wifibackground_blue);
                btn1.setTextColor(Color.parseColor("#454545"));
                btn2.setBackgroundResource(R.drawable.wifibackground_blue);
                btn2.setTextColor(Color.parseColor("#454545"));
                btn3.setBackgroundResource(R.drawable.wifibackground_blue);
                btn3.setTextColor(Color.parseColor("#454545"));
                btn4.setBackgroundResource(R.drawable.wifibackground_write);
                btn4.setTextColor(Color.parseColor("#ffffff"));
                btn5.setBackgroundResource(R.drawable.wifibackground_blue);
                btn5.setTextColor(Color.parseColor("#454545"));
                btn6.setBackgroundResource(R.drawable.wifibackground_blue);
                btn6.setTextColor(Color.parseColor("#454545"));
                break;
            // As in the other category cases, background and text color are set together on every
            // button, so no highlight from an earlier press remains.
            case R.id.id_button_5:
                tag = "5";
                btn1.setBackgroundResource(R.drawable.wifibackground_blue);
                btn1.setTextColor(Color.parseColor("#454545"));
                btn2.setBackgroundResource(R.drawable.wifibackground_blue);
                btn2.setTextColor(Color.parseColor("#454545"));
                btn3.setBackgroundResource(R.drawable.wifibackground_blue);
                btn3.setTextColor(Color.parseColor("#454545"));
                btn4.setBackgroundResource(R.drawable.wifibackground_blue);
                btn4.setTextColor(Color.parseColor("#454545"));
                btn5.setBackgroundResource(R.drawable.wifibackground_write);
                btn5.setTextColor(Color.parseColor("#ffffff"));
                btn6.setBackgroundResource(R.drawable.wifibackground_blue);
                btn6.setTextColor(Color.parseColor("#454545"));
                break;
            // Button 6 sets tag "6", the highest category value onClick ever sends.
            case R.id.id_button_6:
                tag = "6";
                btn1.setBackgroundResource(R.drawable.wifibackground_blue);
                btn1.setTextColor(Color.parseColor("#454545"));
                btn2.setBackgroundResource(R.drawable.wifibackground_blue);
                btn2.setTextColor(Color.parseColor("#454545"));
                btn3.setBackgroundResource(R.drawable.wifibackground_blue);
                btn3.setTextColor(Color.parseColor("#454545"));
                btn4.setBackgroundResource(R.drawable.wifibackground_blue);
                btn4.setTextColor(Color.parseColor("#454545"));
                btn5.setBackgroundResource(R.drawable.wifibackground_blue);
                btn5.setTextColor(Color.parseColor("#454545"));
                btn6.setBackgroundResource(R.drawable.wifibackground_write);
                btn6.setTextColor(Color.parseColor("#ffffff"));
                break;
        }
    }
}
