/*
 * Shows a camera preview in a SurfaceView that the view adds to itself, and records one clip at a
 * time into a fixed file. The surface callbacks drive the camera: surfaceCreated opens it and
 * starts the preview, and surfaceDestroyed stops any recording and releases it. record() reuses
 * the open camera, unlocks it for a new MediaRecorder and arms a timer on mHandler. stop() cancels
 * that timer and releases the recorder, and the timer itself calls stop and then the listener. The
 * recorder and the camera are separate resources, so to free both a caller runs stop before
 * freeCameraResource, as surfaceDestroyed does.
 */
package com.cybevia.fishdoctorprogect.recordervideo;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.File;

/**
 * Camera preview on a SurfaceView; record() films into <external storage>/test2.mp4 with
 * MediaRecorder and stops by itself after MAX_TIME.
 */
public class MovieRecorderView extends FrameLayout implements SurfaceHolder.Callback {

	/**
	 * Recording limit in milliseconds: 10 * 1000 = 10000, used as the delay for mFinishRunnable.
	 */
	private static final int MAX_TIME = 10 * 1000;

	private SurfaceHolder mSurfaceHolder;
	private Camera mCamera;
	private MediaRecorder mMediaRecorder;
	/**
	 * Every recording uses this one path on external storage, so each later recording writes to
	 * the same file as the one before.
	 */
	private File mVecordFile = new File(Environment.getExternalStorageDirectory(), "test2.mp4");
	private OnRecordFinishListener mOnRecordFinishListener;
	/**
	 * Built with no looper argument, so it posts to the thread that constructed the view.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Runs MAX_TIME after a successful start. stop(0) releases the recorder first, so the listener
	 * is called only after the recording has been stopped.
	 */
	private Runnable mFinishRunnable = new Runnable() {
		@Override
		public void run() {
			stop(0);
			if (mOnRecordFinishListener != null) {
				mOnRecordFinishListener.onRecordFinish();
			}
		}
	};

	public MovieRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		SurfaceView surfaceView = new SurfaceView(context);
		addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mSurfaceHolder = surfaceView.getHolder();
		// Only the callback is registered here; the camera is opened later, in surfaceCreated.
		mSurfaceHolder.addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		initCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stop(0);
		freeCameraResource(0);
	}

	private void initCamera() {
		// A second call does nothing, so record() can call initCamera and keep the camera that
		// surfaceCreated already opened.
		if (mCamera != null) {
			return;
		}
		try {
			mCamera = Camera.open();
			// The preview is turned by 90 degrees, the same value record() passes to the recorder
			// as its orientation hint.
			mCamera.setDisplayOrientation(90);
			mCamera.setPreviewDisplay(mSurfaceHolder);
			mCamera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the partly opened camera is released and mCamera returns to null.
			freeCameraResource(0);
		}
	}

	public void record(OnRecordFinishListener onRecordFinishListener) {
		mOnRecordFinishListener = onRecordFinishListener;
		initCamera();
		try {
			mMediaRecorder = new MediaRecorder();
			// MediaRecorder can take the camera with setCamera only after the camera has been
			// unlocked.
			mCamera.unlock();
			mMediaRecorder.setCamera(mCamera);
			mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
			// These calls follow the order MediaRecorder requires: sources, then output format,
			// then encoders and size, then output file, then prepare and start. Reordering them
			// makes the recorder throw.
			mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mMediaRecorder.setVideoSize(640, 480);
			mMediaRecorder.setOrientationHint(90);
			mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
			mMediaRecorder.prepare();
			mMediaRecorder.start();
			// The timer is armed only after start() returns, so a failed setup never calls the
			// finish listener.
			mHandler.postDelayed(mFinishRunnable, MAX_TIME);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during setup ends here: the recorder is released and the listener is
			// not called.
			releaseRecord();
		}
	}

	/** Stops a running recording and its timer. */
	public void stop(int type) {
		// The pending runnable is removed first, so after a manual stop the automatic stop and its
		// listener call no longer run.
		mHandler.removeCallbacks(mFinishRunnable);
		if (mMediaRecorder != null) {
			try {
				mMediaRecorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			releaseRecord();
		}
	}

	public void releaseRecord() {
		if (mMediaRecorder != null) {
			mMediaRecorder.release();
			// Setting the field to null means repeated calls to releaseRecord or stop do nothing.
			mMediaRecorder = null;
		}
	}

	public void freeCameraResource(int type) {
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	/**
	 * Returns the same File on every call, naming where record() writes, whether or not a
	 * recording exists yet.
	 */
	public File getmVecordFile() {
		return mVecordFile;
	}

	public interface OnRecordFinishListener {
		void onRecordFinish();
	}
}
