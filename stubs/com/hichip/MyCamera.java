package com.hichip;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the HiChip camera SDK and its camera (no registry serves the SDK). The LAN search
 * answers with the 20-character uids of the system property fishdoctor.cameras (comma-separated);
 * a camera, once connected, hands blank frames to its listener from its own thread until it is
 * disconnected. connectedUids holds the uids of the cameras connected now.
 */
public class MyCamera {
	public interface OnFrameListener {
		void onFrame(MyCamera camera, Bitmap frame);
	}

	public static final Set<String> connectedUids = Collections.synchronizedSet(new HashSet<String>());

	private final String uid;
	private OnFrameListener listener;

	public static void init() {
	}

	public static List<String> search() {
		List<String> uids = new ArrayList<String>();
		for (String uid : System.getProperty("fishdoctor.cameras", "").split(",")) {
			if (uid.trim().length() == 20) {
				uids.add(uid.trim());
			}
		}
		return uids;
	}

	public MyCamera(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}

	public boolean isConnected() {
		return connectedUids.contains(uid);
	}

	public void setOnFrameListener(OnFrameListener listener) {
		this.listener = listener;
	}

	public void connect() {
		connectedUids.add(uid);
		Thread thread = new Thread() {
			@Override
			public void run() {
				while (isConnected()) {
					if (listener != null) {
						listener.onFrame(MyCamera.this, Bitmap.createBitmap(320, 180, Bitmap.Config.RGB_565));
					}
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	public void disconnect() {
		connectedUids.remove(uid);
	}
}
