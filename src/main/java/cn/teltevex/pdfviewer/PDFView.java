/*
 * Reads a PDF from an asset, a file path or a content URI into memory on an I/O thread and opens
 * it. Back on the main thread it caches each page's height-to-width ratio. Pages are stacked top
 * to bottom at the view's width, so a page is ratio × width pixels tall, and offsetY marks the top
 * of the visible window. Scroll gestures move offsetY, which picks the current page and drives the
 * optional scroll handle, and onDraw renders visible pages into cached bitmaps. Configurator
 * collects the options, and load() starts over, releasing the previous document.
 */
package cn.teltevex.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import cn.teltevex.pdfium.PdfDocument;
import cn.teltevex.pdfium.PdfiumCore;
import cn.teltevex.pdfviewer.listener.OnErrorListener;
import cn.teltevex.pdfviewer.listener.OnLoadCompleteListener;
import cn.teltevex.pdfviewer.listener.OnPageChangeListener;
import cn.teltevex.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * PDF 视图：各页按视图宽度缩放后纵向排列，上下拖动翻页
 */
public class PDFView extends RelativeLayout {

    private final PdfiumCore pdfiumCore = new PdfiumCore();
    private final GestureDetector gestureDetector;
    private PdfDocument pdfDocument;
    private Configurator configurator;
    private Subscription loading;
    //各页高/宽
    private float[] pageRatios;
    //视图顶部在文档中的位置（像素）
    private float offsetY;
    private int currentPage;
    /**
     * Rendered bitmaps keyed by page index, each width by ratio × width pixels; entries are
     * recycled when a page leaves the screen or the view size changes.
     */
    private final SparseArray<Bitmap> pageBitmaps = new SparseArray<>();

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which moves further down the
                // document.
                moveTo(offsetY + distanceY, true);
                return true;
            }
        });
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName, null, null);
    }

    public Configurator fromFilePath(String filePath) {
        return new Configurator(null, filePath, null);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(null, null, uri);
    }

    public PdfDocument.Meta getDocumentMeta() {
        return pdfiumCore.getDocumentMeta(pdfDocument);
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return pdfiumCore.getTableOfContents(pdfDocument);
    }

    /**
     * Uses the first non-null source, in the order asset, file path, uri, and reads the whole
     * stream into a byte array, closing it even on failure.
     */
    private byte[] readSource(Configurator c) throws Exception {
        InputStream in = c.assetName != null ? getContext().getAssets().open(c.assetName)
                : c.filePath != null ? new FileInputStream(c.filePath)
                : getContext().getContentResolver().openInputStream(c.uri);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private void load(final Configurator c) {
        // Cancels any load in flight and closes the old document before the new configurator takes
        // over.
        recycle();
        configurator = c;
        // Reading and opening run on the I/O scheduler; loadComplete and the error callback run on
        // the main thread.
        loading = Observable.fromCallable(new Callable<PdfDocument>() {
            @Override
            public PdfDocument call() throws Exception {
                return pdfiumCore.newDocument(readSource(c));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PdfDocument>() {
                    @Override
                    public void call(PdfDocument document) {
                        loadComplete(document);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        // Failures in reading or opening, such as a missing file or non-PDF data,
                        // end up here, and the view stays empty because pdfDocument is still null.
                        Log.e("PDFView", "load pdf error", t);
                        if (c.onErrorListener != null) {
                            c.onErrorListener.onError(t);
                        }
                    }
                });
    }

    /**
     * Caches every page ratio once, so layout and drawing never ask the native library for sizes
     * again.
     */
    private void loadComplete(PdfDocument document) {
        pdfDocument = document;
        int pageCount = pdfiumCore.getPageCount(document);
        pageRatios = new float[pageCount];
        for (int i = 0; i < pageCount; i++) {
            pageRatios[i] = pdfiumCore.getPageRatio(document, i);
        }
        if (configurator.scrollHandle != null) {
            // The handle is attached before the listeners run and before the first jump, so
            // setScroll and setPageNum already have a parent.
            configurator.scrollHandle.setupLayout(this);
        }
        if (configurator.onLoadCompleteListener != null) {
            configurator.onLoadCompleteListener.loadComplete(pageCount);
        }
        // defaultPage is clamped to 0..pageCount-1: 10 in a 4-page file opens page 3, and a 0-page
        // file gives max(0, -1) = 0.
        jumpTo(Math.max(0, Math.min(configurator.defaultPage, pageCount - 1)));
    }

    private void jumpTo(int page) {
        // Page detection is off, so the requested page becomes current even when its top is
        // clamped near the end of the document.
        moveTo(pageTop(page), false);
        setCurrentPage(page);
    }

    //第 page 页顶部在文档中的位置
    private float pageTop(int page) {
        // Sums ratio × width over the earlier pages. With width 1000 and ratios 1.4 and 1.3, page
        // 2 starts at 2700; pageTop(pageCount) is the total document height.
        float top = 0;
        for (int i = 0; i < page; i++) {
            top += pageRatios[i] * getWidth();
        }
        return top;
    }

    //移到文档位置 y；detectPage 时以视图中线所在的页为当前页
    private void moveTo(float y, boolean detectPage) {
        if (pdfDocument == null) {
            return;
        }
        // The scroll range is total height minus view height, floored at 0, so a document shorter
        // than the view stays pinned at the top.
        float max = Math.max(0, pageTop(pageRatios.length) - getHeight());
        offsetY = Math.max(0, Math.min(y, max));
        if (detectPage) {
            int page = 0;
            // Advances while the next page's top is at or above the view's vertical middle. With
            // view height 800 and offsetY 1100 the middle is at 1500, which is past page 1's top
            // at 1400, so page 1 becomes current.
            while (page < pageRatios.length - 1 && pageTop(page + 1) <= offsetY + getHeight() / 2f) {
                page++;
            }
            if (page != currentPage) {
                setCurrentPage(page);
            }
        }
        // The max > 0 check avoids dividing by zero. The handle receives a 0..1 fraction, and
        // moves don't show it for a document that fits in the view.
        if (configurator.scrollHandle != null && max > 0) {
            configurator.scrollHandle.setScroll(offsetY / max);
            configurator.scrollHandle.show();
            configurator.scrollHandle.hideDelayed();
        }
        invalidate();
    }

    private void setCurrentPage(int page) {
        currentPage = page;
        if (configurator.scrollHandle != null) {
            configurator.scrollHandle.setPageNum(page + 1);
        }
        if (configurator.onPageChangeListener != null) {
            configurator.onPageChangeListener.onPageChanged(page, pageRatios.length);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmaps were sized for the old width, so all are dropped, and the view re-anchors at
        // the current page's top under the new width.
        clearBitmaps();
        if (pdfDocument != null) {
            moveTo(pageTop(currentPage), false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout the width is 0, which would give zero-sized bitmaps, so drawing waits for
        // a measured view.
        if (pdfDocument == null || getWidth() == 0) {
            return;
        }
        int width = getWidth();
        for (int page = 0; page < pageRatios.length; page++) {
            float top = pageTop(page) - offsetY;
            // The pixel height truncates ratio × width, and createBitmap gets at least 1 because a
            // zero height is rejected.
            int height = (int) (pageRatios[page] * width);
            // A page entirely above or below the view frees its cached bitmap and is rendered
            // again when it scrolls back in.
            if (top + height < 0 || top > getHeight()) {
                if (pageBitmaps.get(page) != null) {
                    pageBitmaps.get(page).recycle();
                    pageBitmaps.remove(page);
                }
                continue;
            }
            Bitmap bitmap = pageBitmaps.get(page);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
                // Rendering happens on the main thread during draw, once per page until its bitmap
                // is recycled.
                pdfiumCore.renderPageBitmap(pdfDocument, bitmap, page, 0, 0, width, height, configurator.annotationRendering);
                pageBitmaps.put(page, bitmap);
            }
            canvas.drawBitmap(bitmap, 0, top, null);
        }
    }

    private void clearBitmaps() {
        for (int i = 0; i < pageBitmaps.size(); i++) {
            pageBitmaps.valueAt(i).recycle();
        }
        pageBitmaps.clear();
    }

    /**
     * Shared teardown for reload and detach: cancels the pending load, removes the scroll handle,
     * drops the bitmaps and closes the native document. pdfDocument is then null, so later draws
     * and moves do nothing.
     */
    private void recycle() {
        if (loading != null) {
            loading.unsubscribe();
        }
        if (configurator != null && configurator.scrollHandle != null) {
            configurator.scrollHandle.destroyLayout();
        }
        clearBitmaps();
        if (pdfDocument != null) {
            pdfiumCore.closeDocument(pdfDocument);
            pdfDocument = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    /**
     * Options for one load. It is an inner class so that load() can hand itself back to the view
     * that created it. Each from* method fills one source and leaves the other two null.
     */
    public class Configurator {

        private final String assetName;
        private final String filePath;
        private final Uri uri;
        private int defaultPage = 0;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private boolean annotationRendering = false;
        private ScrollHandle scrollHandle;

        private Configurator(String assetName, String filePath, Uri uri) {
            this.assetName = assetName;
            this.filePath = filePath;
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /**
         * Starts loading; calling it again, on this or another configurator, replaces the current
         * document.
         */
        public void load() {
            PDFView.this.load(this);
        }
    }
}
