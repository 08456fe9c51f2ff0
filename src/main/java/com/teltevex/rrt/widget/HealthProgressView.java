/*
 * Draws a horizontal bar split into two colored segments, with widths weighted by a yes count and
 * a no count. Each segment is labeled with a caller-supplied percentage string and, when its count
 * is positive, a count line. setPersonNum turns the counts into weights and caches their sum.
 * onDraw then splits getWidth() by those weights, left segment first. Neither setter requests a
 * redraw, so the caller must trigger one after changing data.
 */
package com.teltevex.rrt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class HealthProgressView extends View {

    private Paint paint;
    private Paint backgroundPaint; // 进度条背景画笔
    private Paint progressPaint; // 当前进度画笔
    private Paint linePaint;
    private float MaxProgress = 100; //最大进度
    private int yesNum = 0; // 第一项数
    private int noNum = 0; // 第二项数
    private float YesRand = 0f;//左侧所占比例
    private float NoRand = 0f;//右侧所占比例
    private String yesStr = "人";
    private String noStr = "人";
    private String YesRound = "";
    private String NoRound = "";

    private int OneColor = Color.parseColor("#FFF68F");//第一条内部颜色
    private int TwoColor = Color.parseColor("#9FB6CD");//第二条内部颜色

    private Rect[] backgroundRects; // 进度条各段的矩形
    private float totalWeight;

    private float[] weights = new float[2];

    public static final int[] DEF_COLORS = new int[]{Color.parseColor("#00B6D0")
            , Color.parseColor("#0198AE")};

    public HealthProgressView(Context context) {
        super(context);
        init();
    }

    public HealthProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HealthProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setTextSize(20);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setTypeface(font);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setColor(Color.RED);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setColor(Color.parseColor("#d9d9d9"));
        backgroundRects = new Rect[2];
        backgroundRects[0] = new Rect();
        backgroundRects[1] = new Rect();
    }

    /**
     * Pixel width for this weight's share of totalWeight; the added 0.5 rounds it when the caller
     * casts to int. E.g. width 300 with weights 0.3 and 0.1 gives 225.5→225 and 75.5→75, totalling
     * 300. Before setPersonNum, totalWeight is 0, the result is NaN, and the int cast yields 0, so
     * nothing is drawn.
     */
    public float getWidthForWeight(float weight, float totalWeight) {
        return getWidth() * (weight / totalWeight) + 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        int fromX = 0;
        int weightX = 0;
        // Each segment starts at the previous one's right edge via fromX, so the two rectangles
        // tile the bar left to right.
        for (int ii = 0; ii < DEF_COLORS.length; ii++) {
            Rect rect = backgroundRects[ii];
            backgroundPaint.setColor(DEF_COLORS[ii]);
            weightX = (int) getWidthForWeight(weights[ii], totalWeight) + fromX;
            rect.set(fromX, 0, weightX, height);
            int centerY = rect.centerY();
            int center = (rect.bottom + rect.top - rect.bottom - rect.top) / 2;
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Centers the font's top-to-bottom box on the rectangle's middle; fontMetrics.top is
            // negative, so subtracting it moves the baseline down into place.
            float baseline = rect.centerY() - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
            canvas.drawRect(rect, backgroundPaint);
            // Center alignment makes rect.centerX() the middle of the text rather than its start.
            paint.setTextAlign(Paint.Align.CENTER);

            if (ii == 0) {
                canvas.drawText(YesRound, rect.centerX(), baseline, paint);
                if (yesNum > 0) {
                    // The count line uses twice the baseline plus 10, so its position grows with
                    // the bar height instead of sitting a fixed distance under the label.
                    canvas.drawText("是:" + yesNum + "个人", rect.centerX(), baseline * 2 + 10, paint);
                }
            } else {
                canvas.drawText(NoRound, rect.centerX(), baseline, paint);
                if (noNum > 0) {
                    canvas.drawText("否:" + noNum + "个人", rect.centerX(), baseline * 2 + 10, paint);
                }
            }
            fromX = weightX;

        }
    }


    public void setMaxProgress(int max_progress) {
        MaxProgress = max_progress;
    }

    public void setPersonNum(int YesNum, int NoNum) {
        yesNum = YesNum;
        noNum = NoNum;
        // When both counts are zero, each weight is 10/MaxProgress, so the bar splits evenly
        // instead of computing 0/0. Otherwise MaxProgress cancels out of the ratio, and widths
        // follow YesNum:NoNum; e.g. 3 and 1 give three quarters and one quarter of the width.
        if (YesNum == 0 && NoNum == 0) {//都为0，各站一半
            YesRand = 10f / MaxProgress;
            NoRand = 10f / MaxProgress;
        } else {
            YesRand = (float) YesNum / MaxProgress;
            NoRand = (float) NoNum / MaxProgress;
        }
        weights[0] = YesRand;
        weights[1] = NoRand;
        // The sum is reset before re-adding so repeated calls do not accumulate earlier totals.
        totalWeight = 0;
        for (int i = 0; i < weights.length; i++) {
            totalWeight += weights[i];
        }
    }

    /**
     * The strings are drawn verbatim as the segment labels; nothing here derives them from the
     * counts.
     */
    public void setPersent(String yesPersent, String noPersent) {
        this.YesRound = yesPersent;
        this.NoRound = noPersent;
    }

    /**
     * Uses the spec sizes whatever the mode, so under wrap_content the view takes all the space
     * the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }


}
