package com.zbar.lib;

public class ZbarManager 
{
	static {
		// The static block loads the native zbar library so decode can be called as soon as the
		// class is used.
		System.loadLibrary("zbar");
	}

	/**
	 * @Title: decode
	 * @param data 图像数据
	 * @param width 图片的宽
	 * @param height 图片的高
	 * @param isCrop 是否是剪切
	 * @param x 开始剪切的点坐标
	 * @param y 开始剪切的点坐标
	 * @param cwidth 剪切的宽
	 * @param cheight 剪切的高
	 * @return 扫描到的二维码数据
	 */
	public native String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cwidth, int cheight);

}
