/*
 * Keeps one matrix from image pixels to view pixels. onDraw applies it to the image and the stroke
 * layer, both drawn at the origin. Drag and pinch post translations and scales onto it, and pen or
 * eraser touches go through its inverse so strokes land in image coordinates. setImagePath decodes
 * a local file or loads a remote one through Glide, then setImage makes the layer and fitCenter
 * resets the matrix. fitCenter runs again from onSizeChanged because it does nothing while the
 * view has no size.
 */
package cn.ixdevo.uibase.customwidget.sketchimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import cn.ixdevo.utils.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows an image fitted to the view and lets the user draw over it. The strokes go to a
 * transparent layer of the image's size, so the eraser removes strokes only and savePicture
 * writes the image with the strokes at the image's own resolution. In drag mode one finger moves
 * the image and two fingers zoom it.
 */
public class SketchImageView extends View {
    private static final int MODE_PEN = 1;
    private static final int MODE_DRAG = 2;
    private static final int MODE_ERASER = 3;

    private Bitmap image;
    /**
     * Same pixel size as image, so one matrix places both; null in preview or before any image is
     * set.
     */
    private Bitmap drawLayer;
    /**
     * Bound to drawLayer, so it must be rebuilt whenever drawLayer is replaced, as setImage and
     * rotate do.
     */
    private Canvas drawCanvas;
    private final Matrix matrix = new Matrix();
    /**
     * Scratch matrix, refilled from matrix on each drawing touch.
     */
    private final Matrix inverse = new Matrix();
    private final Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private int mode = MODE_PEN;
    private boolean preview;
    private boolean drawVisible = true;
    /**
     * Drag handling stores view coordinates here and drawing stores image coordinates; each path
     * reads back what it wrote.
     */
    private float lastX;
    private float lastY;
    private OnViewListener viewListener;

    public interface OnViewListener {
        void onStartDraw();

        void onStopDraw();
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        penPaint.setColor(Color.RED);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR makes the covered layer pixels transparent, so the eraser takes away strokes and
        // the image below shows again.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus keeps the point between the fingers still. Each call
                // multiplies in the factor since the previous call, so 1.1 twice gives 1.21.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setImagePath(String path) {
        setImagePath(path, false);
    }

    /**
     * @param path    local file or http(s) address
     * @param preview true: the image can only be looked at, no drawing layer is made
     */
    public void setImagePath(String path, boolean preview) {
        // Stored before anything else because setImage reads the field, possibly later from the
        // Glide callback.
        this.preview = preview;
        if (path == null || path.isEmpty()) {
            return;
        }
        if (path.startsWith("http")) {
            // SIZE_ORIGINAL asks Glide for the full-size bitmap, so the layer and the saved
            // picture match the remote image's own resolution.
            Glide.with(getContext()).load(path).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Unlike local files, no 2048 cap is applied to remote images.
                    setImage(resource.copy(Bitmap.Config.ARGB_8888, false));
                }
            });
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds-only pass fills outWidth and outHeight without allocating pixels.
            BitmapFactory.decodeFile(path, options);
            // Large photos are decoded at a half, quarter... so that neither side passes 2048.
            options.inSampleSize = 1;
            // With integer division, a 5000x3000 photo goes 5000 > 2048 to 2, then 2500 > 2048 to
            // 4, then 1250 stops, so it decodes at about 1250x750. An unreadable file leaves the
            // sizes negative and the loop is skipped.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                Logger.getLogger().e("图片读取失败：" + path);
                return;
            }
            setImage(bitmap);
        }
    }

    private void setImage(Bitmap bitmap) {
        // Replaces the previous image and layer, so strokes made on the old image are dropped.
        image = bitmap;
        if (preview) {
            drawLayer = null;
        } else {
            drawLayer = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(drawLayer);
        }
        fitCenter();
    }

    private void fitCenter() {
        // Without a size the matrix is left as is; onSizeChanged fits once the view is laid out.
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // For a 1080x1920 view and a 2000x1000 image the scale is min(0.54, 1.92) = 0.54. The
        // image then fills 1080x540 and is shifted down by (1920 - 540) / 2 = 690.
        float scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - image.getWidth() * scale) / 2, (getHeight() - image.getHeight() * scale) / 2);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        // save and restore keep the matrix from affecting anything drawn after this view.
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(image, 0, 0, null);
        // Hiding only skips drawing the layer; the strokes stay, return when shown, and
        // savePicture still includes them.
        if (drawLayer != null && drawVisible) {
            canvas.drawBitmap(drawLayer, 0, 0, null);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches reach parent views while there is no image.
        if (image == null) {
            return false;
        }
        // Without a layer (preview) every mode falls back to dragging, so drawCanvas is never used
        // while unset.
        if (mode == MODE_DRAG || drawLayer == null) {
            scaleDetector.onTouchEvent(event);
            // Panning needs exactly one finger and no pinch in progress, so a two-finger zoom does
            // not also move the image.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                invalidate();
            }
            // Updated on every event, DOWN included, so the first MOVE measures from the
            // touch-down point.
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
        // Touch points are taken back into image pixels, and the stroke keeps its width on screen
        // whatever the zoom.
        float[] point = {event.getX(), event.getY()};
        matrix.invert(inverse);
        inverse.mapPoints(point);
        float[] values = new float[9];
        matrix.getValues(values);
        Paint paint = mode == MODE_ERASER ? eraserPaint : penPaint;
        // The width divides by the zoom so it stays 6 or 24 dp on screen. At density 3 and scale
        // 0.5 the pen is 6 * 3 / 0.5 = 36 image pixels, shown as 18 pixels. MSCALE_X holds the
        // zoom only because the view matrix never rotates; rotate turns the bitmaps instead.
        paint.setStrokeWidth((mode == MODE_ERASER ? 24 : 6) * getResources().getDisplayMetrics().density / values[Matrix.MSCALE_X]);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (viewListener != null) {
                    viewListener.onStartDraw();
                }
                // Drawing a point on DOWN makes a tap leave a dot.
                drawCanvas.drawPoint(point[0], point[1], paint);
                break;
            case MotionEvent.ACTION_MOVE:
                // Joins the previous image-space point, stored at the end of the last event, to
                // this one.
                drawCanvas.drawLine(lastX, lastY, point[0], point[1], paint);
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture also reports onStopDraw, matching the onStartDraw sent on DOWN.
            case MotionEvent.ACTION_CANCEL:
                if (viewListener != null) {
                    viewListener.onStopDraw();
                }
                break;
            default:
                break;
        }
        lastX = point[0];
        lastY = point[1];
        invalidate();
        return true;
    }

    public void changePen() {
        mode = MODE_PEN;
    }

    public void changeDrag() {
        mode = MODE_DRAG;
    }

    public void changeEraser() {
        mode = MODE_ERASER;
    }

    public void setPaintColor(int color) {
        penPaint.setColor(color);
    }

    public void setViewListener(OnViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * GONE hides the strokes, so only the original image shows.
     */
    public void setDrawViewVisibility(int visibility) {
        drawVisible = visibility == View.VISIBLE;
        invalidate();
    }

    /**
     * Only the layer is wiped; the image is kept, and in preview there is nothing to clear.
     */
    public void clear() {
        if (drawLayer != null) {
            drawLayer.eraseColor(Color.TRANSPARENT);
            invalidate();
        }
    }

    /**
     * Turns the image and its strokes by degrees (a multiple of 90) and fits them again.
     */
    public void rotate(int degrees) {
        if (image == null) {
            return;
        }
        // Both bitmaps turn by the same angle about the same origin, so the strokes stay aligned
        // with the image.
        image = rotate(image, degrees);
        if (drawLayer != null) {
            drawLayer = rotate(drawLayer, degrees);
            // The old canvas still targets the replaced bitmap, so a new one is needed.
            drawCanvas = new Canvas(drawLayer);
        }
        // Refitting drops any zoom or pan the user made.
        fitCenter();
    }

    private static Bitmap rotate(Bitmap source, int degrees) {
        Matrix rotation = new Matrix();
        rotation.setRotate(degrees);
        // The mapped bounds give the rotated box, and shifting by its top-left brings it back to
        // the origin. For 90 degrees a 400x300 bitmap maps to x from -300 to 0 and y from 0 to
        // 400, so it shifts +300 in x and comes out 300x400.
        RectF bounds = new RectF(0, 0, source.getWidth(), source.getHeight());
        rotation.mapRect(bounds);
        rotation.postTranslate(-bounds.left, -bounds.top);
        Bitmap rotated = Bitmap.createBitmap(Math.round(bounds.width()), Math.round(bounds.height()), Bitmap.Config.ARGB_8888);
        new Canvas(rotated).drawBitmap(source, rotation, null);
        return rotated;
    }

    /**
     * Writes the image with its strokes to file as JPEG.
     */
    public void savePicture(File file) {
        if (image == null) {
            return;
        }
        // Built at image resolution, whatever the current zoom.
        Bitmap picture = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // JPEG has no alpha, so the white base is what transparent parts of the image turn into.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(image, 0, 0, null);
        if (drawLayer != null) {
            canvas.drawBitmap(drawLayer, 0, 0, null);
        }
        // The file must have a parent directory, since getParentFile is null otherwise; the mkdirs
        // result is not checked.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            Logger.getLogger().e("图片保存失败：" + e.getMessage());
        }
        // Only the composited copy is freed; image and layer stay in use.
        picture.recycle();
    }

    /**
     * Afterwards onDraw draws nothing and touches pass through until a new image is set, since
     * both check image for null.
     */
    public void recycle() {
        if (image != null) {
            image.recycle();
            image = null;
        }
        if (drawLayer != null) {
            drawLayer.recycle();
            drawLayer = null;
        }
    }
}
