/*
 * Callback interface with one method that receives a Throwable describing a failure.
 */
package cn.teltevex.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
