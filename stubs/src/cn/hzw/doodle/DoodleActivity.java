// Stands in for Doodle's DoodleActivity (cn.hzw.doodle, not served by Maven Central): shows the
// image of DoodleParams.mImagePath, lets the finger draw on it in mPaintColor with a stroke of
// mPaintUnitSize, and on "save" writes the drawn picture as PNG into DeleteUtil's folder and
// returns its path as KEY_IMAGE_PATH with RESULT_OK.
package cn.hzw.doodle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.hzw.doodle.util.DeleteUtil;

/**
 * Offers only freehand strokes in one colour, with the picture fitted to the view and an OK button
 * that saves, while Doodle's own activity also has an eraser, text, shapes, undo and pinch zoom.
 */
public class DoodleActivity extends Activity {

    public static final String KEY_PARAMS = "key_doodle_params";
    public static final String KEY_IMAGE_PATH = "key_image_path";

    private Bitmap bitmap;

    public static void startActivityForResult(Activity activity, DoodleParams params, int requestCode) {
        Intent intent = new Intent(activity, DoodleActivity.class);
        intent.putExtra(KEY_PARAMS, params);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DoodleParams params = getIntent().getParcelableExtra(KEY_PARAMS);
        if (params == null || params.mImagePath == null) {
            finish();
            return;
        }
        if (params.mIsFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Bitmap source = BitmapFactory.decodeFile(params.mImagePath);
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button save = new Button(this);
        save.setText(android.R.string.ok);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        root.addView(save);
        root.addView(new DrawView(this, params), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void save() {
        File file = new File(DeleteUtil.getDoodleDir(this), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra(KEY_IMAGE_PATH, file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    /** Draws the picture scaled to the view; finger strokes are drawn into the picture itself. */
    private class DrawView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float scale = 1;

        DrawView(Context context, DoodleParams params) {
            super(context);
            paint.setColor(params.mPaintColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(params.mPaintUnitSize > 0 ? params.mPaintUnitSize : 6);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (getWidth() > 0) {
                scale = Math.min(1f * getWidth() / bitmap.getWidth(), 1f * getHeight() / bitmap.getHeight());
            }
            canvas.save();
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX() / scale;
            float y = event.getY() / scale;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.reset();
                    path.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(x, y);
                    new Canvas(bitmap).drawPath(path, paint);
                    invalidate();
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
