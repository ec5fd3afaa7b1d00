/*
 * A draggable thumb image for SeekBarView. While a press is active, each move takes the touch x,
 * clamps it to the range given by setLimit and re-lays the thumb out around it. It then tells the
 * listener the new centre and invalidates the owning bar so it redraws. setRangeSeekBar must be
 * called before any drag, since every move invalidates that bar.
 */
package com.cybevia.fishdoctorproject.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * SeekBarView 的游标：在 setLimit 的范围内横向拖动，报告中心 x。
 */
public class ThumbView extends ImageView {
    public boolean mIsMoving;
    private SeekBarView mRangeSeekBar;
    private OnThumbListener mOnThumbListener;
    private int mCenterX;
    private int mLeftLimit;
    private int mRightLimit;

    public ThumbView(Context context) {
        super(context);
    }

    public void setRangeSeekBar(SeekBarView rangeSeekBar) {
        mRangeSeekBar = rangeSeekBar;
    }

    public void setOnThumbListener(OnThumbListener listener) {
        mOnThumbListener = listener;
    }

    public void setLimit(int left, int right) {
        mLeftLimit = left;
        mRightLimit = right;
    }

    public int getCenterX() {
        return mCenterX;
    }

    public void setCenterX(int centerX) {
        mCenterX = centerX;
        int half = getMeasuredWidth() / 2;
        // Keeps the current top and bottom and centres the measured width on centerX: a width of
        // 40 at centerX 100 spans 80 to 120.
        layout(centerX - half, getTop(), centerX + half, getBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsMoving = true;
                // Stops a scrolling parent from stealing the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsMoving) {
                    // event.getX() is relative to the thumb, so adding getLeft() turns it into a
                    // parent coordinate before clamping to the limits.
                    int x = Math.max(mLeftLimit, Math.min(mRightLimit, getLeft() + (int) event.getX()));
                    setCenterX(x);
                    if (mOnThumbListener != null) {
                        mOnThumbListener.onThumbChange(x);
                    }
                    mRangeSeekBar.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsMoving = false;
                break;
        }
        return true;
    }

    public interface OnThumbListener {
        void onThumbChange(int centerX);
    }
}
