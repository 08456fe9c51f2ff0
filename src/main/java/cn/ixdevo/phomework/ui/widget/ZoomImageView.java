/*
 * Scales the whole view with a two-finger pinch and passes a confirmed single tap to an optional
 * listener. Both gesture detectors read the same stream of touch events.
 */
package cn.ixdevo.phomework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms with two fingers (1x to 4x) and reports a single tap.
 */
public class ZoomImageView extends ImageView {

    public interface SingleClickListener {
        void singleClick();
    }

    private SingleClickListener singleClickListener;
    /**
     * The current zoom factor, kept between 1 and 4 across gestures because each pinch step
     * multiplies it.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales relative to the last value, then clamps it. At 3.5, a factor of 1.5 gives
                // 5.25, which is stored as 4; at 1.2, a factor of 0.5 gives 0.6, which is stored
                // as 1.
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // With no listener set, the tap is consumed and nothing happens.
                if (singleClickListener != null) {
                    singleClickListener.singleClick();
                }
                return true;
            }
        });
    }

    public void setSingleClickListener(SingleClickListener listener) {
        singleClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // Returning true claims the gesture, so the move and up events keep reaching both
        // detectors.
        return true;
    }
}
