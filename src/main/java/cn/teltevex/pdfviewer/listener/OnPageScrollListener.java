package cn.teltevex.pdfviewer.listener;

/**
 * Implements this interface to receive events when PDF is scrolled
 *
 */
public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
