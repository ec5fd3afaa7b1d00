/*
 * Draws a horizontal scale with two draggable ThumbView children and a fixed marker showing
 * `number`. `onMeasure` sets the pixel limits of the track from half a thumb's width. `onLayout`
 * then derives `mPartWidth`, the pixels per unit over `mMaxValue`, and places the thumbs at `min`
 * and `max`. `onDraw` reads these same fields to paint the track, the ticks and the labels. When a
 * thumb is dragged, its center x is turned back into a value and both values go to the
 * OnRangeChangeListener. The setters do not invalidate, so their values show only at the next
 * layout or draw.
 */
package com.cybevia.fishdoctorproject.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cybevia.fishdoctorproject.R;

public class SeekBarView extends ViewGroup{
	private OnRangeChangeListener mOnRangeChangeListener;
	// 跟踪左右触摸的ImageView
	public ThumbView mThumbLeft;
	public ThumbView mThumbRight;

	/**
	 * The first tick index; ticks closer than this to either end are skipped.
	 */
	private static final int PART_ITEM = 5;
	public static final int RULE_HEIGHT_DP = 60;
	/**
	 * Static but rewritten by every constructor, so all instances share the last computed pixel
	 * height.
	 */
	public static int RULE_HEIGHT_PX;
	public static final int LONGLINE_HEIGHT = 10;
	public static final int SHORTLINE_HEIGHT = 5;
	private int mMaxValue = 50;//最大值
	/**
	 * Only `mRightValue` gets the initializer; `mLeftValue` starts at 0.
	 */
	private int mLeftValue, mRightValue = mMaxValue;
	private int[] degs = new int[] { 1, 2,3,4,5,6,7,8,9, 10 };

	private int mProgressBarHeight;
	private int mProBaseline;
	private int mThumbPlaceHeight;
	private Drawable mThumbDrawableleft;
	private Drawable mThumbDrawableright;
	private Drawable mThumbPlaceDrawable;

	private int mLeftLimit;
	private int mRightLimit;
	/**
	 * Pixels per unit of value; it stays 0 until the first `onLayout`.
	 */
	private float mPartWidth;
	private int proPaddingLeftAndRight;
	private String unitStr="万";
	/**
	 * The value shown in the fixed orange marker drawn by `drawRule`, separate from the thumb
	 * values.
	 */
	private int number;
	private float min = 0;
	/**
	 * These float bounds are read again in every `onLayout` to place the thumbs.
	 */
	private float max = 0;


	public SeekBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A ViewGroup skips `onDraw` unless it has a background, so this empty drawable is what
		// lets the track and ruler be painted.
		setBackgroundDrawable(new BitmapDrawable());

		// 这样处理尺寸
		RULE_HEIGHT_PX = DensityUtil.dip2px(context, RULE_HEIGHT_DP);
		mProgressBarHeight = DensityUtil.dip2px(context, 4);
		mThumbDrawableleft = getResources().getDrawable(R.drawable.blue_2);
		mThumbDrawableright = getResources().getDrawable(R.drawable.red_1);
		mThumbPlaceDrawable = getResources().getDrawable(R.drawable.green_this);
		mThumbPlaceHeight = mThumbPlaceDrawable.getIntrinsicHeight();
		// The y of the track: below the marker bitmap area and the ruler band.
		mProBaseline = mThumbPlaceHeight + RULE_HEIGHT_PX;

		mThumbLeft = new ThumbView(getContext());
		mThumbLeft.setRangeSeekBar(this);
		mThumbLeft.setImageDrawable(mThumbDrawableleft);
		mThumbRight = new ThumbView(getContext());
		mThumbRight.setRangeSeekBar(this);
		mThumbRight.setImageDrawable(mThumbDrawableright);

		// The thumbs are measured here so they have sizes before the first layout pass.
		measureView(mThumbLeft);
		measureView(mThumbRight);
		addView(mThumbLeft);
		addView(mThumbRight);


		// 拖动
		mThumbLeft.setOnThumbListener(new ThumbView.OnThumbListener() {
			@Override
			public void onThumbChange(int centerX) {
				// Only the dragged thumb's value is recomputed; the other side keeps its last
				// value, so the listener always gets both.
				mLeftValue = geneareThumbValue(mThumbLeft);
				if (mOnRangeChangeListener != null) {
					mOnRangeChangeListener.onRangeChange(mLeftValue,
							mRightValue);
				}
			}
		});
		mThumbRight.setOnThumbListener(new ThumbView.OnThumbListener() {
			@Override
			public void onThumbChange(int centerX) {
				mRightValue = geneareThumbValue(mThumbRight);
				if (mOnRangeChangeListener != null) {
					mOnRangeChangeListener.onRangeChange(mLeftValue,
							mRightValue);
				}
			}
		});
	}


	public void setNumber(int n) {
		number = n;

	}
	public SeekBarView(Context context) {
		this(context, null);
	}

	public SeekBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public void setMinValue(float min) {

		this.min = min;
		// The reported value is truncated to int, while the float is kept for pixel placement in
		// `onLayout`.
		mLeftValue = (int) min;
	}

	public void setMaxValue(float max) {
		this.max = max;
		mRightValue = (int) max;

	}
	public void setOnRangeChangeListener(OnRangeChangeListener listener) {

		this.mOnRangeChangeListener = listener;
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		// A thumb with no params is treated as MATCH_PARENT width and WRAP_CONTENT height.
		if (lp == null) {
			lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 is UNSPECIFIED with size 0, so the child picks its own width.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int lpHeight = lp.height;
		int childHeightSpec;
		// Only a positive fixed height is forced as EXACTLY; WRAP_CONTENT or MATCH_PARENT fall
		// back to UNSPECIFIED.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	protected void drawProgressBar(Canvas canvas) {
		Paint mPaint;
		mPaint= new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(getResources().getColor(R.color.second_e8));
		// The grey track runs from the left limit plus 50 to the right limit plus 40 and reaches
		// 40 px above the baseline.
		Rect myRect = new Rect(mLeftLimit+50, mProBaseline - 40,
				mRightLimit+40, mProBaseline + mProgressBarHeight);
		canvas.drawRect(myRect, mPaint);	// 绘制背景
		canvas.drawCircle(mLeftLimit+50, mProBaseline-15, 60, mPaint); //绘制圆形背景
		mPaint.setColor(getResources().getColor(R.color.second_e8));
		// The segment between the two thumb centers is painted in the same grey over the track.
		Rect myRect2 = new Rect(mThumbLeft.getCenterX() + 50,  mProBaseline - 40,
				mThumbRight.getCenterX(), mProBaseline + mProgressBarHeight);
		canvas.drawRect(myRect2, mPaint);	// 绘制背景
	}

	//绘制刻度表
	@SuppressLint("ResourceAsColor")
	protected void drawRule(Canvas canvas) {
		// 1******************** 刻度线 ********************
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(1);
		mPaint.setColor(getResources().getColor(R.color.second_black));
		mPaint.setTextSize(20);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setAntiAlias(true);

		//********选中圆形背景
		Paint rulerPaint = new Paint();
		rulerPaint.setColor(Color.parseColor("#ff8717"));
		rulerPaint.setTextAlign(Paint.Align.CENTER);
		// The orange circle has the same center and radius as the grey one drawn by
		// `drawProgressBar`, so it covers it.
		canvas.drawCircle(mLeftLimit+50, mProBaseline-15, 60, rulerPaint);

		//********选中区域背景
		Paint mPaint2= new Paint();
		mPaint2.setAntiAlias(true);
		mPaint2.setColor(Color.parseColor("#ff8717"));
		// The right edge is at `mLeftLimit + (number + 10) * mPartWidth - 222`. For example, with
		// limits 50 and 1030 the part width is 980 / 50 = 19.6, and `number` 20 gives 50 + 30 *
		// 19.6 - 222 = 416.
		Rect myRect = new Rect(mLeftLimit+50, mProBaseline - 40, (int) (mLeftLimit+ (number + 10) * mPartWidth)-222,
				mProBaseline + mProgressBarHeight);
		canvas.drawRect(myRect, mPaint2);	// 绘制标尺背景

		//*****圆形值背景
		Paint mPaint3= new Paint();
		BitmapDrawable bmpDraw = (BitmapDrawable) mThumbPlaceDrawable;
		Bitmap bmp = bmpDraw.getBitmap();
		// The marker bitmap is centered on the same x as the end of the orange bar, and the text
		// below uses that x too.
		int left =(int) (mLeftLimit+ (number + 10) * mPartWidth)- mThumbPlaceDrawable.getIntrinsicWidth() / 2-222;
		int top = mProBaseline
				- DensityUtil.dip2px(getContext(), 10) - 60
				- mThumbPlaceDrawable.getIntrinsicWidth() / 2;
		canvas.drawBitmap(bmp, left, top, mPaint3);

		//*****选中值字体
		Paint textPaint = new Paint();
		String degText = number + "";
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(30);
		canvas.drawText(degText, mLeftLimit + (number + 10) * mPartWidth - 222, mProBaseline
				- DensityUtil.dip2px(getContext(), 10) - 50, textPaint);

		// With `i` stepping by 2 from 5, ticks are drawn at 5, 7 … 45; values above 45 are
		// skipped. The long ticks fall where `(i - 5) % 10 == 0`, that is at 5, 15, 25, 35 and 45.
		for (int i = PART_ITEM; i <= mMaxValue; i+=2) {
			// 跳过左右两个游标占位
			if (i < PART_ITEM || i > mMaxValue - PART_ITEM) {
				continue;
			}
			float degX = mLeftLimit + i * mPartWidth;
			int degTop;
			if ((i - PART_ITEM) % 10 == 0) {
				degTop = mProBaseline
						- DensityUtil.dip2px(getContext(), LONGLINE_HEIGHT);
			} else {
				degTop = mProBaseline
						- DensityUtil.dip2px(getContext(), SHORTLINE_HEIGHT);
			}


			// 绘制刻度线
			canvas.drawLine(degX+50, mProBaseline+10, degX+50, degTop, mPaint);
		}
	}

	protected void drawRodPlaceValue(Canvas canvas, ThumbView ivThumb) {
		Paint mRodPaint;
		int centerX;
		int centerX2;
		// Above 5 the label shows the value plus 3 (value − 7 + 10), so a value of 20 reads "23".
		// At 5 or below it reads "0".
		if(geneareThumbValue(ivThumb)>5)
		{
			centerX = ivThumb.getCenterX();
			// 游标占位符
			Paint mPaint= new Paint();
			BitmapDrawable bmpDraw = (BitmapDrawable) mThumbPlaceDrawable;
			Bitmap bmp = bmpDraw.getBitmap();
			// The marker bitmap is centered on the thumb and always drawn at y = 20, whatever the
			// view's height.
			canvas.drawBitmap(bmp, centerX - mThumbPlaceDrawable.getIntrinsicWidth()
					/ 2, 20, mPaint);
			//绘制文字
			mRodPaint = new Paint();
			mRodPaint.setColor(Color.WHITE);
			mRodPaint.setTextAlign(Paint.Align.CENTER);
			mRodPaint.setTextSize(30);
			String text = (geneareThumbValue(ivThumb)-7+10) + "";

			canvas.drawText(text, centerX, mThumbDrawableleft.getIntrinsicHeight() / 2 +20,
					mRodPaint);
		}
		else{
			centerX2 = ivThumb.getCenterX();
			// 游标占位符
			Paint mPaint= new Paint();
			BitmapDrawable bmpDraw = (BitmapDrawable) mThumbPlaceDrawable;
			Bitmap bmp = bmpDraw.getBitmap();
			canvas.drawBitmap(bmp, centerX2 - mThumbPlaceDrawable.getIntrinsicWidth()
					/ 2, 20, mPaint);
			//绘制文字
			mRodPaint = new Paint();
			mRodPaint.setColor(Color.WHITE);
			mRodPaint.setTextAlign(Paint.Align.CENTER);
			mRodPaint.setTextSize(30);
			canvas.drawText("0"+ "", centerX2, mThumbDrawableleft.getIntrinsicHeight() / 2 +20,
					mRodPaint);
		}
	}

	/**
	 * These positions are replaced straight after by the `min`/`max` placement in `onLayout`.
	 */
	private void onLayoutPrepared() {
		mThumbLeft.setCenterX(mLeftLimit+30);
		mThumbRight.setCenterX(mRightLimit);
	}

	/**
	 *
	 * 功 能: 解析游标的值
	 */
	private int geneareThumbValue(ThumbView thumb) {
		// Maps pixels to a value with integer math: centerX 540 between limits 50 and 1030 gives
		// 50 * 490 / 980 = 25. The result is not clamped, and it needs `mRightLimit > mLeftLimit`.
		int centerX = thumb.getCenterX();
		int progressLength = mRightLimit-mLeftLimit;
		int deltaValue = mMaxValue * (centerX- mLeftLimit)
				/ progressLength;
		return deltaValue;
	}

	/**
	 *
	 *
	 * @see android.view.View#measure(int, int)
	 *
	 * 这里只是跟踪的游标的位置
	 * 谱线在onDraw方法中
	 */
	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are measured first so that `mThumbLeft.getMeasuredWidth()` is valid for the
		// padding below.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The spec size is used whatever the spec's mode, so the view always takes the width it is
		// offered.
		int mWidth = MeasureSpec.getSize(widthMeasureSpec);
		//set padding to 1/2 of thumb's width
		proPaddingLeftAndRight = mThumbLeft.getMeasuredWidth() / 2;
		mLeftLimit = proPaddingLeftAndRight;
		mRightLimit = mWidth-proPaddingLeftAndRight;
		// The height stacks the marker area, the ruler band, the track and the thumb.
		setMeasuredDimension(mWidth, mThumbPlaceHeight + RULE_HEIGHT_PX
				+ mProgressBarHeight
				+ mThumbLeft.getMeasuredHeight());
	}

	/**
	 *
	 * 从这里开始绘制View
	 */
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// Each later call paints over the earlier ones, so the thumb labels end up on top.
		super.onDraw(canvas);

		// 绘制拖动条
		drawProgressBar(canvas);
		// 绘制小黑刻度
		drawRule(canvas);
		// 绘制值
		drawRodPlaceValue(canvas, mThumbLeft);
		drawRodPlaceValue(canvas, mThumbRight);
	}

	public void setMove() {
		mThumbLeft.mIsMoving = true;
		mThumbRight.mIsMoving = true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The thumbs' top is set below the marker area, the ruler and the track.
		int top = 0;
		top += mThumbPlaceHeight;
		top += RULE_HEIGHT_PX;
		top += mProgressBarHeight;

		// This is computed before any placement because both `setCenterX` calls below and every
		// draw depend on it.
		mPartWidth =  (float)(mRightLimit-mLeftLimit) / (float)mMaxValue;

		// Both thumbs share the same drag range, which is narrower than the track limits.
		mThumbLeft.setLimit(mLeftLimit+140, mRightLimit-40);
		mThumbLeft.layout(0, top, mThumbLeft.getMeasuredWidth(), b - t - 10);
		mThumbLeft.setCenterX(300);
		mThumbRight.setLimit(mLeftLimit+140, mRightLimit-40);
		// The right thumb is given the left thumb's width; its horizontal position then comes from
		// `setCenterX`.
		mThumbRight.layout(0, top, mThumbLeft.getMeasuredWidth(), b - t - 10);
		onLayoutPrepared();
		setMove();

		// For example, `min` 10 with left limit 50 and part width 19.6 places the left center at
		// 50 + 196 = 246.
		mThumbLeft.setCenterX((int) (mLeftLimit + min * mPartWidth));
		mThumbRight.setCenterX((int) (mLeftLimit + max * mPartWidth));

		// Redraws so that the labels and the between-thumbs segment follow the new thumb
		// positions.
		invalidate();
	}

	/**
	 * Receives both values on every drag of either thumb; left is the first argument.
	 */
	public interface OnRangeChangeListener {
		public void onRangeChange(int min, int max);
	}

}
