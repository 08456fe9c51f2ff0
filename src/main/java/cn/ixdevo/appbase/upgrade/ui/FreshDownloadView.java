/*
 * Draws a ring-shaped download indicator from two fields, an integer percent and an error flag.
 * updateProgress, showDownloadError and reset each change that state and call invalidate. onDraw
 * then repaints a grey track, a coloured arc starting at the top, and a centred label.
 */
package cn.ixdevo.appbase.upgrade.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环下载进度：蓝色圆弧和百分比表示进度，下载失败时整环变红
 */
public class FreshDownloadView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private boolean error;

    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否正在显示进度或失败状态
     */
    public boolean using() {
        return progress > 0 || error;
    }

    public void reset() {
        progress = 0;
        error = false;
        invalidate();
    }

    public void updateProgress(int progress) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void showDownloadError() {
        error = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 8;
        // Leaves a stroke-width margin: a 200x120 view gives r = 60 - 8 = 52.
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(error ? Color.RED : Color.BLUE);
        // Sweeps clockwise from -90 degrees, the top, at 3.6 degrees per percent, so 25 draws a
        // 90-degree arc.
        canvas.drawArc(oval, -90, error ? 360 : progress * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(error ? "!" : progress + "%", cx, cy + r / 6, paint);
    }
}
