package cn.teltevex.pdfviewer.listener;

/**
 * Implements this interface to receive events when the PDF page changes
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
