package com.hichip;

/**
 * Stand-in for the HiChip camera SDK's smart-link (no registry serves the SDK): it sends nothing,
 * it keeps what it was asked to send and whether it is sending.
 */
public class HiSmartWifiSet {
	public static String ssid;
	public static String key;
	public static byte authMode;
	public static boolean running;

	public static void HiStartSmartConnection(String ssid, String key, byte authMode) {
		HiSmartWifiSet.ssid = ssid;
		HiSmartWifiSet.key = key;
		HiSmartWifiSet.authMode = authMode;
		running = true;
	}

	public static void HiStopSmartConnection() {
		running = false;
	}
}
