/*
 * Implements ScrollHandle for PDFView. setupLayout must run before setScroll, which reads the
 * parent's height, and destroyLayout cancels any pending hide and detaches the label.
 */
package cn.teltevex.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.pdfviewer.PDFView;

/**
 * 右侧页码标签，随滚动位置上下移动，停止滚动 1 秒后隐藏
 */
public class DefaultScrollHandle extends TextView implements ScrollHandle {

    /**
     * Handler() binds to the constructing thread's looper, which then runs hideRunnable.
     */
    private final Handler handler = new Handler();
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private PDFView pdfView;

    public DefaultScrollHandle(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setPadding(16, 8, 16, 8);
        setVisibility(INVISIBLE);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        pdfView.addView(this, lp);
        // The parent reference is kept for setScroll and for removal.
        this.pdfView = pdfView;
    }

    @Override
    public void destroyLayout() {
        handler.removeCallbacks(hideRunnable);
        if (pdfView != null) {
            pdfView.removeView(this);
        }
    }

    @Override
    public void setScroll(float position) {
        // Maps 0..1 onto the range from the top down to parent height minus own height; 0.5 in an
        // 800px view with a 40px label gives y = 380.
        setY(position * (pdfView.getHeight() - getHeight()));
    }

    @Override
    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }

    @Override
    public boolean shown() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void hideDelayed() {
        // Removing the old callback first means only the latest call's timer counts, so the label
        // hides one second after the last scroll.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 1000);
    }
}
