/*
 * Turns gestures and scrolling into refresh and load requests. dispatchTouchEvent compares where a
 * touch went down with where it lifted. A pull down of more than 40 dp while already at the top
 * calls refresh. A push up of the same size tries load, and so does any downward scroll. Each
 * request sets its flag, so the listener gets no repeat call until onRefreshComplete or
 * onLoadComplete clears it.
 */
package com.cybevia.fishdoctorproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that asks for a refresh when pulled down at its top and for more when scrolled to
 * its end; each request stays open until its complete call.
 */
public class CustomScrollView extends ScrollView {

	private OnRefreshListener mOnRefreshListener;
	private OnLoadListener mOnLoadListener;
	private boolean isRefreshing, isLoading;
	private float mDownY;
	private int mTriggerDistance;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 40 dp in pixels: at density 2 a finger must travel more than 80 px to count as a pull.
		mTriggerDistance = (int) (40 * getResources().getDisplayMetrics().density);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dy = ev.getY() - mDownY;
			if (dy > mTriggerDistance && !canScrollVertically(-1)) {
				refresh();
			} else if (dy < -mTriggerDistance) {
				load();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (t > oldt) {
			load();
		}
	}

	private void refresh() {
		if (!isRefreshing && mOnRefreshListener != null) {
			isRefreshing = true;
			mOnRefreshListener.onRefresh();
		}
	}

	private void load() {
		// Fires only once the content cannot scroll further down, so the call from every downward
		// scroll does nothing until the end is reached.
		if (!canScrollVertically(1) && !isLoading && mOnLoadListener != null) {
			isLoading = true;
			mOnLoadListener.onLoad();
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		mOnLoadListener = listener;
	}

	public void onRefreshComplete() {
		isRefreshing = false;
	}

	public void onLoadComplete() {
		isLoading = false;
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}
}
