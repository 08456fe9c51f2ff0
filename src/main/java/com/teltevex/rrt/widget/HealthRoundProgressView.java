/*
 * Draws two adjacent colored segments across the top half of the view, with widths weighted by a
 * yes count and a no count. Percentages computed from the counts are drawn on the segments, and
 * count lines are drawn beneath them. setPersonNum stores the counts, divides them by MaxProgress
 * into weights, and enlarges a side that is much smaller than the other, then caches the weight
 * sum. onDraw reads those fields. Because of that enlargement, segment widths can differ from the
 * printed percentages.
 */
package com.teltevex.rrt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class HealthRoundProgressView extends View {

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

    private int OneColor = Color.parseColor("#FFF68F");//第一条内部颜色
    private int TwoColor = Color.parseColor("#9FB6CD");//第二条内部颜色

    private Rect[] backgroundRects; // 进度条各段的矩形
    private float totalWeight;

    private float[] weights = new float[2];

    public static final int[] DEF_COLORS = new int[]{Color.parseColor("#00B6D0")
            , Color.parseColor("#0198AE")};

    public HealthRoundProgressView(Context context) {
        super(context);
        init();
    }

    public HealthRoundProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HealthRoundProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
     * Same rounding as a plain share of the width: width × weight / totalWeight + 0.5, truncated
     * by the caller. With both counts zero, totalWeight is 0, the result is NaN, and each segment
     * gets width 0.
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
        int total = yesNum + noNum;
        // Percent contributed by one person, with a zero total giving 0% on both sides instead of
        // dividing by zero. E.g. 3 yes and 1 no give 25.0 per person, labelled 75% and 25%.
        double percent = total == 0 ? 0 : 100.0 / total;
        for (int ii = 0; ii < DEF_COLORS.length; ii++) {
            Rect rect = backgroundRects[ii];
            backgroundPaint.setColor(DEF_COLORS[ii]);
            weightX = (int) getWidthForWeight(weights[ii], totalWeight) + fromX;
            // Only the upper half of the height is filled; the count lines drawn below fall
            // outside the segments.
            rect.set(fromX, 0, weightX, height / 2);
            int centerY = rect.centerY();
            int center = (rect.bottom + rect.top - rect.bottom - rect.top) / 2;
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float baseline = rect.centerY() - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
            RectF rectF = new RectF(rect);
            if (ii == 0) {
                canvas.drawRoundRect(rectF, 15, 0, backgroundPaint); // 第一个参数表示矩形，第二个参数表示x方向的圆角半径，第三个参数表示y方向的圆角半径，第四个参数表示画笔。
            } else {
                canvas.drawRoundRect(rectF, 0, 15, backgroundPaint); // 第一个参数表示矩形，第二个参数表示x方向的圆角半径，第三个参数表示y方向的圆角半径，第四个参数表示画笔。
            }
            paint.setTextAlign(Paint.Align.CENTER);
            if (ii == 0) {
                // Each side is rounded separately, so the labels need not sum to 100; e.g. 1 and 7
                // give 12.5→13 and 87.5→88.
                canvas.drawText(Math.round(yesNum * percent) + "%", rect.centerX(), baseline, paint);
                if (yesNum > 0) {
                    canvas.drawText("是:" + yesNum + "个人", rect.centerX(), baseline * 2 + 10, paint);
                }
            } else {
                canvas.drawText(Math.round(noNum * percent) + "%", rect.centerX(), baseline, paint);
                if (noNum > 0) {
                    canvas.drawText("否:" + noNum + "个人", rect.centerX(), baseline * 2 + 10, paint);
                }
            }
            // The next segment starts where this one ended.
            fromX = weightX;

        }
    }


    public void setMaxProgress(int max_progress) {
        MaxProgress = max_progress;
    }

    public void setPersonNum(int YesNum, int NoNum) {
        yesNum = YesNum;
        noNum = NoNum;
        // Both counts share the divisor, so MaxProgress does not change the yes:no ratio of the
        // widths.
        YesRand = (float) YesNum / MaxProgress;//左侧所站比例
        NoRand = (float) NoNum / MaxProgress;//右侧所站比例
        // A side at least 8 times smaller than the other gets 0.3 added to its weight. E.g. with
        // MaxProgress 100, counts 1 and 9 give 0.01 and 0.09, which becomes 0.31 and 0.09, so yes
        // takes about 78% of the width. A zero side is never enlarged, and that guard also keeps
        // the ratio from dividing by zero.
        if (YesRand > 0 && NoRand / YesRand >= 8) {
            YesRand = YesRand + 0.3f;
        }
        // This check runs after the yes adjustment, so it compares against the possibly enlarged
        // yes weight.
        if (NoRand > 0 && YesRand / NoRand >= 8) {
            NoRand = NoRand + 0.3f;
        }
        weights[0] = YesRand;
        weights[1] = NoRand;
        totalWeight = 0;
        for (int i = 0; i < weights.length; i++) {
            totalWeight += weights[i];
        }
    }

}
