/*
 * Hook for custom drawing that receives the canvas, paint and bitmap to draw, and each new bounds
 * rectangle.
 */
package cn.teltevex.gifdrawable.transforms;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface Transform {
    void onDraw(Canvas canvas, Paint paint, Bitmap bitmap);
    void onBoundsChange(Rect bounds);
}
