/*
 * Places the first child declared in XML between a hidden header line and a hidden footer line,
 * and runs a small state machine over touches. onInterceptTouchEvent claims a vertical move beyond
 * the touch slop only when idle and the child cannot scroll further that way. onTouchEvent then
 * shows the matching line while the finger moves. On a lift past 40 dp it enters REFRESHING or
 * LOADING and calls the listener. Until refreshFinish or loadMoreFinish returns it to IDLE, every
 * touch is swallowed and no second request can start.
 */
package com.cybevia.pulltorefreshlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps one pullable child (declared in XML): a pull down at its top asks the listener to refresh,
 * a pull up at its end asks it to load more; a header and a footer line show the state.
 */
public class PullToRefreshLayout extends LinearLayout {

	/**
	 * IDLE accepts pulls. REFRESHING and LOADING each mean one request is awaiting its finish
	 * call.
	 */
	private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

	private OnRefreshListener mListener;
	private View mContent;
	private TextView mHeader, mFooter;
	private int mState = IDLE;
	private int mTouchSlop;
	private int mTriggerDistance;
	private float mDownY;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Must be set before makeLine runs below, because both lines take it as their height.
		mTriggerDistance = (int) (40 * getResources().getDisplayMetrics().density);
		mHeader = makeLine(context, "刷新");
		mFooter = makeLine(context, "加载");
	}

	private TextView makeLine(Context context, String text) {
		TextView line = new TextView(context);
		line.setText(text);
		line.setGravity(Gravity.CENTER);
		line.setTextColor(Color.parseColor("#555555"));
		line.setHeight(mTriggerDistance);
		line.setVisibility(GONE);
		return line;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mContent = getChildAt(0);
		// Zero height with weight 1 lets the content fill whatever space the header and footer
		// leave.
		mContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// The header goes in at index 0 above the content, and the footer is appended after it, so
		// the content stays between them.
		addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mState == IDLE) {
			float dy = ev.getY() - mDownY;
			// Intercepting takes the rest of the gesture away from the child, so this returns true
			// only at an edge. A swipe up in the middle of a list stays with the list.
			return (dy > mTouchSlop && !mContent.canScrollVertically(-1))
					|| (dy < -mTouchSlop && !mContent.canScrollVertically(1));
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While a request runs, every touch is consumed so the content can be neither scrolled nor
		// pulled again.
		if (mState != IDLE) {
			return true;
		}
		// dy is measured from mDownY, which onInterceptTouchEvent recorded when the finger went
		// down.
		float dy = ev.getY() - mDownY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			mHeader.setVisibility(dy > mTouchSlop && !mContent.canScrollVertically(-1) ? VISIBLE : GONE);
			mFooter.setVisibility(dy < -mTouchSlop && !mContent.canScrollVertically(1) ? VISIBLE : GONE);
			break;
		case MotionEvent.ACTION_UP:
			// A lift needs more than 40 dp of travel, not just the slop. A shorter pull, or one
			// with no listener set, falls to the else branch and resets.
			if (mListener != null && dy > mTriggerDistance && !mContent.canScrollVertically(-1)) {
				mState = REFRESHING;
				mHeader.setText("正在刷新...");
				mHeader.setVisibility(VISIBLE);
				mListener.onRefresh(this);
			} else if (mListener != null && dy < -mTriggerDistance && !mContent.canScrollVertically(1)) {
				mState = LOADING;
				mFooter.setText("正在加载...");
				mFooter.setVisibility(VISIBLE);
				mListener.onLoadMore(this);
			} else {
				hideLines();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			hideLines();
			break;
		}
		return true;
	}

	/**
	 * Returning to IDLE also restores the idle labels that the busy states replaced.
	 */
	private void hideLines() {
		mState = IDLE;
		mHeader.setText("刷新");
		mFooter.setText("加载");
		mHeader.setVisibility(GONE);
		mFooter.setVisibility(GONE);
	}

	/** Ends a refresh; does nothing when no refresh is running. */
	public void refreshFinish(boolean succeed) {
		// The state check keeps a finish call meant for the other request from ending the one
		// still running.
		if (mState == REFRESHING) {
			hideLines();
		}
	}

	/** Ends a load; does nothing when no load is running. */
	public void loadMoreFinish(boolean succeed) {
		if (mState == LOADING) {
			hideLines();
		}
	}

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}
}
