/*
 * Draws a row or column of circle outlines, one per page of the attached ViewPager, with a filled
 * circle over the current page. setViewPager registers this view as the pager's page change
 * listener. Those callbacks record position, offset and scroll state, trigger a redraw and are
 * passed on to the listener set with setOnPageChangeListener. In snap mode the fill jumps from
 * page to page on selection; otherwise it slides with the scroll offset.
 */
package com.cybevia.fishdoctorproject.autoscrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One circle per page of its ViewPager, the current one filled; forwards the pager's page events.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;
	/**
	 * The last selected page; when mSnap is true it is drawn in place of mCurrentPage plus the
	 * offset.
	 */
	private int mSnapPage;
	private float mPageOffset;
	private int mScrollState;
	/**
	 * Radius in pixels; circle centres are three radii apart.
	 */
	private float mRadius = 3;
	private int mOrientation = LinearLayout.HORIZONTAL;
	private boolean mSnap;
	private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaintStroke.setStyle(Paint.Style.STROKE);
		mPaintFill.setStyle(Paint.Style.FILL);
		setStrokeColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return;
		}
		int count = mViewPager.getAdapter().getCount();
		boolean horizontal = mOrientation == LinearLayout.HORIZONTAL;
		int length = horizontal ? getWidth() : getHeight();
		float across = horizontal ? getHeight() / 2f : getWidth() / 2f;
		float step = mRadius * 3;
		// Centres the row. With width 100, 4 pages and radius 3, step is 9 and start is (100 - 27)
		// / 2 = 36.5, so the circles sit at 36.5, 45.5, 54.5 and 63.5.
		float start = (length - (count - 1) * step) / 2f;
		for (int i = 0; i < count; i++) {
			drawCircle(canvas, horizontal, start + i * step, across, mPaintStroke);
		}
		// Halfway from page 1 to page 2, the offset is 0.5, so 1.5 * 9 = 13.5 puts the fill midway
		// between two outlines.
		float current = (mSnap ? mSnapPage : mCurrentPage + mPageOffset) * step;
		// The fill is drawn after all the outlines, so it sits on top of them.
		drawCircle(canvas, horizontal, start + current, across, mPaintFill);
	}

	private void drawCircle(Canvas canvas, boolean horizontal, float along, float across, Paint paint) {
		if (horizontal) {
			canvas.drawCircle(along, across, mRadius, paint);
		} else {
			canvas.drawCircle(across, along, mRadius, paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
		// For 4 pages at radius 3 this gives 36 + 3 + 2 = 41 pixels along, and 6 + stroke width +
		// 2 across. resolveSize then applies the parent's limits.
		int along = (int) (count * mRadius * 3 + mRadius + 2);
		int across = (int) (mRadius * 2 + mPaintStroke.getStrokeWidth() + 2);
		boolean horizontal = mOrientation == LinearLayout.HORIZONTAL;
		setMeasuredDimension(resolveSize((horizontal ? along : across) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize((horizontal ? across : along) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	public void setViewPager(ViewPager view) {
		if (mViewPager != null) {
			// Detaching from the previous pager stops it from driving this view after a swap.
			mViewPager.removeOnPageChangeListener(this);
		}
		mViewPager = view;
		mViewPager.addOnPageChangeListener(this);
		mCurrentPage = mSnapPage = view.getCurrentItem();
		// A relayout is needed because the new pager's page count, and so the measured length, may
		// differ.
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		// setViewPager must be called first, because mViewPager is used here without a null check.
		mViewPager.setCurrentItem(item);
		mCurrentPage = mSnapPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		// Call this after the adapter's page count changes so that the size and circles are
		// recomputed.
		requestLayout();
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mCurrentPage = position;
		mPageOffset = positionOffset;
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Outside snap mode, a selection during a drag leaves position and offset to
		// onPageScrolled, so the fill keeps following the finger. When the pager is idle, as on a
		// programmatic jump, the fill moves straight to the page.
		if (mSnap || mScrollState == ViewPager.SCROLL_STATE_IDLE) {
			mCurrentPage = position;
			mPageOffset = 0;
		}
		mSnapPage = position;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Stored only so onPageSelected can tell whether the selection happened mid-scroll.
		mScrollState = state;
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	public void setRadius(float radius) {
		mRadius = radius;
		requestLayout();
		invalidate();
	}

	public void setOrientation(int orientation) {
		mOrientation = orientation;
		requestLayout();
	}

	public void setStrokeWidth(float strokeWidth) {
		mPaintStroke.setStrokeWidth(strokeWidth);
		invalidate();
	}

	public void setStrokeColor(int strokeColor) {
		mPaintStroke.setColor(strokeColor);
		// Both paints get the same colour, so the fill matches the outlines.
		mPaintFill.setColor(strokeColor);
		invalidate();
	}

	public void setSnap(boolean snap) {
		mSnap = snap;
		invalidate();
	}
}
