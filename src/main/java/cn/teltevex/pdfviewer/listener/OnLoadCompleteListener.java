package cn.teltevex.pdfviewer.listener;

/**
 * Implements this interface to receive a callback when
 * the pdf document is fully loaded
 *
 */
public interface OnLoadCompleteListener {

    /**
     * Called when document is loaded
     * @param nbPages the number of pages in this PDF file
     */
    void loadComplete(int nbPages);

}
