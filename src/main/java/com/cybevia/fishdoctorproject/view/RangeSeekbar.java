/*
 * Draws a track of 70 evenly spaced marks, labels every tenth one, and shows two cursors that
 * bound a highlighted span, each with its own label above. A touch x is rounded to the nearest
 * mark index. The press picks whichever cursor is closer, and the same code then moves it on every
 * event, clamped so the left index never passes the right. The listener hears only real index
 * changes, with the index and its label.
 */
package com.cybevia.fishdoctorproject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双游标刻度条：刻度 "3.0","3.1",…,"9.9"（序号 i 对应 3 + i/10），拖动较近的游标，左不越右。
 */
public class RangeSeekbar extends View {
    private static final int MARKS = 70;
    private int mLeft;
    private int mRight = MARKS - 1;
    private int mSeekbarHeight;
    private boolean mDragLeft;
    private float mRadius;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCursorChangeListener mListener;

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = DensityUtil.dip2px(context, 12);
        mSeekbarHeight = DensityUtil.dip2px(context, 4);
        mPaint.setTextSize(DensityUtil.dip2px(context, 12));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    private String mark(int i) {
        // Integer division gives the whole part and the remainder gives the tenth: index 23 gives
        // 3 + 2 and 3, so "5.3"; index 69 gives "9.9".
        return (3 + i / 10) + "." + (i % 10);
    }

    private float xOf(int i) {
        // Marks span the width minus one radius on each side, so the end cursors' circles stay
        // inside the view. With width 714 and radius 12 the step is 690 / 69 = 10 px, which puts
        // mark 5 at x = 62.
        return mRadius + i * (getWidth() - 2 * mRadius) / (MARKS - 1);
    }

    public void setLeftSelection(int index) {
        mLeft = index;
        invalidate();
    }

    public void setRightSelection(int index) {
        mRight = index;
        invalidate();
    }

    public void setSeekbarHeight(int height) {
        mSeekbarHeight = height;
        requestLayout();
    }

    public void setOnCursorChangeListener(OnCursorChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reserves the taller of track and cursor circle, plus four text heights: two above for
        // the cursor labels and two below for the mark labels.
        int h = (int) (Math.max(mSeekbarHeight, 2 * mRadius) + 4 * mPaint.getTextSize());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float text = mPaint.getTextSize();
        // Vertical centre of the track, placed below the two-line band kept for the cursor labels.
        float cy = text * 2 + Math.max(mSeekbarHeight, 2 * mRadius) / 2;
        mPaint.setColor(Color.parseColor("#E8E8E8"));
        canvas.drawRect(mRadius, cy - mSeekbarHeight / 2f, getWidth() - mRadius, cy + mSeekbarHeight / 2f, mPaint);
        mPaint.setColor(Color.parseColor("#3399CC"));
        canvas.drawRect(xOf(mLeft), cy - mSeekbarHeight / 2f, xOf(mRight), cy + mSeekbarHeight / 2f, mPaint);
        mPaint.setColor(Color.parseColor("#555555"));
        for (int i = 0; i < MARKS; i += 10) {
            canvas.drawText(mark(i), xOf(i), cy + mRadius + text * 1.5f, mPaint);
        }
        // The left cursor is drawn first, so the right one covers it when both sit on the same
        // mark.
        int[] cursors = {mLeft, mRight};
        for (int i = 0; i < 2; i++) {
            mPaint.setColor(Color.parseColor(i == 0 ? "#3399CC" : "#FF8717"));
            canvas.drawCircle(xOf(cursors[i]), cy, mRadius, mPaint);
            canvas.drawText(mark(cursors[i]), xOf(cursors[i]), text * 1.5f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float step = (getWidth() - 2 * mRadius) / (MARKS - 1);
        // Clamps to 0..69 so a touch beyond the track pins the cursor to the nearest end. With
        // step 10 and radius 12, x = 67 gives round(5.5) = 6.
        int index = Math.max(0, Math.min(MARKS - 1, Math.round((event.getX() - mRadius) / step)));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float dl = Math.abs(event.getX() - xOf(mLeft)), dr = Math.abs(event.getX() - xOf(mRight));
                // A tie happens when both cursors share a mark. Then a touch left of them drags
                // the left cursor, and any other touch drags the right, so the pair can be pulled
                // apart in either direction.
                mDragLeft = dl < dr || (dl == dr && event.getX() < xOf(mLeft));
                getParent().requestDisallowInterceptTouchEvent(true);
            // ACTION_DOWN falls through to this case, so the press alone already moves the chosen
            // cursor to the touched mark.
            case MotionEvent.ACTION_MOVE:
                // Compares the clamped index with the current one, so the listener fires only when
                // the cursor actually changes mark.
                if (mDragLeft && Math.min(index, mRight) != mLeft) {
                    mLeft = Math.min(index, mRight);
                    if (mListener != null) {
                        mListener.onLeftCursorChanged(mLeft, mark(mLeft));
                    }
                } else if (!mDragLeft && Math.max(index, mLeft) != mRight) {
                    mRight = Math.max(index, mLeft);
                    if (mListener != null) {
                        mListener.onRightCursorChanged(mRight, mark(mRight));
                    }
                }
                invalidate();
                break;
        }
        return true;
    }

    public interface OnCursorChangeListener {
        void onLeftCursorChanged(int location, String textMark);

        void onRightCursorChanged(int location, String textMark);
    }
}
