/*
 * Lets the user draw on, erase, drag, rotate and save an image whose path arrives in the "path"
 * intent extra, or only view it when "previewMode" is true. onCreate reads the extras and the
 * orientation, loads the image into the SketchImageView, then in edit mode builds the tools, the
 * colour disk and selects the pen, in that order because each step uses views found by the one
 * before. One click listener and one touch listener route every tool tap to changeState,
 * changeColourDiskState, save or direct calls on the view. While a stroke is in progress the draw
 * listener hides the toolbar, tools and colour disk, and brings them back 500 ms after the stroke
 * ends. Saving writes on an io thread and returns the new file path to the caller as the result.
 */
package cn.ixdevo.uibase.customwidget;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixdevo.uibase.R;
import cn.ixdevo.uibase.customwidget.sketchimg.SketchImageView;
import cn.ixdevo.uibase.customwidget.widget.CustomTextView;
import cn.ixdevo.uibase.notify.AFNotify;
import cn.ixdevo.utils.FileUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 画草图界面
 */
public class SketchImageActivity extends AppCompatActivity {
    /**
     * Read once in onCreate and not updated afterwards; it picks the portrait or landscape tool
     * layout and decides whether the toolbar is toggled while drawing.
     */
    private boolean isPortrait;
    private SketchImageView sketchImageView;
    /**
     * Colour of the selected swatch, taken from its tag; changeState reapplies it to the pen icon
     * and label whenever the pen is reselected.
     */
    private int currentColor;
    /**
     * Parent of the colour swatches; it is visible only while the pen tool is selected.
     */
    private LinearLayout ll_ColourDiskRoot;

    // 工具布局
    private LinearLayout ll_PenRoot;
    private LinearLayout ll_DragRoot;
    private LinearLayout ll_RubberRoot;
    private TextView tv_Pen;
    private TextView tv_Drag;
    private TextView tv_Rubber;
    private CustomTextView ctv_Pen;
    private CustomTextView ctv_Drag;
    private CustomTextView ctv_Rubber;
    private CustomTextView ctv_Origin;
    private CustomTextView ctv_Clear;
    private CustomTextView ctv_Rotate;
    /**
     * Found only in the landscape tool layout, so it stays null in portrait and in preview mode.
     */
    private CustomTextView ctv_Save;

    /**
     * 根布局
     */
    private RelativeLayout rl_Root;
    /**
     * Inflated in initToolsView and added to rl_Root; it stays null in preview mode, where no
     * tools are built.
     */
    private View toolsView;//画图工具布局

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and fullscreen flag are set before super.onCreate and
        // setContentView, because a window feature has to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sketch_image);

        // Both strings are null when the caller passes no such extras; previewMode defaults to
        // false, which means edit mode.
        String filePath=getIntent().getStringExtra("path");
        String fileName=getIntent().getStringExtra("fileName");
        boolean previewMode = getIntent().getBooleanExtra("previewMode", false);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // 开启Toolbar、Menu
        // 获取ActionBar对象
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);// 设置左上角图标是否可点击
            actionBar.setDisplayHomeAsUpEnabled(true);// 显示返回箭头
            actionBar.setDisplayShowTitleEnabled(true); //设置是否显示标题
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        }else {
            isPortrait = false;
        }

        rl_Root = (RelativeLayout) findViewById(R.id.correct_img_root);

        sketchImageView = (SketchImageView) findViewById(R.id.siv_sketch);
        // An image too large for memory shows a toast instead of crashing, and the activity
        // carries on with whatever the view holds.
        try {
            sketchImageView.setImagePath(filePath, previewMode);
        }catch (OutOfMemoryError error){
            AFNotify.Toast(this,getString(R.string.app_memory_usage_too_large),Toast.LENGTH_SHORT);
            error.printStackTrace();
        }

        // Preview mode shows the file name as the title (empty when none is given) and only calls
        // initPreviewView, so no tools, colour disk or draw listener are set up.
        if (previewMode) {
            if (actionBar != null) {
                actionBar.setTitle(TextUtils.isEmpty(fileName)?"":fileName);
            }
            initPreviewView();
        }else {
            if (actionBar != null) {
                actionBar.setTitle("");
            }

            // In landscape the toolbar stays hidden for the whole session; the landscape tool
            // layout carries its own back and save entries.
            if (!isPortrait) {
                // 横屏隐藏toolbar
                toolbar.setVisibility(View.GONE);
            }

            // Order matters: initColourDiskView reads toolsView and ctv_Pen from initToolsView,
            // and changeState needs ll_ColourDiskRoot from initColourDiskView.
            initToolsView();
            initColourDiskView();
            changeState(R.id.ll_tools_pen_root);
        }
    }

    /**
     * 初始化选色盘
     */
    private void initColourDiskView() {
        // Every swatch is looked up inside toolsView, so this must run after initToolsView has
        // inflated it.
        ll_ColourDiskRoot = (LinearLayout) toolsView.findViewById(R.id.ll_sketch_colour_disk_root);
        View view_ColourDiskRed = toolsView.findViewById(R.id.view_colour_disk_red);
        View view_ColourDiskOrange = toolsView.findViewById(R.id.view_colour_disk_orange);
        View view_ColourDiskYellow = toolsView.findViewById(R.id.view_colour_disk_yellow);
        View view_ColourDiskGreen = toolsView.findViewById(R.id.view_colour_disk_green);
        View view_ColourDiskLightBlue = toolsView.findViewById(R.id.view_colour_disk_light_blue);
        View view_ColourDiskDarkBlue = toolsView.findViewById(R.id.view_colour_disk_dark_blue);

        // Each swatch carries its colour as an Integer tag, which changeColourDiskState casts back
        // to int when the swatch is tapped.
        view_ColourDiskRed.setTag(getResources().getColor(R.color.colour_disk_red));
        view_ColourDiskOrange.setTag(getResources().getColor(R.color.colour_disk_orange));
        view_ColourDiskYellow.setTag(getResources().getColor(R.color.colour_disk_yellow));
        view_ColourDiskGreen.setTag(getResources().getColor(R.color.colour_disk_green));
        view_ColourDiskLightBlue.setTag(getResources().getColor(R.color.colour_disk_light_blue));
        view_ColourDiskDarkBlue.setTag(getResources().getColor(R.color.colour_disk_dark_blue));

        view_ColourDiskRed.setOnClickListener(clickListener);
        view_ColourDiskOrange.setOnClickListener(clickListener);
        view_ColourDiskYellow.setOnClickListener(clickListener);
        view_ColourDiskGreen.setOnClickListener(clickListener);
        view_ColourDiskLightBlue.setOnClickListener(clickListener);
        view_ColourDiskDarkBlue.setOnClickListener(clickListener);

        // Red starts selected, so currentColor already holds red when changeState later applies it
        // to the pen label.
        changeColourDiskState(view_ColourDiskRed);


        // The listener keeps its own pending timer and drawing flag from one stroke to the next.
        sketchImageView.setViewListener(new SketchImageView.OnViewListener() {
            Subscription subscribe;
            boolean isDrawing = false;
            @Override
            public void onStartDraw() {
                isDrawing = true;
                // A new stroke cancels the restore still pending from the previous stroke, so the
                // tools do not reappear mid-drawing.
                if (subscribe != null) {
                    subscribe.unsubscribe();
                    subscribe = null;
                }


                if (ll_ColourDiskRoot.getVisibility()==View.VISIBLE){
                    ll_ColourDiskRoot.setVisibility(View.GONE);
                }
                // In landscape the toolbar is already hidden for good, so only portrait toggles it
                // here.
                if (isPortrait) {
                    if (toolbar.getVisibility() == View.VISIBLE) {
                        toolbar.setVisibility(View.GONE);
                    }
                }
                if (toolsView.getVisibility()==View.VISIBLE){
                    toolsView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onStopDraw() {
                isDrawing = false;
                // After 500 ms on the main thread the chrome comes back, unless isDrawing shows
                // another stroke is under way; the colour disk returns only when the pen tool is
                // selected.
                subscribe = Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
                    @Override
                    public Object call(Long aLong) {
                        if (!isDrawing) {
                            if (ll_PenRoot.isSelected()){
                                ll_ColourDiskRoot.setVisibility(View.VISIBLE);
                            }else {
                                ll_ColourDiskRoot.setVisibility(View.GONE);
                            }

                            if (isPortrait){
                                toolbar.setVisibility(View.VISIBLE);
                            }
                            toolsView.setVisibility(View.VISIBLE);
                        }
                        return null;
                    }
                }).subscribe();
            }
        });
    }

    /**
     * Preview only calls changeDrag on the view, so pen mode is never entered.
     */
    private void initPreviewView() {
        sketchImageView.changeDrag();
    }

    /**
     * 初始化画图工具布局
     */
    private void initToolsView() {
        // The title save text lives in the activity layout, not in toolsView, and is made visible
        // only in edit mode.
        TextView tv_Save = (TextView) findViewById(R.id.tv_sketch_title_save);
        tv_Save.setVisibility(View.VISIBLE);
        tv_Save.setOnClickListener(clickListener);

        toolsView = null;
        // Which tool layout is inflated depends on the orientation read in onCreate; both layouts
        // share the ids looked up below.
        if (isPortrait) {
            toolsView = LayoutInflater.from(this).inflate(R.layout.layout_sketchimg_por_tools, null);
        }else {
            toolsView = LayoutInflater.from(this).inflate(R.layout.layout_sketchimg_land_tools, null);

            // Only the landscape tools have save and back entries; in portrait, saving goes
            // through the title save text.
            LinearLayout ll_Save = (LinearLayout) toolsView.findViewById(R.id.ll_tools_save_root);
            CustomTextView ctv_Back = (CustomTextView) toolsView.findViewById(R.id.correct_img_back);
            ctv_Save = (CustomTextView) toolsView.findViewById(R.id.correct_img_save);
            ll_Save.setOnClickListener(clickListener);
            ctv_Back.setOnClickListener(clickListener);
        }

        ll_PenRoot = (LinearLayout) toolsView.findViewById(R.id.ll_tools_pen_root);
        ctv_Pen = (CustomTextView) toolsView.findViewById(R.id.correct_img_pen);
        tv_Pen = (TextView) toolsView.findViewById(R.id.tv_correct_img_pen);

        ll_DragRoot = (LinearLayout) toolsView.findViewById(R.id.ll_tools_drag_root);
        ctv_Drag = (CustomTextView) toolsView.findViewById(R.id.correct_img_drag);
        tv_Drag = (TextView) toolsView.findViewById(R.id.tv_correct_img_drag);

        ll_RubberRoot = (LinearLayout) toolsView.findViewById(R.id.ll_tools_rubber_root);
        ctv_Rubber = (CustomTextView) toolsView.findViewById(R.id.correct_img_rubber);
        tv_Rubber = (TextView) toolsView.findViewById(R.id.tv_correct_img_rubber);

        LinearLayout ll_Origin = (LinearLayout) toolsView.findViewById(R.id.ll_tools_origin_root);
        ctv_Origin = (CustomTextView) toolsView.findViewById(R.id.correct_img_origin);

        LinearLayout ll_Clear = (LinearLayout) toolsView.findViewById(R.id.ll_tools_clear_root);
        ctv_Clear = (CustomTextView) toolsView.findViewById(R.id.correct_img_clear);

        LinearLayout ll_Rotate = (LinearLayout) toolsView.findViewById(R.id.ll_tools_rotate_root);
        ctv_Rotate = (CustomTextView) toolsView.findViewById(R.id.correct_img_rotate);

        ll_PenRoot.setOnClickListener(clickListener);
        ll_DragRoot.setOnClickListener(clickListener);
        ll_RubberRoot.setOnClickListener(clickListener);
        ll_Clear.setOnClickListener(clickListener);
        ll_Rotate.setOnClickListener(clickListener);
        // The original-image entry uses a touch listener rather than a click so it can act while
        // pressed and undo on release.
        ll_Origin.setOnTouchListener(touchListener);

        // Portrait places the tools as a full-width strip aligned to the bottom of the root;
        // landscape adds them at full height with wrapped width.
        if (isPortrait) {
            RelativeLayout.LayoutParams toolsRParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT); // 当前的位置的 LayoutParams
            toolsRParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl_Root.addView(toolsView,toolsRParam);
        }else {
            rl_Root.addView(toolsView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Deselects every child of the colour disk, marks the tapped swatch, and sends its tagged
     * colour to the view and to the pen icon and label. For example, tapping the green swatch
     * leaves only green selected and makes currentColor the green resource colour.
     */
    private void changeColourDiskState(View view) {
        for (int i = 0; i < ll_ColourDiskRoot.getChildCount(); i++) {
            ll_ColourDiskRoot.getChildAt(i).setSelected(false);
            ll_ColourDiskRoot.getChildAt(i).requestLayout();
        }
        view.setSelected(true);
        currentColor = (int) view.getTag();
        sketchImageView.setPaintColor(currentColor);
        ctv_Pen.setTextColor(currentColor);
        tv_Pen.setTextColor(currentColor);
    }

    /**
     * 画笔、拖动、橡皮三种状态的切换
     * @param id 需要切换成某大按钮
     */
    private void changeState(int id) {
        // Exactly one of the three tool roots ends up selected. Pen shows the colour disk and
        // paints the pen label in currentColor; drag and eraser hide the disk and turn the pen
        // label white. An id matching none of the three changes nothing.
        if (id == R.id.ll_tools_pen_root) {
            sketchImageView.changePen();
            ll_PenRoot.setSelected(true);
            ll_DragRoot.setSelected(false);
            ll_RubberRoot.setSelected(false);
            ll_ColourDiskRoot.setVisibility(View.VISIBLE);


            ctv_Pen.setTextColor(currentColor);
            tv_Pen.setTextColor(currentColor);
        }else if (id == R.id.ll_tools_drag_root) {
            sketchImageView.changeDrag();
            ll_PenRoot.setSelected(false);
            ll_DragRoot.setSelected(true);
            ll_RubberRoot.setSelected(false);
            ll_ColourDiskRoot.setVisibility(View.GONE);

            ctv_Pen.setTextColor(Color.WHITE);
            tv_Pen.setTextColor(Color.WHITE);
        }else if (id == R.id.ll_tools_rubber_root) {
            sketchImageView.changeEraser();
            ll_PenRoot.setSelected(false);
            ll_DragRoot.setSelected(false);
            ll_RubberRoot.setSelected(true);
            ll_ColourDiskRoot.setVisibility(View.GONE);

            ctv_Pen.setTextColor(Color.WHITE);
            tv_Pen.setTextColor(Color.WHITE);
        }
    }

    /**
     * 保存画好的图片
     */
    private void save() {
        // The progress dialog cannot be cancelled, so the screen is blocked until the save
        // finishes or fails.
        final ProgressDialog progressDialog = ProgressDialog.show(SketchImageActivity.this, null, getString(R.string.sketch_saving), true, false);
        // The target path is built under the package's DCIM folder before the background work
        // starts, so onCompleted can return it.
        final String drawPath = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(SketchImageActivity.this), "picture");
        final File file=new File(drawPath);
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // Runs on the io scheduler. An OutOfMemoryError is caught and reported as an
                    // error; completion is signalled only after a successful save.
                    sketchImageView.savePicture(file);
                }catch (OutOfMemoryError error){
                    AFNotify.Toast(SketchImageActivity.this,getString(R.string.app_memory_usage_too_large),Toast.LENGTH_SHORT);
                    error.printStackTrace();
                    subscriber.onError(error);
                    return;
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // On success the new path goes back to the caller as the "drawPath" extra with
                // RESULT_OK, and the activity closes.
                progressDialog.dismiss();
                Toast.makeText(SketchImageActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("drawPath", drawPath);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the dialog is dismissed; the activity stays open and no result
                // is set.
                progressDialog.dismiss();
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    /**
     * Pressing the original-image entry hides the draw layer so the bare image shows; release or
     * cancel shows it again. Returning true for every action on this view keeps the gesture
     * coming, so the up or cancel event arrives.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getId() == R.id.ll_tools_origin_root) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 按下
                        v.setSelected(true);
                        sketchImageView.setDrawViewVisibility(View.GONE);
                        return true;
                    case MotionEvent.ACTION_UP: // 抬起
                    case MotionEvent.ACTION_CANCEL: // 取消
                        v.setSelected(false);
                        sketchImageView.setDrawViewVisibility(View.VISIBLE);
                        return true;
                    default:
                        return true;
                }
            }else {
                return false;
            }
        }
    };

    /**
     * One listener serves every tool, swatch and save entry and dispatches by view id; ids not
     * listed are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.correct_img_back) {
                finish();
            } else if (viewId == R.id.ll_tools_pen_root) {
                changeState(viewId);
            } else if (viewId == R.id.ll_tools_drag_root) {
                changeState(viewId);
            } else if (viewId == R.id.ll_tools_rubber_root) {
                changeState(viewId);
            } else if (viewId == R.id.ll_tools_clear_root) {
                sketchImageView.clear();
            } else if (viewId == R.id.ll_tools_rotate_root) {
                // Each tap passes -90 to rotate, so four taps add up to -360.
                sketchImageView.rotate(-90);
            } else if (viewId == R.id.tv_sketch_title_save || viewId == R.id.ll_tools_save_root) {
                save();
            } else if (viewId == R.id.view_colour_disk_red || viewId == R.id.view_colour_disk_orange || viewId == R.id.view_colour_disk_yellow ||
                    viewId == R.id.view_colour_disk_green || viewId == R.id.view_colour_disk_light_blue || viewId == R.id.view_colour_disk_dark_blue) {
                changeColourDiskState(v);
            }
        }
    };

    /**
     * 设置图片编辑工具图标
     * @param icons 7个图标 分别:
     *              清除、拖动、旋转、画笔、橡皮、原图、完成
     */
    public void setSketchIcons(String[] icons){
        // Arrays shorter than seven are ignored. Each icon is set only if its view exists: in
        // preview mode none do, so nothing changes, and in portrait the seventh icon is skipped
        // because ctv_Save is null.
        if (icons != null && icons.length >= 7) {
            if (ctv_Clear != null) ctv_Clear.setText(icons[0]);         // 清除
            if (ctv_Drag != null) ctv_Drag.setText(icons[1]);           // 拖动
            if (ctv_Rotate != null) ctv_Rotate.setText(icons[2]);       // 旋转
            if (ctv_Pen != null) ctv_Pen.setText(icons[3]);             // 画笔
            if (ctv_Rubber != null) ctv_Rubber.setText(icons[4]);       // 橡皮
            if (ctv_Origin != null) ctv_Origin.setText(icons[5]);       // 原图
            if (ctv_Save != null) ctv_Save.setText(icons[6]);           // 完成
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards the recycle call in case setContentView never supplied the view.
        if (sketchImageView != null) {
            sketchImageView.recycle();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes the activity without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
