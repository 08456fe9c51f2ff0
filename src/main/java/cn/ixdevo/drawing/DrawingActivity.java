/*
 * Screen for drawing by hand: onCreate writes a white PNG the size of the display into the cache
 * folder and loads it into the SketchImageView as the page, with a black pen. The save button
 * writes the drawing to a new file under the app's DCIM path, returns that path with RESULT_OK in
 * the "result" extra, and closes the screen. onDestroy calls recycle on the view.
 */
package cn.ixdevo.drawing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.ixdevo.uibase.R;
import cn.ixdevo.uibase.customwidget.sketchimg.SketchImageView;
import cn.ixdevo.utils.FileUtil;
import cn.ixdevo.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hand drawing on a blank white page. Save writes the drawing to the app's DCIM folder and
 * returns its path in the "result" extra.
 */
public class DrawingActivity extends AppCompatActivity {
    private SketchImageView sketchImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sketch_image);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        sketchImageView = (SketchImageView) findViewById(R.id.siv_sketch);

        // The page is a white picture of the screen's size that the strokes are drawn over.
        File page = new File(getCacheDir(), "drawing_page.png");
        // RGB_565 has no alpha channel and uses two bytes per pixel, half of ARGB_8888, which is
        // enough for an opaque page; a 1080 by 1920 display needs about 4 MB.
        Bitmap white = Bitmap.createBitmap(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels, Bitmap.Config.RGB_565);
        white.eraseColor(Color.WHITE);
        try {
            FileOutputStream out = new FileOutputStream(page);
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            // If the write fails, the error is only logged, and onCreate still goes on and hands
            // the path to the view.
            Logger.getLogger().e("画板创建失败：" + e.getMessage());
        }
        // The bitmap is freed once it is compressed, since the view is given only the file path.
        white.recycle();
        sketchImageView.setImagePath(page.getPath());
        sketchImageView.changePen();
        sketchImageView.setPaintColor(Color.BLACK);

        TextView save = (TextView) findViewById(R.id.tv_sketch_title_save);
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(DrawingActivity.this), "picture");
                sketchImageView.savePicture(new File(path));
                setResult(RESULT_OK, new Intent().putExtra("result", path));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sketchImageView.recycle();
    }
}
