/*
 * A View that draws one text label on a pill-shaped background that is filled and outlined, sized
 * from its text and padding. The colors are plain fields, and each setter invalidates the view.
 * Clicks and long clicks go to the listener given at construction, but only while isViewClickable
 * is set.
 */
package cn.ixdevo.myclasses.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 单个标签：圆角边框、背景色和居中文字，可点击时把点击交给 OnTagClickListener
 */
public class TagView extends View {

    private String mText;
    private int mTextColor = Color.BLACK;
    private int mBorderColor = Color.GRAY;
    private int mBackgroundColor = Color.WHITE;
    private boolean isViewClickable = true;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private int mPadding;

    public TagView(Context context, final int position, String text, final OnTagClickListener listener) {
        super(context);
        mText = text;
        float density = getResources().getDisplayMetrics().density;
        mPadding = (int) (8 * density);
        // Padding follows density while text size follows scaledDensity, so the text grows with
        // the user's font setting but the padding does not.
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isViewClickable && listener != null) {
                    // position is fixed at construction; TagContainerLayout ignores it and works
                    // out the index itself.
                    listener.onTagClick(position, mText);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isViewClickable && listener != null) {
                    listener.onTagLongClick(position, mText);
                }
                // The long click is consumed even when it is disabled or has no listener, so no
                // ordinary click fires after it.
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Measure specs are ignored. The width is the text width and the height is the
        // ascent-to-descent span, each plus padding on both sides; at density 2, for example, 40px
        // of text gives 40 + 32 = 72px.
        setMeasuredDimension((int) mPaint.measureText(mText) + 2 * mPadding, (int) (fm.descent - fm.ascent) + 2 * mPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height turns both ends into semicircles.
        float radius = getHeight() / 2f;
        // The rect is inset one pixel so the stroke is not clipped at the view edges.
        mRect.set(1, 1, getWidth() - 1, getHeight() - 1);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBackgroundColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mBorderColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mTextColor);
        // Ascent is negative, so a baseline at padding minus ascent puts the top of the text at
        // the padding.
        canvas.drawText(mText, mPadding, mPadding - mPaint.getFontMetrics().ascent, mPaint);
    }

    public String getText() {
        return mText;
    }

    public void setTagTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    public void setTagBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    public void setTagBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
    }

    public void setIsViewClickable(boolean clickable) {
        isViewClickable = clickable;
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);
    }
}
