/*
 * Draws a horizontal bar split into two adjacent colored segments, one for the yes count and one
 * for the no count, each with a centered text label. setMaxProgress sets the divisor, and
 * setPersonNum then turns the two counts into ratios, stored in weights and totalWeight.
 * setPersent supplies the labels, onMeasure records mWidth, and onDraw gives each segment a share
 * of mWidth in proportion to its weight. Call setMaxProgress before setPersonNum, because the
 * ratios are computed only when setPersonNum runs.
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

/**
 * 自定义进度
 */

public class MyprogressView extends View {


    //先定义内置的赞成反对颜色
    public static final int[] DEF_COLORS =new int[]{
            Color.parseColor("#00B6D0"),
            Color.parseColor("#0198AE"),
    };

    private float MaxProgress=100;

    private int yesNum=0;
    private int noNum=0;

    private float YesRand=0.00F;
    private float NoRand=0.00F; 

    private int mWidth;
    private int mHeight;

    private Paint paint;
    private Paint linePaint;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Rect[] backgroundRects;
    private float totalWeight;
    private String yesStr="人";
    private String noStr="人";

    private String YesRound="";
    private String NoRound="";

    private float[] weights=new float[2];
    private int OneColor=Color.parseColor("#FFF68F");
    private int TwoColor=Color.parseColor("#9FB6CD");


    public MyprogressView(Context context) {
        super(context);
        init();
    }

    public MyprogressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyprogressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Both rectangles are created once here and reset on every onDraw, so drawing allocates no
        // new rectangles.
        backgroundRects=new Rect[2];
        paint=new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        // The text size is 20 px, the same as the default height onMeasure uses for wrap_content,
        // so labels nearly fill a bar of that height.
        paint.setTextSize(20);
        Typeface typeface=Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setTypeface(typeface);


        backgroundPaint=new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setColor(Color.RED);

        progressPaint=new Paint();
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setColor(Color.parseColor("#d9d9d9"));

        backgroundRects[0]=new Rect();
        backgroundRects[1]=new Rect();

    }

    public float getWidthForWeight(float weight,float totalWeight){
        // Adding 0.5 makes the caller's int cast round to the nearest pixel. For example, with
        // mWidth 300 and weights 0.6 and 0.4, the first segment gets 180.5, which becomes 180. If
        // totalWeight is 0, as before setPersonNum or when both counts are 0, the result is NaN,
        // which the int cast turns into 0.
        return mWidth * (weight/totalWeight)+0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tempWidth=0;
        int height=getHeight();

        for(int i=0;i<DEF_COLORS.length;i++){
            Rect rect=backgroundRects[i];
            backgroundPaint.setColor(DEF_COLORS[i]);
            // Each segment starts where the previous one ended. With the 300 px example, the first
            // rect spans 0 to 180 and the second spans 180 to 300.
            int currentWidth=(int) getWidthForWeight(weights[i],totalWeight)+tempWidth;
            rect.set(tempWidth,0,currentWidth,height);
            int centerY=rect.centerY();

            // The terms cancel, so this is always 0 and the baseline depends only on the font
            // metrics.
            int moveHeight=(rect.bottom+rect.top-rect.bottom-rect.top)/2;

            Paint.FontMetrics fontMetrics=paint.getFontMetrics();

            // This centers the text box vertically: top is negative, so subtracting it moves the
            // baseline down. For example, with top -20, bottom 5 and centerY 10, the baseline is
            // 10 - 12.5 + 20 = 17.5.
            float baseline=rect.centerY()-(fontMetrics.bottom-fontMetrics.top)/2-fontMetrics.top+moveHeight;

            canvas.drawRect(rect,backgroundPaint);
            paint.setTextAlign(Paint.Align.CENTER);
            if(i==0){

                canvas.drawText(YesRound, rect.centerX(), baseline, paint);//居中绘制文字

            }else{
                canvas.drawText(NoRound, rect.centerX(), baseline, paint);//居中绘制文字

            }

            tempWidth=currentWidth;

        }

    }

    public void setMaxProgress(int progress){
        this.MaxProgress=progress;
    }

    public void setPersonNum(int yesNum,int noNum){
        this.yesNum=yesNum;
        this.noNum=noNum;
        // Float division gives each side's share of MaxProgress, for example 5 / 100 = 0.05.
        this.YesRand=this.yesNum/MaxProgress;
        this.NoRand=this.noNum/MaxProgress;

        // If one side is at least 8 times the other, the smaller nonzero side gets 0.3 added so
        // its segment stays visible. For example, yes 5 and no 45 give 0.05 and 0.45, a ratio of
        // 9, so yes becomes 0.35 and takes 0.35 / 0.8 ≈ 44% of the width. A side with a count of 0
        // is never raised.
        if(this.YesRand>0){
            if((this.NoRand/YesRand)>=8){
                YesRand+=0.3f;
            }
        }
        if(this.NoRand>0){
            // This check uses YesRand after any raise above, so at most one side is raised.
            if((this.YesRand/NoRand)>=8){
                NoRand+=0.3f;
            }
        }

        weights[0]=this.YesRand;
        weights[1]=this.NoRand;
        // totalWeight is rebuilt from zero on each call, so repeated calls never add up. Neither
        // setter requests a redraw, so new values show on the next onDraw.
        totalWeight=0;
        for(int i=0;i<weights.length;i++){
            totalWeight+=weights[i];
        }

    }

    public void setPersent(String yes,String no){
           this.YesRound=yes;
           this.NoRound=no;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widWidthMode=MeasureSpec.getMode(widthMeasureSpec);
        int widHeightMode=MeasureSpec.getMode(heightMeasureSpec);

        int widWidthSize=MeasureSpec.getSize(widthMeasureSpec);
        int widHeightSize=MeasureSpec.getSize(heightMeasureSpec);

        // With wrap_content or no height limit, the height falls back to 20 px. The width always
        // takes the size offered by the parent.
        if (widHeightMode == MeasureSpec.AT_MOST || widHeightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = 20;
            mWidth = widWidthSize;
        }else {
            mHeight =widHeightSize;
            mWidth = widWidthSize;
        }

        setMeasuredDimension(mWidth,mHeight);
    }

}
