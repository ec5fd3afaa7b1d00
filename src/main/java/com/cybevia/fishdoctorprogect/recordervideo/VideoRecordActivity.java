/*
 * Records a clip through MovieRecorderView, plays the recorded file back on a SurfaceView through
 * a MediaPlayer, and hands a fixed file path to WriteVideoMessageActivity. The start button is
 * driven by rotateNumber: 0 starts recording, 1 means recording is in progress, and 2 means
 * recording has finished. The recorder's finish callback posts message 0 to a Handler built in
 * onCreate, and handleMessage then shows the stop button. The camera and recorder are freed when
 * the views are set up and again in onDestroy, and the player is released in onDestroy.
 */
package com.cybevia.fishdoctorprogect.recordervideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.activity.WriteVideoMessageActivity;

public class VideoRecordActivity extends Activity {

	private SurfaceView playView;
	private MediaPlayer player;
	private ImageView startBtn, stopBtn;
	private Button playBtn, pauseBtn;
	private MovieRecorderView movieRV;
	private Handler handler;
	private ImageView id_cancel_record;
	private Button id_delete_y;
	private View dialogview;
	private TextView id_upload_text;
	private Dialog dialog;

	/**
	 * Falls back to "/mnt/sdcard" when external storage does not report the mounted state.
	 */
	private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
	private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/zifei";// 保存的确切位置
	
	/**
	 * Passed as the "path" extra to the next screen; it is not read from the recorder.
	 */
	private final static String uploadFilePath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/test2.mp4";

	private int number = 0;
	/**
	 * Set to 1 once record() has been called, set to 2 by the finish callback, and reset to 0 by
	 * the cancel button.
	 */
	private int rotateNumber=0;// 控制视频录制状态
	/**
	 * Playback offset in milliseconds; only surfaceCreated reads it.
	 */
	int position;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_record);
		id_cancel_record=(ImageView) findViewById(R.id.id_cancel_record);

		initViews();
		init();

		// Created before initEvents because the record-finish callback posts to it; message 0
		// reveals the stop button.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					stopBtn.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		};
		initEvents();
	}

	private void init() {
		player = new MediaPlayer();
		playView = (SurfaceView) findViewById(R.id.play_surfaceV);
		playView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		playView.getHolder().addCallback(new SurfaceHolder.Callback() {

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// Restarts the file from the beginning, jumps to the saved offset, then clears it
				// so a later surface creation does not seek again; failures are ignored.
				if (position > 0) {
					try {
						play();
						player.seekTo(position);
						position = 0;
					} catch (Exception e) {

					}
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {

			}
		});
	}

	private void initViews() {
		movieRV = (MovieRecorderView) findViewById(R.id.moive_rv);
		startBtn = (ImageView) findViewById(R.id.start_btn);
		stopBtn = (ImageView) findViewById(R.id.stop_btn);
		playBtn = (Button) findViewById(R.id.play_btn);
		pauseBtn = (Button) findViewById(R.id.pause_btn);

		// Frees the camera and the recorder so that the view starts from a released state.
		movieRV.freeCameraResource(2);
		movieRV.releaseRecord();
	}

	private void initEvents() {
		startBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				switch (rotateNumber) {
				case 0:
					// 显示取消按钮
					id_cancel_record.setVisibility(View.VISIBLE);
					movieRV.record(new MovieRecorderView.OnRecordFinishListener() {
						@Override
						public void onRecordFinish() {
							Message message = handler.obtainMessage();
							message.what = 0;
							handler.sendMessage(message);
							// 0表示从未操作 1表示录制中 2表示录制已完成
							rotateNumber=2;
						}
					});
                    // Set after record() returns, so further taps only show a toast until finish
                    // or cancel changes the state.
                    rotateNumber=1;
					break;
				case 1:
					Toast.makeText(VideoRecordActivity.this, "视频录制中，请稍候！", Toast.LENGTH_LONG).show();
					break;
				case 2:
					Toast.makeText(VideoRecordActivity.this, "视频录制已完成，请点击上传或刪除?",Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			}

		});

		// The stop button is made visible by message 0; it opens the message screen with
		// uploadFilePath and closes this one.
		stopBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 Intent intent=new Intent();
				 intent.setClass(VideoRecordActivity.this, WriteVideoMessageActivity.class);
				 intent.putExtra("path", uploadFilePath);
				 startActivity(intent);
				 finish();
			}
		});

		playBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				play();
			}
		});

		pauseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (player.isPlaying()) {
					player.pause();
				} else {
					player.start();
				}
			}
		});

		id_cancel_record.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops the recorder and returns to state 0, so the next start tap records again.
				movieRV.stop(1);
				rotateNumber=0;
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * reset() clears any earlier source so that repeated taps prepare again; the source is the
	 * recorder's current file, prepare() blocks, and any exception, such as no file yet, is
	 * swallowed.
	 */
	private void play() {
		try {
			Log.d("play:", "");
			player.reset();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			String path = movieRV.getmVecordFile().getAbsolutePath();
			player.setDataSource(path);
			Log.d("play:", path);
			player.setDisplay(playView.getHolder());
			player.prepare();
			player.start();
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		// Camera, recorder and player are released before super.onDestroy.
		movieRV.freeCameraResource(2);
		movieRV.releaseRecord();
		// After this call the player must not be used again.
		player.release();
		super.onDestroy();
	}
}
