/*
 * Draws a grey ring, inset by one stroke width from the smaller half side of the view. On top goes
 * a blue arc from twelve o'clock, running clockwise for mSelect degrees. When mShowSelect is set,
 * a filled dot with a radius of one stroke width marks the arc's end.
 */
package com.cybevia.fishdoctorproject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：灰色圆环上画出所选角度的弧，showSelect 时在弧端画一个圆点。
 */
public class SuperCircleView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private boolean mShowSelect = true;
    private int mSelect;

    public SuperCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(DensityUtil.dip2px(context, 8));
    }

    public void setShowSelect(boolean showSelect) {
        mShowSelect = showSelect;
        invalidate();
    }

    public void setSelect(int select) {
        mSelect = select;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Insetting by a full stroke width keeps both the ring stroke and the end dot inside the
        // view bounds.
        float r = Math.min(cx, cy) - mPaint.getStrokeWidth();
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setColor(Color.parseColor("#E8E8E8"));
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(Color.parseColor("#3399CC"));
        canvas.drawArc(mRect, -90, mSelect, false, mPaint);
        if (mShowSelect) {
            // Subtracting 90 moves zero degrees from the canvas's three o'clock to twelve o'clock,
            // matching the arc start. mSelect = 90 gives angle 0 and a dot at (cx + r, cy).
            double a = Math.toRadians(mSelect - 90);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), mPaint.getStrokeWidth(), mPaint);
            // Restores the stroke style so the next draw paints the ring and arc as outlines
            // again.
            mPaint.setStyle(Paint.Style.STROKE);
        }
    }
}
