/*
 * Builds a black frame with a full-size SurfaceView and two text views pinned top-left and
 * top-right, and drives one MediaPlayer at a time. playVideo discards any old player, builds a new
 * one, attaches the current surface if there is one and prepares it asynchronously; onPrepared
 * then starts playback and seeks. The surface callbacks attach and detach the display, location
 * records the position whenever it can be read, and the receivers stay registered until
 * destroyVideo.
 */
package com.cybevia.fishdoctorproject.videoplayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Video player view: a SurfaceView showing an android.media.MediaPlayer, with the title and the
 * battery level over it; tells its listeners of completion and network changes.
 */
public class MNViderPlayer extends FrameLayout implements SurfaceHolder.Callback {

	/**
	 * Last known playback position in milliseconds, updated by pauseVideo, releasePlayer and
	 * configuration changes. Callers can read it and pass it to playVideo's position argument.
	 */
	public int location;
	private MediaPlayer mediaPlayer;
	/**
	 * True only between onPrepared and release. It guards every getCurrentPosition call, because
	 * that call needs a prepared player.
	 */
	private boolean isPrepared;
	private SurfaceHolder surfaceHolder;
	private TextView titleText, batteryText;
	private BroadcastReceiver batteryReceiver, netReceiver;
	private OnCompletionListener onCompletionListener;
	private OnNetChangeListener onNetChangeListener;

	public MNViderPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
		SurfaceView surfaceView = new SurfaceView(context);
		surfaceView.getHolder().addCallback(this);
		addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		titleText = new TextView(context);
		titleText.setTextColor(Color.WHITE);
		titleText.setPadding(12, 8, 12, 8);
		addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
		batteryText = new TextView(context);
		batteryText.setTextColor(Color.WHITE);
		batteryText.setPadding(12, 8, 12, 8);
		addView(batteryText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
	}

	public void setIsNeedBatteryListen(boolean isNeed) {
		// The null check means repeated calls register the receiver only once. Passing false never
		// unregisters it; only destroyVideo does.
		if (isNeed && batteryReceiver == null) {
			batteryReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
					int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
					// Uses integer arithmetic: level 45 on scale 50 shows 90%, and fractions are
					// truncated.
					batteryText.setText("电量 " + level * 100 / scale + "%");
				}
			};
			getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		}
	}

	public void setIsNeedNetChangeListen(boolean isNeed) {
		if (isNeed && netReceiver == null) {
			netReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// Without a listener the broadcast is ignored. With one, the current
					// mediaPlayer is passed, and it is null if nothing has been played or it was
					// released.
					if (onNetChangeListener == null) {
						return;
					}
					NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
					if (info == null || !info.isConnected()) {
						onNetChangeListener.onNoAvailable(mediaPlayer);
					} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
						onNetChangeListener.onWifi(mediaPlayer);
					} else {
						onNetChangeListener.onMobile(mediaPlayer);
					}
				}
			};
			getContext().registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	public void setDataSource(String url, String title) {
		titleText.setText(title);
	}

	public void playVideo(String url, String title) {
		playVideo(url, title, 0);
	}

	public void playVideo(String url, String title, final int position) {
		setDataSource(url, title);
		// Releasing first saves the old position into location and frees the previous player
		// before the new one is built.
		releasePlayer();
		mediaPlayer = new MediaPlayer();
		// If the surface does not exist yet, surfaceCreated attaches it later.
		if (surfaceHolder != null) {
			mediaPlayer.setDisplay(surfaceHolder);
		}
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				isPrepared = true;
				mp.start();
				// position is in milliseconds, and the two-argument playVideo passes 0, so
				// playback starts from the beginning without a seek.
				if (position > 0) {
					mp.seekTo(position);
				}
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (onCompletionListener != null) {
					onCompletionListener.onCompletion(mp);
				}
			}
		});
		try {
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// A failure here is only logged. No prepared callback follows, so isPrepared stays
			// false and pauseVideo does nothing.
			e.printStackTrace();
		}
	}

	public void pauseVideo() {
		if (isPrepared) {
			location = mediaPlayer.getCurrentPosition();
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}
	}

	public void destroyVideo() {
		releasePlayer();
		if (batteryReceiver != null) {
			getContext().unregisterReceiver(batteryReceiver);
			batteryReceiver = null;
		}
		if (netReceiver != null) {
			getContext().unregisterReceiver(netReceiver);
			netReceiver = null;
		}
	}

	private void releasePlayer() {
		if (mediaPlayer != null) {
			// isPrepared is reset after release, so later pause or configuration calls skip the
			// freed player.
			if (isPrepared) {
				location = mediaPlayer.getCurrentPosition();
			}
			mediaPlayer.release();
			mediaPlayer = null;
			isPrepared = false;
		}
	}

	public boolean isFullScreen() {
		// Full screen is judged only by landscape orientation.
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * The view's context must be an Activity, or the cast throws ClassCastException.
	 */
	public void setOrientationPortrait() {
		((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/** Keeps the position so the activity can replay from it after turning. */
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (isPrepared) {
			location = mediaPlayer.getCurrentPosition();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		if (mediaPlayer != null) {
			mediaPlayer.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
		if (mediaPlayer != null) {
			// Detaching the display when the surface goes keeps the player off a dead surface. The
			// player itself stays, and surfaceCreated reattaches it.
			mediaPlayer.setDisplay(null);
		}
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		onCompletionListener = listener;
	}

	public void setOnNetChangeListener(OnNetChangeListener listener) {
		onNetChangeListener = listener;
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mediaPlayer);
	}

	public interface OnNetChangeListener {
		void onWifi(MediaPlayer mediaPlayer);

		void onMobile(MediaPlayer mediaPlayer);

		void onNoAvailable(MediaPlayer mediaPlayer);
	}
}
