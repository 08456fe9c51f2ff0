/*
 * Callback through which the viewer reports the current page and the total page count.
 */
package cn.teltevex.pdfviewer;

public interface PDFInterface {

    void onPageChanged(int page, int pageCount);

}
