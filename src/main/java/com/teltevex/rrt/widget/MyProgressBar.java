/*
 * Draws a rounded gray track with a blue fill whose length is currentCount/maxCount of the width.
 * Yesstr is written near the fill's center and NoStr near the center of the unfilled remainder.
 * onMeasure records mWidth and mHeight, which onDraw uses in place of getWidth and getHeight, so
 * drawing relies on a prior measure pass. setMaxCount must come before setCurrentCount, because
 * the clamp uses whatever maximum is stored at that moment. Both label strings must be set before
 * drawing, since onDraw passes them to drawText.
 */
package com.teltevex.rrt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class MyProgressBar extends View {
    private int mWidth;// 新建一个private的变量，用来获取绘图板真实宽度
    private  int mHeight;
    private  float maxCount;//进度最大值
    private  Paint  mPaint;
    private String Yesstr;
    private String NoStr;
    private float currentCount;

    public MyProgressBar(Context context) {
        super(context);
    }

    public MyProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    public double getMaxCount() {
        return maxCount;
    }

    /**
     * Clamped only from above: with maxCount 100, a value of 150 becomes 100, while negative
     * values pass through unchanged.
     */
    public  void setCurrentCount(float count){
        this.currentCount = count>maxCount?maxCount:count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text paint (bold, size 30) and the shape paint are recreated on every draw, so
        // nothing carries over between frames.
        Paint mpaint = new Paint();
        mpaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mpaint.setAntiAlias(true);
        mpaint.setColor(Color.BLACK);
        mpaint.setTextSize(30);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        mpaint.setTypeface(font);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        // 绘制圆角矩形
        int round = mHeight/2;
        mPaint.setColor(Color.rgb(211, 211, 211));
        RectF rectF = new RectF(2, 2, mWidth-2, mHeight-2);
        canvas.drawRoundRect(rectF, round, round, mPaint);
        float progress = currentCount / maxCount;
        // The right edge scales (mWidth-3) without removing the left inset. E.g. at width 203 and
        // progress 0.5, the fill spans 3 to 100.
        RectF rectF1 = new RectF(3, 3, (mWidth-3) * progress, mHeight-3);
        // Zero progress paints the fill transparent, so the degenerate rectangle from 3 to 0
        // leaves no mark.
        if(progress!=0){
            mPaint.setColor(Color.parseColor("#2373F8"));
        }else{
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawRoundRect(rectF1, round, round, mPaint);
        Paint.FontMetrics fontMetrics = mpaint.getFontMetrics();
        float baseline = rectF1.centerY() - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
        float centerX = getCenterX(rectF1);// 获取X中心坐标
        float centerY = getCenterY(rectF1);// 获取Y中心坐标
        // A zero count shows only NoStr. A count equal to 100 shows only Yesstr. Any other count
        // shows both labels.
        if(currentCount!=0) {
            canvas.drawText(Yesstr, getCenterX(rectF1), baseline, mpaint);
            if(currentCount!=100) {
                canvas.drawText(NoStr, getHCenterX(rectF1), baseline, mpaint);
            }
        }else{
            canvas.drawText(NoStr, getHCenterX(rectF1), baseline, mpaint);
        }
    }

    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero; e.g. 3 dip at density 1.5 is 4.5, which rounds to 5 px.
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        //宽度为具体的值、MATCH_PARENT 或 WRAP_CONTENT
        if (widthSpecMode == MeasureSpec.EXACTLY
                || widthSpecMode == MeasureSpec.AT_MOST) {
            mWidth = widthSpecSize;
        } else {
            // Under UNSPECIFIED the width becomes 0, so the bar draws nothing unless a parent
            // limits the width.
            mWidth = 0;
        }

        //高度为具体的值
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            // Only an exact height is honored; wrap_content and unspecified both fall back to 20
            // dip.
            mHeight = heightSpecSize;
        }else if(heightSpecMode == MeasureSpec.AT_MOST) {
            mHeight = dipToPx(20);
        } else {
            mHeight = dipToPx(20);
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Reads the platform status_bar_height dimension in pixels, or returns -1 when the identifier
     * is not found.
     */
    private int gethight() {
            int result = -1;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
            return result;

    }
    /**
     * Shifts 20 px left of the midpoint because the text paint keeps its default left alignment,
     * so text starts just before the center.
     */
    public float getCenterX(RectF rF) {// 获取X中心坐标
        float x = rF.left + (rF.right - rF.left) / 2;
        return x-20;
    }

    public float getCenterY(RectF rF) {// 获取Y中心坐标
        float y = rF.top + (rF.bottom - rF.top) / 2;
        return y;
    }

    /**
     * Midpoint between the fill's right edge and mWidth, shifted left by the same 20 px as
     * getCenterX.
     */
    public float getHCenterX(RectF rF) {// 获取右侧剩余部分的X中心坐标
        float x = rF.right + (mWidth-rF.right) / 2;
        return x-20;
    }

    public void setYesStr(String str) {
        this.Yesstr = str;
    }

    public void setNoStr(String str) {
        this.NoStr = str;
    }
}
