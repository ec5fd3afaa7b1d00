/*
 * Draws a baseline with one label per bottom-text entry. It then scales the data values between
 * their minimum and maximum, joins them with segments and marks each with a dot and its number.
 * Both setters replace a list and call invalidate, so the next onDraw uses it. xOf places labels
 * and points on one grid, so the two lists line up by index.
 */
package com.cybevia.fishdoctorproject.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cybevia.fishdoctorproject.view.DensityUtil;

import java.util.ArrayList;

/**
 * 折线图：底部为标签，数据点连成折线，每点画圆点并在上方标出数值。
 */
public class LineView extends View {
    private ArrayList<String> mBottomTextList = new ArrayList<String>();
    private ArrayList<Integer> mDataList = new ArrayList<Integer>();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mPad;

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPad = DensityUtil.dip2px(context, 24);
        mPaint.setTextSize(DensityUtil.dip2px(context, 11));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeWidth(DensityUtil.dip2px(context, 2));
    }

    public void setBottomTextList(ArrayList<String> bottomTextList) {
        mBottomTextList = bottomTextList;
        invalidate();
    }

    public void setDataList(ArrayList<Integer> dataList) {
        mDataList = dataList;
        invalidate();
    }

    private float xOf(int i) {
        // n is the length of the longer list, so labels and points share one spacing. For example,
        // width 300, mPad 24 and n = 4 give a step of (300 - 48) / 3 = 84, so x = 24, 108, 192,
        // 276. Fewer than two entries would divide by zero, so a single item is centred instead.
        int n = Math.max(mBottomTextList.size(), mDataList.size());
        return n < 2 ? getWidth() / 2f : mPad + i * (getWidth() - 2 * mPad) / (n - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - mPad;
        mPaint.setColor(Color.parseColor("#555555"));
        canvas.drawLine(mPad / 2, bottom, getWidth() - mPad / 2, bottom, mPaint);
        for (int i = 0; i < mBottomTextList.size(); i++) {
            canvas.drawText(mBottomTextList.get(i), xOf(i), bottom + mPad * 0.7f, mPaint);
        }
        if (mDataList.isEmpty()) {
            return;
        }
        int min = mDataList.get(0), max = min;
        for (int v : mDataList) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        // range is at least 1, so when every value is equal the division stays finite. All points
        // then sit on the lowest line, mPad / 2 above the baseline.
        float top = mPad * 1.5f, range = Math.max(max - min, 1);
        float px = 0, py = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            // Values map linearly: with min 5 and max 15, the value 10 lands halfway between that
            // lowest line and top.
            float x = xOf(i), y = bottom - mPad / 2 - (mDataList.get(i) - min) / range * (bottom - mPad / 2 - top);
            mPaint.setColor(Color.parseColor("#3399CC"));
            if (i > 0) {
                canvas.drawLine(px, py, x, y, mPaint);
            }
            canvas.drawCircle(x, y, mPaint.getStrokeWidth() * 2, mPaint);
            // One paint serves both jobs. It switches to the axis colour for the value label, and
            // the line colour is set again at the start of the next pass.
            mPaint.setColor(Color.parseColor("#555555"));
            canvas.drawText(String.valueOf(mDataList.get(i)), x, y - mPaint.getTextSize(), mPaint);
            px = x;
            py = y;
        }
    }
}
