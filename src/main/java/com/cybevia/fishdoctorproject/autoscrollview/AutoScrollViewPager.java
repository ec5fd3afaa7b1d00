/*
 * Moves the pager forward one page per interval, using a handler message that reschedules itself
 * while auto scroll is on. startAutoScroll and stopAutoScroll set the flag and clear pending
 * messages. Each message calls scrollOnce, which wraps back to the first page only when cycling is
 * on.
 */
package com.cybevia.fishdoctorproject.autoscrollview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that turns to the next page every interval while auto scroll is on.
 */
public class AutoScrollViewPager extends ViewPager {

	private long interval = 1500;
	private boolean isCycle = true;
	private boolean isBorderAnimation = true;
	private boolean isAutoScroll = false;

	/**
	 * Message 0 is the only one used. It reschedules itself only while isAutoScroll is true, so
	 * stopAutoScroll ends the chain even if a message is already running.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			scrollOnce();
			if (isAutoScroll) {
				sendEmptyMessageDelayed(0, interval);
			}
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		isAutoScroll = true;
		// Pending messages are cleared first, so a repeated start never runs two chains at twice
		// the rate.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, interval);
	}

	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeMessages(0);
	}

	private void scrollOnce() {
		// With no adapter, or only one page, there is nowhere to move.
		if (getAdapter() == null || getAdapter().getCount() <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		if (next < getAdapter().getCount()) {
			setCurrentItem(next, true);
		} else if (isCycle) {
			setCurrentItem(0, isBorderAnimation);
		}
	}

	/**
	 * A new interval applies from the next scheduling; a message already queued keeps its old
	 * delay.
	 */
	public void setInterval(long interval) {
		this.interval = interval;
	}

	/** Only mode 0 (none: a user's swipe stops at the first and last page) is used and kept. */
	public void setSlideBorderMode(int slideBorderMode) {
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public void setBorderAnimation(boolean isBorderAnimation) {
		this.isBorderAnimation = isBorderAnimation;
	}
}
