/*
 * Draws a wheel of strings that wraps around. The selected entry is centred, and up to three
 * neighbours above and below shrink and fade with distance. Dragging adds to mOffset. Whenever the
 * offset passes half an item height, the selection steps by one and the offset is pulled back by a
 * full item, so it stays within plus or minus half a row. Lifting or cancelling snaps the offset
 * to zero and reports the selected string to the listener.
 */
package com.cybevia.fishdoctorproject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：竖直循环列表，选中项在中间；拖动滚动，松手停在最近一项。
 */
public class PickerView extends View {
    private List<String> mData = new ArrayList<String>();
    private int mSelected;
    private float mOffset;
    private float mLastY;
    private float mItemHeight;
    private float mMaxTextSize;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener mSelectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each row is 36 dp tall, and onMeasure asks for five rows.
        mItemHeight = DensityUtil.dip2px(context, 36);
        mMaxTextSize = DensityUtil.dip2px(context, 22);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#3399CC"));
    }

    public void setData(List<String> data) {
        mData = data;
        // Starts on the middle entry: five entries select index 2, four select index 2 as well.
        mSelected = data.size() / 2;
        mOffset = 0;
        invalidate();
    }

    public void setSelected(int index) {
        mSelected = index;
        mOffset = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (5 * mItemHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mData.size();
        if (n == 0) {
            return;
        }
        float center = getHeight() / 2f;
        for (int i = -3; i <= 3; i++) {
            float dy = i * mItemHeight + mOffset;
            // scale is 1 at the centre and falls linearly to 0 three rows away. An item one row
            // off gets 2/3, so its text is 5/6 of the maximum size and its alpha is 60 + 130 =
            // 190.
            float scale = Math.max(0, 1 - Math.abs(dy) / (3 * mItemHeight));
            mPaint.setTextSize(mMaxTextSize * (0.5f + 0.5f * scale));
            mPaint.setAlpha((int) (60 + 195 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Wraps the index both ways. With 5 entries, mSelected 0 and i = -2, Java gives -2 % 5
            // = -2, then (-2 + 5) % 5 = 3.
            String text = mData.get(((mSelected + i) % n + n) % n);
            // Subtracting half of ascent plus descent centres the glyphs vertically on the row
            // position instead of sitting them on it as a baseline.
            canvas.drawText(text, getWidth() / 2f, center + dy - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = mData.size();
        if (n == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Stops a scrolling parent from intercepting the rest of the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // A drag down of more than half a row selects the previous entry. Looping handles
                // a fast move that crosses several rows in one event.
                while (mOffset > mItemHeight / 2) {
                    mOffset -= mItemHeight;
                    mSelected = (mSelected - 1 + n) % n;
                }
                while (mOffset < -mItemHeight / 2) {
                    mOffset += mItemHeight;
                    mSelected = (mSelected + 1) % n;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                if (mSelectListener != null) {
                    mSelectListener.onSelect(mData.get(mSelected));
                }
                break;
        }
        return true;
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
